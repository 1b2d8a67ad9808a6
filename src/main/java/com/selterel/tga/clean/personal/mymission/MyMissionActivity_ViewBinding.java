/*
 * Binds the RecyclerView with id rcvMyTask into MyMissionActivity.mRecyclerView when constructed,
 * and sets that field back to null on unbind.
 */
package com.selterel.tga.clean.personal.mymission;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyMissionActivity_ViewBinding implements Unbinder {
  private MyMissionActivity activity;

  public MyMissionActivity_ViewBinding(MyMissionActivity activity, View source) {
    this.activity = activity;

    // Throws at bind time if the layout has no rcvMyTask view or that view is not a RecyclerView.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMyTask, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMissionActivity activity = this.activity;
    // A second unbind throws, because the first one already cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRecyclerView = null;
  }
}
