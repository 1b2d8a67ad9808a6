/*
 * Subclass of QNVideoView with nothing added; each of its three constructors passes its arguments
 * straight to the matching super constructor.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.calvavel.player.widget.QNVideoView;

public class PlayerView extends QNVideoView {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
