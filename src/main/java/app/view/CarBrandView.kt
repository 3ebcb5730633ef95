package app.view

import com.lanreto.gb.mvp.model.entity.CarBrandInfo

/**
 * Carries only brand data; CarBrandView2 adds a hot-brand callback beside it.
 */
interface CarBrandView : BaseView {
    fun showCarBrands(listCarListBean: CarBrandInfo)
}
