package com.selterel.pkroom.pk.chat.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.selviren.liveroom.model.ConfigModel;

/** Pieces of the PK entry banner's text: icons as image spans and coloured words. */
public final class SpannableHelper {

    private SpannableHelper() {
    }

    /** The noble badge of the level, or null when the level has none. */
    public static Drawable getNobleIcon(Context context, int level) {
        int resId = ConfigModel.getInstance().getNobleIconResId(level);
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    /** The drawable scaled to the given height, keeping its proportions. */
    public static Drawable resize(Drawable drawable, int height) {
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        int width = h > 0 && w > 0 ? w * height / h : height;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** One placeholder character drawn as the drawable; empty when there is none. */
    public static CharSequence imageText(Drawable drawable) {
        if (drawable == null) {
            return "";
        }
        SpannableString s = new SpannableString(" ");
        s.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static CharSequence colorText(String text, int color) {
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
