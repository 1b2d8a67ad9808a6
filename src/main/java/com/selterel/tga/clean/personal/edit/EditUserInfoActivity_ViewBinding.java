package com.selterel.tga.clean.personal.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;

/**
 * ButterKnife.bind(this) in the profile editor builds this class: it fills the rows and labels and sends
 * each row's and the logout button's debounced clicks to onClick.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View[] clickViews;

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'activityTitle'", TitleBarView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_nickName = Utils.findRequiredViewAsType(source, R.id.rl_nickName, "field 'rl_nickName'", RelativeLayout.class);
    target.rl_mobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.rl_area = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.img_age_right = Utils.findRequiredView(source, R.id.img_age_right, "field 'img_age_right'");
    clickViews = new View[]{target.rl_head, target.rl_sex, target.rl_nickName, target.rl_mobile, target.rl_pass, target.rl_area,
        Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'")};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
