package com.selterel.tga.clean.suipaipush;

import android.content.Context;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;

/**
 * The camera push screen's server side besides the stream: the face-to-face link state of the live
 * (linking, closed, timed out, failed) and the encoder choice.
 */
public class SuiPaiPushPresenter extends LinkStatePresenter<SuiPaiPushView> {

    private final Context context;
    private int roomId;
    private boolean inBackground;

    public SuiPaiPushPresenter(SuiPaiPushView view, Context context, PushStreamUseCase useCase) {
        super(useCase);
        this.view = view;
        this.context = context;
    }

    /** Hardware encoding unless the user turned it off ("stream_hard_codec"). */
    public boolean isHardCodec() {
        return PreferenceHelper.getBoolean(context, "stream_hard_codec", true);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void onResume() {
        inBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
    }

    public void setLinking(boolean linking) {
        if (linking) {
            linkOn();
        } else {
            this.linking = false;
        }
    }

    public boolean isLinking() {
        return linking;
    }

    /** The channel was left: the server hears the link ended, and a live left in the background ends. */
    public void onLinkLeft() {
        linkLeft();
        if (inBackground && view != null) {
            view.stopLiveIfBackground();
        }
    }

    /** Closes the link on the server, then the screen leaves its channel. */
    public void closeLink() {
        closeLink(linkClosed);
    }

    /** Another invitee: the current link closes first, then a channel for the new one is asked for. */
    public void switchLink(UserInviteBean inviteBean, int optPos) {
        switchLink(inviteBean, optPos, linkClosed);
    }

    private final Runnable linkClosed = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.onLinkClosed();
            }
        }
    };

    public void reportLinkTimeout() {
        send(useCase.linkMic(LINK_TIMEOUT), null);
    }

    /** type: -1 an engine error (code), 3 the connection was lost. */
    public void reportLinkError(int type, int code) {
        send(useCase.linkMic(LINK_ERROR), null);
    }
}
