/*
 * Supplies the loading layout to LoadSir. It starts the frame animation on an image's background
 * on attach and stops it on detach, and lets taps go on to reload.
 */
package com.selterel.tga.view.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.lz.module_base.R;

public class LoadingCallback extends Callback {

    private AnimationDrawable animation;

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        View imageAnim = view.findViewById(R.id.imageAnim);
        // Assumes the background is an AnimationDrawable; the reference is kept so that onDetach
        // can stop it.
        animation = (AnimationDrawable) imageAnim.getBackground();
        animation.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
