/*
 * Declares one callback that delivers a ComplainDetailInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo

interface ComplainDetailView:BaseView2 {

    fun onGetComplainDetail(complainDetailInfo:ComplainDetailInfo)
}
