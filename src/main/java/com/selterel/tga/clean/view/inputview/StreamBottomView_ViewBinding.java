/*
 * Connects StreamBottomView to its layout. rlBottom and spInputView are only looked up and cast,
 * while imgMsg, imgClose and iv_share get a field and a click listener. img_activity and imgIm get
 * a listener but no field, covering all five ids in the view's @OnClick. Every listener forwards
 * to target.onClick and drops clicks repeated in quick succession. unbind may run once: it nulls
 * the five fields, removes the five listeners and throws if called again.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class StreamBottomView_ViewBinding implements Unbinder {
  private StreamBottomView target;

  private View imgMsgView;

  private View imgCloseView;

  private View ivShareView;

  /**
   * Kept only so unbind can remove the listener, since StreamBottomView has no field for this
   * view.
   */
  private View imgActivityView;

  private View imgImView;

  public StreamBottomView_ViewBinding(final StreamBottomView target, View source) {
    this.target = target;

    View view;
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // The cast targets SuipaiInputView, so the layout must use that class for this id or the
    // lookup fails.
    target.spInputView = Utils.findRequiredViewAsType(source, R.id.spInputView, "field 'spInputView'", SuipaiInputView.class);
    view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up only for its click; the string names just the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.img_activity, "method 'onClick'");
    imgActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIm, "method 'onClick'");
    imgImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StreamBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottom = null;
    target.spInputView = null;
    target.imgMsg = null;
    target.imgClose = null;
    target.ivShare = null;

    // The view references kept above are what allow removing each listener here after the target's
    // fields are cleared.
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    imgActivityView.setOnClickListener(null);
    imgActivityView = null;
    imgImView.setOnClickListener(null);
    imgImView = null;
  }
}
