/*
 * Mirrors LoginView's code callbacks, but the result gives a user id as text, not a user object.
 */
package app.view

/**
 * The car owner's phone check: the send button's text and state, the code message, and the
 * result with the verified user's id.
 */
interface CarOwnerInfoView : BaseView2 {
    fun updateSendView(msg: String, isEnable: Boolean)
    fun onGerCode(msg: String)
    fun onValidateResult(msg: String, userId: String)
}
