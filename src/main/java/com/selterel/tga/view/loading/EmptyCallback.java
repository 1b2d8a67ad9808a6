/*
 * Supplies the empty-state layout to LoadSir; returning false from the reload hook lets a tap go
 * on to the reload listener.
 */
package com.selterel.tga.view.loading;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.lz.module_base.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
