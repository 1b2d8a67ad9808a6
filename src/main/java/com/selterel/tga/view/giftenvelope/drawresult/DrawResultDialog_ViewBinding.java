/*
 * Binds the views of DrawResultDialog's layout to its fields, wires its five clickable views to
 * onClick, and undoes both in unbind. The constructor looks each view up in source by id: required
 * lookups fail when the view is missing or has another type, while rl_container is optional and
 * may stay null. Click listeners are DebouncingOnClickListener instances. The clickable views are
 * also kept in fields here, so unbind can clear their listeners after the dialog's fields are
 * nulled.
 */
package com.selterel.tga.view.giftenvelope.drawresult;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;
import com.selterel.coreviews.level.LevelView;

/**
 * Holds target until unbind; a second unbind throws because target is null by then.
 */
public class DrawResultDialog_ViewBinding implements Unbinder {
  private DrawResultDialog target;

  /**
   * Kept only so unbind can remove the click listener; the four view fields below serve the same
   * purpose.
   */
  private View ivCloseView;

  private View tvSendView;

  private View tvDetailSendView;

  private View tvShowDetailView;

  private View tvReloadView;

  /**
   * source must be the inflated root of the dialog's layout. Each clickable view is fetched once,
   * cast into its field and given a listener that forwards to target.onClick, where the switch on
   * the view id decides the action.
   */
  public DrawResultDialog_ViewBinding(final DrawResultDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookup: a layout without rl_container leaves the field null instead of failing.
    target.rlContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame, across all views
    // bound this way; the dialog's own isFastClick check applies after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlIntro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    target.tvIntroDailed = Utils.findRequiredViewAsType(source, R.id.tv_intro_draw_failed, "field 'tvIntroDailed'", TextView.class);
    target.rlDrawSuccess = Utils.findRequiredViewAsType(source, R.id.rl_draw_success, "field 'rlDrawSuccess'", RelativeLayout.class);
    target.ivDrawGift = Utils.findRequiredViewAsType(source, R.id.iv_draw_gift, "field 'ivDrawGift'", SimpleImageView.class);
    target.tvDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_draw_num, "field 'tvDrawNum'", TextView.class);
    target.sivSendAvatar = Utils.findRequiredViewAsType(source, R.id.siv_send_avatar, "field 'sivSendAvatar'", SimpleImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'levelView'", LevelView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvSendName'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onClick'");
    target.tvShowDetail = Utils.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    tvShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSendInfo = Utils.findRequiredViewAsType(source, R.id.ll_send_info, "field 'llSendInfo'", LinearLayout.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvDetailFailed = Utils.findRequiredViewAsType(source, R.id.tv_detail_draw_failed, "field 'tvDetailFailed'", TextView.class);
    target.rlDetailSuccess = Utils.findRequiredViewAsType(source, R.id.rl_detail_draw_success, "field 'rlDetailSuccess'", RelativeLayout.class);
    target.ivDetailGift = Utils.findRequiredViewAsType(source, R.id.siv_gift, "field 'ivDetailGift'", SimpleImageView.class);
    target.tvDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvDetailNum'", TextView.class);
    // R.id.content must be a PtrFrameLayout, or the typed lookup fails.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.rlDrawList = Utils.findRequiredViewAsType(source, R.id.rl_draw_list, "field 'rlDrawList'", RecyclerView.class);
    target.llDetailSend = Utils.findRequiredViewAsType(source, R.id.ll_detail_send_info, "field 'llDetailSend'", LinearLayout.class);
    target.ivDetailSend = Utils.findRequiredViewAsType(source, R.id.siv_detail_send_avatar, "field 'ivDetailSend'", SimpleImageView.class);
    target.detailLevelView = Utils.findRequiredViewAsType(source, R.id.ll_detail_level, "field 'detailLevelView'", LevelView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_send, "field 'tvDetailSend' and method 'onClick'");
    target.tvDetailSend = Utils.castView(view, R.id.tv_detail_send, "field 'tvDetailSend'", TextView.class);
    tvDetailSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onClick'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvIDrawFailed = Utils.findRequiredViewAsType(source, R.id.tv_draw_failed, "field 'tvIDrawFailed'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null; its EmptyUtils.hasNull guards return early in
    // that state.
    target.rlContainer = null;
    target.ivClose = null;
    target.rlIntro = null;
    target.tvIntroDailed = null;
    target.rlDrawSuccess = null;
    target.ivDrawGift = null;
    target.tvDrawNum = null;
    target.sivSendAvatar = null;
    target.levelView = null;
    target.tvSendName = null;
    target.tvShowDetail = null;
    target.tvSend = null;
    target.llSendInfo = null;
    target.rlDetail = null;
    target.tvDetailFailed = null;
    target.rlDetailSuccess = null;
    target.ivDetailGift = null;
    target.tvDetailNum = null;
    target.ptrFrameLayout = null;
    target.rlDrawList = null;
    target.llDetailSend = null;
    target.ivDetailSend = null;
    target.detailLevelView = null;
    target.tvDetailName = null;
    target.tvDetailSend = null;
    target.rlStatus = null;
    target.tvReload = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvIDrawFailed = null;

    // Listeners are removed through the view references kept here, because the dialog's fields are
    // already null at this point.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvDetailSendView.setOnClickListener(null);
    tvDetailSendView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
