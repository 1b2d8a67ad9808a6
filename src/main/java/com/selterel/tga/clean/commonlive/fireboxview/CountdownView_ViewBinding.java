/*
 * Assigns the countdown view's three bound fields from the inflated layout and clears them again
 * on unbind. A missing view makes the lookup fail with the quoted field name.
 */
package com.selterel.tga.clean.commonlive.fireboxview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class CountdownView_ViewBinding implements Unbinder {
  private CountdownView target;

  public CountdownView_ViewBinding(CountdownView target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.completeView = Utils.findRequiredView(source, R.id.completeView, "field 'completeView'");
    target.completeStage = Utils.findRequiredViewAsType(source, R.id.completeStage, "field 'completeStage'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownView target = this.target;
    // A second unbind throws, since target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.completeView = null;
    target.completeStage = null;
  }
}
