/*
 * Image captcha input: shows a captcha image fetched for a uuid and checks the typed code against
 * the captcha service. setUUID stores the uuid and loads the first image. validate sends the
 * trimmed code on an IO thread and reports the result on the main thread through ValidateListener.
 * The validating flag blocks a second validation and any image refresh while one is in progress,
 * and a failed or erroring check loads a new image. init switches both the image request and the
 * verification to the logon scene.
 */
package com.selterel.account.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;
import com.selterel.livearch.layout.relative.BaseRelativeLayout;
import com.selterel.account.util.ImageLoader2;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.mivaro.captcha.client.sdk.core.SmartCaptcha;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 验证码组件
 */

public class CodeView extends BaseRelativeLayout {

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.sdvImage)
    SimpleDraweeView sdvImage;

    private String uuid;
    /**
     * Set when a check starts and cleared on completion or error.
     */
    private AtomicBoolean validating = new AtomicBoolean(); // 正在验证标志位
    /**
     * Read at each image load and each validation, so init affects only requests made after it is
     * called.
     */
    private boolean logonScene = false;

    public CodeView(Context context) {
        super(context);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        logonScene = true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds etCode and sdvImage; the other methods use these views and so depend on this
        // having run.
        ButterKnife.bind(this);
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
        // An empty uuid is stored but loads nothing; refreshImageCode also refuses to run without
        // one.
        if (!TextUtils.isEmpty(uuid)) {
            refreshImageCode();
        }
    }

    public void addCodeWatcher(TextWatcher watcher) {
        etCode.addTextChangedListener(watcher);
    }

    public void resetCode() {
        etCode.setText("");
        refreshImageCode();
    }

    public void refreshImageCode() {
        if (TextUtils.isEmpty(uuid)) {
            LogUtil2.debug("请先设置UUID");
            return;
        }
        // The timestamp makes every request URL different, so each refresh asks for a new image.
        String url = "http://captcha.example/vcs/imageCode.htm?uuid=" + uuid + "&yys=" + System.currentTimeMillis();
        if (logonScene) {
            url = "http://captcha.example/vcs/imageCode.htm?uuid=" + uuid + "&sceneId=logonImg&yys=" + System.currentTimeMillis();
        }

        // Fixed 98x40 dp target size passed to the image loader.
        int width = ScreenUtil.dpToPx(getContext(), 98);
        int height = ScreenUtil.dpToPx(getContext(), 40);

        ImageLoader2.load(sdvImage, width, height, url);
    }

    public void validate(final ValidateListener listener) {
        // Rejects the call while a check is running, when the code is empty, or when there is no
        // uuid; each early return leaves the flag untouched.
        if (validating.get()) {
            DialogUtil.showMessage(getContext(), "正在验证中");
            return;
        }
        final String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            DialogUtil.showMessage(getContext(), "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            LogUtil2.debug("请先设置UUID");
            return;
        }
        // The flag is set only after all checks pass.
        validating.getAndSet(true);

        // The verification runs on the IO scheduler and its result is delivered on the main
        // thread.
        Observable.just(code).subscribeOn(Schedulers.io()).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                if (logonScene) {
                    return SmartCaptcha.verifySliderCode("http://captcha.example/vcs/validate.htm", uuid, s, "0", null,
                            true, "logonImg");
                } else {
                    return SmartCaptcha.verifySliderCode("http://captcha.example/vcs/validate.htm", uuid, s, "0");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Observable.just emits once and then completes, so the flag is cleared only after
                // onNext has already called the listener.
                super.onCompleted();
                if (validating != null) {
                    validating.getAndSet(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error reports failure with an empty code and loads a new image, but keeps the
                // typed text.
                super.onError(e);
                if (validating != null) {
                    validating.getAndSet(false);
                }
                refreshImageCode();
                if (listener != null) {
                    listener.onValidated(false, "");
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                LogUtil2.debug(aBoolean);
                if (listener != null) {
                    listener.onValidated(aBoolean, code);
                }
                // A rejected code clears the input and fetches a new image for the next attempt.
                if (!aBoolean) {
                    refreshImageCode();
                    etCode.setText("");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.ac_view_code;
    }

    /**
     * Returns the untrimmed text, unlike validate, which trims it.
     */
    public String getCode() {
        return etCode.getText().toString();
    }

    @OnClick(R.id.sdvImage)
    public void onClick() {
        // Tapping the image refreshes it unless a check is running.
        if (validating.get()) {
            DialogUtil.showMessage(getContext(), "正在验证中");
        } else {
            refreshImageCode();
        }
    }

    public interface ValidateListener {
        void onValidated(boolean success, String code);
    }

}
