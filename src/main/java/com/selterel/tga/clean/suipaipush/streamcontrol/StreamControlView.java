package com.selterel.tga.clean.suipaipush.streamcontrol;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.tga.clean.base.mvp.BaseView;

public interface StreamControlView extends BaseView {
    void showVipEnter(UserBean userBean);
    void showToast(String msg);
    void onChatMessage(PollMsgBean pollMsgBean);
    void onGiftMessage(PollMsgBean pollMsgBean, int showType);
    void onConsumeMessage(PollMsgBean pollMsgBean);
    void onSpecialMessage(int type, PollMsgBean pollMsgBean);
    void updateStatusBarMode();
    void onComboGift(PollMsgBean pollMsgBean);
    void openGuard(long userId);
}
