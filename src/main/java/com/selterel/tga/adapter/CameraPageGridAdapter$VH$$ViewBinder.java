package com.selterel.tga.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Binds VH fields to views by id. Every id is required in the item layout.
 */
public class CameraPageGridAdapter$VH$$ViewBinder<T extends CameraPageGridAdapter.VH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so camera_item must contain all five ids.
    view = finder.findRequiredView(source, R.id.camera_img, "field 'picImg'");
    target.picImg = finder.<ImageView>castView(view, R.id.camera_img, "field 'picImg'");
    view = finder.findRequiredView(source, R.id.camera_label, "field 'labelTv'");
    target.labelTv = finder.<TextView>castView(view, R.id.camera_label, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.camera_watch_count, "field 'watchCountTv'");
    target.watchCountTv = finder.<TextView>castView(view, R.id.camera_watch_count, "field 'watchCountTv'");
    view = finder.findRequiredView(source, R.id.camera_title, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.camera_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.icon_replay, "field 'replayImg'");
    target.replayImg = finder.<ImageView>castView(view, R.id.icon_replay, "field 'replayImg'");
  }

  /**
   * Clears the references so the holder no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.picImg = null;
    target.labelTv = null;
    target.watchCountTv = null;
    target.titleTv = null;
    target.replayImg = null;
  }
}
