package com.lanreto.gb.mvp.view.fragment

/**
 * These keys are visible only in this file; "type" is the same key CarSeriesImageFragment writes
 * and reads as a literal.
 */
private const val ARG_USER_ID = "user_id"
private const val ARG_TYPE = "type"
