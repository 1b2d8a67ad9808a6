package com.selterel.tga.clean.rankinglist.view;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Fills and clears the view fields of AnchorListView by resource id.
 */
public class AnchorListView$$ViewBinder<T extends com.selterel.tga.clean.rankinglist.view.AnchorListView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is missing from source. The quoted text names the field in
    // that error. castView then casts to the field's declared type and fails with the same text if
    // the view has another type.
    target.sdvNumOne = finder.castView(finder.findRequiredView(source, R.id.sdvNumOne, "field 'sdvNumOne'"), R.id.sdvNumOne, "field 'sdvNumOne'");
    target.sdvNumTwo = finder.castView(finder.findRequiredView(source, R.id.sdvNumTwo, "field 'sdvNumTwo'"), R.id.sdvNumTwo, "field 'sdvNumTwo'");
    target.sdvNumThree = finder.castView(finder.findRequiredView(source, R.id.sdvNumThree, "field 'sdvNumThree'"), R.id.sdvNumThree, "field 'sdvNumThree'");
    target.tvNumOneName = finder.castView(finder.findRequiredView(source, R.id.tvNumOneName, "field 'tvNumOneName'"), R.id.tvNumOneName, "field 'tvNumOneName'");
    target.tvNumTwoName = finder.castView(finder.findRequiredView(source, R.id.tvNumTwoName, "field 'tvNumTwoName'"), R.id.tvNumTwoName, "field 'tvNumTwoName'");
    target.tvNumThreeName = finder.castView(finder.findRequiredView(source, R.id.tvNumThreeName, "field 'tvNumThreeName'"), R.id.tvNumThreeName, "field 'tvNumThreeName'");
    target.tvNumOneScore = finder.castView(finder.findRequiredView(source, R.id.tvNumOneScore, "field 'tvNumOneScore'"), R.id.tvNumOneScore, "field 'tvNumOneScore'");
    target.tvNumTwoScore = finder.castView(finder.findRequiredView(source, R.id.tvNumTwoScore, "field 'tvNumTwoScore'"), R.id.tvNumTwoScore, "field 'tvNumTwoScore'");
    target.tvNumThreeScore = finder.castView(finder.findRequiredView(source, R.id.tvNumThreeScore, "field 'tvNumThreeScore'"), R.id.tvNumThreeScore, "field 'tvNumThreeScore'");
    target.levAnchorNumOne = finder.castView(finder.findRequiredView(source, R.id.levAnchorNumOne, "field 'levAnchorNumOne'"), R.id.levAnchorNumOne, "field 'levAnchorNumOne'");
    target.levAnchorNumTwo = finder.castView(finder.findRequiredView(source, R.id.levAnchorNumTwo, "field 'levAnchorNumTwo'"), R.id.levAnchorNumTwo, "field 'levAnchorNumTwo'");
    target.levAnchorNumThree = finder.castView(finder.findRequiredView(source, R.id.levAnchorNumThree, "field 'levAnchorNumThree'"), R.id.levAnchorNumThree, "field 'levAnchorNumThree'");
    target.ivIsLiveNumOne = finder.castView(finder.findRequiredView(source, R.id.ivIsLiveNumOne, "field 'ivIsLiveNumOne'"), R.id.ivIsLiveNumOne, "field 'ivIsLiveNumOne'");
    target.ivIsLiveNumTwo = finder.castView(finder.findRequiredView(source, R.id.ivIsLiveNumTwo, "field 'ivIsLiveNumTwo'"), R.id.ivIsLiveNumTwo, "field 'ivIsLiveNumTwo'");
    target.ivIsLiveNumThree = finder.castView(finder.findRequiredView(source, R.id.ivIsLiveNumThree, "field 'ivIsLiveNumThree'"), R.id.ivIsLiveNumThree, "field 'ivIsLiveNumThree'");
    // The rl fields are the slot containers that later take the click listeners.
    target.rlNumOne = finder.castView(finder.findRequiredView(source, R.id.rlNumOne, "field 'rlNumOne'"), R.id.rlNumOne, "field 'rlNumOne'");
    target.rlNumTwo = finder.castView(finder.findRequiredView(source, R.id.rlNumTwo, "field 'rlNumTwo'"), R.id.rlNumTwo, "field 'rlNumTwo'");
    target.rlNumThree = finder.castView(finder.findRequiredView(source, R.id.rlNumThree, "field 'rlNumThree'"), R.id.rlNumThree, "field 'rlNumThree'");
  }

  /**
   * Sets every bound field back to null. After this the target holds no child views, and a setNum
   * call would throw a NullPointerException.
   */
  @Override
  public void unbind(T target) {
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
  }
}
