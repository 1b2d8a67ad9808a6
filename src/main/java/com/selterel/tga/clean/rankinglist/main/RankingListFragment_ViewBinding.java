package com.selterel.tga.clean.rankinglist.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import cn.calvavel.customtablayout.SimplePagerTabLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.QtAnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.QtSchoolDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolDayAndWeekListFragment;
import com.qtinject.andjump.api.QtInject;
import java.util.ArrayList;
import java.util.List;

public class RankingListFragment_ViewBinding<T extends RankingListFragment> implements Unbinder {
  private T target;

  public RankingListFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.sptRankingTitle = Utils.findRequiredViewAsType(source, R.id.sptRankingTitleTitle, "field 'sptRankingTitle'", SimplePagerTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vpMain = null;
    target.sptRankingTitle = null;
    this.target = null;
  }
}
