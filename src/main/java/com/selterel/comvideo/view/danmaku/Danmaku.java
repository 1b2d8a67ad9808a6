package com.selterel.comvideo.view.danmaku;

import android.content.Context;
import android.view.View;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * A bullet-comment engine: it makes its view from a config, turns plain items into shown
 * danmakus and follows the player's life (show, hide, pause, resume, reset, release).
 */
public interface Danmaku {

    View initView(Context context, DanmakuConfig config);

    com.selterel.comvideo.view.danmaku.model.DanmakuItem createItem(DanmakuItem item);

    void addItem(com.selterel.comvideo.view.danmaku.model.DanmakuItem item);

    void show();

    void hide();

    void pause();

    void resume();

    void reset();

    void release();

    /**
     * How one kind of danmaku looks: its cache stuffer and draw callback, the lines it may take,
     * the padding above them, its priority type, and the style applied to each item's text.
     */
    interface DanmakuConfig {

        void prepareConfig(DanmakuContext config);

        BaseCacheStuffer getDanmakuModel();

        BaseCacheStuffer.Proxy getDrawCallback();

        int getTopPadding();

        int getMaxLines();

        DanmakuItem applyTextStyle(DanmakuItem danmakuItem);

        int getType();
    }

    /**
     * What a caller asks to show: the text, and the style a config gives it.
     */
    class DanmakuItem {

        private String text;
        private int textColor;
        private float textSize;
        private CharSequence spannableText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public CharSequence getSpannableText() {
            return spannableText;
        }

        public void setSpannableText(CharSequence spannableText) {
            this.spannableText = spannableText;
        }
    }
}
