package com.lanreto.gb.mvp.view.activity

/**
 * 品牌选择请求码
 */
const val SELECT_BRAND = 1001
