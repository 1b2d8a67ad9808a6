// Stand-in for the Alibaba Cloud live pusher SDK (AlivcLivePusher, com.alivc.live.pusher), a vendor AAR not
// on Maven Central: the camera and the RTMP push are a device, so this keeps the state the app sets and pushes nothing.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
