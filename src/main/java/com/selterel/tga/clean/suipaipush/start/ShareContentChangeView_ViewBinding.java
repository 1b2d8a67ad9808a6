/*
 * Binds the share title view's three text fields from its layout and sends clicks on the
 * change-title button to its onClick(View) through a debouncing listener. unbind() may run once;
 * it nulls the fields and removes that listener, and a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ShareContentChangeView_ViewBinding implements Unbinder {
  private ShareContentChangeView target;

  /**
   * Kept separately so unbind() can clear the listener after the view's field has been nulled.
   */
  private View viewTvChangeTitle;

  public ShareContentChangeView_ViewBinding(final ShareContentChangeView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from source, so the layout must contain all three
    // views.
    target.tvSharedToFriend = Utils.findRequiredViewAsType(source, R.id.tv_share_to_friend, "field 'tvSharedToFriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_title, "field 'tvChangeTitle' and method 'onClick'");
    target.tvChangeTitle = Utils.castView(view, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
    viewTvChangeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareContentChangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSharedToFriend = null;
    target.tvChangeTitle = null;
    target.tvTitleContent = null;

    viewTvChangeTitle.setOnClickListener(null);
    viewTvChangeTitle = null;
  }
}
