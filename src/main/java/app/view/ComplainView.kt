/*
 * Declares one callback, showComplain, that passes a ComplainInfo to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.ComplainInfo

interface ComplainView : BaseView2 {
    fun showComplain(complainInfo:ComplainInfo)
}
