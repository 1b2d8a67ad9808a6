package com.selterel.tga.clean.event;

/**
 * Posted by the area picker when an area was picked and saved: its level (type), name and code.
 */
public class AreaEvent {

    private final int type;
    private final String value;
    private final String code;

    public AreaEvent(int type, String value, String code) {
        this.type = type;
        this.value = value;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
