package com.selterel.basedomain.biz.sendmsg;

/**
 * Outcome of sending a chat message; msg carries the text to show for it, when there is one.
 */
public enum SendMsgErrorCode {
    CODE_VALID,
    CODE_SUCCESS,
    CODE_FAIL,
    CODE_LOGIN,
    CODE_BIND,
    CODE_BLOCK,
    CODE_DUPLICATE,
    CODE_FREQ,
    CODE_PARAMS,
    CODE_MEMEBER,
    CODE_NETERROR,
    CODE_DISPLAY_ERROR,
    CODE_WRONG_SPORT_ROOM,
    CODE_SYS;

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
