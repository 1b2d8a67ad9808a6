/*
 * Chat input screen with an edit box and a send button. A send from the button or the keyboard's
 * send action trims the text and rejects empty input with a toast. Otherwise it hands the text to
 * the send listener, clears the box and asks the dismiss callback to close. A draft survives
 * between views: onDestroyView writes it into the host activity's intent extras, and initData
 * reads it back.
 */
package com.selterel.answerroom.chatinput;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.livearch.fragment.MvpFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.live.chatinput.BackEditText;
import com.selterel.livecore.live.chatinput.InputDialogFragment;
import com.selterel.livecore.live.chatinput.InputLengthLimiter;
import com.selterel.utils.android.ToastUtils;

public class ChatSendFragment extends MvpFragment implements ChatSendView {
    BackEditText inputEdit;
    TextView sendButton;
    InputDialogFragment.DialogListener dismissCallback;
    ChatSendDialog.OnSendListener sendListener;
    InputLengthLimiter lengthLimiter;
    /**
     * Extras key under which the draft text is stored in the activity's intent.
     */
    String inputTextKey = "KEY_INPUT_TEXT";
    @Override
    protected Presenter createPresenter() {
        // Goes through newChatSendPresenter so that a subclass can supply a different presenter.
        return newChatSendPresenter();
    }

    protected ChatSendPresenter newChatSendPresenter() {
        return new ChatSendPresenter(getLifecycle(),this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answerroom_layout_chatinput;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        inputEdit = (BackEditText) view.findViewById(R.id.etInput);
        sendButton = (TextView) view.findViewById(R.id.tvSend);
        lengthLimiter = new InputLengthLimiter(inputEdit);
        // The limiter is attached to the edit box with a maximum of 50.
        lengthLimiter.setMaxLength(50);
    }

    @Override
    protected void loadData() {
        super.loadData();
        inputEdit.setCallBack(new BackEditText.OnBackListener() {
            @Override
            public void onBackPressed() {
                // Pressing back while editing is routed to the dismiss callback.
                notifyDismiss();
            }
        });
        inputEdit.setOnLongClickListener(new View.OnLongClickListener() {
            // 长按输入框时清空剪贴板，禁用粘贴
            @Override
            public boolean onLongClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Application app = getActivity().getApplication();
                    ClipboardManager clipboard = null;
                    if (app != null) {
                        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                    }
                }
                // Returning false leaves the long click unconsumed, so the edit box's default
                // long-press handling still runs.
                return false;
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    sendInput();
                }
                // Every editor action is reported as handled, including actions other than send.
                return true;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInput();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Posted so that focus and the keyboard request run once the edit box is attached and laid
        // out.
        inputEdit.post(new Runnable() {
            @Override
            public void run() {
                setKeyboardVisible(true);
            }
        });
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String iText = bundle.getString(inputTextKey, "");
            // Only a non-empty draft is restored. An empty string saved by onDestroyView leaves
            // the box empty.
            if (!TextUtils.isEmpty(iText)) setInputText(iText);
        }
    }

    void setInputText(String input) {
        // Cleared first so that an empty input leaves the box empty rather than keeping old text.
        inputEdit.getText().clear();
        if (TextUtils.isEmpty(input)) return;
        inputEdit.setText(input);
        // Moves the cursor to the end; for example, "hello" puts the selection at 5.
        inputEdit.setSelection(inputEdit.getText().length());
    }

    /**
     *
     * 发送输入框的内容
     *
     * @return 是否已发送
     */
    private boolean sendInput() {
        // Trimming means "   " counts as empty and shows the toast, while "  hi " is sent as "hi".
        String input = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getContext(), "请先输入内容！");
            return false;
        }

        if (sendListener != null) sendListener.onSend(input);
        // Cleared after sending, so onDestroyView stores an empty draft and the next open starts
        // blank.
        inputEdit.getText().clear();

        notifyDismiss();
        return true;
    }

    /**
     * 控制键盘展示隐藏
     */
    void setKeyboardVisible(boolean visible) {
        if (inputEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible) {
                inputEdit.requestFocus();
                // SHOW_FORCED asks for the keyboard even though no user touch triggered it.
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            } else {
                // Hiding goes through the window token, so it only works while the edit box is
                // attached to a window.
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

    public void setDismissCallback(InputDialogFragment.DialogListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setSendListener(ChatSendDialog.OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void notifyDismiss() {
        if (dismissCallback != null) dismissCallback.onDismiss();
    }


    @Override
    public void onDestroyView() {
        String iText = inputEdit.getText().toString().trim();
        Bundle bundle = getActivity().getIntent().getExtras();
        // With no extras yet, a new bundle is created to hold the draft.
        if (bundle == null) bundle = new Bundle();
        bundle.putString(inputTextKey, iText);
        // putExtras merges the bundle into the intent, which initData reads again the next time
        // the view is created.
        getActivity().getIntent().putExtras(bundle);
        super.onDestroyView();
    }
}
