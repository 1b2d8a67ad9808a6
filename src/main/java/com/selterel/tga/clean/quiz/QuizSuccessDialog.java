/*
 * Shows a centered dialog with the room name, reward, question and answer taken from the QuizMsg
 * field. The dialog is 80% of the screen wide and recards the orientation it was shown in.
 * initData fills the labels from msg, and a null msg dismisses the dialog at once. The dialog
 * closes on the close button, on onPause, or when the device turns to landscape or portrait from
 * that recorded orientation.
 */
package com.selterel.tga.clean.quiz;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.common.QuizMsg;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

/**
 * 竞猜成功弹窗
 */
public class QuizSuccessDialog extends BaseDialogFragment {
    @BindView(R.id.tvRoomId)
    TextView tvRoomId;
    @BindView(R.id.tvLD)
    TextView tvLD;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    /**
     * Not set in this class; it must be assigned before initData runs, or the dialog dismisses
     * itself.
     */
    QuizMsg msg;
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_suc_tip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme id of 0 leaves the style to choose the default theme.
        setStyle(STYLE_NORMAL, 0);
    }

    @Override
    protected void initView(View view) {
        DebugFlags.register(this);
        super.initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded even when the dialog has no window, so the orientation check still works.
        shownOrientation = getResources().getConfiguration().orientation;
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // For example, a 1080-pixel-wide screen gives an 864-pixel-wide dialog; the height is
            // left as the layout sets it.
            lp.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.8);
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showMsg(msg);
    }

    public void showMsg(QuizMsg msg){
        if(msg == null){
            dismissAllowingStateLoss();
        }else if(!ViewUtils.hasNull(tvRoomId, tvLD, tvQuestion, tvAnswer)){
            tvRoomId.setText(msg.getRoomName());
            tvLD.setText(msg.getReward());
            tvQuestion.setText(msg.getQuestion());
            tvAnswer.setText(msg.getAnswer());
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickCloseButton() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes on a change to landscape or portrait from the orientation it was shown in.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                && newConfig.orientation != shownOrientation) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, so it does not come back when the screen resumes.
        dismissAllowingStateLoss();
    }
}
