/*
 * React Native JavaScript module through which native code calls JavaScript functions, passing
 * credentials or account data as strings.
 */
package com.selterel.react.module;

import com.facebook.react.bridge.JavaScriptModule;

public interface JsInvokeManager extends JavaScriptModule {
    //Native主动调用JS方法发送数据
    void sendEvent(String useName, String passWord);
    void syncAccountInfo(String accountDataInfo);
}
