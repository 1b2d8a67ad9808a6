/*
 * Looks up the two grids of LuPingHandGameTypeDiaFra by id and assigns them to its fields.
 * findRequiredViewAsType throws if either view is missing or is not a RecyclerView. unbind nulls
 * both fields and throws if called a second time.
 */
package com.selterel.tga.clean.capturepush.start;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LuPingHandGameTypeDiaFra_ViewBinding implements Unbinder {
  private LuPingHandGameTypeDiaFra target;

  public LuPingHandGameTypeDiaFra_ViewBinding(LuPingHandGameTypeDiaFra target, View source) {
    this.target = target;

    target.rvHotType = Utils.findRequiredViewAsType(source, R.id.rv_hot_type, "field 'rvHotType'", RecyclerView.class);
    target.rvOtherType = Utils.findRequiredViewAsType(source, R.id.rv_other_type, "field 'rvOtherType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LuPingHandGameTypeDiaFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotType = null;
    target.rvOtherType = null;
  }
}
