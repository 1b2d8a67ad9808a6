package com.selterel.tga.clean.personal.im;

import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.ImUserInfoBean;
import com.selterel.tga.clean.react.GuardRoomInfo;

import java.util.List;

/**
 * The private chat: the partner list on one side, the lines with the selected partner on the other.
 */
public interface IMChatView {

    void setLoadMoreEnabled(boolean enabled);

    void showUserError(boolean show);

    /** clear replaces the partner list; otherwise the page is appended. */
    void updateUserList(List<ImUserInfoBean> users, boolean clear);

    /** The partner at position is now selected (sync: the list's selection is updated at once). */
    void showUser(ImUserInfoBean bean, int position, boolean sync);

    void showChatMessages(int position, ImUserInfoBean bean, List<ImMessageBean> messages);

    /** A line sent or received. */
    void onGetSendMsgResult(ImMessageBean bean);

    List<ImUserInfoBean> getUserList();

    void showEmptyState();

    void showGuardRoom(long userId, GuardRoomInfo info);
}
