package com.selterel.tga.clean.rankinglist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cn.calvavel.customtablayout.StripPagerTabLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.rankinglist.main.RankingListAdapter;

public class RankingListTitleView_ViewBinding<T extends RankingListTitleView> implements Unbinder {
  private T target;

  public RankingListTitleView_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.sptRankingTitle = Utils.findRequiredViewAsType(source, R.id.sptRankingTitle, "field 'sptRankingTitle'", StripPagerTabLayout.class);
    target.ivRankingTitleLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivRankingTitleLeft, "field 'ivRankingTitleLeftIcon'", ImageView.class);
    target.tvRankingListTitleText = Utils.findRequiredViewAsType(source, R.id.tvRankingListTitleText, "field 'tvRankingListTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.sptRankingTitle = null;
    target.ivRankingTitleLeftIcon = null;
    target.tvRankingListTitleText = null;
    this.target = null;
  }
}
