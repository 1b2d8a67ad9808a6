/*
 * Confirmation popup with cancel and confirm buttons and content text that callers can replace. j0
 * wires the two buttons: cancel only calls f, while confirm first runs the optional OnSureListener
 * and then calls f. R returns the view from the pop_content layout, and S and W return animations
 * built with overshoot interpolators of -5.5 and 1.5.
 */
package com.selterel.tga;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c_2;
import razerdp.util.animation.g_2;

/**
 * 退出登录确认弹窗
 */

public class LoginOutPop extends BasePopupWindow {

    private OnSureListener callback;

    public interface OnSureListener {
        void onSure();
    }

    public LoginOutPop(Context context) {
        super(context);
        F0(false);
    }

    public void setContent(String content){
        // A null or empty content string keeps whatever text the layout already has.
        if(!TextUtils.isEmpty(content)){
            ((TextView)j(R.id.tv_content)).setText(content);
        }
    }

    public void setCallback(OnSureListener callback) {
        this.callback = callback;
    }

    @Override
    public View R() {
        return d(R.layout.pop_content);
    }

    @Override
    protected Animation S() {
        return c_2.a()
                .d(g_2.x.k(new OvershootInterpolator(-5.5f)))
                .f();
    }

    @Override
    protected Animation W() {
        return c_2.a()
                .d(g_2.x.k(new OvershootInterpolator(1.5f)))
                .h();
    }

    @Override
    public void j0(@NonNull View view) {
        super.j0(view);
        // The listeners are set here, after super.j0, rather than in the constructor.
        j(R.id.tv_cancle).setOnClickListener(this::onCancelClick);
        j(R.id.tv_sure).setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view) {
        f();
    }

    private void onSureClick(View view) {
        // The callback may be unset, and then confirm acts the same as cancel.
        if (callback != null) {
            callback.onSure();
        }
        f();
    }

}
