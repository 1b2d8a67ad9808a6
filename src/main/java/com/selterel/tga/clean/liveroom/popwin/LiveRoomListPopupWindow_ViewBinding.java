/*
 * Looks up the popup's RecyclerView and CommonContainer by id for ButterKnife.bind in bindViews,
 * and nulls them on unbind.
 */
package com.selterel.tga.clean.liveroom.popwin;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;

public class LiveRoomListPopupWindow_ViewBinding implements Unbinder {
  private LiveRoomListPopupWindow target;

  public LiveRoomListPopupWindow_ViewBinding(LiveRoomListPopupWindow target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
    target.commonContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'commonContainer'", CommonContainer.class);
  }

  @Override
  public void unbind() {
    LiveRoomListPopupWindow target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commonContainer = null;
  }
}
