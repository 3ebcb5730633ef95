/*
 * Builds the order text from its four fields, each in quotes, and runs Alipay's blocking pay call
 * on a new thread. The result is posted to the handler with what set to 1.
 */
package com.lanreto.app.util;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

public class AliPayUtils {

	/**
	 * Pays the order with Alipay off the main thread (the SDK's call blocks) and hands Alipay's
	 * answer, the text that PayResult reads, to the handler as the message's obj.
	 */
	public static void pay(final Activity activity, String orderId, String subject, String body, String price,
			final Handler handler) {
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		new Thread() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				// Goes through the handler so that the caller reads the result on the handler's
				// looper thread rather than on this worker thread.
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		}.start();
	}
}
