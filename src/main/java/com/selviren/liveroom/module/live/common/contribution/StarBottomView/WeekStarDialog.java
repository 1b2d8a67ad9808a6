/*
 * A small centred tip dialog whose only action is a button that closes it. initView inflates the
 * layout and finds that button, initEvents registers it under the type "close", and onClick
 * dismisses the dialog when that type comes back. Each time the dialog resumes, onResume resizes
 * its window.
 */
package com.selviren.liveroom.module.live.common.contribution.StarBottomView;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.Util;

public class WeekStarDialog extends BaseDialogFragment{
	private TextView tvKnow;

	@Override
	protected void initArgs() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.dialog_weekstar_tip,container,false);
		tvKnow = (TextView) view.findViewById(R.id.tv_know);
		return view;
	}

	@Override
	protected void initEvents() {
	// The "close" tag must match the string checked in onClick, or the button does nothing.
	addOnClickListener(tvKnow,"close");
	}

	@Override
	protected void loadDatas() {

	}

	@Override
	protected void handleServerErrorEvent(ServerErrorEvent event) {

	}

	@Override
	protected void onClick(View view, String type) {
		if ("close".equals(type)) {
			// The state-loss variant avoids the exception a plain dismiss throws after the host
			// has saved its state.
			dismissAllowingStateLoss();
		}
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style is set before the dialog is built so that the window is created without a
		// title.
		setStyle(STYLE_NO_TITLE, 0);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null && getDialog().getWindow() != null) {
			// A transparent window background lets the layout's own shape show. The width is fixed
			// at 280 dp, converted to pixels, with wrap-content height.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = Util.dp2px(getContext(), 280);
			params.gravity = Gravity.CENTER;
			getDialog().getWindow().setAttributes(params);
		}

	}
}
