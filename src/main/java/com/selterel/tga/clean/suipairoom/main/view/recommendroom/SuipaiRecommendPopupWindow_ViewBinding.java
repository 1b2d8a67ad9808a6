/*
 * Binds the recycler view and the loading stub of SuipaiRecommendPopupWindow by id, and unbind
 * clears both fields. Both lookups are required, so binding throws if the inflated popup layout
 * lacks either view.
 */
package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SuipaiRecommendPopupWindow_ViewBinding implements Unbinder {
  private SuipaiRecommendPopupWindow target;

  public SuipaiRecommendPopupWindow_ViewBinding(SuipaiRecommendPopupWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_room_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The popup inflates this stub only while its list is empty, so the field must hold the stub
    // itself and not an inflated layout.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.stub_load_view, "field 'loadView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    SuipaiRecommendPopupWindow target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadView = null;
  }
}
