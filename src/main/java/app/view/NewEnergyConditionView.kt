package app.view

import com.lanreto.gb.mvp.model.entity.ConditionNewEnergyInfo

/**
 * onGetData takes ConditionNewEnergyInfo; name shared with other listeners.
 */
interface ConditionEnergyListener : BaseView {
    fun onGetData(conditionNewEnergyInfo: ConditionNewEnergyInfo)
}
