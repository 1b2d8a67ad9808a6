/*
 * Carries one message string for a dialog tip, fixed at construction, plus two static preset
 * texts.
 */
package com.selterel.basedomain.entity.clean;

/**
 * Description：显示dialog提示
 */
public class ShowDialogTipEvent {

    public static String CARD_BLOCK_ERROR_TIP = "该用户已被禁言，如有疑问请联系我们的客服人员";
    public static String GIFT_BLOCK_ERROR_TIP = "如一直无法操作成功，请联系我们的客服人员";

    private String msg;

    public ShowDialogTipEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
