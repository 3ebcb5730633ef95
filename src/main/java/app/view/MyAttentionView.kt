/*
 * Declares callbacks that receive a MyAttentionInfo, and a String message through
 * onCareUserSucceed.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.MyAttentionInfo

interface MyAttentionView : BaseView2 {

    fun showAttention(myAttentionInfo:MyAttentionInfo)

    fun onCareUserSucceed(msg: String)
}
