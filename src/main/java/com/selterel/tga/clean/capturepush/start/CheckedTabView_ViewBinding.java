/*
 * Binds the three RadioButtons of CheckedTabView by id and wires each to its onClick through a
 * DebouncingOnClickListener, which ignores a click that follows too closely on an earlier one.
 * unbind undoes both the field assignments and the listeners and may run only once per binding.
 */
package com.selterel.tga.clean.capturepush.start;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class CheckedTabView_ViewBinding implements Unbinder {
  private CheckedTabView target;

  /**
   * The views are kept apart from the target's fields so unbind can still remove their listeners
   * after clearing those fields.
   */
  private View viewRbLeft;

  private View viewRbCenter;

  private View viewRbRight;

  public CheckedTabView_ViewBinding(final CheckedTabView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three buttons.
    view = Utils.findRequiredView(source, R.id.rb_left, "field 'rbLeft' and method 'onClick'");
    target.rbLeft = Utils.castView(view, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    viewRbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_center, "field 'rbCenter' and method 'onClick'");
    target.rbCenter = Utils.castView(view, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    viewRbCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    viewRbRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckedTabView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;

    viewRbLeft.setOnClickListener(null);
    viewRbLeft = null;
    viewRbCenter.setOnClickListener(null);
    viewRbCenter = null;
    viewRbRight.setOnClickListener(null);
    viewRbRight = null;
  }
}
