/*
 * Declares showHome, which takes a HomeInfo, plus showEmpty, a callback with no parameters.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.HomeInfo

interface HomeView : BaseView2 {

    fun showHome(homeInfo: HomeInfo)

    fun showEmpty()
}
