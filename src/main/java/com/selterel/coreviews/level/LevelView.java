package com.selterel.coreviews.level;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A level badge: "Lv.N" on a rounded badge whose colour tells the kind of level ("anchor" for a
 * host's room level, "user" otherwise) and deepens every 10 levels.
 */
public class LevelView extends AppCompatTextView {

    public static final String TYPE_USER = "user";
    public static final String TYPE_ANCHOR = "anchor";

    private static final int[] USER_COLORS = {0xFF8FC7FF, 0xFF4FA3F7, 0xFF2F7FE0, 0xFF6A5AE0, 0xFF9B44D8, 0xFFD83F87};
    private static final int[] ANCHOR_COLORS = {0xFFFFC46B, 0xFFFFA339, 0xFFFF7F1E, 0xFFFF5A1E, 0xFFE8412D, 0xFFC7202F};

    private String type = TYPE_USER;
    private int level;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padH = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(padH, 0, padH, 0);
        setSingleLine(true);
        apply();
    }

    /** Shows the level, keeping the kind already set (a user level unless told otherwise). */
    public void setLevel(int level) {
        this.level = level;
        apply();
    }

    /** Shows a level of the given kind ("anchor" or "user"). */
    public void setLevel(String type, int level) {
        this.type = TYPE_ANCHOR.equals(type) ? TYPE_ANCHOR : TYPE_USER;
        this.level = level;
        apply();
    }

    public void showLevel(String type, int level) {
        setLevel(type, level);
    }

    public void setLevelWithType(String type, int level) {
        setLevel(type, level);
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    /** The badge colour of a level: one step per 10 levels, the last step from 50 on. */
    static int colorOf(String type, int level) {
        int[] colors = TYPE_ANCHOR.equals(type) ? ANCHOR_COLORS : USER_COLORS;
        int step = Math.max(0, Math.min(colors.length - 1, level / 10));
        return colors[step];
    }

    private void apply() {
        setText("Lv." + level);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(100);
        bg.setColor(colorOf(type, level));
        setBackground(bg);
    }
}
