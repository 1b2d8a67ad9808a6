package com.selterel.tga.base.commonadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 按id创建条目里复用的图片
 */
public interface DrawableCreator {
    Drawable create(Context context, int id);
}
