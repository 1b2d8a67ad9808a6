/*
 * Chat input bar that coordinates the soft keyboard held by InputView, an emoji panel
 * (FaceTabView) and a gift button. toggleEmojiView, setEmojiLayoutShow and closePanels keep the
 * panel's visibility and InputView's emoji-selected flag in step. When the keyboard is up, showing
 * the panel or firing the gift callback waits on a 150 ms Rx timer, and that timer is bound to the
 * window-detach event. Text sends and gift taps are handed to an InputCallback. A ShowInputEvent
 * can open or close the input in portrait orientation.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.ShowInputEvent;
import com.selterel.tga.clean.rx.lifecycle.LayoutEvent;
import com.selterel.tga.clean.view.faceview.FaceTabView;
import com.selterel.utils.android.LogUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ComInputView extends BaseRelativeLayout {

    @BindView(R.id.inputView)
    InputView inputView;

    @BindView(R.id.imgGift)
    ImageView imgGift;

    @BindView(R.id.rlInput)
    RelativeLayout rlInput;

    @BindView(R.id.myviewpager)
    FaceTabView mViewPager;

    /**
     * Receives gift taps and text sends. Until setCallBack is called it is null, so sends are
     * dropped and the gift button does nothing.
     */
    private InputCallback callBack;

    public ComInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackgroundColor(Color.WHITE);
        // initListener dereferences inputView and mViewPager, so both must already be bound at
        // this point.
        initListener();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_input_com;
    }

    private void initListener() {
        inputView.setCallBack(new InputView.InputViewCallback() {
            @Override
            public void onEmojiClick() {
                toggleEmojiView(true);
            }

            @Override
            public void onInputShow() {
                setEmojiLayoutShow(false);
            }

            @Override
            public void onBackPressed() {
                closePanels();
            }

            // Text is cleared and the panels closed only when onTextSend returns true, so a
            // rejected send keeps the typed text.
            @Override
            public void onSend(View v, String content) {
                if (callBack != null && callBack.onTextSend(false, content)) {
                    clearText();
                    closePanels();
                }
            }
        });
        //表情点击回调
        mViewPager.setOnExpressionListener(new ExpressionListener() {
            @Override
            public EditText getInputEditText() {
                return inputView.getEditText();
            }

            // Falls back to 0 once inputView has been cleared, for example after unbind.
            @Override
            public int getMaxInputLength() {
                if (inputView != null) {
                    return inputView.getMaxlength();
                }
                return 0;
            }
        });
    }

    public void clearInputView() {
        inputView.showInput();
    }

    public void hideKeyboard() {
        if (inputView != null) {
            inputView.hideInput();
        }
    }

    //关闭所有面板
    private void closePanels() {
        hideKeyboard();
        setEmojiLayoutShow(false);
    }

    /**
     * Handles three cases. If the keyboard is up, it is hidden and the panel appears 150 ms later.
     * If isShow is true, the panel is flipped, and hiding it reopens the keyboard through
     * clearInputView. If isShow is false, the panel is simply shown. The emoji button passes true,
     * so repeated taps alternate between panel and keyboard.
     */
    public void toggleEmojiView(boolean isShow) {
        boolean keyboardShow = inputView.isInputShowing();
        boolean emojiShow = isEmojiShown();
        LogUtil.debug("showEmojiView:" + keyboardShow + "|" + emojiShow);
        if (keyboardShow) {
            hideKeyboard();
            delayShowEmojiView(150);
        } else {
            if (isShow) {
                setEmojiLayoutShow(!emojiShow);
                if (emojiShow) {
                    clearInputView();
                }
            } else {
                setEmojiLayoutShow(true);
            }
        }
    }

    /**
     * When the panel is not bound, this returns before InputView's emoji-selected state is
     * touched.
     */
    public void setEmojiLayoutShow(boolean show) {
        if (mViewPager == null) {
            return;
        }
        inputView.setEmojiSelected(show);
        if (show) {
            mViewPager.setVisibility(VISIBLE);
        } else {
            mViewPager.setVisibility(GONE);
        }
    }

    private void delayShowEmojiView(long time) {
        // Skips scheduling when the panel is already visible. The timer runs on the io scheduler,
        // delivers on the main thread and is cut off by the ONDETACHEDFROMWINDOW event, so a timer
        // still pending at detach does not show the panel.
        if (!isEmojiShown()) {
            Observable.timer(time, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Long>bindUntilEvent(LayoutEvent.ONDETACHEDFROMWINDOW))
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            LogUtil.debug("delayedShowEmojiView:doOnUnsubscribe");
                        }
                    })
                    .subscribe(new com.selterel.tga.utils.SimpleSubscriber<Long>() {
                        @Override
                        public void onSafeNext(Long aLong) {
                            super.onSafeNext(aLong);
                            // Visibility is checked only before scheduling, so a panel opened
                            // during the wait is simply set visible again.
                            setEmojiLayoutShow(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.debug("delayedShowEmojiView:" + e);
                        }
                    });
        }
    }

    public boolean isEmojiShown() {
        return mViewPager.getVisibility() == VISIBLE;
    }


    @OnClick({R.id.imgGift})
    public void onClick(View view) {
        if (callBack == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgGift:
                //打开礼物层时 关闭防做层
                closePanels();
                // Both states are read after closePanels. emojiShow reflects the panel that was
                // just hidden, and keyboardShow is whatever InputView reports right after
                // hideInput. While the keyboard still counts as showing, the gift callback waits
                // 150 ms.
                boolean emojiShow = isEmojiShown();
                boolean keyboardShow = inputView.isInputShowing();
                LogUtil.debug("onClick imgGift:" + keyboardShow + "|" + emojiShow);
                if (!emojiShow && keyboardShow) {
                    delayGiftClick(150, view);
                } else {
                    callBack.onGiftClick(view);
                }
                break;
        }
    }

    /**
     * Uses the same timer setup as delayShowEmojiView. callBack is checked again on delivery
     * because setCallBack may have cleared it during the wait.
     */
    private void delayGiftClick(long time, final View view) {
        Observable.timer(time, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(LayoutEvent.ONDETACHEDFROMWINDOW))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        LogUtil.debug("delayedShowEmojiView:doOnUnsubscribe");
                    }
                })
                .subscribe(new com.selterel.tga.utils.SimpleSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        if (callBack != null && view != null) {
                            callBack.onGiftClick(view);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.debug("delayedShowEmojiView:" + e);
                    }
                });
    }

    public void setCallBack(InputCallback callBack) {
        this.callBack = callBack;
    }

    public void clearText() {
        inputView.getText().clear();
    }

    @Subscribe
    public void showInputEvent(ShowInputEvent event) {
        // Events are ignored outside portrait orientation. A show event reopens the keyboard
        // through clearInputView, and a hide event closes both the keyboard and the panel.
        if (event == null || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        if (event.isShow()) {
            clearInputView();
        } else {
            closePanels();
        }
    }

    public void setRoomId(int roomId) {
        if (inputView != null) {
            inputView.setRoomId(roomId);
        }
    }


    public interface InputCallback {
        void onGiftClick(View v);

        void onExpressionSend(String content);

        /**
         * Return true to accept the send. The send path shown here always passes false for
         * isFromKeydown.
         */
        boolean onTextSend(boolean isFromKeydown, String content);
    }
}
