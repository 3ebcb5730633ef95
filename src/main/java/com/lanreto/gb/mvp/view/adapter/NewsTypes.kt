/*
 * Shared integer constants for two news item type codes.
 */
package com.lanreto.gb.mvp.view.adapter

const val NEWS_TYPE1 = 1
const val NEWS_VIDEO = 3
