package com.selterel.basedomain.biz.msg.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 聊天消息类型：系统消息自己拼装文字，不带发送者的等级/贵族/vip头部
 */
public final class MessageTypes {
    private static final Set<String> SYSTEM = new HashSet<>(Arrays.asList("announcement", "drawresult",
            "paybacknotice", "mh-achieved", "mh-openbox", "drawRedEnvelope", "upgradenotice", "upgradebalancenotice"));

    private MessageTypes() {
    }

    public static boolean isSystem(String type) {
        return SYSTEM.contains(type);
    }
}
