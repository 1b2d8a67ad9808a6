/*
 * Shows a loading dialog built from a progress layout in a custom style, and keeps its message
 * text view in a static field so that static methods can reveal and set the message without a
 * dialog reference. The field is set on construction and again on window attach. On detach it is
 * cleared only when it still points at this dialog's own view, so a newer dialog's view is kept.
 */
package com.selterel.tga.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lz.module_base.R;

public class LoadDialog extends Dialog {
    /**
     * Shared by all instances; it holds the view of whichever dialog was constructed or attached
     * last.
     */
    private static TextView messageView;

    public LoadDialog(@NonNull Context context) {
        super(context, R.style.LoadDialogStyle);
        setContentView(R.layout.progress_dialog);
        messageView = (TextView) findViewById(R.id.id_text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        messageView = (TextView) findViewById(R.id.id_text);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (messageView == findViewById(R.id.id_text)) {
            messageView = null;
        }
    }

    private void startRotation(ImageView img) {
        // 绕自身中心旋转
        RotateAnimation ra = new RotateAnimation(0f, -360f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ra.setDuration(1000);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        // 开始动画
        img.startAnimation(ra);

    }

    /**
     * The field starts null, so a dialog has to be built before this is called.
     */
    public static void showMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public static void showMessageView() {
        messageView.setVisibility(View.VISIBLE);
    }

    public static void release() {
        messageView = null;
    }
}
