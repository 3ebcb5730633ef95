package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the WeChat SDK (libammsdk, not served by a registry; it pays through WeChat's app
 * and servers). No money moves: a payment sent to it answers unpaid, -2 (the user cancelled),
 * unless a test gives another answer through giveAnswer. It answers as WeChat does, by starting the
 * app's PACKAGE.wxapi.WXPayEntryActivity, which hands the answer to handleIntent. handleIntent reports
 * only an answer that the stand-in made itself for a request sent to it, never one read from an
 * intent's extras (the screen is exported: anyone may start it).
 */
public class WXAPIFactory {
    private static Integer answer;
    /** The answers made for the requests sent, not yet handed to the app. */
    private static final Deque<Integer> answers = new ArrayDeque<>();

    /** The answer (0 paid) of the payments after this call; null goes back to unpaid. */
    public static synchronized void giveAnswer(Integer errCode) {
        answer = errCode;
    }

    private static synchronized void answer() {
        answers.add(answer == null ? -2 : answer);
    }

    private static synchronized Integer nextAnswer() {
        return answers.poll();
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true, even with no WeChat on the device, where the SDK's registerApp
                // gives false.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String pkg = context.getPackageName();
                answer();
                context.startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Integer errCode = nextAnswer();
                if (intent == null || errCode == null) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = errCode;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
