package com.selterel.tga.clean.interaction.acceptinteractlist;

import com.selterel.basedomain.entity.clean.interact.InteractChannelBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The invites to one interaction as their presenter drives the page.
 */
public interface AcceptInteractListView extends ListView {

    void goBack();

    /** Only the accepted invites are shown. */
    void showNewInvites();

    void onGetInvites(List list, boolean isFristPage);

    /** operLiveStyle: 1 accepted, 2 refused, 3 on the face-to-face link (it leaves the accepted ones). */
    void onInviteStateChanged(int operLiveStyle, UserInviteBean userInviteBean, int postion);

    /** A face-to-face channel with the viewer was opened. */
    void onChannelCreated(InteractChannelBean channelInfo);

    void closeDialog();

    void onLoadFailed();
}
