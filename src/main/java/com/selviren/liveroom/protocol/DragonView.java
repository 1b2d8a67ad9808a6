/*
 * Declares a view that shows notifications built from a map, each with a click listener, and
 * handles setup, reset and release of its Android View.
 */
package com.selviren.liveroom.protocol;

import android.content.Context;
import android.view.View;

import java.util.Map;

public      interface DragonView {

    interface ClickListener {

        void onClick();
    }

    void addNotification(Map<String, Object> data, ClickListener listener);

    void initView(Context mContext);

    void setListener(ClickListener mListener);

    View getView();

    void reset();

    void release();
}
