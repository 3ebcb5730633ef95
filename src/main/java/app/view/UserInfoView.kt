/*
 * Declares one callback, getUserInfo, that hands a UserInfo to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.UserInfo

interface UserInfoView : BaseView2 {

    fun getUserInfo(userInfo: UserInfo)

}
