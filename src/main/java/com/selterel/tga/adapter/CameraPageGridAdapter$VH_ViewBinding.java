package com.selterel.tga.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class CameraPageGridAdapter$VH_ViewBinding implements Unbinder {
  private CameraPageGridAdapter.VH target;

  public CameraPageGridAdapter$VH_ViewBinding(CameraPageGridAdapter.VH target, View source) {
    this.target = target;

    target.picImg = Utils.findRequiredViewAsType(source, R.id.camera_img, "field 'picImg'", ImageView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.camera_label, "field 'labelTv'", TextView.class);
    target.watchCountTv = Utils.findRequiredViewAsType(source, R.id.camera_watch_count, "field 'watchCountTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.camera_title, "field 'titleTv'", TextView.class);
    target.replayImg = Utils.findRequiredViewAsType(source, R.id.icon_replay, "field 'replayImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraPageGridAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.labelTv = null;
    target.watchCountTv = null;
    target.titleTv = null;
    target.replayImg = null;
  }
}
