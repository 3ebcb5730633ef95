package com.lanreto.gb.mvp.view.fragment

/**
 * The argument keys of UserTabFragment; "type" is the same key CarSeriesImageFragment writes
 * and reads as a literal.
 */
const val ARG_USER_ID = "user_id"
const val ARG_TYPE = "type"
