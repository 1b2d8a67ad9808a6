/*
 * Shows a medal as a name label whose background drawable is chosen by a medal level. The
 * constructors inflate the medal layout into this view, look up the label, and then apply any
 * medalText and medalResource attributes given in XML. The same setters can be called from code
 * afterwards.
 */
package com.selterel.views.medal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tga.coreviews.R;

/**
 * 基础控件,勋章
 */
public class MedalView extends RelativeLayout {

    /**
     * 勋章名称
     */
    TextView medalNameView;
    /**
     * 勋章资源id
     */
    private int medalResource;

    public MedalView(Context context) {
        this(context, null);
    }

    public MedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the label must be found before the attributes are parsed, because
     * applying them writes to medalNameView.
     */
    public MedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_medal, this);
        initViews();
        parseAttributes(context, attrs);
    }

    protected void initViews() {
        medalNameView = findView(R.id.tvMedalName);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // The loop walks only the attributes present in the XML, so a missing attribute leaves the
        // label untouched. recycle releases the TypedArray once all of them are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MedalLayout);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            applyAttribute(ta.getIndex(i), ta);
        }
        ta.recycle();
    }

    protected void applyAttribute(int attr, TypedArray a) {
        if (attr == R.styleable.MedalLayout_medalText) {
            setMedalText(a.getText(attr));
        } else if (attr == R.styleable.MedalLayout_medalResource) {
            // A missing or unreadable value falls back to 0, which setStyle does not map to any
            // drawable.
            setMedalResource(a.getInt(attr, 0));
        }
    }

    /**
     * 设置勋章文字
     *
     * @param text
     */
    public void setMedalText(CharSequence text) {
        if (text != null) {
            String str = text.toString();
            medalNameView.setText(str);
        }
    }

    /**
     * 设置勋章样式
     *
     * @param resource
     */
    public void setMedalResource(int resource) {
        // setStyle updates medalResource first. For a level of 0 or below, it keeps the earlier
        // drawable id, which is 0 on the first call. setBackgroundResource(0) leaves the label
        // without a background.
        setStyle(resource);
        medalNameView.setBackgroundResource(medalResource);
        medalNameView.setMaxEms(6);
        medalNameView.setMaxLines(1);
    }

    /**
     * Shows the medal greyed out, for a medal the user holds but is not wearing.
     */
    public void showInactive() {
        // Only the alpha changes, and nothing in this class sets it back.
        medalNameView.setAlpha(0.4f);
    }

    private void setStyle(int resource) {
        int i = 12;
        // Levels above 12 are clamped, so 15 becomes 12 and uses icon_honor_12.
        i = resource > i ? i : resource;
        switch (i) {
            case 1:
                medalResource = R.drawable.icon_honor_1;
                break;
            case 2:
                medalResource = R.drawable.icon_honor_2;
                break;
            case 3:
                medalResource = R.drawable.icon_honor_3;
                break;
            case 4:
                medalResource = R.drawable.icon_honor_4;
                break;
            case 5:
                medalResource = R.drawable.icon_honor_5;
                break;
            case 6:
                medalResource = R.drawable.icon_honor_6;
                break;
            case 7:
                medalResource = R.drawable.icon_honor_7;
                break;
            case 8:
                medalResource = R.drawable.icon_honor_8;
                break;
            case 9:
                medalResource = R.drawable.icon_honor_9;
                break;
            case 10:
                medalResource = R.drawable.icon_honor_10;
                break;
            case 11:
                medalResource = R.drawable.icon_honor_11;
                break;
            case 12:
                medalResource = R.drawable.icon_honor_12;
                break;
            default:
                break;
        }
    }

    /**
     * 查找view
     *
     * @param resId
     * @param <VT>
     * @return
     */
    protected <VT extends View> VT findView(int resId) {
        // The cast is unchecked. A view of the wrong type throws ClassCastException where the
        // caller assigns the result, not here.
        return (VT) findViewById(resId);
    }

}
