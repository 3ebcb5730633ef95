/*
 * Declares one callback that delivers a SellShopInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.SellShopInfo

interface SellShopView : BaseView2 {

    fun onGetData(sellShopInfo: SellShopInfo)

}
