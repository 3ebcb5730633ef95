package app.view

import com.lanreto.gb.mvp.model.entity.ProvinceInfo

/**
 * Receives province-level data only; city data uses ProvinceCityListener.
 */
interface ProvinceListener : BaseView {
    fun onGetProvinceData(provinceInfo: ProvinceInfo)
}
