/*
 * Binds SharedView's button fields by layout id and routes clicks on the five share buttons to
 * SharedView.onClick through ButterKnife's debouncing listener. The constructor fills the fields
 * and keeps each clickable view so unbind can detach its listener. The cancel button only gets its
 * field here; its listener is set in SharedView.init. unbind clears every field and listener and
 * may run only once.
 */
package com.selterel.tga.view.shareview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SharedView_ViewBinding implements Unbinder {
  private SharedView target;

  private View viewShareWechat;

  private View viewShareWechatFriend;

  private View viewShareQQ;

  private View viewShareQQSpace;

  private View viewShareWeibo;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must hold all six
   * views; each message names the field and method tied to that id.
   */
  public SharedView_ViewBinding(SharedView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'mTvShareWechat' and method 'onClick'");
    target.mTvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'mTvShareWechat'", TextView.class);
    viewShareWechat = view;
    // Forwards to onClick, which tells the five buttons apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat_f, "field 'mTvShareWechatFriend' and method 'onClick'");
    target.mTvShareWechatFriend = Utils.castView(view, R.id.tv_share_wechat_f, "field 'mTvShareWechatFriend'", TextView.class);
    viewShareWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'mTvShareQQ' and method 'onClick'");
    target.mTvShareQQ = Utils.castView(view, R.id.tv_share_qq, "field 'mTvShareQQ'", TextView.class);
    viewShareQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq_c, "field 'mTvShareQQSpace' and method 'onClick'");
    target.mTvShareQQSpace = Utils.castView(view, R.id.tv_share_qq_c, "field 'mTvShareQQSpace'", TextView.class);
    viewShareQQSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'mTvShareWeibo' and method 'onClick'");
    target.mTvShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'mTvShareWeibo'", TextView.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target.
   */
  @Override
  public void unbind() {
    SharedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShareWechat = null;
    target.mTvShareWechatFriend = null;
    target.mTvShareQQ = null;
    target.mTvShareQQSpace = null;
    target.mTvShareWeibo = null;
    target.mTvCancle = null;

    // The listeners are removed so the views no longer hold a reference to the target.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatFriend.setOnClickListener(null);
    viewShareWechatFriend = null;
    viewShareQQ.setOnClickListener(null);
    viewShareQQ = null;
    viewShareQQSpace.setOnClickListener(null);
    viewShareQQSpace = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
  }
}
