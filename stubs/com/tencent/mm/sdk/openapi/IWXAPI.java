// Stand-in for the WeChat open SDK's IWXAPI (vendor SDK, not on Maven Central).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
