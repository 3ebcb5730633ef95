/*
 * The first two callbacks match CarOwnerInfoView's; only the last differs, bringing a
 * LoginUserInfo with the message.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.LoginUserInfo

/**
 * Login by SMS code: the send button's text and state, the code message, and the logged-in user.
 */
interface LoginView : BaseView2 {
    fun updateSendView(msg: String, isEnable: Boolean)
    fun onGerCode(msg: String)
    fun onLoginResult(msg: String, userInfo: LoginUserInfo)
}
