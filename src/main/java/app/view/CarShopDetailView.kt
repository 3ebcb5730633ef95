/*
 * One callback delivers CarShopDetailInfo, under the same onGetData name SearchView uses.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo

interface CarShopDetailView : BaseView {
    fun onGetData(carShopDetailInfo: CarShopDetailInfo)
}
