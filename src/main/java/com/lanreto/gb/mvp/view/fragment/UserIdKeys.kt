package com.lanreto.gb.mvp.view.fragment

object UserIdKeys {
    /**
     * The argument key of UserDynamicFragment.
     */
    const val USER_ID = "user_id"
}
