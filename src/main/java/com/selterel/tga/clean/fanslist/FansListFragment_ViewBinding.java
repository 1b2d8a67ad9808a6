package com.selterel.tga.clean.fanslist;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class FansListFragment_ViewBinding implements Unbinder {
  private FansListFragment target;

  public FansListFragment_ViewBinding(FansListFragment target, View source) {
    this.target = target;
    target.sptTitle = Utils.findOptionalViewAsType(source, R.id.sptTitle, "field 'sptTitle'", SimplePagerTabLayout.class);
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    // Each lookup is optional, so a missing id leaves the field null. unbind clears all three so
    // the views are not held after the fragment's view is gone.
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.sptTitle = null;
    target.vpContent = null;
    target.ivClose = null;
  }
}
