/*
 * One callback delivers ComplainNewInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ComplainNewInfo

interface ComplainNewsView : BaseView {
    fun onGetComplainNews(complainNewInfo: ComplainNewInfo)
}
