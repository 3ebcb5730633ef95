/*
 * One callback hands ComplainCarInfo to the implementing view for display.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ComplainCarInfo

interface ComplainCarView : BaseView {
    fun showComplainCar(complainCarInfo: ComplainCarInfo)
}
