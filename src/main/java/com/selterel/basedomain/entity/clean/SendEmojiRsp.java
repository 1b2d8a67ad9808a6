/*
 * Models the response to sending a large emoji: a numeric code, a message, a data payload and the
 * raw JSON text. isSucc is true only when the code is 0. getErrorCode turns the code into a
 * SendMsgErrorCode and copies the message onto it. DataBean carries the user, medal, VIP type,
 * emoji id and block details returned with the response.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.basedomain.entity.MedalBean;
import com.selterel.basedomain.entity.UserBean;

/**
 * 发送大表情
 */
public class SendEmojiRsp {
    /**
     * These are the codes getErrorCode recognises; any other value maps to CODE_FAIL.
     */
    public static final int CODE_SUCC = 0;
    public static final int CODE_LOGIN = 10;
    public static final int CODE_BLOCK = 272006;
    public static final int CODE_BIND = 272007;
    public static final int CODE_MEMBER = 272005;
    public static final int CODE_ERROR_PARAM = 100001;

    private int code;
    private String message;
    private DataBean data;

    /**
     * rawJson is only stored and returned here; it is filled through its setter.
     */
    private String rawJson;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSucc() {
        return code == CODE_SUCC;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public SendMsgErrorCode getErrorCode() {
        // The starting value and the default branch are both CODE_FAIL, so an unlisted code such
        // as 500 yields CODE_FAIL.
        SendMsgErrorCode result = SendMsgErrorCode.CODE_FAIL;
        switch (getCode()) {
            case CODE_SUCC:
                result = SendMsgErrorCode.CODE_SUCCESS;
                break;
            case CODE_LOGIN:
                result = SendMsgErrorCode.CODE_LOGIN;
                break;
            case CODE_BIND:
                result = SendMsgErrorCode.CODE_BIND;
                break;
            case CODE_BLOCK:
                result = SendMsgErrorCode.CODE_BLOCK;
                break;
            case CODE_MEMBER:
                // CODE_MEMBER maps to the constant spelled CODE_MEMEBER in SendMsgErrorCode.
                result = SendMsgErrorCode.CODE_MEMEBER;
                break;
            case CODE_ERROR_PARAM:
                result = SendMsgErrorCode.CODE_PARAMS;
                break;
            default:
                result = SendMsgErrorCode.CODE_FAIL;
                break;
        }
        // The message is set on the SendMsgErrorCode constant the switch picked, which is the same
        // object any other holder of that constant sees.
        result.setMsg(getMessage());
        return result;
    }


    /**
     * Uses the top-level MedalBean and UserBean imported from the entity package, not
     * RoomOnlineUser.MedalBean.
     */
    public static class DataBean {
        private UserBean user;
        private MedalBean medal;
        private int vipType;
        private int emojiId;
        /**
         * isValid and block are ints and isBlock is a boolean; each is stored exactly as set, with
         * no conversion between them.
         */
        private int isValid;
        private boolean isBlock;
        private String removeBlock;
        private int block;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getEmojiId() {
            return emojiId;
        }

        public void setEmojiId(int emojiId) {
            this.emojiId = emojiId;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public boolean isIsBlock() {
            return isBlock;
        }

        public void setIsBlock(boolean isBlock) {
            this.isBlock = isBlock;
        }

        public String getRemoveBlock() {
            return removeBlock;
        }

        public void setRemoveBlock(String removeBlock) {
            this.removeBlock = removeBlock;
        }

        public int getBlock() {
            return block;
        }

        public void setBlock(int block) {
            this.block = block;
        }

    }
}
