package com.selviren.liveroom.base.event;

/**
 * A failed server call, posted on the EventBus under the name of the call.
 */
public class ServerErrorEvent {
    private String name;
    private int code;
    private String msg;
    private Object data;

    public ServerErrorEvent(String name, int code, String msg) {
        this.name = name;
        this.code = code;
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
