/*
 * Serializable event holding a single string: either a countdown text or one of three status
 * constants, for the state before any fetch, ready to receive, and received.
 */
package com.selterel.basedomain.event;

import java.io.Serializable;

public class DragonCountDownEvent implements Serializable {

    /**
     * 没获取过龙豆信息之前的状态
     */
    public static final String NOT_LOGIN = "not_login";

    /**
     * 可以领取了
     */
    public static final String CAN_RECEIVE = "can_receive";

    /**
     * 领取完成了
     */
    public static final String GET_COMPLETE = "get_dragon_peas_complete";

    /**
     * Holds either countdown text or one of the constants above. Since both are Strings, compare
     * against the constants with equals rather than ==.
     */
    private String countDown;

    public DragonCountDownEvent(String countDown) {
        this.countDown = countDown;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }
}
