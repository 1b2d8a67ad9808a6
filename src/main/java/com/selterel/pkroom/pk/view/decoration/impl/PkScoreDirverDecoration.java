/*
 * Requests only a bottom side for every score row, with a color parsed from a string and the fixed
 * values 0.5 and 15, 15. Position is ignored, so every row gets the same divider, and the spec is
 * rebuilt on each call.
 */
package com.selterel.pkroom.pk.view.decoration.impl;

import android.content.Context;
import android.graphics.Color;

import com.selterel.pkroom.pk.view.decoration.BaseDriverDecoration;
import com.selterel.pkroom.pk.view.decoration.DecorationBuilder;
import com.selterel.pkroom.pk.view.decoration.DecorationSpec;

/**
 * pk积分榜修饰
 *
 */

public class PkScoreDirverDecoration extends BaseDriverDecoration {
    public PkScoreDirverDecoration(Context context) {
        super(context);
    }

    @Override
    public DecorationSpec getDecoration(int position) {
        return new DecorationBuilder()
                .setBottom(true, Color.parseColor(""), 0.5f, 15, 15)
                .build();
    }
}
