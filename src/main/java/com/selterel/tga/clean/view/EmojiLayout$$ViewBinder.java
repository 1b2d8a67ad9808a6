package com.selterel.tga.clean.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;
import com.selterel.tga.view.gridpager.GridViewPager;

/**
 * Binds the three views and routes clicks on the send button and keyboard view to onClick. unbind
 * nulls the fields again.
 */
public class EmojiLayout$$ViewBinder<T extends EmojiLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The send button and keyboard view are required, so bind throws if either id is missing.
    view = finder.findRequiredView(source, R.id.bt_send_keyboard, "method 'onClick'");
    target.bt_send_keyboard = finder.castView(view, R.id.bt_send_keyboard, "field 'bt_send_keyboard'");
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is optional and stays null when the layout lacks it.
    view = finder.findOptionalView(source, R.id.myviewpager, null);
    target.mViewPager = finder.castView(view, R.id.myviewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ly_keyboard, "method 'onClick'");
    target.lyKeyboard = finder.castView(view, R.id.ly_keyboard, "field 'lyKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_send_keyboard = null;
    target.mViewPager = null;
    target.lyKeyboard = null;
  }
}
