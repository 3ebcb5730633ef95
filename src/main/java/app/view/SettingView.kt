package app.view

import com.lanreto.gb.mvp.model.entity.UserInfo

/**
 * Only callback here with a nullable argument; implementers must handle null.
 */
interface UserInfoListener : BaseView {
    fun getUserInfo(userInfo: UserInfo?)
}
