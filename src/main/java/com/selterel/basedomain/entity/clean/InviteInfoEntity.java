/*
 * Serializable holder for the background URL and button URL of an invitation view. Both are plain
 * strings that stay null until set and are not checked.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * @Description:    入会公约信息实体
 */

public class InviteInfoEntity implements Serializable {
    private String backgroundUrl;
    private String btnUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

}
