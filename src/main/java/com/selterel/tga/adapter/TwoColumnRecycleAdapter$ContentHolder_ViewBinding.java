package com.selterel.tga.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TwoColumnRecycleAdapter$ContentHolder_ViewBinding implements Unbinder {
  private TwoColumnRecycleAdapter.ContentHolder target;

  public TwoColumnRecycleAdapter$ContentHolder_ViewBinding(TwoColumnRecycleAdapter.ContentHolder target, View source) {
    this.target = target;

    target.linearLayout_l = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linearLayout_l'", LinearLayout.class);
    target.linearLayout_r = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearLayout_r'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    TwoColumnRecycleAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout_l = null;
    target.linearLayout_r = null;
    target.viewStub = null;
  }
}
