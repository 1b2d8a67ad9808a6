/*
 * Connects ResetNickNameActivity to its layout. The constructor looks up the nickname field and
 * the update button by id and stores them in the activity's fields. Clicks on the update button
 * and the close icon are routed to clickToView through debouncing listeners. unbind reverses all
 * of this once, and a second call throws IllegalStateException.
 */
package com.selterel.account.nickname;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class ResetNickNameActivity_ViewBinding implements Unbinder {
  private ResetNickNameActivity target;

  /**
   * Both clickable views are kept so unbind can remove the listeners set here.
   */
  private View btnUpdateView;
  private View ivCloseView;

  public ResetNickNameActivity_ViewBinding(final ResetNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    // The description string names the field and the method, and it is used in the error when the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'clickToView'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToView(p0);
      }
    });
    // The close icon is looked up only for its click, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickToView'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeat unbind fail at the check above.
    this.target = null;

    target.et_nickname = null;
    target.btn_update = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
