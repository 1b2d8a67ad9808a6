package com.selterel.tga.clean.hometab.mytask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MobileGameFragment_ViewBinding<T extends MobileGameFragment> implements Unbinder {
  private T target;

  public MobileGameFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails instead of returning null when the layout has no R.id.test.
    view = Utils.findRequiredView(source, R.id.test, "field 'test'");
    target.test = (android.widget.TextView) view;
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Drops the view reference so the fragment does not keep its view after unbinding.
    target.test = null;
  }
}
