/*
 * A bottom-anchored dialog in which the user types a gift count, with the keyboard shown as soon
 * as it opens. The send button is enabled only while the input holds text. A tap parses the text
 * to an int and passes it to OnNumSelectedListener. When combo mode is on, the tap also starts
 * ComboEditText's countdown and relabels the button, and onComboFinished restores the label once
 * the countdown ends. showNum forwards numbers to the BombNumberView, and any configuration change
 * dismisses the dialog.
 */
package com.selterel.livecore.gift.cutom;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.sendwindow.hitnums.BombNumberView;
import com.selterel.livecore.live.view.DismissInputDialog;

public class CustomGiftNumBottomDialog extends BaseDialogFragment implements ComboEditText.OnComboListener {


    private ComboEditText numInput;
    private TextView sendButton;
    private OnNumSelectedListener listener;
    private BombNumberView hitNumView;

    /**
     * Combo countdown length in seconds, applied to the input field at each startCombo.
     */
    private int comboDurationSec = 3;
    /**
     * Off by default, so no countdown runs unless setComboOptions(true, ...) is called.
     */
    private boolean comboEnabled = false;

    public void setComboOptions(boolean enabled, int duration) {
        // Non-positive durations are ignored and the previous value, 3 seconds by default, is kept.
        if (duration > 0) {
            this.comboDurationSec = duration;
        }
        this.comboEnabled = enabled;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_gift_custom_num_bottom_bar;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        sendButton = (TextView) view.findViewById(R.id.sendBtn);
        numInput = (ComboEditText) view.findViewById(R.id.comboEditText);
        hitNumView = (BombNumberView) view.findViewById(R.id.hitNumView);
        bindListeners(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        numInput.setText("");
        // Posting defers the focus request and keyboard display until the view has been attached
        // to its window.
        numInput.post(new Runnable() {
            @Override
            public void run() {
                toggleSoftInput(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GiftListDialog);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is built with the theme set in onCreate, and setCancelable(true) lets the
        // back key and outside touches close it.
        Dialog dialog = new DismissInputDialog(getActivity(), getTheme());
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Keeps the keyboard shown and resizes the window so that the bottom bar stays above
            // it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A zero dim amount leaves the content behind the dialog undarkened.
            lp.dimAmount = 0.f;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing with state loss allowed avoids a failure if the change arrives after the
        // host's state has been saved.
        dismissAllowingStateLoss();
    }

    public void toggleSoftInput(boolean show) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            numInput.requestFocus();
            inputManager.showSoftInput(numInput, InputMethodManager.SHOW_FORCED);
        } else {
            inputManager.hideSoftInputFromWindow(numInput.getWindowToken(), 0);
        }
    }

    private void bindListeners(View view) {
        // A tap on the root view that no child consumes closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        numInput.setComboListener(this);
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "12" turns the clear icon and send on, and clearing it with
                // the icon turns both off again.
                if (editable.length() > 0) {
                    numInput.setClearIconVisible(true);
                    sendButton.setEnabled(true);
                } else {
                    numInput.setClearIconVisible(false);
                    sendButton.setEnabled(false);
                }
            }
        });
        numInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = numInput.getText().toString();
                // Empty text, the single character "0", or a missing listener makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(text) && !"0".equals(text) && listener != null) {
                    // Text that does not fit an int is refused with a toast, and no combo starts.
                    int num;
                    try {
                        num = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(getContext(), "输入数字过大!");
                        return;
                    }
                    // The countdown starts before the listener runs. A second tap during a combo
                    // restarts the countdown from full.
                    if (comboEnabled) {
                        startCombo();
                    }
                    listener.onNumSelected(num);
                }
            }
        });
    }

    public void showNum(int num) {
        // Passes num to hitNumView.addBomb.
        hitNumView.addBomb(num);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume also triggers the watcher, which disables send until new text
        // is typed.
        numInput.setText("");
    }

    private void startCombo() {
        // The duration is set before starting so that a value changed through setComboOptions
        // applies to this run.
        numInput.setDurationWithSecond(comboDurationSec);
        numInput.startAnimation();
        sendButton.setSelected(true);
        sendButton.setText(R.string.custom_gift_num_combo);
    }

    private void stopCombo() {
        // Ending the animator also calls onComboFinished, which sets the same button state that
        // the next two lines set.
        numInput.stopAnimation();
        sendButton.setSelected(false);
        sendButton.setText(R.string.custom_gift_num_send);
    }

    @Override
    public void onComboFinished() {
        // Runs when the countdown ends, is stopped or is restarted. It returns the button to its
        // send label.
        sendButton.setSelected(false);
        sendButton.setText(R.string.custom_gift_num_send);
    }


    public void setListener(OnNumSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown when the view is torn down, so the listener is not left
        // mid-combo.
        stopCombo();
    }

    public interface OnNumSelectedListener {
        void onNumSelected(int num);
    }
}
