/*
 * Shows the expanded floating control panel. A main button fans out a privacy button in an arc,
 * plus message and camera buttons when the device has a camera; the buttons animate in on
 * construction or refresh and animate out through collapseButtons. Button images and taps read and
 * toggle the shared CapturePushState, and changes go to a static RecordListener. The panel is
 * pinned to a screen edge at the stored height endY. Tapping it, or touching outside it while the
 * manager is not busy, starts a capture at that height and resumes it 150 ms later. Static size
 * fields are rewritten by each construction.
 */
package com.selterel.tga.clean.capturepush.window;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.utils.android.AppStateUtil;
import com.selterel.utils.android.LogUtil2;

@SuppressLint("NewApi")
public class MainControlWindow extends BaseWindow implements View.OnClickListener {

	private ImageView mainButton;
	private ImageView privacyButton;
	private ImageView cameraButton;
	private ImageView messageButton;

	/**
	 * Last vertical position set by setEndPosition; being static it outlives an instance and is
	 * read by restorePosition and onWindowClicked.
	 */
	public static int endY;
	public static int edgeInset;
	public static int bigWidth;
	public static int bigHeight;

	/**
	 * Static and shared by all instances; setRecordInterface ignores null, so a listener once set
	 * stays until another non-null one replaces it.
	 */
	private static RecordListener recordListener;

	public void setRecordInterface(RecordListener listener) {
		if (listener != null) {
			recordListener = listener;
		}
	}

	public interface RecordListener {

		void setPrivacyOn(boolean isOn);

		void setCameraOn(boolean isOn);

		void setMessageOn(boolean isOn);
	}

	public MainControlWindow(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.float_window_big, this);

		// Half the difference between the panel height and a button width, the gap that centres a
		// button vertically; for example 60 px and 40 px give 10 px.
		edgeInset = (getResources().getDimensionPixelOffset(R.dimen.float_total_height) - getResources().getDimensionPixelOffset(
				R.dimen.float_btn_width)) / 2;

		View bigWindow = findViewById(R.id.float_window_big);
		// Read from the inflated layout's params, so these are the sizes declared in
		// float_window_big, not measured sizes.
		bigWidth = bigWindow.getLayoutParams().width;
		bigHeight = bigWindow.getLayoutParams().height;

		mainButton = (ImageView) findViewById(R.id.btn_main);
		privacyButton = (ImageView) findViewById(R.id.btn_privacy);
		cameraButton = (ImageView) findViewById(R.id.btn_camera);
		messageButton = (ImageView) findViewById(R.id.btn_message);

		mainButton.setOnClickListener(this);
		privacyButton.setOnClickListener(this);

		// Without a camera the two buttons are hidden and nulled; updateButtons checks hasCamera,
		// while expandButtons and collapseButtons skip the null entries.
		if (CapturePushState.hasCamera()) {
			cameraButton.setOnClickListener(this);
			messageButton.setOnClickListener(this);
		} else {
			cameraButton.setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);
			cameraButton = null;
			messageButton = null;
		}
		// Sets the images and plays the fan-out animation once on creation.
		updateButtons();
	}

	/**
	 * 刷新扇形按钮状态
	 * 
	 */
	public void updateButtons() {
		CapturePushState state = CapturePushState.getInstance();
		privacyButton.setBackgroundResource(state.isLocked() ? R.drawable.btn_rec_lock : R.drawable.btn_rec_lock_off);
		// When locked the main button shows the same lock image as the privacy button.
		mainButton.setBackgroundResource(state.isLocked() ? R.drawable.btn_rec_lock : R.drawable.btn_rec_option_h);
		if (CapturePushState.hasCamera()) {
			cameraButton.setBackgroundResource(!state.isCameraOff() ? R.drawable.btn_rec_camera : R.drawable.btn_rec_cameraoff);
			messageButton.setBackgroundResource(state.isChatOff() ? R.drawable.btn_rec_chatoff : R.drawable.btn_rec_chat);
		}
		// The full-screen flag picks the fan direction; three buttons are shown with a camera,
		// otherwise only the privacy button.
		expandButtons(CaptureWindowManager.isFullScreen, CapturePushState.hasCamera() ? 3 : 1);
		LogUtil2.debug(">>>createBigWindow---initView");
	}

	/**
	 * Puts the main button at one horizontal edge and animates each side button from there to a
	 * point on an arc of radius 1.44 button widths, all in one 250 ms set. With three buttons the
	 * step is 138/2 = 69 degrees, so privacy, message and camera sit at -69, 0 and 69 degrees.
	 * With a 40 px button the radius is 57.6, and 69 degrees puts the camera about 20.6 px across
	 * and 53.8 px up. A single button sits at 0 degrees, straight across.
	 */
	private void expandButtons(boolean toLeft, int showCount) {
		View[] views;
		if (showCount == 1) {
			views = new View[] { privacyButton };
		} else {
			views = new View[] { privacyButton, messageButton, cameraButton };
		}

		int margin = getResources().getDimensionPixelOffset(R.dimen.float_extra_padding);
		int floatBtnWidth = getResources().getDimensionPixelOffset(R.dimen.float_btn_width);
		int floatTotalWidth = getResources().getDimensionPixelOffset(R.dimen.float_total_width);
		double INCREASE_RATE = 1.44; // 放大系数

		double l = INCREASE_RATE * floatBtnWidth;
		// toLeft keeps the main button at the left margin and fans rightwards; otherwise it sits
		// at the right margin and endX subtracts, fanning leftwards.
		int offsetX = toLeft ? margin : floatTotalWidth - floatBtnWidth - margin;

		mainButton.setTranslationX(offsetX);
		mainButton.setAlpha(1.0f);

		int angleSpace = showCount <= 1 ? 0 : 138 / (showCount - 1);

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(mainButton, "scaleX", new float[] { 1.0f, 1.4f, 1.0f });
		ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(mainButton, "scaleY", new float[] { 1.0f, 1.4f, 1.0f });
		set.play(scaleX1).with(scaleY1);

		for (int i = 0; i < views.length; i++) {
			if (views[i] == null) {
				continue;
			}
			View view = views[i];
			view.setVisibility(View.VISIBLE);

			double angle = Math.toRadians(showCount <= 1 ? angleSpace : i * angleSpace - 69);
			double xx = Math.cos(angle) * l;
			// translationY grows downward, so yy is negated below: positive angles go up, negative
			// ones down.
			double yy = Math.sin(angle) * l;
			float endX = toLeft ? offsetX + (float) xx : offsetX - (float) xx;

			set = addButtonAnimation(set, offsetX, endX, 0, -(float) yy, view);
		}

		set.setDuration(250);
		set.setInterpolator(new DecelerateInterpolator());
		set.start();
	}

	/**
	 * Adds one button's move, scale pop (0 to 1.2 to 1) and fade-in to the given set, so they
	 * start together with the main button's pulse. A null view leaves the set unchanged, and the
	 * same set is returned.
	 */
	private AnimatorSet addButtonAnimation(AnimatorSet set, float startX, float endX, float startY, float endY, View view) {
		if (view != null) {
			ObjectAnimator ta = ObjectAnimator.ofFloat(view, "translationX", new float[] { startX, endX });
			ObjectAnimator tb = ObjectAnimator.ofFloat(view, "translationY", new float[] { startY, endY });
			ObjectAnimator s1 = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 0f, 1.2f, 1f });
			ObjectAnimator s2 = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0f, 1.2f, 1f });
			ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[] { 0.0f, 1.0f });
			set.play(s1).with(s2).with(ta).with(tb).with(alpha);
		}
		return set;
	}

	public void collapseButtons(AnimatorListenerAdapter collapseListener) {
		// Null camera and message entries are skipped; the remaining buttons, main one included,
		// shrink to 0.3 and fade out together over 300 ms.
		View[] views = new View[] { cameraButton, messageButton, privacyButton, mainButton };
		AnimatorSet set = new AnimatorSet();
		int length = views.length;
		for (int i = 0; i < length; i++) {
			if (views[i] != null) {
				ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(views[i], "scaleX", new float[] { 1.0f, 0.3f });
				ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(views[i], "scaleY", new float[] { 1.0f, 0.3f });
				ObjectAnimator alpha = ObjectAnimator.ofFloat(views[i], "alpha", new float[] { 1.0f, 0.0f });
				set.play(scaleX1).with(scaleY1).with(alpha);
			}
		}
		set.setDuration(300);
		set.setInterpolator(new DecelerateInterpolator());
		// The caller's listener receives the whole set's callbacks, so it learns when the collapse
		// has ended.
		set.addListener(collapseListener);

		set.start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			onActionDown(event);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			onActionMove(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			onActionUp(event, false);
		} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// A touch outside the panel acts like a tap on it unless the manager reports being
			// busy.
			if (!CaptureWindowManager.isBusy()) {
				onWindowClicked();
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void updateWindowPosition() {
		// 屏蔽掉大窗口的移动重置
	}

	/**
	 * Pins the panel to an edge at height y. Full screen gives layoutParams.x = -touchStartX,
	 * otherwise screenWidth, and layoutParams.y becomes y - touchStartY. y is also kept in endY
	 * for later restores and captures.
	 */
	public void setEndPosition(int y) {
		LogUtil2.debug(">>>y end position ------" + y);
		if (CaptureWindowManager.isFullScreen) {
			screenX = 0;
		} else {
			screenX = touchStartX + CaptureWindowManager.screenWidth;
		}
		endY = y;
		screenY = y;
		layoutParams.x = (int) (screenX - touchStartX);
		layoutParams.y = (int) (screenY - touchStartY);
		LogUtil2.debug(">>>>updateViewPosition---mParams.x:" + layoutParams.x + " , mParams.y:" + layoutParams.y + " yInView:" + touchStartY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	/**
	 * 超出屏幕高度时把纵坐标重置到屏幕中部
	 */
	public void restorePosition() {
		// updateViewLayout needs the view to be added to the window manager, so a detached panel
		// is left alone.
		if (!isAttachedToWindow()) {
			return;
		}
		// On a 1920 px screen an endY of 2000 becomes 960; values within the screen are kept.
		endY = endY > CaptureWindowManager.screenHeight ? CaptureWindowManager.screenHeight / 2 : endY;
		setEndPosition(endY);
	}

	@Override
	public void onWindowClicked() {
		if (!isAttachedToWindow()) {
			return;
		}
		// Taps do nothing while CapturePushState is disabled.
		if (!CapturePushState.enabled) {
			return;
		}
		LogUtil2.debug(">>>>>>onWindowClick!!!!");
		try {
			CaptureWindowManager.isBusy();
			// The capture starts at endY plus edgeInset; resumeCapture follows 150 ms later on
			// this thread's looper.
			CaptureWindowManager.startCapture(getContext(), endY + edgeInset);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					CaptureWindowManager.resumeCapture(getContext());
				}
			}, 150);
		} catch (Exception e) {
			// Failures are only logged, so the tap has no other effect.
			e.printStackTrace();
			LogUtil2.debug(">>>>>onWindowClick:" + e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		// Every button tap is ignored while the manager is busy.
		if (!CaptureWindowManager.isBusy()) {
			CapturePushState state = CapturePushState.getInstance();
			if (v.getId() == R.id.btn_main) {
				// If the app is not running, a broadcast limited to receivers holding the given
				// permission is sent instead of starting a capture.
				if (!AppStateUtil.isAppRunning(context)) 
				{
					LogUtil2.debug(">>>>>>onClick---发送广播打开指定页面");
					Intent intent = new Intent("com.selterel.tga.desktop.Start");
					context.sendBroadcast(intent, "com.selterel.tga.permission.BROADCAST");
				}else {
					onWindowClicked();
				}

			} else if (v.getId() == R.id.btn_camera) {
				// The listener gets the on-state the toggle on the next line sets. The privacy
				// branch notifies after it toggles.
				recordListener.setCameraOn(state.isCameraOff());
				state.setCameraOff(!state.isCameraOff());
				cameraButton.setBackgroundResource(!state.isCameraOff() ? R.drawable.btn_rec_camera : R.drawable.btn_rec_cameraoff);
			} else if (v.getId() == R.id.btn_message) {
				recordListener.setMessageOn(!state.isChatOff());
				state.setChatOff(!state.isChatOff());
				messageButton.setBackgroundResource(state.isChatOff() ? R.drawable.btn_rec_chatoff : R.drawable.btn_rec_chat);
			} else if (v.getId() == R.id.btn_privacy) {
				// Privacy toggles first and then reports the new locked state; both the privacy
				// and main images follow it.
				state.setLocked(!state.isLocked());
				recordListener.setPrivacyOn(state.isLocked());
				privacyButton.setBackgroundResource(state.isLocked() ? R.drawable.btn_rec_lock : R.drawable.btn_rec_lock_off);
				mainButton.setBackgroundResource(state.isLocked() ? R.drawable.btn_rec_lock : R.drawable.btn_rec_option_h);
			}
		}
	}

}
