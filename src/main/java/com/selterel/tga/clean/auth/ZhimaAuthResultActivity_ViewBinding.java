/*
 * Binds ZhimaAuthResultActivity's result views and panels and routes clicks on tvManual,
 * btnJumpAuth, tvReAuth and llComplete to its single onClick, which tells them apart by view id.
 * unbind clears the activity fields and detaches the listeners, and may be called only once.
 */
package com.selterel.tga.clean.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ZhimaAuthResultActivity_ViewBinding implements Unbinder {
  private ZhimaAuthResultActivity target;

  /**
   * These four click views are kept only so unbind can remove their listeners.
   */
  private View llCompleteView;

  private View btnJumpAuthView;

  private View tvManualView;

  private View tvReAuthView;

  public ZhimaAuthResultActivity_ViewBinding(final ZhimaAuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
    // tvManual is looked up once and used twice: as the tvManual field through castView, and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvManual, "field 'tvManual' and method 'onClick'");
    target.tvManual = Utils.castView(view, R.id.tvManual, "field 'tvManual'", TextView.class);
    tvManualView = view;
    // Every listener is a DebouncingOnClickListener, so a click right after another one on any of
    // these views is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup throws when the layout lacks the id, so activity_zhima_auth_result must
    // define all of them.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.llManual = Utils.findRequiredViewAsType(source, R.id.llManual, "field 'llManual'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnJumpAuth, "method 'onClick'");
    btnJumpAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReAuth, "method 'onClick'");
    tvReAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llComplete, "method 'onClick'");
    llCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhimaAuthResultActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of failing on listener views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvResult = null;
    target.tvDis = null;
    target.tvManual = null;
    target.ll1 = null;
    target.ll2 = null;
    target.llManual = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    btnJumpAuthView.setOnClickListener(null);
    btnJumpAuthView = null;
    tvReAuthView.setOnClickListener(null);
    tvReAuthView = null;
    llCompleteView.setOnClickListener(null);
    llCompleteView = null;
  }
}
