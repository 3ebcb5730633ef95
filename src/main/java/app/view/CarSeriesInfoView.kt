/*
 * Declares one callback, getCarSeries, that hands a CarSeriesInfo to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesInfo

interface CarSeriesInfoView : BaseView2 {
    fun getCarSeries(carSeriesInfo: CarSeriesInfo)
}
