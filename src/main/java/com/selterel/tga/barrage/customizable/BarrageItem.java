package com.selterel.tga.barrage.customizable;

import android.graphics.Color;
import android.text.TextUtils;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * One barrage of the full-screen line barrage, made from the chat message it shows: its text
 * (sender and words), style (1 slides in, pauses and slides out; others scroll across), colour,
 * text size (sp) and shortest time on screen (s).
 */
public class BarrageItem {

    /** Padding of a barrage in dp: left, top, right, bottom. */
    public static final int[] PADDING = {5, 2, 5, 2};

    private final CharSequence text;
    private final int style;
    private final int backgroundColor;
    private final float textSize;
    private final int duration;

    public BarrageItem(PollMsgBean msg) {
        String sender = msg.getUser() != null ? msg.getUser().getUsername() : null;
        String words = !TextUtils.isEmpty(msg.getContent()) ? msg.getContent() : msg.getDisplayMessage();
        this.text = TextUtils.isEmpty(sender) ? words : sender + ": " + words;
        this.style = msg.getStyle();
        int color = 0;
        if (!TextUtils.isEmpty(msg.getColor())) {
            try {
                color = Color.parseColor(msg.getColor().startsWith("#") ? msg.getColor() : "#" + msg.getColor());
            } catch (IllegalArgumentException e) {
                color = 0;
            }
        }
        this.backgroundColor = color;
        this.textSize = 16;
        this.duration = 0;
    }

    public CharSequence getText() {
        return text;
    }

    public int getStyle() {
        return style;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getDuration() {
        return duration;
    }
}
