package app.view

import com.lanreto.gb.mvp.model.entity.CarBrandInfo

/**
 * Carries only brand data; CarBrandHotListener adds a hot-brand callback beside it.
 */
interface CarBrandListener : BaseView {
    fun onGetCarBrand(listCarListBean: CarBrandInfo)
}
