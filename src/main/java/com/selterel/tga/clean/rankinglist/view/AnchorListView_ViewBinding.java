package com.selterel.tga.clean.rankinglist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.utils.common.CacheUtils;
import com.selterel.coreviews.level.LevelView;

public class AnchorListView_ViewBinding<T extends AnchorListView> implements Unbinder {
  private T target;

  public AnchorListView_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.sdvNumOne = Utils.findRequiredViewAsType(source, R.id.sdvNumOne, "field 'sdvNumOne'", SimpleDraweeView.class);
    target.sdvNumTwo = Utils.findRequiredViewAsType(source, R.id.sdvNumTwo, "field 'sdvNumTwo'", SimpleDraweeView.class);
    target.sdvNumThree = Utils.findRequiredViewAsType(source, R.id.sdvNumThree, "field 'sdvNumThree'", SimpleDraweeView.class);
    target.tvNumOneName = Utils.findRequiredViewAsType(source, R.id.tvNumOneName, "field 'tvNumOneName'", TextView.class);
    target.tvNumTwoName = Utils.findRequiredViewAsType(source, R.id.tvNumTwoName, "field 'tvNumTwoName'", TextView.class);
    target.tvNumThreeName = Utils.findRequiredViewAsType(source, R.id.tvNumThreeName, "field 'tvNumThreeName'", TextView.class);
    target.tvNumOneScore = Utils.findRequiredViewAsType(source, R.id.tvNumOneScore, "field 'tvNumOneScore'", TextView.class);
    target.tvNumTwoScore = Utils.findRequiredViewAsType(source, R.id.tvNumTwoScore, "field 'tvNumTwoScore'", TextView.class);
    target.tvNumThreeScore = Utils.findRequiredViewAsType(source, R.id.tvNumThreeScore, "field 'tvNumThreeScore'", TextView.class);
    target.levAnchorNumOne = Utils.findRequiredViewAsType(source, R.id.levAnchorNumOne, "field 'levAnchorNumOne'", LevelView.class);
    target.levAnchorNumTwo = Utils.findRequiredViewAsType(source, R.id.levAnchorNumTwo, "field 'levAnchorNumTwo'", LevelView.class);
    target.levAnchorNumThree = Utils.findRequiredViewAsType(source, R.id.levAnchorNumThree, "field 'levAnchorNumThree'", LevelView.class);
    target.ivIsLiveNumOne = Utils.findRequiredViewAsType(source, R.id.ivIsLiveNumOne, "field 'ivIsLiveNumOne'", ImageView.class);
    target.ivIsLiveNumTwo = Utils.findRequiredViewAsType(source, R.id.ivIsLiveNumTwo, "field 'ivIsLiveNumTwo'", ImageView.class);
    target.ivIsLiveNumThree = Utils.findRequiredViewAsType(source, R.id.ivIsLiveNumThree, "field 'ivIsLiveNumThree'", ImageView.class);
    target.rlNumOne = Utils.findRequiredViewAsType(source, R.id.rlNumOne, "field 'rlNumOne'", RelativeLayout.class);
    target.rlNumTwo = Utils.findRequiredViewAsType(source, R.id.rlNumTwo, "field 'rlNumTwo'", RelativeLayout.class);
    target.rlNumThree = Utils.findRequiredViewAsType(source, R.id.rlNumThree, "field 'rlNumThree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.sdvNumOne = null;
    target.sdvNumTwo = null;
    target.sdvNumThree = null;
    target.tvNumOneName = null;
    target.tvNumTwoName = null;
    target.tvNumThreeName = null;
    target.tvNumOneScore = null;
    target.tvNumTwoScore = null;
    target.tvNumThreeScore = null;
    target.levAnchorNumOne = null;
    target.levAnchorNumTwo = null;
    target.levAnchorNumThree = null;
    target.ivIsLiveNumOne = null;
    target.ivIsLiveNumTwo = null;
    target.ivIsLiveNumThree = null;
    target.rlNumOne = null;
    target.rlNumTwo = null;
    target.rlNumThree = null;
    this.target = null;
  }
}
