/*
 * Base for bottom-anchored room dialogs that switches window animation and size between portrait
 * and landscape. onResume and onConfigurationChanged both reapply the animation style and call
 * showLand. In portrait, showLand sizes the window to the screen below the status bar and the
 * video. In landscape, it goes fullscreen, with optional side padding.
 */
package com.selviren.liveroom.module.live;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.Util;

public class BaseLandDialogFrag<P extends BaseMvpDialogFragPresenter> extends
		BaseMvpDialogFragment<BaseMvpDialogFragPresenter> {

	/**
	 * When true, landscape adds 30 dp of left and right padding to the content view.
	 */
	public boolean needChange = true;
	
	public boolean showInHalf = false;
	
	@Override
	protected void initArgs() {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		// Requested here because a window feature must be requested before the dialog's content is
		// set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (isLandscape) {
			getDialog().getWindow().setWindowAnimations(R.style.dialogAnimLandscape);
		} else {
			getDialog().getWindow().setWindowAnimations(R.style.roomGiftDialogAnim);
		}
		return null;
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (isLandscape) {
			getDialog().getWindow().setWindowAnimations(R.style.dialogAnimLandscape);
		} else {
			getDialog().getWindow().setWindowAnimations(R.style.roomGiftDialogAnim);
		}
		this.showLand(isLandscape);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isLandscape) {
			getDialog().getWindow().setWindowAnimations(R.style.dialogAnimLandscape);
		} else {
			getDialog().getWindow().setWindowAnimations(R.style.roomGiftDialogAnim);
		}
		this.showLand(isLandscape);
	}

	public void showLand(boolean isLandscape) {
		if (isLandscape) {
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		Window window = getDialog().getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			if (!isLandscape) {
				// Example: a 1920 px screen with a 60 px status bar and a 600 px video height
				// gives a 1260 px dialog that covers the area below the video.
				params.height = Util.getScreenHeight(YoyoExt.getInstance()
								.getApplicationContext())
						- Util.getStatusBarHeight(YoyoExt.getInstance()
								.getApplicationContext())
						- YoyoExt.getInstance().getVideoDefaultHeight();
				// Portrait clears the padding so landscape's side padding does not remain after
				// rotating back.
				getView().setPadding(0, 0, 0, 0);
			} else {
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				if (needChange) {
					getView().setPadding(
							Util.dp2px(YoyoExt.getInstance()
											.getApplicationContext(), 30),
							0,
							Util.dp2px(YoyoExt.getInstance()
											.getApplicationContext(), 30), 0);
				}
			}
			params.gravity = Gravity.BOTTOM;
			params.dimAmount = 0.3f;
			window.setAttributes(params);
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	public boolean isShowInHalf() {
		return showInHalf;
	}

	public void setShowInHalf(boolean showInHalf) {
		this.showInHalf = showInHalf;
	}
}
