/*
 * Avatar image view built on Fresco's SimpleDraweeView; its constructors and both image setters
 * pass straight to the superclass without changes.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description 头像
 */
public class UserView extends SimpleDraweeView {

    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overridden only to call the superclass, so bitmap handling stays the same as in
     * SimpleDraweeView.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
