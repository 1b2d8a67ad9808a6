/*
 * Binds HostInfoDialogFragment's annotated fields to views in an inflated layout and routes clicks
 * to its onClick. The constructor looks up each view by id. The four clickable views plus imBtn,
 * tvLiving and divideLine are required; the text and level views are optional and stay null when
 * the layout lacks them. unbind clears every field and click listener and may run only once.
 */
package com.selterel.tga.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.coreviews.level.LevelView;

public class HostInfoDialogFragment_ViewBinding implements Unbinder {
  private HostInfoDialogFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View reportView;
  private View closeView;
  private View headerView;
  private View subView;

  public HostInfoDialogFragment_ViewBinding(final HostInfoDialogFragment target, View source) {
    this.target = target;

    // 'onClick' method 'onClick'
    reportView =
        Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    target.ivReport = Utils.castView(reportView, R.id.iv_report, "field 'ivReport'", ImageView.class);
    this.reportView = reportView;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards the clicked view to
    // onClick, which branches on its id.
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // 'onClick' method 'onClick'
    closeView =
        Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    this.closeView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // 'onClick' method 'onClick'
    headerView =
        Utils.findRequiredView(source, R.id.iv_user_header, "method 'onClick'");
    target.ivUserHeader = Utils.castView(headerView, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    this.headerView = headerView;
    headerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Optional lookups return null when the id is absent, which is why the fragment null-checks
    // these views before using them.
    target.tvUserName = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.levelView = Utils.findOptionalViewAsType(source, R.id.ll_level, "field 'levelView'", LevelView.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubInfo = Utils.findOptionalViewAsType(source, R.id.tv_sub_info, "field 'tvSubInfo'", TextView.class);
    target.tvSubCount = Utils.findOptionalViewAsType(source, R.id.tv_subnum, "field 'tvSubCount'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    // 'onClick' method 'onClick'
    subView =
        Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    target.llSub = Utils.castView(subView, R.id.ll_sub, "field 'llSub'", RelativeLayout.class);
    this.subView = subView;
    subView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvLocation = Utils.findOptionalViewAsType(source, R.id.tv_zhibo_location, "field 'tvLocation'", TextView.class);
    target.tvPhone = Utils.findOptionalViewAsType(source, R.id.tv_zhibo_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_zhibo_time, "field 'tvTime'", TextView.class);
    // Required lookups throw when the id is missing from the inflated layout.
    target.imBtn = Utils.findRequiredViewAsType(source, R.id.btn_im, "field 'imBtn'", Button.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divder_line, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    HostInfoDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReport = null;
    target.ivClose = null;
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.levelView = null;
    target.tvDesc = null;
    target.tvSubInfo = null;
    target.tvSubCount = null;
    target.tvTitle = null;
    target.llSub = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.imBtn = null;
    target.tvLiving = null;
    target.divideLine = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    reportView.setOnClickListener(null);
    reportView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
