/*
 * Supplies a bottom-edge divider line for every list position by building a new Divider through
 * DividerBuilder on each getDivider call. The position argument is not read, so all rows get
 * identical dividers.
 */
package com.selviren.liveroom.module.live.common.adpter.decoration.impl;

import android.content.Context;
import android.graphics.Color;

import com.selviren.liveroom.module.live.common.adpter.decoration.BaseDriverDecoration;
import com.selviren.liveroom.module.live.common.adpter.decoration.Divider;
import com.selviren.liveroom.module.live.common.adpter.decoration.DividerBuilder;

public class PkScoreDirverDecoration extends BaseDriverDecoration {

    public PkScoreDirverDecoration(Context context) {
        super(context);
    }

    @Override
    public Divider getDivider(int position) {
        // A fresh Divider is built on every call; the color and the numeric arguments are fixed,
        // so the result does not depend on position.
        return new DividerBuilder()
                .setBottomSideLine(true, Color.parseColor("#1a2d3c4e"), 0.5f, 15, 15)
                .create();
    }
}
