package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment (not served by a registry; it pays through Alipay's app
 * and servers): no money moves, so a payment answers unpaid, status 6001 (the user left the
 * payment), unless a test gives another status through giveAnswer. The answer is in Alipay's form,
 * resultStatus={...};memo={...};result={...}, the result holding the order that was to be paid.
 */
public class PayTask {
    private static String answer;

    public PayTask(Activity activity) {
    }

    /** The status that the payments after this call answer (9000 paid); null goes back to unpaid. */
    public static synchronized void giveAnswer(String resultStatus) {
        answer = resultStatus;
    }

    private static synchronized String status() {
        return answer == null ? "6001" : answer;
    }

    /** Pays the order; blocks, as the SDK's call does, so it runs off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Unlike Alipay's SDK, no payment is made: the answer carries only the status that
        // giveAnswer set.
        String status = status();
        return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "" : "用户中途取消") + "};result={"
                + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
