/*
 * onCompareModels receives a mutable list, so the screen may change the models it is given;
 * onGetData's map is read-only.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo

/**
 * A series' models grouped under their headings, and the models marked with their compare state.
 */
interface CarSeriesView : BaseView2 {
    fun onGetData(modelList: Map<String, List<CarSeriesMainInfo.CarModel>>)
    fun onCompareModels(models: MutableList<CarSeriesMainInfo.CarModel>)
}
