/*
 * Callback contract that receives an integer error code when an operation fails.
 */
package com.pc.android.core.api;

public interface BaseListener {
	public void onFailed(int errorCode);
}
