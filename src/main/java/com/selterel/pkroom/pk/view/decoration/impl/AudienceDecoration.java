/*
 * Returns the same spec for every audience item, with the left and right sides enabled in
 * transparent color and 4 passed for each. Items are therefore spaced horizontally by
 * getItemOffsets, while the rectangles painted into that space stay invisible.
 */
package com.selterel.pkroom.pk.view.decoration.impl;

import android.content.Context;
import android.graphics.Color;

import com.selterel.pkroom.pk.view.decoration.BaseDriverDecoration;
import com.selterel.pkroom.pk.view.decoration.DecorationBuilder;
import com.selterel.pkroom.pk.view.decoration.DecorationSpec;

/**
 * 观众头像修饰
 */

public class AudienceDecoration extends BaseDriverDecoration {
    public AudienceDecoration(Context context) {
        super(context);
    }

    @Override
    public DecorationSpec getDecoration(int position) {
        return new DecorationBuilder()
                .setRight(true, Color.TRANSPARENT, 4, 0, 0)
                .setLeft(true, Color.TRANSPARENT, 4, 0, 0)
                .build();
    }
}
