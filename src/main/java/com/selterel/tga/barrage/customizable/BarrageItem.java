package com.selterel.tga.barrage.customizable;

/**
 * One barrage of the full-screen player's custom barrage lines: its text, style (1 slides in,
 * rests at the left and slides out; any other scrolls across), the least seconds it takes, its
 * background colour (0 keeps the view's) and its text size in sp.
 */
public class BarrageItem {

    /** The text's padding in dp: left, top, right, bottom (the view doubles left and right). */
    public static final int[] PADDING = {5, 2, 5, 2};

    private final CharSequence text;
    private final int style;
    private final int duration;
    private final int backgroundColor;
    private final float textSize;

    public BarrageItem(CharSequence text, int style, int duration, int backgroundColor, float textSize) {
        this.text = text;
        this.style = style;
        this.duration = duration;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
    }

    public CharSequence getText() {
        return text;
    }

    public int getStyle() {
        return style;
    }

    public int getDuration() {
        return duration;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
