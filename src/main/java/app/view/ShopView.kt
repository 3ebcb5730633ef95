/*
 * Declares two abstract callbacks, one receiving a CarShopInfo and the other a ShopAdInfo.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.ShopAdInfo

interface ShopView : BaseView2 {

    fun showCarShop(shopInfo:CarShopInfo)

    fun showShopAd(shopAdInfo:ShopAdInfo)
}
