/*
 * Extra keys naming a photo's position and photo array for preview.
 */
package com.lanreto.gb.mvp.view.activity

/**
 * 图片预览的key
 */
const val PHOTO_POSITION = "photo_position"
const val PHOTO_ARRAY = "photo_array"
