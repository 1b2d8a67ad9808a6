/*
 * Connects the exchange fragment's fields to views found under a given root view, and later
 * detaches them. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it, then routes the exchange button's clicks to the fragment's onClick. unbind may
 * run only once; afterwards the fragment's view fields are null and the button no longer calls
 * back.
 */
package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ExchangeXcoinFragment_ViewBinding implements Unbinder {
	private ExchangeXcoinFragment target;

	/**
	 * Kept apart from the fragment's field so unbind can still remove the click listener after
	 * that field has been cleared.
	 */
	private View exchangeBtnView;

	public ExchangeXcoinFragment_ViewBinding(final ExchangeXcoinFragment target, View source) {
		this.target = target;

		View view;
		target.xcoinEdit = Utils.findRequiredViewAsType(source, R.id.xcoinEdit, "field 'xcoinEdit'", EditText.class);
		target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
		target.accountNumTv = Utils.findRequiredViewAsType(source, R.id.accountNumTv, "field 'accountNumTv'", TextView.class);
		target.exchangedCoinTv = Utils.findRequiredViewAsType(source, R.id.exchangedCoinTv, "field 'exchangedCoinTv'", TextView.class);
		// The button is looked up once as a plain View and used for both the typed field and the
		// click listener; the description names both uses, so a missing view reports which binding
		// failed.
		view = Utils.findRequiredView(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onClick'");
		target.exchangeBtn = Utils.castView(view, R.id.exchangeBtn, "field 'exchangeBtn'", TextView.class);
		exchangeBtnView = view;
		// The debouncing listener drops rapid repeat clicks, so a quick double tap reaches the
		// fragment's onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mXiandouTotalTv = Utils.findRequiredViewAsType(source, R.id.xiandouTotalTv, "field 'mXiandouTotalTv'", TextView.class);
		target.mCanExchangeTotalXcoinTv = Utils.findRequiredViewAsType(source, R.id.canExchangeTotalXcoinTv, "field 'mCanExchangeTotalXcoinTv'", TextView.class);
		target.mAlreadyExchangeXcoinTv = Utils.findRequiredViewAsType(source, R.id.alreadyExchangeXcoinTv, "field 'mAlreadyExchangeXcoinTv'", TextView.class);
		target.mRemainderCanExchangeXcoinTv = Utils.findRequiredViewAsType(source, R.id.remainderCanExchangeXcoinTv, "field 'mRemainderCanExchangeXcoinTv'", TextView.class);
	}

	@Override
	public void unbind() {
		ExchangeXcoinFragment target = this.target;
		// Because target is cleared before the fields, a second unbind finds it null and throws
		// instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.xcoinEdit = null;
		target.accountNameTv = null;
		target.accountNumTv = null;
		target.exchangedCoinTv = null;
		target.exchangeBtn = null;
		target.mXiandouTotalTv = null;
		target.mCanExchangeTotalXcoinTv = null;
		target.mAlreadyExchangeXcoinTv = null;
		target.mRemainderCanExchangeXcoinTv = null;

		exchangeBtnView.setOnClickListener(null);
		exchangeBtnView = null;
	}
}
