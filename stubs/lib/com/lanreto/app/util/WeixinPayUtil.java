package com.lanreto.app.util;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

/**
 * Stand-in for the older version's WeChat Pay helper (missing from the program's sources), whose
 * work is to place the order with WeChat Pay's own order service (unified order) with the
 * merchant's key and get its prepay id; neither can be had. It makes the pay request for the
 * order from what it is given: the prepay id named after the order, a fresh nonce and the time.
 * Like the helper, it blocks and runs off the main thread; null when there is no order.
 */
public class WeixinPayUtil {

    public static PayReq getprepayId(String orderId, String subject, String body, String price) {
        if (orderId == null || orderId.isEmpty()) {
            return null;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WEIXIN_APP_ID";
        req.prepayId = "wx" + orderId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // partnerId and sign stay unset, so the WeChat SDK's PayReq.checkArgs fails and sendReq
        // refuses it.
        return req;
    }
}
