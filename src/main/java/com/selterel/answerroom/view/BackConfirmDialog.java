/*
 * Confirms whether the user really wants to leave an answering session. The confirm button reports
 * the choice with the room and question ids, dismisses the dialog and finishes the host activity;
 * the continue button reports and dismisses; the close icon only dismisses. The window sits at the
 * top centre, 132 dp down, over a transparent background.
 */
package com.selterel.answerroom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.livecore.stats.AdvertStats;

public class BackConfirmDialog extends Dialog {

    private ImageView closeButton;
    private TextView confirmBackButton;
    private TextView continueAnswerButton;
    /**
     * The confirm button casts this to Activity in order to finish it.
     */
    private Context context;
    private int roomId;
    private int questionId;

    public BackConfirmDialog(Context context, int roomId, int questionId) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.questionId = questionId;
        setContentView(R.layout.back_confirm_dialog);
        // Tapping outside does not close the dialog, so it can only be closed with its buttons or
        // the back key.
        setCanceledOnTouchOutside(false);

        final Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            // Converts 132 dp to pixels, rounded: at density 2.0 this is 264.5, which truncates to
            // 264.
            lp.y = (int) (context.getResources().getDisplayMetrics().density * 132 + 0.5f);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        bindViews();
    }

    private void bindViews() {
        confirmBackButton = (TextView)findViewById(R.id.confirm_back);
        continueAnswerButton = (TextView)findViewById(R.id.continue_answer);
        closeButton = (ImageView)findViewById(R.id.close_dialog);

        confirmBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stat is reported before the dialog is dismissed and the activity finished.
                AdvertStats.LinkMicStats.reportConfirmBack(roomId, questionId);
                BackConfirmDialog.this.dismiss();
                ((Activity)context).finish();
            }
        });

        continueAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertStats.LinkMicStats.reportContinueAnswer(roomId, questionId);
                BackConfirmDialog.this.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports nothing, unlike the two text buttons.
                BackConfirmDialog.this.dismiss();
            }
        });
    }
}
