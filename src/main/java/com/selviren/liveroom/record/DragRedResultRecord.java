/*
 * Result of grabbing a red envelope: a code and message, the envelope id and content, an int
 * result, the user involved and a gift flag.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

public class DragRedResultRecord extends BaseRecord {
    private int code;
    private String message;
    private DragRedPaketContent content;
    private String redEnvelopeId;
    private int result;
    private SimpleUserChatRecord user;
    /**
     * False until it is set, so a record built without this value reports no gift.
     */
    private boolean getGiftFlag = false;
    public boolean isGetGiftFlag() {
        return getGiftFlag;
    }

    /**
     * The snake_case parameter only feeds the camelCase field; the accessors remain isGetGiftFlag
     * and setGetGiftFlag.
     */
    public void setGetGiftFlag(boolean get_gift_flag) {
        this.getGiftFlag = get_gift_flag;
    }

    public DragRedPaketContent getContent() {
        return content;
    }

    public void setContent(DragRedPaketContent content) {
        this.content = content;
    }

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public SimpleUserChatRecord getUser() {
        return user;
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

    public void setUser(SimpleUserChatRecord user) {
        this.user = user;
    }
}
