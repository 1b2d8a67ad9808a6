/*
 * Binds the close image to imgclose and attaches debouncing click listeners to close, cancel and
 * confirm, all calling the fragment's onClick, which branches on the view id. Only imgclose is
 * kept as a field, so unbind clears just that field and the target; a second unbind throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.commonlive.sendmsg;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class FreqSendMsgDialogFragment_ViewBinding<T extends FreqSendMsgDialogFragment> implements Unbinder {
  private T target;

  public FreqSendMsgDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = (View) Utils.findRequiredView(source, R.id.img_close, "field 'imgclose' and method 'onClick'");
    target.imgclose = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm are looked up only to attach listeners, yet a missing id still throws
    // because the lookup requires the view.
    view = (View) Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgclose = null;
  }
}
