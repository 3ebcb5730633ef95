/*
 * Declares one callback that delivers a HotCarInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.HotCarInfo

interface HotCarView : BaseView2 {

    fun onGetData(hotCarInfo: HotCarInfo)

}
