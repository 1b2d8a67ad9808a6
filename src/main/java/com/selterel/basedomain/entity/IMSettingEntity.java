/*
 * Models a server reply on instant-message settings: a numeric code, a message and a Data payload
 * whose fields arrive as strings and are turned into ints or booleans by its getters. The static
 * constants give the values those getters are compared with: remind levels 1 to 3 and receive
 * options 1 to 4. Data is an inner, non-static class, so building one needs an enclosing
 * IMSettingEntity instance.
 */
package com.selterel.basedomain.entity;

import com.selterel.utils.android.StringUtil;

public class IMSettingEntity {

    public static final String CERTIFIED_HOST = "1";//认证用户房间名字前展示认证标识字段

    public static final int DEFAULT_POINT=0;
    public static final int SHOW_ALL_REN_POINT = 1;//显示全部人点 无论什么开播提醒都显示)
    public static final int SHOW_REN_POINT_NO_SYSTEM_MSG = 2;//显示人点但屏蔽开播系统通告
    public static final int HIDE_REN_POINT = 3;//屏蔽人点

    // 接收消息设置
    public static final int RECEIVE_ALL_IM = 1;//接收所有人的消息
    public static final int RECEIVE_FOLLOWERS_IM = 2;//接收关注的人的消息
    public static final int RECEIVE_GRADE_IM = 3;//接收等级大于等于某个等级的消息
    public static final int REJECT_RECEIVE_IM = 4;//不接收任何人的消息

    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * The Integer argument is unboxed into the int field, so callers must pass a non-null value.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private String greetingOption;
        private String isCertifiedHost;//该字段为"1"时 表示认证用户，名字前显示认证图标
        private String isHost;//返回该用户是否有开通自己的房间:是=1，否=0
        private String receiveGrade;
        private String receiveOption;
        private String remindOption;
        private String selfRoomId;//用户自己的房间号

        public String getGreetingOption() {
            return greetingOption;
        }

        public void setGreetingOption(String greetingOption) {
            this.greetingOption = greetingOption;
        }

        public int getReceiveGrade() {
            return StringUtil.toInteger(receiveGrade);
        }

        public void setReceiveGrade(String receiveGrade) {
            this.receiveGrade = receiveGrade;
        }

        public int getReceiveOption() {
            return StringUtil.toInteger(receiveOption);
        }

        public void setReceiveOption(String receiveOption) {
            this.receiveOption = receiveOption;
        }

        // 未知取值时默认显示全部人点
        public int getRemindOption() {
            // Only the exact strings "1", "2" and "3" pass this check. Null, "0", "5" or " 2" all
            // yield SHOW_ALL_REN_POINT, so the conversion below only ever sees one of those three
            // strings and returns 1, 2 or 3.
            if(!"1".equals(remindOption)&&!"2".equals(remindOption)&&!"3".equals(remindOption)){
                return SHOW_ALL_REN_POINT;
            }
            return  StringUtil.toInteger(remindOption);
        }

        public void setRemindOption(String remindOption) {
            this.remindOption = remindOption;
        }

        public String getIsCertifiedHost() {
            return isCertifiedHost;
        }

        public void setIsCertifiedHost(String isCertifiedHost) {
            this.isCertifiedHost = isCertifiedHost;
        }

        public boolean isCertifiedHost(){
            // Calling equals on the constant rather than on the field means a null field gives
            // false instead of an exception.
            return CERTIFIED_HOST.equals(getIsCertifiedHost());
        }

        /**
         * Both this getter and getIsHost convert through StringUtil.toInt with 0 as the second
         * argument, unlike getReceiveGrade and getReceiveOption, which use toInteger.
         */
        public int getSelfRoomId() {
            return StringUtil.toInt(selfRoomId,0);
        }

        public void setSelfRoomId(String selfRoomId) {
            this.selfRoomId = selfRoomId;
        }

        public int getIsHost() {
            return StringUtil.toInt(isHost,0);
        }

        public void setIsHost(String isHost) {
            this.isHost = isHost;
        }
    }
}
