/*
 * Shows the out_dialog layout near the top of the screen, with an invite button, a keep-watching
 * button, a close icon and a tip text. Inviting does something only after setLiveFragment has been
 * called: it then shares the live stream tagged "dead" and reports the code given to the
 * constructor. Views are bound in the constructor, so setTipCount can be called at any time
 * afterwards.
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
import com.selterel.answerroom.live.AnswerLiveFragment;
import com.selterel.livecore.stats.AdvertStats;

/**
 * 死亡邀请朋友自定义弹窗
 */

public class OutDialog extends Dialog {

    private ImageView closeButton;

    private TextView inviteFriendView, continueButton, tipText;

    private AnswerLiveFragment liveFragment;

    /**
     * Sent with the stats report when the invite button is used.
     */
    private int code;

    public OutDialog(Context context, int code) {
        super(context);

        this.code = code;

        setContentView(R.layout.out_dialog);

        setCanceledOnTouchOutside(false);

        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 132 dp converted to pixels with rounding, as in the other top-pinned dialogs.
            params.y = (int) (132 * context.getResources().getDisplayMetrics().density + 0.5f);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        bindViews();

    }


    private void bindViews() {

        inviteFriendView = (TextView) findViewById(R.id.invite_friend);
        continueButton = (TextView) findViewById(R.id.continue_watch);
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        tipText = (TextView) findViewById(R.id.out_tip);

        inviteFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no fragment set through setLiveFragment, the tap does nothing.
                if (liveFragment != null) {
                    liveFragment.shareLive("dead", "");

                    AdvertStats.linkMicStats.report(code);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue and close both just dismiss the dialog.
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
     * 给定本题中使用复活币后继续分钱行动的人数
     *
     * @param count：人数
     */
    public void setTipCount(int count) {
        // The count goes inside an HTML font tag, so it is drawn in the given colour within the
        // sentence; a count of 7 shows a coloured 7.
        Spanned html = Html.fromHtml("本题中有<font color='#ffa700' size='14'>" +
                String.valueOf(count) +
                "</font>人答错使用了复活币后继续分钱行动");
        tipText.setText(html);
    }

    public void setLiveFragment(AnswerLiveFragment fragment) {
        this.liveFragment = fragment;
    }

}
