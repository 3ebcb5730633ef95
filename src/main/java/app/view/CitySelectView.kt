/*
 * One callback delivers ProvinceCityInfo to a city selection view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo

interface CitySelectView : BaseView {
    fun onGetCity(provinceCityInfo: ProvinceCityInfo)
}
