/*
 * Assigns the countdown layout's num, completeView and completeStage views to the CountdownView
 * fields, and nulls all three on unbind. Binding fails at once if any view is missing, or if num
 * or completeStage is not a TextView.
 */
package com.selterel.tga.clean.view.lwfview.fireboxview;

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
    // A second unbind throws, because the first cleared target. Clearing target before the fields
    // are nulled marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.completeView = null;
    target.completeStage = null;
  }
}
