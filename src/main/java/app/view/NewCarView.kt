package app.view

import com.lanreto.gb.mvp.model.entity.NewCarInfo

/**
 * Same callback name as SearchListener and ConditionEnergyListener, with a different argument
 * type.
 */
interface NewCarListener : BaseView {
    fun onGetData(newCarInfo: NewCarInfo)
}
