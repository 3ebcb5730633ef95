/*
 * Declares one callback, showComment, that passes a MyComment to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.MyComment

interface MyCommentView : BaseView2 {

    fun showComment(myComment: MyComment)

}
