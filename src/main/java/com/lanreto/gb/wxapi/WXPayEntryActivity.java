/*
 * Receives WeChat's payment answer and turns it into a broadcast within the app.
 */
package com.lanreto.gb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanreto.gb.PrefKeys;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a payment: WeChat starts this screen (the name its SDK requires), which hands
 * the answer to the screen that paid as the broadcast WEIXIN_PAY_ACTION, with WeChat's error code
 * (0 paid) in EXTRA_FIRST, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent carries no WeChat answer, and the screen then
        // closes at once rather than staying open and empty.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent(PrefKeys.WEIXIN_PAY_ACTION).putExtra(PrefKeys.EXTRA_FIRST, resp.errCode)
                .setPackage(getPackageName()));
        // The screen closes right after passing the answer on, so it never stays on screen.
        finish();
    }
}
