/*
 * Shows a medal as a text label over a level-dependent badge drawable. Each constructor chains to
 * the three-argument one, which inflates the layout into this view, looks up the label and then
 * applies CardMedalLayout XML attributes. That order matters because the attribute setters write
 * to the label. The text setters shorten long names, and setMedalResource maps a level to a
 * background through the shared background field.
 */
package com.selviren.liveroom.view.medal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;

/**
 * 勋章卡片显示
 */
public class CardMedalView extends RelativeLayout {
    TextView tvMedalName;
    /**
     * Drawable resource id chosen by setStyle and read right afterwards by setMedalResource; it
     * keeps its last value between calls.
     */
    private int background;

    public CardMedalView(Context context) {
        this(context, null);
    }

    public CardMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_medal_view, this);
        initView();
        initAttrs(context, attrs);
    }

    /**
     * 初始化View
     */
    protected void initView() {
        tvMedalName = getViewById(R.id.tvMedalName);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Only attributes actually present in the XML are visited, so a view with no cardMedalText
        // keeps the text from the inflated layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardMedalLayout);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            initAttr(typedArray.getIndex(i), typedArray);
        }
        typedArray.recycle();
    }

    protected void initAttr(int attr, TypedArray typedArray) {

        if (attr == R.styleable.CardMedalLayout_cardMedalText) {
            setMedalText(typedArray.getText(attr));
        } else if (attr == R.styleable.CardMedalLayout_cardMedalResource) {
            // The resource attribute is read as a level number and defaults to 0.
            setMedalResource(typedArray.getInt(attr, 0));
        }

    }

    public void setMedalText(CharSequence text) {
        if (text != null) {
            String t = text.toString();
            // Text longer than 7 characters is cut to its first 6 plus "...", so "ABCDEFGHI"
            // becomes "ABCDEF..."; text of 7 characters or fewer is shown as is, and null leaves
            // the label unchanged.
            if (t.length() > 7) {
                t = t.substring(0, 6) + "...";
            }
            tvMedalName.setText(t);
        }
    }

    public void setMedalResource(int level) {
        setStyle(level);
        tvMedalName.setBackgroundResource(background);

    }

    private void setStyle(int level) {
        // Levels above 12 use the level-12 badge and -1 picks the grey badge; 0 or other negatives
        // match no case, so background keeps its previous value.
        if (level > 12) {
            level = 12;
        }
        switch (level) {
            case -1:
                background = R.drawable.icon_honor_grey;
                break;
            case 1:
                background = R.drawable.icon_honor_1;
                break;
            case 2:
                background = R.drawable.icon_honor_2;
                break;
            case 3:
                background = R.drawable.icon_honor_3;
                break;
            case 4:
                background = R.drawable.icon_honor_4;
                break;
            case 5:
                background = R.drawable.icon_honor_5;
                break;
            case 6:
                background = R.drawable.icon_honor_6;
                break;
            case 7:
                background = R.drawable.icon_honor_7;
                break;
            case 8:
                background = R.drawable.icon_honor_8;
                break;
            case 9:
                background = R.drawable.icon_honor_9;
                break;
            case 10:
                background = R.drawable.icon_honor_10;
                break;
            case 11:
                background = R.drawable.icon_honor_11;
                break;
            case 12:
                background = R.drawable.icon_honor_12;
                break;
        }
    }

    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(int id) {
        // Unchecked cast: the caller's target type decides VT, so a mismatched type fails with
        // ClassCastException at the assignment.
        return (VT) findViewById(id);
    }

    public void setFansMedalText(CharSequence text) {
        if (text != null) {
            String t = text.toString();
            if (t.length() > 7) {
                // Follows the same rule as setMedalText but keeps only 3 characters, so "ABCDEFGH"
                // becomes "ABC...".
                t = t.substring(0, 3) + "...";
            }
            tvMedalName.setText(t);
        }
    }
}
