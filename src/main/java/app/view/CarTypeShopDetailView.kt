/*
 * Declares one callback that delivers a CarTypeShopDetailInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarTypeShopDetailInfo

interface CarTypeShopDetailView : BaseView2 {

    fun onGetData(carTypeShopDetailInfo: CarTypeShopDetailInfo)

}
