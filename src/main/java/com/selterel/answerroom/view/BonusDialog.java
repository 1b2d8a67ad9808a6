/*
 * Shows the prize money a user has won, formatted to two decimals, and offers a share button that
 * forwards the same formatted amount to the live fragment's shareLive with the tag "win". The
 * constructor binds the views, so setBonus can be called right after construction. The window sits
 * at the top centre, 92 dp down, over a transparent background.
 */
package com.selterel.answerroom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.answerroom.live.AnswerLiveFragment;

import java.text.DecimalFormat;

//奖金弹出框
public class BonusDialog extends Dialog {

    private ImageView closeButton;
    private TextView showFriendButton;
    private TextView bonusNumText;//本次金额
    /**
     * Kept so the share button can format the same amount that is shown.
     */
    private double bonus;
    private AnswerLiveFragment liveFragment;

    public BonusDialog(Context context) {
        super(context);
        setContentView(R.layout.bonus_dialog);
        setCanceledOnTouchOutside(false);

        final Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            // 92 dp in pixels: at density 3.0 this is 276.5, which truncates to 276.
            lp.y = (int) (context.getResources().getDisplayMetrics().density * 92 + 0.5f);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        bindViews();
    }

    private void bindViews() {
        showFriendButton = (TextView) findViewById(R.id.show_friend);
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        bonusNumText = (TextView) findViewById(R.id.bonus_num);

        showFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setLiveFragment is called, the share button does nothing.
                if (liveFragment != null) {
                    liveFragment.shareLive("win", new DecimalFormat("0.00").format(bonus));
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BonusDialog.this.dismiss();
            }
        });
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
        // The "0.00" pattern always shows two decimals: 12.5 shows as "12.50" and 3 as "3.00".
        bonusNumText.setText(new DecimalFormat("0.00").format(bonus));
    }

    public void setLiveFragment(AnswerLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }
}
