/*
 * Declares one callback that delivers a FavoriteCarSeries to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.FavoriteCarSeries

interface FavoriteCarSeriesView:BaseView2 {
    fun onGetData(favoriteCarSeries: FavoriteCarSeries)
}
