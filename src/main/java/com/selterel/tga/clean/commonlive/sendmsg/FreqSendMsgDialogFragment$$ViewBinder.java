package com.selterel.tga.clean.commonlive.sendmsg;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Routes clicks from close, cancel and confirm to onClick. Only the close view is kept in a field.
 */
public class FreqSendMsgDialogFragment$$ViewBinder<T extends FreqSendMsgDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_close, "field 'imgclose' and method 'onClick'");
    target.imgclose = finder.castView(view, R.id.img_close, "field 'imgclose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required even without a field: findRequiredView throws if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only imgclose is cleared; the click listeners stay on all three views.
   */
  @Override public void unbind(T target) {
    target.imgclose = null;
  }
}
