/*
 * Exposes a plain TextView to React Native as PluTextView, applying each prop directly as it
 * arrives; text is parsed as HTML, and text cut by a line limit ends with an ellipsis.
 */
package com.selterel.tga.clean.react.view;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;

public class ReactTextView extends SimpleViewManager<TextView>{
    private static final String MODULE_NAME = "PluTextView";

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactProp(name = "textSize")
    public void setTextSize(TextView view , int textSize){
        ScreenUtil screenUtil = ScreenUtil.getInstance();
        // The raw size goes through ScreenUtil.convertTextSize before TextView.setTextSize, which
        // reads its argument as scaled pixels.
        view.setTextSize(screenUtil.convertTextSize(textSize));
    }

    @ReactProp(name = "text")
    public void setText(TextView view , String text){
        Logger.debug("ttt-------" + text);
        // Text is rendered as HTML. Null or empty clears the view.
        if(!TextUtils.isEmpty(text))
            view.setText(Html.fromHtml(text));
        else
            view.setText("");
    }

    @ReactProp(name = "textColor")
    public void setTextColor(TextView view , String color){
        // Only values starting with "#" are parsed, and names like "red" are ignored. A malformed
        // hex such as "#12" makes parseColor throw, and is ignored too.
        if(!TextUtils.isEmpty(color) && color.startsWith("#")) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                Logger.debug("ttt-------" + color);
            }
        }
    }

    @ReactProp(name = "lineNumber")
    public void setLineNumber(TextView view , int lineNumber){
        // Together with the end ellipsis set at creation, text beyond this many lines is cut off
        // with an ellipsis.
        view.setMaxLines(lineNumber);
    }

    /**
     * TextView takes these widths in pixels, so the prop values are used as pixels with no dp
     * conversion.
     */
    @ReactProp(name = "maxWidth")
    public void setMaxWidth(TextView view , int maxWidth){
        view.setMaxWidth(maxWidth);
    }

    @ReactProp(name = "minWidth")
    public void setWidth(TextView view , int minWidth){
        view.setMinWidth(minWidth);
    }

    @ReactProp(name = "direction")
    public void setTextAlign(TextView view , int textAlign ){
        // 0 aligns left, 1 centers and 2 aligns right; any other value leaves the gravity as it
        // was.
        if(textAlign == 0){
            view.setGravity(Gravity.LEFT);
        }else if(textAlign == 1){
            view.setGravity(Gravity.CENTER);
        }else if(textAlign == 2){
            view.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    protected TextView createViewInstance(ThemedReactContext reactContext) {
        TextView view = new TextView(reactContext);
        // Takes effect once a lineNumber limit cuts the text.
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }
}
