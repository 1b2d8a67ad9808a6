package com.selterel.tga.qnplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.view.BigGiftView;

/**
 * The controls over a camera room's player: the room's bar (back, title, viewers, live time, follow, report), its
 * gift and barrage layers, the chat list with its input bar (a line, or a paid danmu with the switch), the restart
 * button and the panel shown when the room closes. Its taps go to a LivePlayerListener.
 */
public class LivePlayerView {

    /** What the controls ask of the room; the defaults do nothing. */
    public abstract static class LivePlayerListener {
        public void onBackClick(View view) {
        }

        public void onToggle(Boolean isOpen) {
        }

        public void onGiftClick(View view) {
        }

        public void onReportClick(View view) {
        }

        public void onStreamSelected(View view, String url) {
        }

        /** A typed line; isPayment: as a paid danmu. True when it went out (the input is then cleared). */
        public abstract boolean onSendMessage(View view, boolean isPayment, String text);

        public void onPanelStateChanged(boolean isOpen) {
        }

        public void onRestartPlay() {
        }

        public void onOrientationRequest(int orientation) {
        }
    }

    private final LivePlayerListener listener;
    private final Context context;
    private final ViewGroup root;
    private View panel, topBar, chatPanel, closePanel;
    private TextView titleView, onlineView, liveTimeView, subscribeCountView, closeTitleView, closeHostView, savedValueView;
    private Button followButton, closeFollowButton, restartButton;
    private EditText inputView;
    private CheckBox paySwitch;
    private RecyclerView chatListView;
    private BigGiftView belowGiftView, aboveGiftView, sideGiftView;
    private ViewGroup bananaContainer, shenlongContainer, danmuContainer, payDanmuContainer;
    private boolean panelOpen = true;
    private int roomId;

    /** type: the room kind ("LIVE"); root: the frame over the player that the controls go in. */
    public LivePlayerView(LivePlayerListener listener, Context context, String type, View root) {
        this.listener = listener;
        this.context = context;
        this.root = (ViewGroup) root;
    }

    public void init() {
        panel = LayoutInflater.from(context).inflate(R.layout.camera_live_panel, root, false);
        root.addView(panel);
        topBar = panel.findViewById(R.id.top_pannel);
        chatPanel = panel.findViewById(R.id.rl_edit_layout);
        closePanel = panel.findViewById(R.id.closePannel);
        titleView = panel.findViewById(R.id.tv_title);
        onlineView = panel.findViewById(R.id.tv_room_desc);
        liveTimeView = panel.findViewById(R.id.alive_time);
        subscribeCountView = panel.findViewById(R.id.tv_subscribe_num);
        savedValueView = panel.findViewById(R.id.ly_keyboard);
        closeTitleView = panel.findViewById(R.id.tv_close_title);
        closeHostView = panel.findViewById(R.id.tv_room_go);
        followButton = panel.findViewById(R.id.tv_subscribe);
        closeFollowButton = panel.findViewById(R.id.tv_close_subscribe);
        restartButton = panel.findViewById(R.id.imb_xianlu);
        inputView = panel.findViewById(R.id.tv_msg_input);
        paySwitch = panel.findViewById(R.id.switch_btn);
        chatListView = panel.findViewById(R.id.chat_list_view);
        belowGiftView = panel.findViewById(R.id.bigGiftBelow);
        aboveGiftView = panel.findViewById(R.id.bigGiftAbove);
        sideGiftView = panel.findViewById(R.id.bigGiftBelow_beitai);
        bananaContainer = panel.findViewById(R.id.supergift);
        shenlongContainer = panel.findViewById(R.id.supergift_land);
        danmuContainer = panel.findViewById(R.id.scrollview_damu_container);
        payDanmuContainer = panel.findViewById(R.id.paydanmu_container);
        panel.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        panel.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClick(v);
            }
        });
        panel.findViewById(R.id.img_msg_input_gifts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftClick(v);
            }
        });
        panel.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener.onSendMessage(v, paySwitch.isChecked(), inputView.getText().toString())) {
                    inputView.getText().clear();
                }
            }
        });
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRestartPlay();
            }
        });
    }

    public ViewGroup getBananaContainer() {
        return bananaContainer;
    }

    public ViewGroup getShenlongContainer() {
        return shenlongContainer;
    }

    public ViewGroup getDanmuContainer() {
        return danmuContainer;
    }

    public ViewGroup getPayDanmuContainer() {
        return payDanmuContainer;
    }

    public RecyclerView getChatListView() {
        return chatListView;
    }

    public BigGiftView getBelowGiftView() {
        return belowGiftView;
    }

    public BigGiftView getAboveGiftView() {
        return aboveGiftView;
    }

    /** The second landscape slot's view. */
    public BigGiftView getSideGiftView() {
        return sideGiftView;
    }

    public View getRestartButton() {
        return restartButton;
    }

    /** Opens or closes the chat panel (list and input), telling the listener when that changes. */
    public void setPanelOpen(boolean open) {
        chatPanel.setVisibility(open ? View.VISIBLE : View.GONE);
        chatListView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        if (panelOpen != open) {
            panelOpen = open;
            listener.onPanelStateChanged(open);
        }
    }

    /** The countdown's or a new line's word on the chat panel: shown or hidden. */
    public void setAutoHide(boolean show) {
        setPanelOpen(show);
    }

    /** A tap on the player: a cleared screen closes the chat panel, else it opens or closes. */
    public void togglePanel(Boolean cleared) {
        setPanelOpen(!cleared && !panelOpen);
    }

    /** A tap on the player shows or hides the room's bar. */
    public void toggleControls() {
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void hidePanels() {
        topBar.setVisibility(View.GONE);
        setPanelOpen(false);
    }

    /** Cleared: only the player shows (a swipe left); not: the bar and the chat again. */
    public void setClearScreen(boolean clear) {
        topBar.setVisibility(clear ? View.GONE : View.VISIBLE);
        setPanelOpen(!clear);
        for (View layer : new View[]{bananaContainer, shenlongContainer, danmuContainer, payDanmuContainer}) {
            layer.setVisibility(clear ? View.GONE : View.VISIBLE);
        }
    }

    public void clearGiftViews() {
        for (BigGiftView view : new BigGiftView[]{belowGiftView, aboveGiftView, sideGiftView}) {
            view.clearAnimations();
            view.reset();
        }
    }

    public void setBigGiftListener(BigGiftView.OnBigGiftAnimationListener giftListener) {
        belowGiftView.setOnBigGiftAnimationListener(giftListener);
        aboveGiftView.setOnBigGiftAnimationListener(giftListener);
        sideGiftView.setOnBigGiftAnimationListener(giftListener);
    }

    public void setOnFollowClickListener(View.OnClickListener followListener) {
        followButton.setOnClickListener(followListener);
        closeFollowButton.setOnClickListener(followListener);
    }

    public void setSubEnable(boolean enable) {
        followButton.setEnabled(enable);
        closeFollowButton.setEnabled(enable);
    }

    public void setSubscribeState(boolean subscribed, int count) {
        subscribeCountView.setText(context.getString(R.string.camera_live_followers, count));
    }

    public void setSubscribed(boolean subscribed) {
        int word = subscribed ? R.string.camera_live_unfollow : R.string.camera_live_follow;
        followButton.setText(word);
        followButton.setSelected(subscribed);
        closeFollowButton.setText(word);
        closeFollowButton.setSelected(subscribed);
    }

    public void setLiveTime(String time) {
        liveTimeView.setText(time);
    }

    public void setOnlineText(String text) {
        onlineView.setText(text);
    }

    /** Adds to the typed line (a mention of a user tapped in the chat). */
    public void appendInput(String text) {
        setPanelOpen(true);
        inputView.append(text);
        inputView.requestFocus();
    }

    public void setRoomInfo(LivingRoomInfo info) {
        titleView.setText(info.getTitle());
        setSubscribeState(false, info.getSubscribeCount());
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /** The value kept for the room (ApiKeys.KEY_SAVED_VALUE), shown by the paid-danmu switch. */
    public void setSavedValue(int value) {
        savedValueView.setText(String.valueOf(value));
    }

    /** The room's bar and gift slots as the activity's orientation wants them (the side slot: landscape only). */
    public void refreshLayout(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        sideGiftView.setVisibility(landscape ? View.VISIBLE : View.GONE);
        topBar.setVisibility(View.VISIBLE);
        closePanel.setVisibility(View.GONE);
    }

    /** Back from the background: the room's bar shows again for the same room. */
    public void refresh(int roomId) {
        if (roomId == this.roomId) {
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /** A stream is about to open: the close panel goes and the restart button works again. */
    public void prepareForPlay() {
        closePanel.setVisibility(View.GONE);
        restartButton.setVisibility(View.GONE);
        restartButton.setClickable(true);
    }

    public void onPlayStart() {
        topBar.setVisibility(View.VISIBLE);
    }

    public void onGiftPanelShown() {
        chatPanel.setVisibility(View.GONE);
    }

    public void onGiftPanelHidden() {
        chatPanel.setVisibility(panelOpen ? View.VISIBLE : View.GONE);
    }

    /** The room closed: its message, the host's name, the follow state, and the restart button. */
    public void showClosePanel(String msg, Boolean subscribed, View.OnClickListener followListener, LivingRoomInfo info) {
        closeTitleView.setText(msg);
        closeHostView.setText(info == null ? "" : info.getUserName());
        setSubscribed(subscribed);
        closeFollowButton.setOnClickListener(followListener);
        showClosePanelWithHigh();
    }

    /** Shows the close panel as it was last set, with the restart button. */
    public void showClosePanelWithHigh() {
        closePanel.setVisibility(View.VISIBLE);
        restartButton.setVisibility(View.VISIBLE);
    }

    public void dismissPopups() {
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    public void onPause() {
        dismissPopups();
    }

    /** The room is left: the controls' taps go nowhere. */
    public void release() {
        followButton.setOnClickListener(null);
        closeFollowButton.setOnClickListener(null);
        restartButton.setOnClickListener(null);
        panel.findViewById(R.id.bt_send).setOnClickListener(null);
    }
}
