/*
 * One interface serves comment pages for two kinds of item, each with its own detail callback, and
 * the three String callbacks carry the server's message after a post, a user follow and a video
 * follow.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.CarLifeDetail
import com.lanreto.gb.mvp.model.entity.CommentInfo
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo
import com.lanreto.gb.mvp.model.entity.SubCommentInfo

/**
 * A comment page: the comments and their replies, the item commented on, and the messages of
 * posting, following and supporting.
 */
interface CommentView : BaseView2 {
    fun onGetComment(commentInfo: CommentInfo)
    fun onGetSubComment(subCommentInfo: SubCommentInfo)
    fun onGetCarLifeDetail(carLifeDetail: CarLifeDetail)
    fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo)
    fun onUpdateComment(msg: String)
    fun onCareUserSucceed(msg: String)
    fun onCareVideoSucceed(msg: String)
}
