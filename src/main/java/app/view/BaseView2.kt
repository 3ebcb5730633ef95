/*
 * Each screen interface here extends this with its own result callbacks.
 */
package app.view

/**
 * What every screen shows of a request: its start and end (the loading state) and the server's
 * message.
 */
interface BaseView2 {
    fun onNetWorkStart()
    fun onNetWorkEnd()
    fun onNetResult(msg: String)
}
