/*
 * Declares one callback that delivers a CarCompareParam to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarCompareParam

interface CarCompareView2 : BaseView2 {

    fun onGetData(carCompareParam: CarCompareParam)

}
