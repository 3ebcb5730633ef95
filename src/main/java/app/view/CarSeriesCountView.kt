/*
 * Declares two callbacks: one receives a CarSeriesMainInfo, the other an integer count.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo

interface CarSeriesCountView : BaseView2 {

    fun onGetData(carSeriesMainInfo: CarSeriesMainInfo)

    fun onGetCount(count: Int)

}
