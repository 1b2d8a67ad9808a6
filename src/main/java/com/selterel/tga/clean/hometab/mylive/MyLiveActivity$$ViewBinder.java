package com.selterel.tga.clean.hometab.mylive;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class MyLiveActivity$$ViewBinder<T extends MyLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
    target.subscribe = finder.castView(view, R.id.subscribe, "field 'subscribe'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    // The description names both the field and the method so that a failure message shows which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.rankListBtn, "field 'rankListBtn' and method 'onClick'");
    target.rankListBtn = finder.castView(view, R.id.rankListBtn, "field 'rankListBtn'");
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'onClick'");
    target.editBtn = finder.castView(view, R.id.editBtn, "field 'editBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.content, "field 'contentList'");
  }

  /**
   * Only the fields are cleared. The click listeners stay set on the views.
   */
  @Override
  public void unbind(T target) {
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
