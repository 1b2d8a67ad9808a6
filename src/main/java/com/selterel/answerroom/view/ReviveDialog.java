/*
 * Shows the revive_dialog layout pinned below the top of the screen, with a continue button, a
 * close icon and a tip text. Both buttons only dismiss the dialog. setReviveCount fills the tip
 * with the number of players who revived, and works any time after construction because the views
 * are bound in the constructor.
 */
package com.selterel.answerroom.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.answerroom.R;

/**
 * 复活提示自定义弹窗
 */

public class ReviveDialog extends Dialog {

    private ImageView closeButton;

    private TextView continueButton, tipText;

    public ReviveDialog(Context context) {
        super(context);

        setContentView(R.layout.revive_dialog);

        setCanceledOnTouchOutside(false);

        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 132 dp converted to pixels with rounding: density 3.0 gives 396.5, truncated to 396
            // px.
            params.y = (int) (132 * context.getResources().getDisplayMetrics().density + 0.5f);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        bindViews();

    }


    private void bindViews() {

        continueButton = (TextView) findViewById(R.id.continue_answer);
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        tipText = (TextView) findViewById(R.id.revive_tip);

        continueButton.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 给定本弹框复活人数
     *
     * @param count：人数
     */
    public void setReviveCount(int count) {
        // The br tag splits the tip into two lines and the font tag colours the count; a count of
        // 0 still prints 0.
        Spanned html = Html.fromHtml("消耗一枚复活币，还有机会！<br>本题有<font color='#ffa700' size='14'>" +
                String.valueOf(count) +
                "</font>人复活");
        tipText.setText(html);
    }
}
