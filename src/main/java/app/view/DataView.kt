/*
 * Same callback shape as ICarDetailView, which receives the same row lists.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarShopInfo

/**
 * Receives a shop's best cars, in rows.
 */
interface DataView : BaseView2 {
    fun onGetData(list: List<List<CarShopInfo.BestCarBean>>)
}
