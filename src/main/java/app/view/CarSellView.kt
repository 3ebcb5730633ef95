/*
 * Declares one callback, showCarSell, that passes a CarSellInfo to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSellInfo

interface CarSellView : BaseView2 {
    fun showCarSell(carSellInfo:CarSellInfo)
}
