/*
 * Declares one callback that hands an UpdateAPKItem to the implementing view.
 */
package app.view

import com.cyravan.bean.UpdateAPKItem

interface AppUpdateView : BaseView2 {

    fun getAppInfo(appInfo: UpdateAPKItem)

}
