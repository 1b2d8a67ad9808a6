/*
 * Connects RedEnvelopeDialog's annotated fields to the views in its layout, and routes clicks on
 * the close and refresh buttons to the dialog's onClick through debouncing listeners. The
 * constructor does all lookups at once, and unbind reverses them.
 */
package com.selterel.tga.clean.commonlive.redenvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
  private RedEnvelopeDialog target;

  private View closeBtnView;

  private View refreshBtnView;

  /**
   * Each required lookup fails if its id is missing from source; the two clickable views are kept
   * so that unbind can detach their listeners later.
   */
  public RedEnvelopeDialog_ViewBinding(final RedEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    target.redEnvelopeBg = Utils.findRequiredView(source, R.id.redEnvelopeBg, "field 'redEnvelopeBg'");
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.geImg = Utils.findRequiredViewAsType(source, R.id.geImg, "field 'geImg'", ImageView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = Utils.castView(view, R.id.refreshBtn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeDialog target = this.target;
    // Bindings can be cleared only once; target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redEnvelopeBg = null;
    target.closeBtn = null;
    target.geImg = null;
    target.content1 = null;
    target.content2 = null;
    target.refreshBtn = null;

    // Removing the listeners drops the references from these views back to the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
