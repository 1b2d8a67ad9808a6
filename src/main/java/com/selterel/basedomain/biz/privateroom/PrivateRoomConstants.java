package com.selterel.basedomain.biz.privateroom;

import java.util.HashMap;
import java.util.Map;

/**
 * A host's private room (type 1: password, 2: paid) and what the server's refusals mean.
 */
public final class PrivateRoomConstants {

    public static final int TYPE_SECRET = 1;
    public static final int TYPE_PAY = 2;

    /** The server's refusal codes, as the host is told them. */
    public static final Map<Integer, String> ERROR_MAP = new HashMap<>();

    static {
        ERROR_MAP.put(-1, "设置失败，请稍后再试");
        ERROR_MAP.put(-2, "密码须为4位数字");
        ERROR_MAP.put(-3, "收费金额无效");
        ERROR_MAP.put(-4, "只有主播可以设置");
    }

    private PrivateRoomConstants() {
    }
}
