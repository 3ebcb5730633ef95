/*
 * Holds UploadView's three upload callbacks again, plus two for compression.
 */
package app.view

/**
 * A video's compression (percent, then the compressed file's path) and its upload.
 */
interface IVideoView : BaseView2 {
    fun compressProgress(progress: Int)
    fun compressVideoSuccess(path: String)
    fun updateProgress(progress: Int)
    fun success(result: String)
    fun fail()
}
