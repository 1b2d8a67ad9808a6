package com.selviren.liveroom.module.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows a view set from outside, centred, sized to its content, with a light dim and
 * no title bar.
 */
public class CommonDialogFrag extends DialogFragment {
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature must be requested before the dialog gets its content, which is why it
		// is done here rather than in onResume.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		// setContentView must be called before the dialog is shown. A dialog the system recreates
		// (after a rotation, say) has no content view, so it closes instead of showing empty.
		if (contentView == null) {
			dismissAllowingStateLoss();
		}
		return contentView;
	}

	@Override
	public void onResume() {
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		params.dimAmount = 0.3f; // 设置对话框的透明程度背景(非布局的透明度)
		window.setAttributes(params);
		// Transparent window background, so only the content view's own background shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		super.onResume();
	}

	public void setContentView(View contentview) {
		contentView = contentview;
	}
}
