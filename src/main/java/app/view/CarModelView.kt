/*
 * Besides the BaseView2 callbacks, onGetData and onUpdateData both take the full
 * CarModelDetailInfo, and onGetCount takes a plain number.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarModelDetailInfo

/**
 * One model's detail, then the same detail marked with its compare state, and the compare count.
 */
interface CarModelView : BaseView2 {
    fun onGetData(carModelDetailInfo: CarModelDetailInfo)
    fun onUpdateData(carModelDetailInfo: CarModelDetailInfo)
    fun onGetCount(count: Int)
}
