package app.view

import com.lanreto.gb.mvp.model.entity.NewCarInfo

/**
 * Same callback name as SearchView and NewEnergyConditionView, with a different argument
 * type.
 */
interface NewCarView : BaseView {
    fun onGetData(newCarInfo: NewCarInfo)
}
