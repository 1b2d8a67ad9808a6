package com.selterel.tga.clean.personal.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyInStationMessageDetailActivity_ViewBinding implements Unbinder {
  private MyInStationMessageDetailActivity target;

  // Each view is required: if tvTitle, tvTime or tvContent is missing from the layout, binding
  // throws with the quoted field name.
  public MyInStationMessageDetailActivity_ViewBinding(MyInStationMessageDetailActivity target, View source) {
    this.target = target;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mContentTextView'", TextView.class);
  }

  /**
   * Nulls all three fields so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind() {
    MyInStationMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleTextView = null;
    target.mTimeTextView = null;
    target.mContentTextView = null;
  }
}
