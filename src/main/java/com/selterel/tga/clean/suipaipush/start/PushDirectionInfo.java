/*
 * Serializable value that pairs a direction code with display text in two languages;
 * getDirection() maps code 1 to "portrait" and every other code, including 0, to "landscape".
 */
package com.selterel.tga.clean.suipaipush.start;

import java.io.Serializable;

public class PushDirectionInfo implements Serializable {

    public static int PORTRAIT = 1;
    public static int LANDSPACE = 0;

    public PushDirectionInfo(String content, String contentEn, int direction) {
        this.content = content;
        this.contentEn = contentEn;
        this.direction = direction;
    }

    //竖屏，横屏
    public int direction;

    public String getDirection() {
        return direction == PORTRAIT ? "portrait" : "landscape";
    }

    public String content;
    public String contentEn;

    public PushDirectionInfo() {
    }
}
