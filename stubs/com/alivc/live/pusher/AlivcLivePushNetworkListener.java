// Stand-in for the Alibaba Cloud live pusher SDK (AlivcLivePusher, com.alivc.live.pusher), a vendor AAR not
// on Maven Central: the camera and the RTMP push are a device, so this keeps the state the app sets and pushes nothing.
package com.alivc.live.pusher;

public interface AlivcLivePushNetworkListener {
    void onNetworkPoor(AlivcLivePusher pusher);

    void onNetworkRecovery(AlivcLivePusher pusher);

    void onReconnectStart(AlivcLivePusher pusher);

    void onConnectionLost(AlivcLivePusher pusher);

    void onReconnectFail(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);

    void onSendDataTimeout(AlivcLivePusher pusher);

    void onConnectFail(AlivcLivePusher pusher);

    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);

    void onSendMessage(AlivcLivePusher pusher);

    void onPacketsLost(AlivcLivePusher pusher);
}
