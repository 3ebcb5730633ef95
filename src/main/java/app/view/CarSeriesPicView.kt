/*
 * All the pictures arrive in one call: one list entry per model, each a two-level map.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo

/**
 * Receives a series' pictures: for each model, its images by type and name.
 */
interface CarSeriesPicView : BaseView2 {
    fun onGetData(list: List<Map<String, Map<String, List<CarSeriesMainInfo.CarImage>>>>)
}
