/*
 * One callback passes CarPriceDownInfo results to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo

interface CarPriceDownView : BaseView {

    fun onGetCarPriceDown(carPriceDownInfo: CarPriceDownInfo)
}
