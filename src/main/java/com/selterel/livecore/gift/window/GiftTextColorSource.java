package com.selterel.livecore.gift.window;

import android.graphics.Color;

import com.selterel.livecore.R;

/**
 * The colours of the gift panel: LIGHT for the portrait room, DARK over the video (landscape,
 * full screen, VR).
 */
public class GiftTextColorSource {

    public static final GiftTextColorSource LIGHT = new GiftTextColorSource(false);
    public static final GiftTextColorSource DARK = new GiftTextColorSource(true);

    private final boolean dark;

    private GiftTextColorSource(boolean dark) {
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }

    public int getTextColor() {
        return dark ? Color.WHITE : Color.parseColor("#333333");
    }

    public int getGiftNameTextColor() {
        return dark ? Color.parseColor("#ccffffff") : Color.parseColor("#666666");
    }

    public int getErrorTextColor() {
        return dark ? Color.parseColor("#99ffffff") : Color.parseColor("#999999");
    }

    public int getPanelBackgroundColor() {
        return dark ? Color.parseColor("#cc000000") : Color.WHITE;
    }

    public int getPagerBackgroundColor() {
        return dark ? Color.parseColor("#cc000000") : Color.WHITE;
    }

    public int getLoadingBackgroundColor() {
        return dark ? Color.parseColor("#cc000000") : Color.WHITE;
    }

    public int getLoadingTextColor() {
        return dark ? Color.parseColor("#99ffffff") : Color.parseColor("#999999");
    }

    public int getTabTextColor() {
        return dark ? Color.parseColor("#99ffffff") : Color.parseColor("#666666");
    }

    public int getTabCheckedTextColor() {
        return dark ? Color.WHITE : Color.parseColor("#ff7e00");
    }

    public int getTabCheckedColor() {
        return Color.parseColor("#ff7e00");
    }

    /** Drawable resource behind the tabs; 0 for none. */
    public int getTabBackground() {
        return dark ? R.drawable.selector_full_room_gift_tab_bg : 0;
    }

    /** Drawable resource of the send button. */
    public int getSendButtonBackground() {
        return dark ? R.drawable.shape_gift_send_dark : R.drawable.shape_gift_send_light;
    }

    public int getBirthdayTipBackground() {
        return dark ? Color.parseColor("#b3000000") : Color.parseColor("#fff4e5");
    }

    public int getBirthdayTipTextColor() {
        return dark ? Color.WHITE : Color.parseColor("#ff7e00");
    }
}
