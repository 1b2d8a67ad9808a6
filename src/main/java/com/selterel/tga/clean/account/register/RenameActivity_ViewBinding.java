/*
 * Wires RenameActivity's views and click handling from a layout root. The constructor looks up the
 * edit field, the clear button and the error text. It attaches a debouncing listener to the clear,
 * cancel and complete views that forwards each tap to RenameActivity.onClick. unbind reverses this
 * once, nulling the activity's view fields and detaching the three listeners.
 */
package com.selterel.tga.clean.account.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RenameActivity_ViewBinding implements Unbinder {
  private RenameActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131755339;

  private View view2131755341;

  private View view2131755342;

  public RenameActivity_ViewBinding(final RenameActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, and the quoted description
    // names the field in the error.
    target.edit_nick_name = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'edit_nick_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nameInputClearBtn, "field 'nameInputClearBtn' and method 'onClick'");
    target.nameInputClearBtn = Utils.castView(view, R.id.nameInputClearBtn, "field 'nameInputClearBtn'", ImageView.class);
    view2131755341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_error_text = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tv_error_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131755342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenameActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_nick_name = null;
    target.nameInputClearBtn = null;
    target.tv_error_text = null;

    view2131755341.setOnClickListener(null);
    view2131755341 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
  }
}
