package com.selterel.tga.base.commonadapter;

import android.content.Context;
import android.view.View;

/**
 * 按id创建条目里复用的view
 */
public interface ViewCreator {
    View create(Context context, int id);
}
