/*
 * Declares one callback, showCarSellRank, that passes a CarSellRankInfo to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarSellRankInfo

interface CarSellRankView : BaseView2{
    fun showCarSellRank(carSellRankInfo:CarSellRankInfo)
}
