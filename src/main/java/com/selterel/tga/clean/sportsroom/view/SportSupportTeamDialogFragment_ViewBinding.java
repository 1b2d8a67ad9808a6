/*
 * Binds the support-team dialog. The close image and close text are looked up as fields only. The
 * two team text views are both click targets routed to onClick and the two entries of the tvTeam
 * array. unbind clears every one of these and may run only once.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportSupportTeamDialogFragment_ViewBinding implements Unbinder {
  private SportSupportTeamDialogFragment target;

  private View viewTvFirst;

  private View viewTvSecond;

  public SportSupportTeamDialogFragment_ViewBinding(final SportSupportTeamDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The close views get no listener here, because initTitleBar attaches their click handling.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // tv_first and tv_second are looked up twice, once as click targets and again below for the
    // text array.
    view = Utils.findRequiredView(source, R.id.tv_first, "method 'onClick'");
    viewTvFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "method 'onClick'");
    viewTvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lookups are required, so arrayFilteringNull returns two entries, first then second,
    // which matches tvTeam[0] and tvTeam[1] in initData.
    target.tvTeam = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvTeam'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvTeam'", TextView.class));
  }

  @Override
  public void unbind() {
    SportSupportTeamDialogFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvClose = null;
    target.tvTeam = null;

    viewTvFirst.setOnClickListener(null);
    viewTvFirst = null;
    viewTvSecond.setOnClickListener(null);
    viewTvSecond = null;
  }
}
