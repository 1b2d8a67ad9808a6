/*
 * Butterknife binding for EmojiLayout. The constructor looks up the send button, the grid pager
 * and the keyboard view in the inflated source and stores them in the target's fields. unbind
 * clears those fields again.
 */
package com.selterel.tga.clean.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;

public class EmojiLayout_ViewBinding<T extends EmojiLayout> implements Unbinder {
  private T target;

  public EmojiLayout_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if bt_send_keyboard is missing. Clicks reach EmojiLayout.onClick
    // through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.bt_send_keyboard, "method 'onClick'");
    target.bt_send_keyboard = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is a plain lookup, so mViewPager ends up null when the view is absent.
    view = source.findViewById(R.id.myviewpager);
    target.mViewPager = (GridViewPager) view;
    view = Utils.findRequiredView(source, R.id.ly_keyboard, "method 'onClick'");
    target.lyKeyboard = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bt_send_keyboard = null;
    target.mViewPager = null;
    target.lyKeyboard = null;
  }
}
