/*
 * Connects ChooseSexFragment to its layout. Each image is looked up once with findRequiredView and
 * then cast to ImageView, so the same view fills the fragment field and gets the click listener.
 * llView gets a listener but no field. All three debouncing listeners forward to target.onClick.
 * unbind clears both fields, detaches all three listeners and refuses a second call.
 */
package com.selterel.account.edit.sex;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class ChooseSexFragment_ViewBinding implements Unbinder {
  private ChooseSexFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View femaleView;

  private View maleView;

  private View llView;

  public ChooseSexFragment_ViewBinding(final ChooseSexFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_select_female, "field 'iv_select_female' and method 'onClick'");
    target.iv_select_female = Utils.castView(view, R.id.iv_select_female, "field 'iv_select_female'", ImageView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_male, "field 'iv_select_male' and method 'onClick'");
    target.iv_select_male = Utils.castView(view, R.id.iv_select_male, "field 'iv_select_male'", ImageView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llView is only clickable here; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.llView, "method 'onClick'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSexFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select_female = null;
    target.iv_select_male = null;

    femaleView.setOnClickListener(null);
    femaleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
