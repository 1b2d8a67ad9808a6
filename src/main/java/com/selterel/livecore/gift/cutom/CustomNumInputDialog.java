/*
 * A bottom dialog for typing a positive number and passing it to an OnNumSendListener. initView
 * wires the views, and initData then empties the input and forces the keyboard open. While the
 * input holds text, send is enabled and darkened. Leading zeros are stripped as they are typed,
 * the text-selection menu is suppressed, and a long press empties the clipboard, so pasting cannot
 * bring text in. The dialog closes on a tap on the outer frame, a back press inside the input, an
 * outside touch or a configuration change. Sending by itself does not close it.
 */
package com.selterel.livecore.gift.cutom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.livecore.R;
import com.selterel.livecore.live.chatinput.BackEditText;
import com.selterel.livecore.live.view.DismissInputDialog;
import com.selterel.utils.android.LogUtil2;

public class CustomNumInputDialog extends BaseDialogFragment {
    private OnNumSendListener listener;
    private TextView sendButton;
    private BackEditText numInput;

    @Override
    protected int getLayout() {
        return R.layout.dialog_custom_num_input;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GiftListDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the theme set in onCreate.
        return new DismissInputDialog(getActivity(), getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Touching outside the window dismisses the dialog.
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                // Panning, rather than resizing, shifts the window so that the focused input stays
                // above the keyboard.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = 0.f;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void initView(View view) {

        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title feature is requested before super.initView runs, and only when a dialog
            // and window already exist.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        super.initView(view);

        // A tap on the outer frame closes the dialog.
        view.findViewById(R.id.fram_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        sendButton = (TextView) view.findViewById(R.id.tv_custom_send);
        // Send stays disabled until the text watcher sees input.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !TextUtils.isEmpty(numInput.getText().toString())) {
                    try {
                        int num = Integer.parseInt(numInput.getText().toString());
                        // Zero or negative values are silently ignored. Text beyond int range,
                        // such as "9999999999", makes parseInt throw, and the catch shows the
                        // too-large toast instead.
                        if (num > 0) {
                            listener.onNumSend(num);
                        }
                    } catch (Throwable throwable) {
                        ToastUtils.showToast(getContext(), "输入数字过大!");
                    }
                }
            }
        });

        numInput = (BackEditText) view.findViewById(R.id.et_custom_input);
        // A back press delivered through the input closes the dialog.
        numInput.setCallBack(new BackEditText.OnBackListener() {
            @Override
            public void onBackPressed() {
                dismissAllowingStateLoss();
            }
        });

        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String numInputText = numInput.getText().toString();
                // Dark text marks send as enabled and white text marks it as disabled, and the
                // enabled state follows whether the input is empty.
                if (!TextUtils.isEmpty(numInputText) && numInputText.length() > 0) {
                    sendButton.setTextColor(Color.parseColor("#2d3c4e"));
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setTextColor(Color.parseColor("#ffffff"));
                    sendButton.setEnabled(false);
                }

                if (numInputText.length() > 9) {

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String currntNum = editable.toString();
                LogUtil2.d("JMW 自定义输入  当前数字 : " + editable.toString() + "   length:  " + editable.length());
                // Each setText re-enters this watcher, so the zeros come off one per pass: "007"
                // becomes "07" and then "7", and "0" becomes empty, which disables send.
                if (currntNum.length() > 0 && currntNum.startsWith("0")) {
                    numInput.setText(editable.subSequence(1, editable.length()));
                }
            }
        });
        //禁止粘贴文字
        numInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false stops the selection action mode from starting, so no cut, copy or
            // paste menu appears.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        //长按时清空剪贴板
        numInput.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onLongClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Puts an empty plain-text clip on the clipboard, so a paste attempted after
                    // the long press inserts nothing.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // clipboard 可能会出现空的情况，所以在这里进行非空判断
                    if (clipboard != null) {
                        ClipData textCd = ClipData.newPlainText("", "");
                        clipboard.setPrimaryClip(textCd);
                    }
                }
                // Returning false lets the default long-click handling continue.
                return false;
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //弹出系统键盘
        numInput.setText("");
        // Posting defers the focus request and keyboard display until the input is attached to its
        // window.
        numInput.post(new Runnable() {
            @Override
            public void run() {
                toggleSoftInput(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume disables send through the watcher until new text is typed.
        numInput.setText("");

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
            // requestFocus comes first so that the keyboard targets this input.
            inputManager.showSoftInput(numInput, InputMethodManager.SHOW_FORCED);
        } else {
            inputManager.hideSoftInputFromWindow(numInput.getWindowToken(), 0);
        }
    }

    /**
     * Until this is set, send taps do nothing.
     */
    public void setListener(OnNumSendListener listener) {
        this.listener = listener;
    }

    public interface OnNumSendListener {
        void onNumSend(int num);
    }
}
