/*
 * TextView that renders its XML text as HTML. When the layout supplies a "title" attribute in the
 * custom namespace, it prefixes the text with that title wrapped in a font tag, followed by two
 * spaces. All of this happens once, in the attribute constructor. The one-argument constructor
 * only sets white text.
 */
package com.selterel.tga.clean.capturepush.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatMsgTextView extends TextView {

    private final String namespaceUri = "http://www.selterel.com/";
    private String titleAttr = null;
    private String titleOverride = null;
    private String titleColor = null;
    private String originalText;
    private Context context;

    public ChatMsgTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    public ChatMsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getAttributeValue returns null when the attribute is absent. applyTitle treats null the
        // same as an empty title.
        titleAttr = attrs.getAttributeValue(namespaceUri, "title");
        // Read after super has applied android:text, so this holds the text from the layout.
        originalText = getText().toString();
        applyTitle();
    }

    private void applyTitle() {
        // Without a title, the text is reparsed as HTML only if there is some text. Empty text is
        // left as it is.
        if (TextUtils.isEmpty(titleAttr)) {
            if(!TextUtils.isEmpty(originalText)) {
                setText(Html.fromHtml(originalText));
            }
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A non-null titleOverride takes the place of the XML title.
        if (titleOverride != null) {
            sb.append(Html.fromHtml(buildColoredHtml(titleColor, titleOverride)));
        } else {
            sb.append(Html.fromHtml(buildColoredHtml(titleColor, titleAttr)));
        }
        sb.append("  ");
        if(!TextUtils.isEmpty(originalText)) {
            sb.append(Html.fromHtml(originalText));
        }
        setText(sb);
    }

    /**
     * Example: color "#ff0000" and text "Host" give <font color='#ff0000'>Host</font>, which
     * Html.fromHtml then turns into styled text.
     */
    public String buildColoredHtml(String color, String text) {
        String html = "<font color='" + color + "'>" + text + "</font>";
        return html;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


}
