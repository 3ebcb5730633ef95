/*
 * Names the intent actions shared by the location service, the screens that listen to it, and the
 * WeChat pay result. The WeChat action is taken from PrefKeys, so the sender and the receiver use
 * the same name.
 */
package com.lanreto.app.util;

import com.lanreto.gb.PrefKeys;

public class Constants {
	/** Broadcast when the location service has a new place. */
	public static final String ACTION_LOCATION_CHANGE = "com.lanreto.app.action.LOCATION_CHANGE";
	/** Starts the location service. */
	public static final String ACTION_START_LOCATION = "com.lanreto.app.action.START_LOCATION";
	/** The WeChat pay result, the same broadcast that the current version's pay callback sends. */
	public static final String ACTION_WEIXIN_PAY = PrefKeys.WEIXIN_PAY_ACTION;
}
