/*
 * Same callback and row shape as DataView, but a separate interface.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarShopInfo

/**
 * Receives the cars handed over in a DataEvent, in rows.
 */
interface ICarDetailView : BaseView2 {
    fun onGetData(list: List<List<CarShopInfo.BestCarBean>>)
}
