/*
 * Wires an SMS-code field, a resend view and a submit button to listener objects, with SmsService
 * results going to sendCallback and verifyCallback. A 60-second countdown posts message 300 on
 * each tick, with the seconds left in arg1, and message 301 when it ends; SmsHandler consumes
 * both. countDownTimer doubles as the running flag: startCountDownTimer creates a timer only while
 * it is null, and clearCountDownTimer resets it so the next start can create a new one. onDestroy
 * cancels the timer and empties the handler queue.
 */
package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.data.SdkSession;
import com.mivaro.mobile.epa.opensdk.service.SmsService;

public class OpenAuthSmsCodeActivity extends Activity {

	TextView resendView;
	Button submitButton;
	EditText codeEdit;
	SmsService smsService;

	SmsCountDownTimer countDownTimer;

	/**
	 * Taken from the intent extra "smsTicket"; it defaults to "" when the extras lack that key.
	 */
	String smsTicket;

	private TextView tipView;
	private Handler handler = new SmsHandler(this);

	// 文字输入改变事件监测
	private TextWatcher textWatcher = new SmsTextWatcher(this);

	// 发送短信回调
	SmsService.SmsSendCallback sendCallback = new SmsSendResultListener(this);

	// 短信校验回调
	SmsService.SmsVerifyCallback verifyCallback = new SmsVerifyResultListener(this);

	// 清除倒计时，始终返回 null
	static SmsCountDownTimer clearCountDownTimer(OpenAuthSmsCodeActivity activity, SmsCountDownTimer timer) {
		// The timer argument is ignored and the running timer is not cancelled; only the field is
		// cleared, and null is returned.
		activity.countDownTimer = null;
		return null;
	}

	// 未在倒计时时开始倒计时
	static void startCountDownTimer(OpenAuthSmsCodeActivity activity) {
		if (activity.countDownTimer == null) {
			activity.countDownTimer = activity.new SmsCountDownTimer(60000, 1000);
			activity.countDownTimer.start();
		}
	}

	final class SmsCountDownTimer extends CountDownTimer {

		private OpenAuthSmsCodeActivity activity;

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			// The constructor ignores its arguments and always runs 60000 ms with 1000 ms ticks.
			super(60000, 1000);
			activity = OpenAuthSmsCodeActivity.this;
		}

		@Override
		public final void onFinish() {
			if (activity.handler != null) {
				// Pending tick messages are dropped first so the last queued message is 301, not a
				// late 300.
				if (activity.handler.hasMessages(300))
					activity.handler.removeMessages(300);

				if (activity.handler.hasMessages(301))
					activity.handler.removeMessages(301);

				// Any earlier 301 was removed above, so exactly one 301 is queued.
				activity.handler.sendEmptyMessage(301);
			}
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			
			if (activity.handler != null) {
				// Removing the unsent tick keeps at most one 300 in the queue.
				if (activity.handler.hasMessages(300))
					activity.handler.removeMessages(300);

				Message msg = activity.handler.obtainMessage(300);
				// Integer division truncates, so 59400 ms left gives arg1 = 59.
				msg.arg1 = (int) (millisUntilFinished / 1000);
				activity.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// A null token removes every pending callback and message, so no 300 or 301 is handled
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c);

		smsService = new SmsService();

		// 返回
		findViewById(R.id.w).setOnClickListener(new SmsBackClickListener(this));

		tipView = (TextView) findViewById(R.id.z);
		resendView = (TextView) findViewById(R.id.A);
		submitButton = (Button) findViewById(R.id.f);

		// The account is shown first and is replaced by the "smsPhoneNo" extra whenever the intent
		// has extras; if that key is missing, the tip becomes "".
		tipView.setText(SdkSession.getAccount());

		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				String phoneNo = bundle.getString("smsPhoneNo", "");
				smsTicket = bundle.getString("smsTicket", "");
				tipView.setText(phoneNo);
			}
		}

		// 输入短信校验码
		CommEdit commImgEdit = (CommEdit) findViewById(R.id.g);
		codeEdit = commImgEdit.getEditText();
		codeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		codeEdit.addTextChangedListener(textWatcher);

		// 重发短信
		resendView.setOnClickListener(new SmsResendClickListener(this));
		// 提交按钮
		submitButton.setOnClickListener(new SmsSubmitClickListener(this));
	}
}
