/*
 * Wires the views of a BaseLiveActivity layout into the activity's fields and later clears them.
 * The constructor looks up each view by resource ID inside the given source view and assigns it to
 * the matching field. unbind nulls those same fields and drops the target reference, so a second
 * unbind fails. The layout must already be in place when the constructor runs, and unbind is meant
 * to be called once.
 */
package com.selterel.tga.clean.liveroom.base;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.view.inputview.GameBottomLiveView;
import com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout;
import com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;

public class BaseLiveActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private BaseLiveActivity target;

  public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
    this.target = target;

    // A required lookup throws if the ID is missing from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.llTabContainer = Utils.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", StripPagerTabLayout.class);
    target.liveBottomView = Utils.findRequiredViewAsType(source, R.id.liveBottomView, "field 'liveBottomView'", GameBottomLiveView.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btnSub, "field 'btnSub'", SubscribeBtn.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", SimpleDraweeView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_base_root, "field 'rlRootView'", RelativeLayout.class);
    target.mLwfLayout = Utils.findRequiredViewAsType(source, R.id.lwfSurfaceLayout, "field 'mLwfLayout'", LwfGLSurfaceLayout.class);
    target.mGroupLwfLayout = Utils.findRequiredViewAsType(source, R.id.groupLwfLayout, "field 'mGroupLwfLayout'", LwfGroupLayout.class);
    // This is the only optional lookup: if the layout has no giftViewGame view, giftsView is set
    // to null instead of failing, so code using it must check for null.
    target.giftsView = Utils.findOptionalViewAsType(source, R.id.giftViewGame, "field 'giftsView'", PluGiftWindow.class);
    target.anim_barrage = Utils.findRequiredViewAsType(source, R.id.anim_barrage, "field 'anim_barrage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseLiveActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the check above trips on any later call.
    this.target = null;

    target.viewPager = null;
    target.llTabContainer = null;
    target.tabLayout = null;
    target.liveBottomView = null;
    target.btnSub = null;
    target.imgHead = null;
    target.rlRootView = null;
    target.mLwfLayout = null;
    target.mGroupLwfLayout = null;
    target.giftsView = null;
    target.anim_barrage = null;
  }
}
