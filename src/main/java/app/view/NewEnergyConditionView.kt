/*
 * One callback delivers ConditionNewEnergyInfo under the onGetData name that SearchView also uses.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ConditionNewEnergyInfo

interface NewEnergyConditionView : BaseView {
    fun onGetData(conditionNewEnergyInfo: ConditionNewEnergyInfo)
}
