package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (see openapi.WXAPIFactory): WeChat's answer, 0 when it was done
 * (-1 failed, -2 the user cancelled).
 */
public class BaseResp {
    /**
     * Only errCode here, where the SDK's BaseResp also carries errStr, transaction and openId.
     */
    public int errCode;
}
