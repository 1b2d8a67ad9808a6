/*
 * Displays the enter_late_dialog layout in a dialog pinned below the top of the screen. The dialog
 * has a transparent background and no title divider, and it ignores touches outside it. Its watch
 * button and close icon both just dismiss it.
 */
package com.selterel.answerroom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.answerroom.R;

/**
 * 没来得及进入自定义弹窗
 */

public class EnterLateDialog extends Dialog {

    private ImageView closeButton;

    private TextView enterWatchView;

    public EnterLateDialog(Context context) {
        super(context);

        // The content is set first, because the divider lookup and bindViews search this layout
        // for their views.
        setContentView(R.layout.enter_late_dialog);

        setCanceledOnTouchOutside(false);

        // Remove the titlebar divider, by accessing a lower level
        int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        View divider = findViewById(divierId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 132 dp in pixels, rounded: density 2.0 gives 264 px and density 1.5 gives 198 px.
            params.y = (int) (132 * context.getResources().getDisplayMetrics().density + 0.5f);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        bindViews();
    }


    private void bindViews(){

        enterWatchView = (TextView)findViewById(R.id.enter_watch);

        closeButton = (ImageView)findViewById(R.id.close_dialog);

        // Watching and closing both only dismiss; neither changes any state.
        enterWatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
