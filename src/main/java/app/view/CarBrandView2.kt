/*
 * Delivers brand data and hot-brand data to one view through two separate callbacks.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.HotBrandInfo

interface CarBrandView2 : BaseView {
    fun showCarBrands(listCarListBean: CarBrandInfo)
    fun showHotBrands(hotBrandInfo: HotBrandInfo)
}
