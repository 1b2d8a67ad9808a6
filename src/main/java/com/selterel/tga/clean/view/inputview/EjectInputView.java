/*
 * Input bar that combines a text field, an emoji panel, a danmaku toggle and a gift button, and
 * passes most text work to the wrapped InputView. It coordinates the soft keyboard and the emoji
 * panel. If the keyboard is open when the emoji button is used, the keyboard is hidden first and
 * the panel appears 150 ms later through a timer bound to detaching from the window. The danmaku
 * state is a local flag mirrored into the icon and into inputView's selected state. A
 * configuration change closes the panel.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.rx.lifecycle.LayoutEvent;
import com.selterel.tga.clean.view.faceview.FaceTabView;
import com.selterel.utils.android.LogUtil2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 带表情面板和弹幕开关的输入框
 */
public class EjectInputView extends BaseRelativeLayout {

    @BindView(R.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R.id.imgDanmaku)
    ImageView imgDanmaku;
    @BindView(R.id.inputView)
    InputView inputView;
    @BindView(R.id.emojiLayout)
    FaceTabView emojiLayout;
    @BindView(R.id.imgGift)
    ImageView imgGift;

    /**
     * Starts off and flips on each danmaku click.
     */
    private boolean danmakuOn = false;
    private SuipaiCallBack suipaiCallBack;
    /**
     * Kept here and also passed to inputView when that view is bound.
     */
    private int roomId;
    /**
     * Set while a delayed emoji show is scheduled, and cleared when that timer unsubscribes.
     */
    private boolean emojiPending;

    public EjectInputView(Context context) {
        super(context);
    }

    public EjectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EjectInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        // Applied after the base inflation, so the white background is set once the layout exists.
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_input_suipai;
    }

    @Override
    protected void initData() {
        super.initData();
        // The emoji panel writes into inputView's EditText; the maximum length falls back to 0
        // when inputView is null.
        emojiLayout.setOnExpressionListener(new ExpressionListener() {
            @Override
            public EditText getInputEditText() {
                return inputView.getEditText();
            }

            @Override
            public int getMaxInputLength() {
                return inputView == null ? 0 : inputView.getMaxlength();
            }
        });
    }

    /**
     * Opens the keyboard with a null hint text.
     */
    public void init() {
        showInput(null);
    }

    /***
     * 点击输入框弹出软键盘
     */
    public void showInput(String text) {
        inputView.showInputWithHint(text);
    }

    public void hideSoftInput() {
        inputView.hideInput();
    }

    public boolean isKeyboardShowing() {
        return inputView.isInputShowing();
    }

    /**
     * Replaces the content and puts the cursor at the end; text must not be null, since its length
     * is read.
     */
    public void setText(CharSequence text) {
        Editable editable = inputView.getText();
        editable.clear();
        editable.append(text);
        Selection.setSelection(editable, text.length());
    }

    /**
     * If the keyboard is open, it closes and the panel opens after a delay. If selected is true,
     * the panel toggles, and closing it reopens the keyboard through init. Otherwise the panel
     * opens.
     */
    public void toggleEmojiLayout(boolean selected) {
        boolean softInputShowing = inputView.isInputShowing();
        boolean emojiLayoutShowing = isEmojiShowing();
        LogUtil2.debug("showEmojiView:" + softInputShowing + "|" + emojiLayoutShowing);
        if (softInputShowing) {//软键盘开启时，先关闭
            hideSoftInput();
            //延时150ms来弹出emoji
            delayShowEmoji(150L);
        } else if (selected) {//弹出时再次开启
            if (emojiLayoutShowing) {//打开关闭状态切换
                setEmojiLayoutShow(false);
                //关闭表情时，切换回软键盘
                init();
            } else {
                setEmojiLayoutShow(true);
            }

        } else {//默认未开启的情况,开启情绪
            setEmojiLayoutShow(true);
        }
    }

    public void setEmojiLayoutShow(boolean show) {
        if (emojiLayout == null) {
            return;
        }
        int visibleState = emojiLayout.getVisibility();
        // Acts only when the state changes; an INVISIBLE panel matches neither case, so both show
        // and hide act on it.
        if (!((show && visibleState == View.VISIBLE) || (!show && visibleState == View.GONE))) {
            inputView.setEmojiSelected(show);
            if (show) {
                emojiLayout.setVisibility(View.VISIBLE);
            } else {
                emojiLayout.setVisibility(View.GONE);
            }
        }
    }

    private void delayShowEmoji(long delay) {
        // No timer is started when the panel is already visible.
        if (isEmojiShowing()) {
            return;
        }
        emojiPending = true;
        // The timer runs on the io scheduler and delivers on the main thread. It is bound to the
        // ONDETACHEDFROMWINDOW layout event via bindUntilEvent, and emojiPending is reset whenever
        // it unsubscribes.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(LayoutEvent.ONDETACHEDFROMWINDOW))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        emojiPending = false;
                        LogUtil2.debug("delayedShowEmojiView:doOnUnsubscribe");
                    }
                })
                .subscribe(new DefaultSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        setEmojiLayoutShow(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil2.debug("delayedShowEmojiView:" + e);
                    }
                });
    }

    /**
     * Counts as showing only when VISIBLE, not INVISIBLE.
     */
    public boolean isEmojiShowing() {
        return emojiLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The image and inputView's selected state both follow the new flag value.
     */
    private void toggleDanmaku() {
        danmakuOn = !danmakuOn;
        if (danmakuOn) {
            imgDanmaku.setImageResource(R.drawable.btn_zhibo_suipai_danmu_hover);
            inputView.setSelected(true);
        } else {
            imgDanmaku.setImageResource(R.drawable.btn_zhibo_suipai_danmu_normal);
            inputView.setSelected(false);
        }
    }

    public boolean isDanmakuOn() {
        return danmakuOn;
    }

    @OnClick({R.id.imgDanmaku, R.id.imgGift})
    public void onClick(View v) {
        // Shared handler for both buttons; the gift click is dropped when no callback is set.
        switch (v.getId()) {
            case R.id.imgDanmaku:
                toggleDanmaku();
                break;
            case R.id.imgGift:
                if (suipaiCallBack != null) {
                    suipaiCallBack.onGiftClick(v);
                }
                break;
        }
    }

    /**
     * The same object also serves as inputView's InputViewCallback.
     */
    public void setSuipaiCallBack(SuipaiCallBack suipaiCallBack) {
        this.suipaiCallBack = suipaiCallBack;
        inputView.setCallBack(suipaiCallBack);
    }

    public void clearInput() {
        Editable text = inputView.getText();
        text.clear();
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    /**
     * When inputView is not bound yet, the id is only stored.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        if (inputView != null) {
            inputView.setRoomId(this.roomId);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change, such as a rotation, closes the emoji panel.
        super.onConfigurationChanged(newConfig);
        setEmojiLayoutShow(false);
    }

    /**
     * Adds the gift-button click to InputView's callback.
     */
    public interface SuipaiCallBack extends InputView.InputViewCallback {
        void onGiftClick(View view);
    }
}
