/*
 * Connects the fragment's layout to ChooseSexFragment. The constructor looks up the two image
 * views and the llView container in the source view and stores the images in the fragment's
 * fields. It gives all three views a debouncing click listener that forwards to onClick.
 * References to the three views are kept so that unbind can later detach their listeners and clear
 * the fragment's fields.
 */
package com.selterel.tga.clean.personal.edit.sex;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ChooseSexFragment_ViewBinding implements Unbinder {
  private ChooseSexFragment target;

  private View viewSelectFemale;

  private View viewSelectMale;

  private View viewLlView;

  public ChooseSexFragment_ViewBinding(final ChooseSexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.iv_select_female, "field 'iv_select_female' and method 'onClick'");
    target.iv_select_female = Utils.castView(view, R.id.iv_select_female, "field 'iv_select_female'", ImageView.class);
    viewSelectFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_male, "field 'iv_select_male' and method 'onClick'");
    target.iv_select_male = Utils.castView(view, R.id.iv_select_male, "field 'iv_select_male'", ImageView.class);
    viewSelectMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llView has no field in the fragment, so it is only looked up and wired for clicks.
    view = Utils.findRequiredView(source, R.id.llView, "method 'onClick'");
    viewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSexFragment target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select_female = null;
    target.iv_select_male = null;

    viewSelectFemale.setOnClickListener(null);
    viewSelectFemale = null;
    viewSelectMale.setOnClickListener(null);
    viewSelectMale = null;
    viewLlView.setOnClickListener(null);
    viewLlView = null;
  }
}
