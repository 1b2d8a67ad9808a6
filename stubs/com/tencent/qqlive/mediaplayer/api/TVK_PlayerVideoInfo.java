// Stand-in for the Tencent TVK player SDK's video info (not on Maven Central).
package com.tencent.qqlive.mediaplayer.api;

public class TVK_PlayerVideoInfo {
    boolean drm;
    String vid;
    String cid;
    int playType;

    public void setDrm(boolean drm) {
        this.drm = drm;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
