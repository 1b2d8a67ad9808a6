/*
 * Fills ContributeListFragment's five view fields from the root view and sets them back to null on
 * unbind. Four of the lookups are optional and leave their field null when the layout lacks the
 * id, matching the fragment's null checks on tabLayout, vpContent, ivClose and ivTips.
 * viewContainer is required, and the bind fails if that id is missing.
 */
package com.selterel.tga.clean.contributelist.fullscreencontribute;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;

public class ContributeListFragment_ViewBinding implements Unbinder {
  private ContributeListFragment target;

  public ContributeListFragment_ViewBinding(ContributeListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.sptTitle, "field 'tabLayout'", SimplePagerTabLayout.class);
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivTips = Utils.findOptionalViewAsType(source, R.id.iv_tishi, "field 'ivTips'", ImageView.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", CommonContainer.class);
  }

  @Override
  public void unbind() {
    ContributeListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
    target.ivClose = null;
    target.ivTips = null;
    target.viewContainer = null;
  }
}
