/*
 * One callback passes user info to the view, and that info may be null.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.UserInfo

interface SettingView : BaseView {
    fun getUserInfo(userInfo: UserInfo?)
}
