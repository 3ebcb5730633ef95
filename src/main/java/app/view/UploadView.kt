/*
 * IVideoView declares the same three callbacks with the same signatures.
 */
package app.view

/**
 * An upload's progress (percent) and its end: the server's answer, or failure.
 */
interface UploadView : BaseView2 {
    fun updateProgress(progress: Int)
    fun success(result: String)
    fun fail()
}
