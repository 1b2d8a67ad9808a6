/*
 * BaseEvent subclass built from a serial number string that also keeps its own serialNum field
 * with a getter and setter.
 */
package com.selterel.tga.clean.event;

public class JumpAnchorAuthenticationEvent extends BaseEvent {

    private String serialNum;

    public JumpAnchorAuthenticationEvent(String serialNum) {
        super(serialNum);
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
