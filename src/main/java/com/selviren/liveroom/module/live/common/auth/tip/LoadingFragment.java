/*
 * Shows a small, non-cancelable, centered loading dialog with a frame animation, tracked through
 * one static instance. start dismisses any instance already added and shows a new one. stop
 * dismisses the instance only while it is visible.
 */
package com.selviren.liveroom.module.live.common.auth.tip;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.R;

public class LoadingFragment extends DialogFragment {
	/**
	 * The single instance shared by start and stop; null when none is tracked.
	 */
	static LoadingFragment fragment = null;

	public final static void start(FragmentManager frag) {
		if (frag != null) {
			if (fragment != null && fragment.isAdded()) {
				fragment.dismissAllowingStateLoss();
				fragment = null;
			}
			// Any exception from show is swallowed, and the field still holds the new instance.
			try {
				fragment = new LoadingFragment();
				fragment.show(frag, "LoadingFragment");
			} catch (Exception ignor) {
			}
		}
	}

	public final static void stop() {
		// If the instance is added but not yet visible, nothing happens and the reference is kept.
		if (fragment != null && fragment.isVisible()) {
			fragment.dismissAllowingStateLoss();
			fragment = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_loading, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		initDialog();
		// Starts the animation only when the loading_anim view's background is an
		// AnimationDrawable.
		if (getView() != null) {
			Drawable draw = getView().findViewById(R.id.loading_anim).getBackground();
			if (draw != null && draw instanceof AnimationDrawable) {
				((AnimationDrawable) draw).start();
			}
		}
	}

	private void initDialog() {
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			setCancelable(false);
			if (window != null) {
				WindowManager.LayoutParams params = window.getAttributes();
				// A 137 dp square, e.g. density 3 gives 411.5, stored as 411.
				params.width = (int) (137 * getResources().getDisplayMetrics().density + 0.5f);
				params.height = (int) (137 * getResources().getDisplayMetrics().density + 0.5f);
				params.gravity = Gravity.CENTER;
				params.dimAmount = 0.3f;
				window.setAttributes(params);
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
			// Consumes every key, except that a back key-down dismisses the dialog even though
			// setCancelable(false) was set.
			getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
						dismissAllowingStateLoss();
					}
					return true;
				}
			});
		} else {
			// With no dialog there is nothing to show, so the fragment removes itself.
			dismissAllowingStateLoss();
		}
	}
}
