/*
 * Binds StreamHeaderView's fields to child views of source and routes taps on the head to onClick;
 * unbind reverses both. Required lookups fail when their id is missing from the layout. The
 * iv_personal and rv_onlinelist lookups are optional and may leave their fields null, which is why
 * the view checks those fields before use.
 */
package com.selterel.tga.clean.suipaipush.streamcontrol.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.contributelist.daytopthree.RankView;

public class StreamHeaderView_ViewBinding implements Unbinder {
  private StreamHeaderView target;

  /**
   * Kept so unbind can detach the click listener from the head view.
   */
  private View clickableView;

  public StreamHeaderView_ViewBinding(StreamHeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHeadView' and method 'onClick'");
    target.llHeadView = Utils.castView(view, R.id.ll_head, "field 'llHeadView'", LinearLayout.class);
    clickableView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHeaderView = Utils.findOptionalViewAsType(source, R.id.iv_personal, "field 'imgHeaderView'", SimpleDraweeView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_onlinecount, "field 'tvOnlineCount'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'tvLike'", TextView.class);
    target.rankView = Utils.findRequiredViewAsType(source, R.id.rank_listview, "field 'rankView'", RankView.class);
    target.rvOnlinelist = Utils.findOptionalViewAsType(source, R.id.rv_onlinelist, "field 'rvOnlinelist'", RecyclerView.class);
    target.imgPersonBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_bg, "field 'imgPersonBg'", SimpleDraweeView.class);
    target.imgYiZHanRank = Utils.findRequiredViewAsType(source, R.id.img_yihzan_head_rank, "field 'imgYiZHanRank'", SimpleDraweeView.class);
  }

  /**
   * Clears target first, so a second unbind throws instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    StreamHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeadView = null;
    target.imgHeaderView = null;
    target.tvOnlineCount = null;
    target.tvNickName = null;
    target.tvLike = null;
    target.rankView = null;
    target.rvOnlinelist = null;
    target.imgPersonBg = null;
    target.imgYiZHanRank = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
