/*
 * Shows a centered report dialog where the user picks one of six preset reasons or types their
 * own, then sends that text through VideoDataEvent and closes. The reason field is the shared
 * state: the radio listener writes a preset label into it, and the text watcher overwrites it with
 * the typed text. Picking a radio clears the text, and typing clears the radio check, so one
 * source leads at a time.
 */
package com.selterel.comvideo.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selterel.comvideo.R;
import com.selterel.comvideo.logic.VideoDataEvent;
import com.selterel.comvideo.view.MultipleRadioGroup;
import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;

public class ReportDialog extends BaseDialogFragment {

    private MultipleRadioGroup reasonGroup;
    private TextView contentView;
    private RadioButton pornRadio, vulgarRadio, politicsRadio, adRadio, pluginRadio, fakeRadio;
    private final String reportTag = "report";


    /**
     * 色情暴力
     * 侮辱谩骂
     * 反动政治
     * 广告欺诈
     * 使用外挂
     * 假冒名人
     */
    private final String defaultReason = "色情暴力";
    /**
     * Starts as the first preset, matching the button checked in initData, so submitting untouched
     * sends that label.
     */
    private String reason = defaultReason;

    @Override
    protected int getLayout() {
        return R.layout.dialog_report;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width is 80% of the screen width, truncated; a 1080-pixel-wide screen gives 864.
            params.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.8);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void setWindowFullscreen() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Hides the status bar and gives the window a fully transparent background, so only
            // the layout's own drawing shows.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getView() == null) return;
        contentView = (TextView) getView().findViewById(R.id.tvContext);
        reasonGroup = (MultipleRadioGroup) getView().findViewById(R.id.mRadio);
        pornRadio = (RadioButton) getView().findViewById(R.id.rb1);
        vulgarRadio = (RadioButton) getView().findViewById(R.id.rb2);
        politicsRadio = (RadioButton) getView().findViewById(R.id.rb3);
        adRadio = (RadioButton) getView().findViewById(R.id.rb4);
        pluginRadio = (RadioButton) getView().findViewById(R.id.rb5);
        fakeRadio = (RadioButton) getView().findViewById(R.id.rb6);

        Button btnConfirm = (Button) getView().findViewById(R.id.btnConfirm);
        Button btnClose = (Button) getView().findViewById(R.id.btnClose);

        reasonGroup.check(pornRadio.getId());
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing runs first because clearing the field can fire afterTextChanged, which
                // copies the now empty text into reason; selectReason then writes the preset last,
                // so the label wins.
                clearContent();
                selectReason(checkedId);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss closes the dialog even after the activity has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text clears the radio check, so erasing the field keeps a
                // selection; clearCheck does not reach the listener MultipleRadioGroup stores, so
                // this cannot loop back into clearContent.
                if (reasonGroup != null && contentView.getText() != null && contentView.getText().length() > 0) {
                    reasonGroup.clearCheck();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clearing done by clearContent, so after a
                // change reason mirrors the field's text.
                reason = s.toString();
            }
        });
    }

    private void clearContent() {
        if (contentView != null) {
            contentView.setText("");
        }
    }

    private void selectReason(int id) {
        // An id matching none of the six buttons leaves reason unchanged but is still passed to
        // check below.
        if (id == pornRadio.getId()) {
            reason = "色情暴力";
        } else if (id == vulgarRadio.getId()) {
            reason = "侮辱谩骂";
        } else if (id == politicsRadio.getId()) {
            reason = "反动政治";
        } else if (id == adRadio.getId()) {
            reason = "广告欺诈";
        } else if (id == pluginRadio.getId()) {
            reason = "使用外挂";
        } else if (id == fakeRadio.getId()) {
            reason = "假冒名人";
        }
        // Records the choice in RadioGroup itself, which the touch handler's setChecked does not
        // do, so the clearCheck in the text watcher can find and uncheck this button.
        if (reasonGroup != null) {
            reasonGroup.check(id);
        }
    }

    public void submit() {
        LogUtil2.debug(reason);
        VideoDataEvent.Companion.report(getActivity(), reason);
        dismissAllowingStateLoss();
    }

    public void showIfNeeded(Context context) {
        if (context == null)
            return;
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();

            Fragment fragment = fm.findFragmentByTag(reportTag);

            LogUtil2.info("======context name======" + context.getClass().getName());

            // Looking up the "report" tag first prevents adding a second dialog when this is
            // called again while one is already added.
            if (fragment == null) {
                show(fm, reportTag);
            }
        } else {
            LogUtil2.info("----" + context.getClass().getName());
        }
    }
}
