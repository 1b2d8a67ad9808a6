/*
 * Supplies the error layout to LoadSir; the attach override only defers to the base class and adds
 * no behaviour.
 */
package com.selterel.tga.view.loading;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.lz.module_base.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

}
