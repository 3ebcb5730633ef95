/*
 * One callback hands CarSeriesComplainInfo to the view for display.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesComplainInfo

interface CarSeriesComplainView : BaseView {
    fun showComplainInfo(carSeriesComplainInfo: CarSeriesComplainInfo)
}
