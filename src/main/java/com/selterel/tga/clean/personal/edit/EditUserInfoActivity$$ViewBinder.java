/*
 * Connects the edit-profile screen's views to the target activity's fields and its click handler.
 * bind looks up each view by id in source through the Finder and casts it into the matching field
 * of target. The six row layouts and the logout button also get a DebouncingOnClickListener that
 * forwards the click to target.onClick. unbind clears the same thirteen fields that bind filled.
 * bind needs the layout already in place: findRequiredView fails when an id is absent from source.
 */
package com.selterel.tga.clean.personal.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is only a description used in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.titleBar, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    // DebouncingOnClickListener drops a click while an earlier debounced click is still pending on
    // the main thread, so two rows tapped together give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = finder.castView(view, R.id.rl_sex, "field 'rl_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickName, "field 'rl_nickName' and method 'onClick'");
    target.rl_nickName = finder.castView(view, R.id.rl_nickName, "field 'rl_nickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rl_mobile' and method 'onClick'");
    target.rl_mobile = finder.castView(view, R.id.rl_mobile, "field 'rl_mobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pass, "field 'rl_pass' and method 'onClick'");
    target.rl_pass = finder.castView(view, R.id.rl_pass, "field 'rl_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = finder.castView(view, R.id.rl_area, "field 'rl_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views are only stored in fields; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.img_age_right, "field 'img_age_right'");
    // img_age_right is declared as a plain View in the target, so no cast is needed.
    target.img_age_right = view;
    // The logout button gets a listener but no field, which is why unbind has nothing of its own
    // to clear.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field that bind assigned is set back to null so the target stops referencing the views;
    // the click listeners stay on the views themselves.
    target.activityTitle = null;
    target.rl_head = null;
    target.rl_sex = null;
    target.rl_nickName = null;
    target.rl_mobile = null;
    target.rl_pass = null;
    target.rl_area = null;
    target.img_head = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_mobile = null;
    target.tv_area = null;
    target.img_age_right = null;
  }
}
