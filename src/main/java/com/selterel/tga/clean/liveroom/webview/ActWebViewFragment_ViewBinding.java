/*
 * A ButterKnife binding that casts the R.id.content view to ActWebView and assigns it to the
 * fragment's actWebView field. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ActWebViewFragment_ViewBinding implements Unbinder {
  private ActWebViewFragment target;

  public ActWebViewFragment_ViewBinding(ActWebViewFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ActWebView.
    target.actWebView = Utils.findRequiredViewAsType(source, R.id.content, "field 'actWebView'", ActWebView.class);
  }

  @Override
  public void unbind() {
    ActWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actWebView = null;
  }
}
