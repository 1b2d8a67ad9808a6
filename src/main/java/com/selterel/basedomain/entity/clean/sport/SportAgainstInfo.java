/*
 * Wraps a SportRoomInfo for an against match, together with skin info and a pk room id. isValid
 * delegates to SportRoomInfo.isValid, so it holds only when againstInfo is non-null and both of
 * its rooms are present.
 */
package com.selterel.basedomain.entity.clean.sport;

public class SportAgainstInfo {
    private SportRoomInfo againstInfo;
    private SportSkinInfo skinInfo;
    private int pkRoomId;

    public SportRoomInfo getAgainstInfo() {
        return againstInfo;
    }

    public void setAgainstInfo(SportRoomInfo againstInfo) {
        this.againstInfo = againstInfo;
    }

    public boolean isValid() {
        return againstInfo != null && againstInfo.isValid();
    }

    public SportSkinInfo getSkinInfo() {
        return skinInfo;
    }

    public void setSkinInfo(SportSkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    public int getPkRoomId() {
        return pkRoomId;
    }

    public void setPkRoomId(int pkRoomId) {
        this.pkRoomId = pkRoomId;
    }
}
