package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import cn.calvavel.customtablayout.SimplePagerTabLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.QtAnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.main.RankingListAdapter;
import com.qtinject.andjump.api.QtInject;
import java.util.ArrayList;
import java.util.List;

public class AnchorInSchoolListFragment_ViewBinding<T extends AnchorInSchoolListFragment> implements Unbinder {
  private T target;

  public AnchorInSchoolListFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.sptRankingTitleTitle = Utils.findRequiredViewAsType(source, R.id.sptRankingTitleTitle, "field 'sptRankingTitleTitle'", SimplePagerTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vpMain = null;
    target.sptRankingTitleTitle = null;
    this.target = null;
  }
}
