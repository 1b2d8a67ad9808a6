package com.selterel.tga.clean.rankinglist.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;
import com.qtinject.andjump.api.QtInject;
import java.util.ArrayList;
import java.util.List;

public class RankingListActivity_ViewBinding<T extends RankingListActivity> implements Unbinder {
  private T target;

  public RankingListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.vpRankingList = Utils.findRequiredViewAsType(source, R.id.vpRankingList, "field 'vpRankingList'", ViewPager.class);
    target.rankingTitleView = Utils.findRequiredViewAsType(source, R.id.rankingTitleView, "field 'rankingTitleView'", RankingListTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vpRankingList = null;
    target.rankingTitleView = null;
    this.target = null;
  }
}
