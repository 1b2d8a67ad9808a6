package com.selterel.tga.clean.fanslist;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class FanListRoomFragment_ViewBinding implements Unbinder {
  private FanListRoomFragment target;

  public FanListRoomFragment_ViewBinding(FanListRoomFragment target, View source) {
    this.target = target;
    // Optional lookups leave a field null when the layout lacks that id, which is why the fields
    // are marked Nullable.
    target.sptTitle = Utils.findOptionalViewAsType(source, R.id.sptTitle, "field 'sptTitle'", SimplePagerTabLayout.class);
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FanListRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.sptTitle = null;
    target.vpContent = null;
  }
}
