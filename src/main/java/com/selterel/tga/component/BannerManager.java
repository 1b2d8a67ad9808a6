package com.selterel.tga.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.tga.R;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.NoScrollHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The push room's banners over its preview: the big gifts (banana, dragon) slide in on the super gift view, paid
 * danmaku stack in their container (the last three), special users' lines and the global channel run in the
 * banner strip.
 */
public class BannerManager {

    private static final int PAY_DANMU_LINES = 3;

    private final GiftSuper superGiftView;
    private final View landscapeGiftView;
    private boolean portrait = true;
    private final NoScrollHorizontalScrollView bannerStrip;
    private final LinearLayout payDanmuContainer;
    private List<Gifts> gifts = new ArrayList<>();
    private boolean enabled;
    private boolean hostMode;

    public BannerManager(GiftSuper superGiftView, View landscapeGiftView, NoScrollHorizontalScrollView bannerStrip,
                         LinearLayout payDanmuContainer) {
        this.superGiftView = superGiftView;
        this.landscapeGiftView = landscapeGiftView;
        this.bannerStrip = bannerStrip;
        this.payDanmuContainer = payDanmuContainer;
    }

    /** The host's own room: its banners name the sender only, never a room to go to. */
    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public void setBannerEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGiftList(List<Gifts> gifts) {
        if (gifts != null) {
            this.gifts = gifts;
        }
    }

    public void showBananaGift(LiveChatMessage message) {
        slideInGift(message);
    }

    public void showShenLongGift(LiveChatMessage message) {
        slideInGift(message);
    }

    public void showPayDanmu(LiveChatMessage message) {
        if (!enabled) return;
        if (payDanmuContainer.getChildCount() >= PAY_DANMU_LINES) {
            payDanmuContainer.removeViewAt(0);
        }
        payDanmuContainer.addView(line(message.getUsername() + ": " + message.getContent()));
    }

    public void showSpecialUserMessage(LiveChatMessage message) {
        showInStrip(from(message.getUsername(), message.getRoomName()) + message.getContent());
    }

    public void showGlobalChatInfo(List<MessageBase> messages) {
        StringBuilder text = new StringBuilder();
        for (MessageBase message : messages) {
            text.append(from(message.getUsername(), message.getRoomName())).append(message.getContent()).append("    ");
        }
        if (text.length() > 0) {
            showInStrip(text.toString());
        }
    }

    /** The room is shown: banners on, big gifts slid in on the view of the screen's orientation. */
    public void initOrientation(boolean portrait) {
        changeOrientation(portrait);
        enabled = true;
    }

    /** The screen turned: the big gifts go to the portrait super gift view or the landscape one. */
    public void changeOrientation(boolean portrait) {
        this.portrait = portrait;
        hideAll();
    }

    /** Takes every banner off the screen (they come back with the next ones). */
    public void hideAll() {
        superGiftView.setVisibility(View.INVISIBLE);
        if (landscapeGiftView != null) landscapeGiftView.setVisibility(View.INVISIBLE);
        payDanmuContainer.removeAllViews();
        bannerStrip.removeAllViews();
    }

    public void release() {
        enabled = false;
        payDanmuContainer.removeAllViews();
        bannerStrip.removeAllViews();
    }

    private void slideInGift(LiveChatMessage message) {
        if (!enabled) return;
        GiftSuper view = !portrait && landscapeGiftView instanceof GiftSuper ? (GiftSuper) landscapeGiftView : superGiftView;
        view.setSenderName(message.getUsername());
        view.setGiftContent(ComponentInitializer.titleOf(gifts, message.getGiftName()));
        view.setVisibility(View.VISIBLE);
        view.slideIn(portrait);
    }

    private void showInStrip(String text) {
        if (!enabled) return;
        bannerStrip.removeAllViews();
        bannerStrip.addView(line(text));
    }

    private String from(String user, String roomName) {
        return hostMode || roomName == null || roomName.isEmpty() ? user + ": " : user + " @" + roomName + ": ";
    }

    private TextView line(String text) {
        TextView line = new TextView(payDanmuContainer.getContext());
        line.setText(text);
        line.setTextColor(payDanmuContainer.getResources().getColor(R.color.white));
        return line;
    }
}
