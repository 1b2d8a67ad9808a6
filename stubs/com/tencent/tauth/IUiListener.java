// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, qqopensdk 3.5.x), not served on Maven Central.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
