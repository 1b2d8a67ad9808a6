/*
 * Maps the props of "PluTextView" onto a plain TextView that is created with end ellipsizing. Each
 * setter writes to the view as soon as its prop arrives, with no stored state and no after-update
 * step.
 */
package com.selterel.react.view;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

/**
 * text
 */
public class ReactTextView extends SimpleViewManager {


    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createTextView(reactContext);
    }

    @Override
    public String getName() {
        return "PluTextView";
    }

    //字体大小
    @ReactProp(name = "textSize")
    public void setTextSize(TextView textview, int size) {
        // The size passes through ScreenUtil.scaleText, then setTextSize applies it in its default
        // unit, scaled pixels.
        textview.setTextSize(ScreenUtil.getInstance().scaleText(size));
    }

    //文本
    @ReactProp(name = "text")
    public void setText(TextView textview, String text) {
        LogUtil2.debug("ttt-------" + text);
        // Null or empty text clears the view. Other text is parsed as HTML.
        if (!TextUtils.isEmpty(text)) {
            textview.setText(Html.fromHtml(text));
        } else {
            textview.setText("");
        }
    }

    //字体颜色
    @ReactProp(name = "textColor")
    public void setTextColor(TextView textview, String textColor) {
        // Null or empty colours leave the current text colour unchanged.
        if (!TextUtils.isEmpty(textColor)) {
            // Only values starting with "#" are applied, and others are ignored. Color.parseColor
            // throws on a malformed value such as "#12", which is then ignored too.
            if (textColor.startsWith("#")) {
                try {
                    textview.setTextColor(Color.parseColor(textColor));
                } catch (IllegalArgumentException e) {
                    LogUtil2.debug("ttt-------" + textColor);
                }
            }
        }
    }

    //字体行数
    @ReactProp(name = "lineNumber")
    public void setLineNumber(TextView textview, int line) {
        textview.setMaxLines(line);
    }

    //控件宽度
    @ReactProp(name = "maxWidth")
    public void setMaxWidth(TextView textview, int width) {
        textview.setMaxWidth(width);
    }

    @ReactProp(name = "minWidth")
    public void setWidth(TextView textview, int width) {
        textview.setMinWidth(width);
    }

    //字体对齐方式
    @ReactProp(name = "direction")
    public void setTextAlign(TextView textview, int direction) {
        // 0, 1 and 2 select left, centre and right, and any other value leaves the current gravity
        // unchanged.
        if(direction == 0) {
            textview.setGravity(Gravity.LEFT);
        } else if(direction == 1) {
            textview.setGravity(Gravity.CENTER);
        } else if(direction == 2) {
            textview.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Each instance starts with end ellipsizing, and every other attribute comes from props.
     */
    protected TextView createTextView(ThemedReactContext reactContext) {
        TextView textView = new TextView(reactContext);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

}
