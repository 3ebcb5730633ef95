package app.view

import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo

/**
 * Single callback delivering CarPriceDownInfo on top of BaseView.
 */
interface CarPriceDownListener : BaseView {

    fun onGetCarPriceDown(carPriceDownInfo: CarPriceDownInfo)
}
