/*
 * Fills SuipaiGuideView's two guide child views from its layout and nulls them on unbind(). Both
 * lookups are required, and a second unbind() throws.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendGuideView;

public class SuipaiGuideView_ViewBinding implements Unbinder {
  private SuipaiGuideView target;

  /**
   * Each lookup throws during construction if the id is missing or the view has a different type.
   */
  public SuipaiGuideView_ViewBinding(SuipaiGuideView target, View source) {
    this.target = target;

    target.imgRoate = Utils.findRequiredViewAsType(source, R.id.img_guide_rotate, "field 'imgRoate'", ImageView.class);
    target.rlHandleGuide = Utils.findRequiredViewAsType(source, R.id.rl_handle_guide, "field 'rlHandleGuide'", SuipaiRecommendGuideView.class);
  }

  @Override
  public void unbind() {
    SuipaiGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.imgRoate = null;
    target.rlHandleGuide = null;
  }
}
