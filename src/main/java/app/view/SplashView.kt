/*
 * Declares one callback that delivers a SplashInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.SplashInfo

interface SplashView : BaseView2 {
    fun onGetData(splashInfo: SplashInfo)
}
