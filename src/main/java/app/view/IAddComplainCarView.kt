/*
 * One callback reports a result message string to the implementing view.
 */
package app.view

interface IAddComplainCarView : BaseView {
    fun onGetResult(msg: String)
}
