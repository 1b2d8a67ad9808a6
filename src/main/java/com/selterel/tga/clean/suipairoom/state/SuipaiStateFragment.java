/*
 * Shows a panel for a room that cannot be watched. It holds a message taken from a fixed string
 * table by index, a ShareView bound to the room, a subscribe button shown only when the user has
 * no subscription, and return and go buttons forwarded to a PanelCallback. The public
 * showCloseState stores this state and renders it, and initData renders it again through the
 * no-argument form, so state set before the view exists is applied later. Hiding the fragment
 * drops the room and the ShareView but keeps the index and callback. EventBus subscription events
 * refresh the button.
 */
package com.selterel.tga.clean.suipairoom.state;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.StatusFragment;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.suipairoom.basic.PanelCallback;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.view.shareview.ShareView;

import org.greenrobot.eventbus.Subscribe;

public class SuipaiStateFragment extends StatusFragment {

    @BindView(R.id.closePannel)
    public View closePannel;
    @BindView(R.id.tv_close_title)
    public TextView tv_close_title;
    @BindView(R.id.btn_sub)
    public SubscribeBtn subscribeBtn;
    @BindView(R.id.tv_close_return)
    public TextView tv_close_return;
    @BindView(R.id.tv_room_go)
    public TextView tv_room_go;
    @BindView(R.id.ll_subscribe)
    public View closeSubscribeLayout;
    @BindView(R.id.ll_room_close)
    public View roomCloseLayout;
    /**
     * -1 means no message has been chosen, and rendering is skipped until one is. Valid values are
     * 0 to 4, one per entry in messageResIds; a larger index throws at setText.
     */
    private int messageIndex = -1;
    private LivingRoomInfo roomInfo;
    private ShareView shareView;
    private PanelCallback callback;

    /**
     * Order matters: callers pass a position in this array, and position 3 alone also reveals the
     * go button.
     */
    private static final int[] messageResIds = new int[]{
            R.string.suipai_error, R.string.suipai_not_alive, R.string.suipai_close,
            R.string.suipai_reopen, R.string.network_exception_hint
    };

    @Override
    protected int getLayoutId() {
        return R.layout.suipai_close_panel;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The callback stays null until the public showCloseState sets it, so clicks before then
        // do nothing.
        tv_close_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseReturn();
                }
            }
        });

        tv_room_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRoomGo();
                }
            }
        });
    }

    @Override
    protected void initData() {
        showCloseState();
    }

    /** Shows messageResIds[messageIndex] for roomInfo (again each time the panel shows); callback hears its buttons. */
    public void showCloseState(int messageIndex, LivingRoomInfo roomInfo, PanelCallback callback) {
        this.messageIndex = messageIndex;
        this.roomInfo = roomInfo;
        this.callback = callback;
        showCloseState();
    }

    private void showCloseState() {
        // Without a view the bound widgets are not available. The stored state waits for initData
        // to call this again.
        if (getView() == null)
            return;
        if (messageIndex == -1) {
            return;
        }

        if (getView() != null) {
            // The ShareView is built once for the current view and reused on later calls until
            // hiding clears it.
            if (shareView == null) {
                shareView = new ShareView(getContext(), getView());
            }
            shareView.setRoomInfo(roomInfo);
        }

        // Every widget's visibility is reset here first: the go and subscribe buttons are hidden
        // and the close layout is shown. The steps below then reveal only what applies.
        showClosePanel();

        updateSubscribeFromRoom(roomInfo);
        tv_close_title.setText(messageResIds[messageIndex]);
        // index 3 is the "reopen" message
        if (messageIndex == 3) {
            tv_room_go.setVisibility(View.VISIBLE);
            // For the reopen message, the go button replaces the close layout that showClosePanel
            // just made visible.
            roomCloseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // After hiding, the next show needs a fresh roomInfo, and a new ShareView is built
            // against the view as it is then.
            roomInfo = null;
            shareView = null;
        }
    }

    @Override
    public String getClassName() {
        return "";
    }

    private void showClosePanel() {
        closePannel.setVisibility(View.VISIBLE);
        tv_room_go.setVisibility(View.GONE);
        subscribeBtn.setVisibility(View.GONE);
        roomCloseLayout.setVisibility(View.VISIBLE);
    }

    private void updateSubscribeFromRoom(LivingRoomInfo roomInfo) {
        if (subscribeBtn == null || roomInfo == null)
            return;
        updateSubscribeState(roomInfo.getSubInfo());
    }

    private void updateSubscribeState(SubInfo subInfo) {
        if (subInfo == null)
            return;
        subscribeBtn.setSubInfo(subInfo);
        // A null subInfo returns before this point, so the button keeps the hidden state that
        // showClosePanel set.
        subscribeBtn.setVisibility(subInfo.isHasSub() ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onGetSubEvent(SubEvent subInfoEvent) {
        // The field is null after the binding's unbind, so events that arrive then are ignored.
        if (subscribeBtn == null)
            return;
        updateSubscribeState(subInfoEvent.getSubInfo());
    }
}
