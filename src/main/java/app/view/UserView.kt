/*
 * getUserInfo takes a nullable UserInfo, so the screen must handle null there; the other two
 * parameters are non-null types.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.model.entity.UserInfo

/**
 * A user's page: the user, the user's complaints, and the message of following them.
 */
interface UserView : BaseView2 {
    fun getUserInfo(result: UserInfo?)
    fun onGetMyComplain(myComplain: MyComplain)
    fun onCareUserSucceed(msg: String)
}
