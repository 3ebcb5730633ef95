/*
 * Two callbacks refresh a view, one with brand data and one with ConditionSeriesInfo list data.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.ConditionSeriesInfo

interface HomeConditionView : BaseView {
    fun updateBrand(listCarListBean: CarBrandInfo)
    fun updateList(conditionSeriesInfo: ConditionSeriesInfo)
}
