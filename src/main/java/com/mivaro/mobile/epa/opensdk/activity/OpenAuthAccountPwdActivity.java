/*
 * Collects an account, a login password and, when the server asks for one, an image code, then
 * submits them through PwdAuthService. onCreate binds the views and hands each event to a separate
 * listener or callback object that receives this activity. The static helpers submitAuth and
 * showImageCodeIfRequired take the activity as an argument rather than using this. Image-code data
 * is looked up in userInfoMap by the trimmed account text. When no entry exists, loadImageCode
 * sends a user-info query with queryCallback instead of fetching an image, and submitAuth passes
 * submitCallback to authenticate.
 */
package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.util.AppStateUtil;
import com.mivaro.mobile.epa.kits.util.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.util.ResourceUtils;
import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.SdkContext;
import com.mivaro.mobile.epa.opensdk.data.ImageCodeInfo;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;
import com.mivaro.mobile.epa.opensdk.util.Validator;
import com.selterel.account.slidingbutton.SlidingButtonLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 未登录授权 输入手机号、密码、验证码
 */
public class OpenAuthAccountPwdActivity extends Activity {

    static String LOG_TAG = OpenAuthAccountPwdActivity.class.getSimpleName();

    ProgressBar progressBar;
    LinearLayout imageCodeLayout;
    ImageView imageCodeView;
    EditText imageCodeEdit;
    EditText accountEdit;
    ImageView accountClearImage;
    EditText pwdEdit;
    ImageView pwdClearImage;
    NewSafeKeyboardPopWindow keyboardPopWindow;
    SlidingButtonLayout slidingLayout;

    PwdAuthService authService;
    /**
     * Raw map from trimmed account text to ImageCodeInfo. It is created empty in onCreate and
     * read, with a cast, by loadImageCode and submitAuth; nothing in this class writes to it.
     */
    Map userInfoMap;

    private CheckBox checkBox;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new Handler();

    // 文字输入改变事件监测
    private TextWatcher textWatcher = new AccountPwdTextWatcher(this);

    // 账户输入改变事件监测
    private TextWatcher accountWatcher = new AccountPwdAccountWatcher(this);

    /**
     * Passed to queryUserInfo when loadImageCode finds no cached ImageCodeInfo for the typed
     * account.
     */
    PwdAuthService.AuthQueryCallback queryCallback = new AccountPwdQueryCallback(this);

    /**
     * Passed to authenticate by submitAuth; one instance serves every submission.
     */
    PwdAuthService.AuthResultCallback submitCallback = new AccountPwdResultCallback(this);

    // 需要图形验证码时显示并加载
    static void showImageCodeIfRequired(OpenAuthAccountPwdActivity activity, ImageCodeInfo info) {
        // Both flags are compared as strings, so null values leave the image-code row hidden;
        // nothing here hides the row again once shown.
        if ("true".equals(info.needVerifyCode) && "image".equals(info.verifyCodeType)) {
            activity.imageCodeLayout.setVisibility(View.VISIBLE);
            if (activity.imageCodeEdit != null && activity.imageCodeEdit.getText() != null) {
                // Clears any earlier entry so a code typed for an old image is not sent with the
                // new one.
                activity.imageCodeEdit.getText().clear();
            }
            activity.loadImageCode(activity.imageCodeView);
        }
    }

    // 校验输入并提交鉴权
    static void submitAuth(OpenAuthAccountPwdActivity activity, String authParam) {
        // The account is trimmed, so surrounding spaces neither fail validation nor change the map
        // key; the password is used exactly as typed.
        String mobileNo = activity.accountEdit.getText().toString().trim();
        String pwd = activity.pwdEdit.getText().toString();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.pwdEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        Matcher accountMatcher = Validator.ACCOUNT_PATTERN.matcher(mobileNo);
        Matcher mobileMatcher = Validator.MOBILE_PATTERN.matcher(mobileNo);
        // Checks run in order: an empty account shows R.string.d, an account that fails both
        // patterns shows R.string.e, and a password under 6 characters shows R.string.f. For
        // example, an accepted account with a 5-character password shows R.string.f and sends
        // nothing.
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.show(R.string.d);
        } else if (accountMatcher.matches()
                || (mobileNo.startsWith("1") && mobileMatcher.matches())) {
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                String imageCode = "";
                // The image code is sent only while its row is visible; otherwise an empty string
                // is sent.
                if (activity.imageCodeLayout.getVisibility() == View.VISIBLE) {
                    imageCode = activity.imageCodeEdit.getText().toString();
                }
                ImageCodeInfo info = null;
                if (activity.userInfoMap != null && !TextUtils.isEmpty(mobileNo)) {
                    info = (ImageCodeInfo) activity.userInfoMap.get(mobileNo);
                }
                // The uuid ties the typed image code to the image fetched for it; it is empty when
                // no info is cached for this account.
                String uuid = info == null ? "" : info.uuid;
                if (activity.authService != null) {
                    activity.authService.authenticate(mobileNo, pwd, imageCode, uuid, authParam,
                            DeviceInfoUtil.getDeviceId(SdkContext.getContext()),
                            DeviceInfoUtil.getClientIp(SdkContext.getContext()),
                            activity.submitCallback);
                }
                LoadingManager.getInstance().show(activity);
            } else {
                ToastUtil.show(R.string.f);
            }
        } else {
            ToastUtil.show(R.string.e);
        }
    }

    // 隐藏数字键盘
    public final void dismissKeyboard() {
        if (keyboardPopWindow != null) {
            keyboardPopWindow.dismiss();
        }
    }

    // 加载图形验证码
    public final void loadImageCode(ImageView imageView) {

        // With a cached entry the image is fetched directly; without one, only the user-info query
        // is sent and no image loads on this call.
        ImageCodeInfo info = null;
        String mobileNo = accountEdit.getText().toString().trim();
        if (userInfoMap != null && !TextUtils.isEmpty(mobileNo)) {
            info = (ImageCodeInfo) userInfoMap.get(mobileNo);
        }

        if (info == null && authService != null) {
            authService.queryUserInfo(mobileNo,
                    DeviceInfoUtil.getDeviceId(SdkContext.getContext()),
                    DeviceInfoUtil.getClientIp(SdkContext.getContext()),
                    queryCallback);
        } else {
            // 加载验证码
            String url = info.baseUrl + "/imageCode.htm?uuid=" + info.uuid
                    + "&yys=" + System.currentTimeMillis() + "&"
                    + info.extraParams;

            // The yys value is the current time in milliseconds, so each call builds a distinct
            // URL and the URL-keyed image loader fetches a new image; extraParams is appended as
            // raw query text.
            KitsLog.debug(LOG_TAG, "imageUrl: " + url);

            // The progress bar is shown before the request, and AccountPwdImageCallback receives
            // the load outcome.
            progressBar.setVisibility(View.VISIBLE);
            ImageLoader.ImageListener listener = Validator.createImageListener(imageView,
                    0, 0, url, new AccountPwdImageCallback(this));
            com.mivaro.mobile.epa.NetworkKits.net.HttpManager.getInstance()
                    .getImageLoader().get(url, listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 105 returning RESULT_OK closes this screen and passes RESULT_OK on; the
        // destroyed check skips finishing an activity already torn down.
        if (resultCode == RESULT_OK && requestCode == 105
                && !AppStateUtil.isActivityDestroyed(this)) {

        	setResult(RESULT_OK);
            finish();
        }

        // Request 106 returning RESULT_OK only shows the R.string.j message and keeps this screen
        // open.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            ToastUtil.show(ResourceUtils.getString(this, R.string.j));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);

        authService = new PwdAuthService();
        userInfoMap = new HashMap();

        progressBar = (ProgressBar) findViewById(R.id.k);
        checkBox = (CheckBox) findViewById(R.id.s);
        checkBox.setOnCheckedChangeListener(new AccountPwdCheckedListener(this));
        findViewById(R.id.w).setOnClickListener(new AccountPwdBackClickListener(this));

        imageCodeLayout = (LinearLayout) findViewById(R.id.m);
        // The image-code row starts hidden; showImageCodeIfRequired is the only place here that
        // reveals it.
        imageCodeLayout.setVisibility(View.GONE);
        imageCodeView = (ImageView) findViewById(R.id.j);
        imageCodeView.setOnClickListener(new AccountPwdImageCodeClickListener(this));

        // 输入图形验证码
        CommEdit commImgEdit = (CommEdit) findViewById(R.id.i);
        imageCodeEdit = commImgEdit.getEditText();
        imageCodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The same textWatcher instance is added to pwdEdit below, so edits in either field reach
        // one watcher.
        imageCodeEdit.addTextChangedListener(textWatcher);

        // 输入框触屏事件
        imageCodeEdit.setOnTouchListener(new AccountPwdImageCodeTouchListener(this));

        // 输入手机号码
        CommEdit comm = (CommEdit) findViewById(R.id.n);
        accountEdit = comm.getEditText();
        accountEdit.setSingleLine(true);
        accountClearImage = comm.getEditDelImg();
        accountEdit.setOnFocusChangeListener(new AccountPwdAccountFocusListener(this));
        accountEdit.addTextChangedListener(accountWatcher);

        // 清空手机号码
        findViewById(R.id.r).setOnClickListener(new AccountPwdClearClickListener(this));

        // 注册
        findViewById(R.id.q).setOnClickListener(new AccountPwdRegisterClickListener(this));

        // 输入密码
        CommEdit commEdit = (CommEdit) findViewById(R.id.p);
        pwdEdit = commEdit.getEditText();
        pwdClearImage = commEdit.getEditDelImg();
        // The popup keyboard is attached to pwdEdit and is closed through dismissKeyboard.
        keyboardPopWindow = new NewSafeKeyboardPopWindow(this, pwdEdit);
        pwdEdit.setOnFocusChangeListener(new AccountPwdPwdFocusListener(this));
        pwdEdit.addTextChangedListener(textWatcher);

        // 滑动支付按钮
        slidingLayout = (SlidingButtonLayout) findViewById(R.id.o);
        // Dragging the sliding button starts disabled; the touch and finish-drag listeners below
        // receive its events.
        slidingLayout.setDragFlag(false);

        slidingLayout.setOnTouchListener(new AccountPwdSlideTouchListener(this));
        slidingLayout.setOnFinshDragListener(new AccountPwdFinishDragListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the popup keyboard whenever the screen leaves the foreground.
        dismissKeyboard();
    }
}
