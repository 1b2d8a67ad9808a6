/*
 * Butter Knife binding that finds the reward image and close button in `source` and stores them in
 * the activity's fields. It throws if either view is missing or of another type. `unbind` nulls
 * them and may run only once; a second call throws `IllegalStateException`.
 */
package com.selterel.tga.clean.apptransform;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class AppRewardActivity_ViewBinding implements Unbinder {
  private AppRewardActivity target;

  public AppRewardActivity_ViewBinding(AppRewardActivity target, View source) {
    this.target = target;

    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", SimpleDraweeView.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_reward = null;
    target.btn_close = null;
  }
}
