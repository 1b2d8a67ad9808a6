/*
 * Binds the earnings header's widgets and click targets in the form ButterKnife generates: the
 * constructor looks up each view by id inside source and assigns it to the target, and unbind
 * reverses that. The three slot layouts forward clicks to target.onClick, and the five view lists
 * are built in First, Second, Third order, which is the slot index setSetData uses. The three
 * layout views are kept here only so unbind can remove their listeners.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;

/**
 * Holds the target until unbind; a null target marks the binding as cleared.
 */
public class AnchorEarningHeaderView_ViewBinding implements Unbinder {
  private AnchorEarningHeaderView target;

  private View llFirstLayoutView;
  private View llSecondLayoutView;
  private View llThirdLayoutView;

  public AnchorEarningHeaderView_ViewBinding(AnchorEarningHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the message names the onClick method
    // that needs it.
    view = Utils.findRequiredView(source, R.id.llFirstLayout, "method 'onClick'");
    llFirstLayoutView = view;
    // ButterKnife's DebouncingOnClickListener adds its own short guard against repeated clicks, on
    // top of the 500 ms check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring as the first slot; all three slots share one onClick, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.llSecondLayout, "method 'onClick'");
    llSecondLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llThirdLayout, "method 'onClick'");
    llThirdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull drops null entries, but each lookup here is required and throws when
    // missing, so every list ends up with three views in slot order.
    target.nameTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvItemNameFirst, "field 'nameTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvItemNameSecond, "field 'nameTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvItemNameThird, "field 'nameTvs'", TextView.class));
    target.viewerCountsTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvEarningCountFirst, "field 'viewerCountsTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvEarningCountSecond, "field 'viewerCountsTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvEarningCountThird, "field 'viewerCountsTvs'", TextView.class));
    target.topThreeAvatarIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'topThreeAvatarIvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSecond, "field 'topThreeAvatarIvs'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'topThreeAvatarIvs'", SimpleDraweeView.class));
    // The live badge images, one per slot, in the same order as the other lists.
    target.mIvIsLives = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivFirstIsLive, "field 'mIvIsLives'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSecondIsLive, "field 'mIvIsLives'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivThirdIsLive, "field 'mIvIsLives'", ImageView.class));
    target.mLevelViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lvFirstGrade, "field 'mLevelViews'", LevelView.class), 
        Utils.findRequiredViewAsType(source, R.id.lvSecondGrade, "field 'mLevelViews'", LevelView.class), 
        Utils.findRequiredViewAsType(source, R.id.lvThirdGrade, "field 'mLevelViews'", LevelView.class));
  }

  @Override
  public void unbind() {
    AnchorEarningHeaderView target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.nameTvs = null;
    target.viewerCountsTvs = null;
    target.topThreeAvatarIvs = null;
    target.mIvIsLives = null;
    target.mLevelViews = null;

    // Removing the listeners stops the layouts from calling back into a target whose fields are
    // now null.
    llFirstLayoutView.setOnClickListener(null);
    llFirstLayoutView = null;
    llSecondLayoutView.setOnClickListener(null);
    llSecondLayoutView = null;
    llThirdLayoutView.setOnClickListener(null);
    llThirdLayoutView = null;
  }
}
