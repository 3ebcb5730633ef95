package app.view

import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo

/**
 * Delivers CarShopDetailInfo through an onGetData callback.
 */
interface CarShopDetailListener : BaseView {
    fun onGetData(carShopDetailInfo: CarShopDetailInfo)
}
