/*
 * Shows message text as HTML and, when a title is given, puts that title in front of the text as a
 * colored span. The XML constructor reads a "title" attribute from a custom namespace and the text
 * already set by the layout, then calls applyTitle once to build the final spanned text. The
 * code-only constructor just sets white text.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatMsgTextView extends TextView {
	private String text;// 消息原始数据
	private String title;

	private String label;
	private String labelColor;

	private final String namespace = "http://www.selterel.com/";
	private Context context;

	public ChatMsgTextView(Context context) {
		super(context);
		title = null;
		label = null;
		labelColor = null;
		setTextColor(Color.WHITE);
	}

	public ChatMsgTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		title = null;
		label = null;
		labelColor = null;
		this.context = context;
		// The attribute is looked up in the custom namespace, so a layout must use that namespace
		// for the title to be found.
		title = attrs.getAttributeValue(namespace, "title");
		text = getText().toString();
		applyTitle();
	}

	/**
	 * With no title, non-empty text is shown as HTML and empty text leaves the view as it is. With
	 * a title, the result is label or title inside a font tag, then two spaces, then the text as
	 * HTML.
	 */
	private void applyTitle() {
		if (TextUtils.isEmpty(title)) {
			if (!TextUtils.isEmpty(text)) {
				setText(Html.fromHtml(text));
			}
			return;
		}

		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (label != null) {
			builder.append(Html.fromHtml(wrapWithColor(labelColor, label)));
		} else {
			builder.append(Html.fromHtml(wrapWithColor(labelColor, title)));
		}
		builder.append("  ");
		if (!TextUtils.isEmpty(text)) {
			builder.append(Html.fromHtml(text));
		}

		setText(builder);

	}

	public String wrapWithColor(String color, String string) {
		// Builds a font tag, for example color "#ff0000" and string "Bob" give <font
		// color='#ff0000'>Bob</font>.
		return "<font color='" + color + "'>" + string + "</font>";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}
}
