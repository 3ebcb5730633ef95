package app.view

import com.lanreto.gb.mvp.model.entity.ComplainCarInfo

/**
 * A single callback delivers the whole ComplainCarInfo.
 */
interface ComplainCarListener : BaseView {
    fun onGetComplainCar(complainCarInfo: ComplainCarInfo)
}
