// Stand-in for the Alibaba Cloud live pusher SDK's custom-filter hook (com.alivc.component.custom), a vendor AAR
// not on Maven Central: the pusher stand-in calls it when its preview starts and stops.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
