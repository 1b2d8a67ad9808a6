/*
 * Connects a LivingStartSharedView to its inflated layout. Each of the five share TextViews is
 * looked up by resource id and stored in the target's field. Each also gets a click listener that
 * forwards to the target's single onclick handler. bind must run after the layout exists, because
 * findRequiredView fails when an id is missing. unbind clears the five fields so the target no
 * longer references those views.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class LivingStartSharedView$$ViewBinder<T extends LivingStartSharedView> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given to each lookup only appears in the error raised when the view is
   * absent. One view instance is reused for the field cast and for the listener, so both always
   * refer to the same widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSharedByWechat, "field 'tvSharedByWechat' and method 'onclick'");
    target.tvSharedByWechat = finder.castView(view, R.id.tvSharedByWechat, "field 'tvSharedByWechat'");
    // DebouncingOnClickListener drops a click that follows another too quickly before it calls
    // doClick. All five buttons route to the same onclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSharedByWechatFriends, "field 'tvSharedByWechatFriends' and method 'onclick'");
    target.tvSharedByWechatFriends = finder.castView(view, R.id.tvSharedByWechatFriends, "field 'tvSharedByWechatFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSharedByQQ, "field 'tvSharedByQQ' and method 'onclick'");
    target.tvSharedByQQ = finder.castView(view, R.id.tvSharedByQQ, "field 'tvSharedByQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSharedByQQFriends, "field 'tvSharedByQQFriends' and method 'onclick'");
    target.tvSharedByQQFriends = finder.castView(view, R.id.tvSharedByQQFriends, "field 'tvSharedByQQFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSharedByWeibo, "field 'tvSharedByWeibo' and method 'onclick'");
    target.tvSharedByWeibo = finder.castView(view, R.id.tvSharedByWeibo, "field 'tvSharedByWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvSharedByWechat = null;
    target.tvSharedByWechatFriends = null;
    target.tvSharedByQQ = null;
    target.tvSharedByQQFriends = null;
    target.tvSharedByWeibo = null;
  }
}
