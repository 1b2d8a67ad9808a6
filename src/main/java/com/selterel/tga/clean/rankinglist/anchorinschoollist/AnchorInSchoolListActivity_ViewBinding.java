package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;
import com.qtinject.andjump.api.QtInject;

public class AnchorInSchoolListActivity_ViewBinding<T extends AnchorInSchoolListActivity> implements Unbinder {
  private T target;

  public AnchorInSchoolListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.vpRankingList = Utils.findRequiredViewAsType(source, R.id.vpRankingList, "field 'vpRankingList'", ViewPager.class);
    target.rankingTitleView = Utils.findRequiredViewAsType(source, R.id.rankingTitleView, "field 'rankingTitleView'", RankingListTitleView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vpRankingList = null;
    target.rankingTitleView = null;
    target.flMain = null;
    this.target = null;
  }
}
