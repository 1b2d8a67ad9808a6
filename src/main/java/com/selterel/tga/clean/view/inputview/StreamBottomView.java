/*
 * Bottom bar of the streaming screen: a row of buttons (rlBottom) that gives way to a
 * SuipaiInputView when the message input opens. showInputWithHint hides the row and shows the
 * input, and init hides the input and keyboard and brings the row back. Both paths report the
 * change through onInputVisibilityChanged. Sends go through the host's onSendMessage, and only a
 * true result clears the text and collapses the input.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;

/**
 * 推流的底部view
 */

public class StreamBottomView extends BaseRelativeLayout {

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.spInputView)
    SuipaiInputView spInputView;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Optional. While it is null, close, share and send do nothing and visibility changes go
     * unreported.
     */
    private StreamBottomCallback callBack;


    public interface StreamBottomCallback {
        void onCloseClick();

        void onShareClick();

        void onInputVisibilityChanged(boolean show);

        /**
         * Returns whether the message was accepted; true clears the field and closes the input.
         */
        boolean onSendMessage(boolean isDanmu, String msg);

    }

    public StreamBottomView(Context context) {
        super(context);
    }

    public StreamBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_stream_bottom;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();

    }

    @OnClick({R.id.imgClose, R.id.img_activity, R.id.imgMsg, R.id.imgIm, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                if (callBack != null) {
                    callBack.onCloseClick();
                }
                break;
            case R.id.iv_share:
                if (callBack != null) {
                    callBack.onShareClick();
                }
                break;
            // Requires a FragmentActivity context, because the dialog is shown on its support
            // fragment manager; the cast fails otherwise.
            case R.id.img_activity:
                QtActivityCenterDialog.getInstance().setIsPushStream2(true).setGameId2(119).build().
                        show(((FragmentActivity) getContext()).getSupportFragmentManager(), "dialog");
                break;
            case R.id.imgMsg:
                showInput();
                break;
            // Posts a ChatSenderEvent on the default EventBus for any subscriber; this view does
            // nothing else for that button.
            case R.id.imgIm:
                EventBus.getDefault().post(new ChatSenderEvent());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        spInputView.setSuipaiCallBack(new EjectInputView.SuipaiCallBack() {
            @Override
            public void onGiftClick(View olderView) {

            }

            // Toggles the emoji panel. The onBackPressed hook below only closes the panel and
            // leaves the input open.
            @Override
            public void onEmojiClick() {
                spInputView.toggleEmojiLayout(true);
            }

            @Override
            public void onBackPressed() {
                spInputView.setEmojiLayoutShow(false);
            }

            @Override
            public void onInputShow() {
                init();
            }

            @Override
            public void onSend(View olderView, String message) {
                if (callBack != null) {
                    // Empty text shows a warning dialog and is never passed on, but only when a
                    // callback is set; without one the send is ignored entirely.
                    if (TextUtils.isEmpty(message)) {
                        DialogUtil.show(getContext().getString(R.string.string_input_can_not_null));
                        return;
                    }
                    if (callBack.onSendMessage(spInputView.isDanmakuOn(), message)) {
                        spInputView.clearInput();
                        init();
                    }
                }
            }
        });

    }

    /**
     * hideInput hides the input and emoji panel and reports false, then the soft keyboard closes,
     * then the button row returns.
     */
    public void init() {
        hideInput();
        spInputView.hideSoftInput();
        rlBottom.setVisibility(VISIBLE);
    }


    public void showInput() {
        showInputWithHint(null);
    }

    public void showInputWithHint(String hint) {
        rlBottom.setVisibility(GONE);
        spInputView.setVisibility(VISIBLE);
        spInputView.showInput(hint);
        if (callBack != null) {
            callBack.onInputVisibilityChanged(true);
        }
    }

    public void hideInput() {
        spInputView.setVisibility(GONE);
        spInputView.setEmojiLayoutShow(false);
        if (callBack != null) {
            callBack.onInputVisibilityChanged(false);
        }
    }

    /**
     * Open means the emoji panel or the keyboard is showing; both states are logged on each call.
     */
    public boolean isInputOpen() {
        LogUtil2.print("is input view open --- emoji show : " + spInputView.isEmojiShowing()
                + " , soft show : " + spInputView.isKeyboardShowing());
        return spInputView.isEmojiShowing() || spInputView.isKeyboardShowing();
    }


    public void setCallBack(StreamBottomCallback callBack) {
        this.callBack = callBack;
    }


}
