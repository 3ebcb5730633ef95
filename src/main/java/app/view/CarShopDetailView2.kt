/*
 * Declares one callback that delivers a CarShopDetailInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo

interface CarShopDetailView2 : BaseView2 {

    fun onGetData(carShopDetailInfo: CarShopDetailInfo)

}
