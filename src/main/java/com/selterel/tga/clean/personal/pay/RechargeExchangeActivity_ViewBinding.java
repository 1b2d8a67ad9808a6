/*
 * Assigns the activity's tab strip and view pager from the given root view by id, failing if
 * either is missing or of the wrong type. unbind clears both fields and throws if called a second
 * time.
 */
package com.selterel.tga.clean.personal.pay;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;

public class RechargeExchangeActivity_ViewBinding implements Unbinder {
	private RechargeExchangeActivity target;

	public RechargeExchangeActivity_ViewBinding(RechargeExchangeActivity target, View source) {
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rechargeTabLayout, "field 'tabLayout'", StripPagerTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		RechargeExchangeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewpager = null;
	}
}
