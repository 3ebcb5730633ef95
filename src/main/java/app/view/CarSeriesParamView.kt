/*
 * Declares one callback that delivers a CarSeriesParamInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesParamInfo

interface CarSeriesParamView : BaseView2 {

    fun onGetData(carSeriesParamInfo: CarSeriesParamInfo)

}
