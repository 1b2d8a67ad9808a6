package com.selterel.tga.clean.hometab.mylive;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class MyLiveActivity_ViewBinding<T extends MyLiveActivity> implements Unbinder {
  private T target;

  public MyLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (com.facebook.drawee.view.SimpleDraweeView) view;
    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.income, "field 'income'");
    target.income = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
    target.subscribe = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (android.widget.TextView) view;
    // The description names both the field and the method so that a failure message shows which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.rankListBtn, "field 'rankListBtn' and method 'onClick'");
    target.rankListBtn = (android.widget.TextView) view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'onClick'");
    target.editBtn = (android.widget.TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "field 'contentList'");
    target.contentList = (androidx.recyclerview.widget.RecyclerView) view;
  }

  /**
   * Only the fields are cleared. The click listeners stay set on the views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.header = null;
    target.name = null;
    target.income = null;
    target.subscribe = null;
    target.introduce = null;
    target.rankListBtn = null;
    target.editBtn = null;
    target.contentList = null;
  }
}
