package com.lanreto.gb.mvp.view.fragment

object UserIdKeys {
    /**
     * Private, so the key can be read only inside this object.
     */
    private const val USER_ID = "user_id"
}
