/*
 * One callback delivers SearchInfo results to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.SearchInfo

interface SearchView : BaseView {
    fun onGetData(searchInfo: SearchInfo)
}
