package com.lanreto.gb.mvp.view.activity

/**
 * 权限申请码
 */
const val RC_SPERM = 7003
