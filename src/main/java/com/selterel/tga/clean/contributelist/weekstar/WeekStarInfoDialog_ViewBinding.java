/*
 * Butter Knife binding for WeekStarInfoDialog: the constructor finds tv_know in the given view and
 * assigns tvKnow, failing if it is absent or not a TextView, and unbind clears it.
 */
package com.selterel.tga.clean.contributelist.weekstar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class WeekStarInfoDialog_ViewBinding implements Unbinder {
	private WeekStarInfoDialog target;

	public WeekStarInfoDialog_ViewBinding(WeekStarInfoDialog target, View source) {
		this.target = target;

		target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
	}

	@Override
	public void unbind() {
		WeekStarInfoDialog target = this.target;
		// A second unbind throws, because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvKnow = null;
	}
}
