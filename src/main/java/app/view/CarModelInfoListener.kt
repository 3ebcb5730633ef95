/*
 * One callback hands a CarModelInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarModelInfo

interface CarModelInfoListener : BaseView {
    fun getCarMode(carModelInfo: CarModelInfo)
}
