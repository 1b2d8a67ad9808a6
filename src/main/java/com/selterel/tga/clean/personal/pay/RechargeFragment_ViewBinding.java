/*
 * Binds RechargeFragment's fields to views of the inflated layout and routes taps on five views to
 * its onListener. The constructor looks up each required view by id, casts it and assigns it to
 * the fragment, and wires the pay, switch, clear, cancel and ok views through debouncing click
 * listeners. It keeps those five views so unbind can detach their listeners. unbind nulls every
 * bound field and may run only once, because a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.personal.pay;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RechargeFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind and checked there to reject a second unbind.
	 */
	private RechargeFragment fragment;
	/**
	 * The five click views are kept only so unbind can remove their listeners.
	 */
	private View payNowView;
	private View switchAccountView;
	private View clearView;
	private View cancelView;
	private View okView;

	public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
		this.fragment = target;

		target.mRemainingText = Utils.findRequiredViewAsType(source, R.id.remainedCoinCount, "field 'mRemainingText'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
		// findRequiredView throws if the id is missing from the layout, and the text names the
		// field and method for that error message.
		View view = Utils.findRequiredView(source, R.id.pay_now_btn, "field 'mPayBtn' and method 'onListener'");
		target.mPayBtn = Utils.castView(view, R.id.pay_now_btn, "field 'mPayBtn'", Button.class);
		payNowView = view;
		// The debouncing listener drops further taps until the main thread re-enables clicks, so a
		// quick double tap on pay runs onListener once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onListener(p0);
			}
		});
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgPayType, "field 'mRadioGroup'", RadioGroup.class);
		target.mChargerUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.chargerUserAvatarIv, "field 'mChargerUserAvatarIv'", SimpleDraweeView.class);
		target.mRechargeUseName = Utils.findRequiredViewAsType(source, R.id.rechargeUserNameTv, "field 'mRechargeUseName'", TextView.class);
		target.mRechargeUserAccount = Utils.findRequiredViewAsType(source, R.id.rechargeUserAccount, "field 'mRechargeUserAccount'", TextView.class);
		View view1 = Utils.findRequiredView(source, R.id.switchRechargeAccountBtn, "field 'mSwitchRechargeAccountBtn' and method 'onListener'");
		target.mSwitchRechargeAccountBtn = Utils.castView(view1, R.id.switchRechargeAccountBtn, "field 'mSwitchRechargeAccountBtn'", Button.class);
		switchAccountView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onListener(p0);
			}
		});
		target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.switchUserAccountLayout, "field 'mViewSwitcher'", ViewSwitcher.class);
		target.mSwitchUserAccEdt = Utils.findRequiredViewAsType(source, R.id.switccUserAccEdt, "field 'mSwitchUserAccEdt'", EditText.class);
		target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
		View view2 = Utils.findRequiredView(source, R.id.clearBtn, "field 'mClearBtn' and method 'onListener'");
		target.mClearBtn = Utils.castView(view2, R.id.clearBtn, "field 'mClearBtn'", ImageView.class);
		clearView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onListener(p0);
			}
		});
		target.rbSuning = Utils.findRequiredViewAsType(source, R.id.rbSuning, "field 'rbSuning'", RadioButton.class);
		// view2 is reused for the cancel and ok buttons, which have no fields and only get
		// listeners.
		view2 = Utils.findRequiredView(source, R.id.switchRechargeCancelBtn, "method 'onListener'");
		cancelView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onListener(p0);
			}
		});
		view2 = Utils.findRequiredView(source, R.id.switchRechargeOkBtn, "method 'onListener'");
		okView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onListener(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RechargeFragment target = this.fragment;
		// A second unbind throws here instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;

		target.mRemainingText = null;
		target.mRecyclerView = null;
		target.mPayBtn = null;
		target.mRadioGroup = null;
		target.mChargerUserAvatarIv = null;
		target.mRechargeUseName = null;
		target.mRechargeUserAccount = null;
		target.mSwitchRechargeAccountBtn = null;
		target.mViewSwitcher = null;
		target.mSwitchUserAccEdt = null;
		target.content = null;
		target.mClearBtn = null;
		target.rbSuning = null;

		// Removing the listeners stops these views from calling back into the fragment after its
		// fields are nulled.
		payNowView.setOnClickListener(null);
		payNowView = null;
		switchAccountView.setOnClickListener(null);
		switchAccountView = null;
		clearView.setOnClickListener(null);
		clearView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
		okView.setOnClickListener(null);
		okView = null;
	}
}
