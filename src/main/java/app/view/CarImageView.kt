/*
 * Adds one callback to BaseView2; the whole grouping arrives in a single call as a map.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo

/**
 * Receives images grouped under names.
 */
interface CarImageView : BaseView2 {
    fun onGetData(map: Map<String, List<CarSeriesMainInfo.CarImage>>)
}
