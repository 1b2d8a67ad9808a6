/*
 * Enables only the top side for each item in transparent color 0, passing spacing for every
 * position except 0, which gets 0. The first item therefore has no gap above it, and later items
 * are separated by spacing.
 */
package com.selterel.pkroom.pk.view.decoration.impl;

import android.content.Context;

import com.selterel.pkroom.pk.view.decoration.BaseDriverDecoration;
import com.selterel.pkroom.pk.view.decoration.DecorationBuilder;
import com.selterel.pkroom.pk.view.decoration.DecorationSpec;

public class VerticalDividerDecoration extends BaseDriverDecoration {
    private float spacing = 0f;

    public VerticalDividerDecoration(Context context, float spacing) {
        super(context);
        this.spacing = spacing;
    }

    /**
     * With spacing 0, every item gets a zero-sized top side, so no gap is added anywhere.
     */
    public VerticalDividerDecoration(Context context) {
        this(context, 0);
    }

    @Override
    public DecorationSpec getDecoration(int position) {
        return new DecorationBuilder()
                .setTop(true, 0, position == 0 ? 0 : spacing, 0, 0)
                .build();
    }
}
