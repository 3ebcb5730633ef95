package app.view

import com.lanreto.gb.mvp.model.entity.ProvinceInfo

/**
 * Receives province-level data only; city data uses CitySelectView.
 */
interface ProvinceView : BaseView {
    fun onGetProvinceData(provinceInfo: ProvinceInfo)
}
