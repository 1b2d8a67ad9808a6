/*
 * Asks the account already held in SdkSession for its payment password, plus an image code when
 * the server requires one, and submits them through PwdAuthService. onCreate starts a user-info
 * query with queryCallback before binding any views. Image-code state lives in the single
 * imageCodeInfo field rather than in a per-account map. loadImageCode re-sends that query while
 * imageCodeInfo is null, or otherwise fetches the image from a URL built from it. submitAuth
 * validates the stored account and the typed password, then sends them with submitCallback.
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
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.util.AppStateUtil;
import com.mivaro.mobile.epa.kits.util.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.util.ResourceUtils;
import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.kits.utils.NavigationBarUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.SdkContext;
import com.mivaro.mobile.epa.opensdk.data.ImageCodeInfo;
import com.mivaro.mobile.epa.opensdk.data.SdkSession;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;
import com.mivaro.mobile.epa.opensdk.util.Validator;
import com.selterel.account.slidingbutton.SlidingButtonLayout;

import java.util.regex.Matcher;

/**
 * 授权 输入支付密码
 */
public class OpenAuthPwdActivity extends Activity {

	static String LOG_TAG = OpenAuthPwdActivity.class.getSimpleName();

	ProgressBar progressBar;
	LinearLayout imageCodeLayout;
	ImageView imageCodeView;
	EditText imageCodeEdit;
	EditText pwdEdit;
	ImageView pwdClearImage;
	NewSafeKeyboardPopWindow keyboardPopWindow;
	SlidingButtonLayout slidingLayout;

	private TextView titleView;
	private CheckBox showPwdCheckBox;

	/**
	 * The account is copied from SdkSession in onCreate and may be null, which submitAuth reports
	 * with R.string.d.
	 */
	String mobileNo;

	PwdAuthService payService;

	/**
	 * Holds the server's image-code data; showImageCodeIfRequired and the image-loading branch of
	 * loadImageCode require it to be set.
	 */
	ImageCodeInfo imageCodeInfo;

	Handler handler = new Handler();

	// 文字输入改变事件监测
	private TextWatcher textWatcher = new PwdTextWatcher(this);

	// 查询结果回调
	private PwdAuthService.AuthQueryCallback queryCallback = new PwdQueryCallback(this);

	// 鉴权结果回调
	PwdAuthService.AuthResultCallback submitCallback = new PwdResultCallback(this);

	// 校验输入并提交鉴权
	static void submitAuth(OpenAuthPwdActivity activity, String authParam) {
		String pwd = activity.pwdEdit.getText().toString();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.pwdEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		// Null becomes "" only for the matchers, since Pattern.matcher throws on null; the
		// emptiness check below still reads the field itself.
		String account = activity.mobileNo == null ? "" : activity.mobileNo;
		Matcher accountMatcher = Validator.ACCOUNT_PATTERN.matcher(account);
		Matcher mobileMatcher = Validator.MOBILE_PATTERN.matcher(account);
		// The order matches the account screen: empty account gives R.string.d, pattern failure
		// gives R.string.e, and a password under 6 characters gives R.string.f. Example: a null
		// account is matched as "", isEmpty(null) is true, so R.string.d shows and no request is
		// sent.
		if (TextUtils.isEmpty(activity.mobileNo)) {
			ToastUtil.show(R.string.d);
		} else if (accountMatcher.matches()
				|| (activity.mobileNo.startsWith("1") && mobileMatcher.matches())) {
			if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
				String imageCode = "";
				// The image code is read only while its row is visible; otherwise "" is sent.
				if (activity.imageCodeLayout.getVisibility() == View.VISIBLE) {
					imageCode = activity.imageCodeEdit.getText().toString();
				}
				// An empty uuid is sent when no image-code data has arrived yet.
				String uuid = activity.imageCodeInfo == null ? "" : activity.imageCodeInfo.uuid;
				if (activity.payService != null) {
					activity.payService.authenticate(activity.mobileNo, pwd, imageCode, uuid, authParam,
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

	// 需要图形验证码时显示并加载
	static void showImageCodeIfRequired(OpenAuthPwdActivity activity) {
		// Requires imageCodeInfo to be non-null; because the comparisons are string-based, null
		// flag values leave the row hidden.
		if ("true".equals(activity.imageCodeInfo.needVerifyCode)
				&& "image".equals(activity.imageCodeInfo.verifyCodeType)) {
			activity.imageCodeLayout.setVisibility(View.VISIBLE);
			if (activity.imageCodeEdit != null && activity.imageCodeEdit.getText() != null) {
				activity.imageCodeEdit.getText().clear();
			}
			activity.loadImageCode(activity.imageCodeView);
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
		// While imageCodeInfo is null, the query is re-sent instead of loading an image.
		if (imageCodeInfo == null && payService != null) {
			payService.queryUserInfo(mobileNo,
					DeviceInfoUtil.getDeviceId(SdkContext.getContext()),
					DeviceInfoUtil.getClientIp(SdkContext.getContext()),
					queryCallback);
		} else {
			// 加载验证码
			String url = imageCodeInfo.baseUrl + "/imageCode.htm?uuid="
					+ imageCodeInfo.uuid + "&yys=" + System.currentTimeMillis()
					+ "&" + imageCodeInfo.extraParams;


			// The current-time yys parameter makes each URL distinct, so every load fetches a
			// fresh image instead of the loader's cached one.
			progressBar.setVisibility(View.VISIBLE);
			ImageLoader.ImageListener listener = Validator.createImageListener(imageView,
					0, 0, url, new ImageUrlAdapter(this));
			com.mivaro.mobile.epa.NetworkKits.net.HttpManager.getInstance()
					.getImageLoader().get(url, listener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RESULT_OK from any request code closes this screen with RESULT_OK.
		if (resultCode == RESULT_OK && !AppStateUtil.isActivityDestroyed(this)) {

			setResult(RESULT_OK);
			finish();
		}

		// Request 107 returning RESULT_CANCELED also closes this screen and passes RESULT_CANCELED
		// on; other canceled results keep it open.
		if (resultCode == RESULT_CANCELED && requestCode == 107
				&& !AppStateUtil.isActivityDestroyed(this)) {

			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b);

		// The account is read first so that both queryUserInfo and the title below use it.
		mobileNo = SdkSession.getAccount();
		payService = new PwdAuthService();
		payService.queryUserInfo(mobileNo,
				DeviceInfoUtil.getDeviceId(SdkContext.getContext()),
				DeviceInfoUtil.getClientIp(SdkContext.getContext()),
				queryCallback);

		titleView = (TextView) findViewById(R.id.a);
		// R.string.k is used as a format string and filled with the phone number formatted by
		// NavigationBarUtil.
		String title = String.format(
				ResourceUtils.getString(this, R.string.k),
				NavigationBarUtil.formatPhone(mobileNo));

		titleView.setText(title);

		findViewById(R.id.w).setOnClickListener(new PwdBackClickListener(this));

		CommEdit commEdit = (CommEdit) findViewById(R.id.p);
		pwdEdit = commEdit.getEditText();
		pwdClearImage = commEdit.getEditDelImg();
		// The popup keyboard is attached to pwdEdit and is closed through dismissKeyboard.
		keyboardPopWindow = new NewSafeKeyboardPopWindow(this, pwdEdit);
		pwdEdit.setOnFocusChangeListener(new PwdFocusListener(this));
		pwdEdit.addTextChangedListener(textWatcher);

		showPwdCheckBox = (CheckBox) findViewById(R.id.t);
		showPwdCheckBox.setOnCheckedChangeListener(new PwdCheckedListener(this));

		imageCodeLayout = (LinearLayout) findViewById(R.id.m);
		// The image-code row stays hidden until showImageCodeIfRequired reveals it.
		imageCodeLayout.setVisibility(View.GONE);

		// 输入图形验证码
		CommEdit commImgEdit = (CommEdit) findViewById(R.id.i);
		imageCodeEdit = commImgEdit.getEditText();
		imageCodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// imageCodeEdit shares textWatcher with pwdEdit, so both fields feed one watcher.
		imageCodeEdit.addTextChangedListener(textWatcher);

		// 输入框触屏事件
		imageCodeEdit.setOnTouchListener(new PwdImageCodeTouchListener(this));

		progressBar = (ProgressBar) findViewById(R.id.k);
		imageCodeView = (ImageView) findViewById(R.id.j);
		imageCodeView.setOnClickListener(new PwdImageCodeClickListener(this));

		// 滑动支付按钮
		slidingLayout = (SlidingButtonLayout) findViewById(R.id.o);
		// Dragging starts disabled; the touch and finish-drag listeners set next receive the
		// button's events.
		slidingLayout.setDragFlag(false);
		slidingLayout.setOnTouchListener(new CommentListAdapter(this));

		slidingLayout.setOnFinshDragListener(new CommentPresenter(this));

		((TextView) findViewById(R.id.h)).setOnClickListener(new EditPostPresenter(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the popup keyboard whenever the screen leaves the foreground.
		dismissKeyboard();
	}
}
