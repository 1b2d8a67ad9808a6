/*
 * Wires RedEnvelopeView to its inflated layout. It finds the container, background image and count
 * text in source and assigns them to the view's fields. Clicks on the container go to onClick
 * through a debouncing listener. unbind undoes this, and a second unbind throws
 * IllegalStateException.
 */
package com.selterel.tga.view.redenvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RedEnvelopeView_ViewBinding implements Unbinder {
  private RedEnvelopeView target;

  private View clickView;

  public RedEnvelopeView_ViewBinding(final RedEnvelopeView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer' and method 'onClick'");
    target.rlContainer = Utils.castView(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.ivBg = null;
    target.tvNum = null;

    // The anonymous listener captures target, so it is detached from the container here as well.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
