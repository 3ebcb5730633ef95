/*
 * Declares callbacks that receive a CarSeriesMainInfo, and a String message through onSuccess.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo

interface CarSeriesMainView: BaseView2 {
    fun updateCarInfo(carSeriesMainInfo: CarSeriesMainInfo)
    fun onSuccess(msg: String)
}
