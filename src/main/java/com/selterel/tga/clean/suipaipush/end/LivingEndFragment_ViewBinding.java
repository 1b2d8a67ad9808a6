/*
 * Binds LivingEndFragment's four text views and its end button when constructed, and unbind
 * detaches them. Every lookup is required, so a layout missing any of these ids fails at bind
 * time.
 */
package com.selterel.tga.clean.suipaipush.end;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LivingEndFragment_ViewBinding implements Unbinder {
  private LivingEndFragment target;

  private View viewEndMoreLiving;

  public LivingEndFragment_ViewBinding(final LivingEndFragment target, View source) {
    this.target = target;

    View view;
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_end_timecount, "field 'tvEndTimeCount'", TextView.class);
    target.tvEndWatchs = Utils.findRequiredViewAsType(source, R.id.tv_end_views, "field 'tvEndWatchs'", TextView.class);
    target.tvEndPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_end_likes, "field 'tvEndPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_moreliving, "method 'click'");
    viewEndMoreLiving = view;
    // A debounced listener forwards taps to the fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivingEndFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEndTitle = null;
    target.tvEndTimeCount = null;
    target.tvEndWatchs = null;
    target.tvEndPraiseNum = null;

    // The listener is removed so the kept view stops referencing the fragment.
    viewEndMoreLiving.setOnClickListener(null);
    viewEndMoreLiving = null;
  }
}
