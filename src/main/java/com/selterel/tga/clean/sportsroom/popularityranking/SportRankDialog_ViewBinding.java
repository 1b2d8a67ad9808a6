/*
 * Connects SportRankDialog's view fields to the views in its inflated layout and routes taps on
 * the close image to onClickCloseButton. The constructor looks up every view by id and fails if
 * any required one is missing or has the wrong type. unbind reverses the binding.
 */
package com.selterel.tga.clean.sportsroom.popularityranking;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportRankDialog_ViewBinding implements Unbinder {
  private SportRankDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View imgCloseView;

  @UiThread
  public SportRankDialog_ViewBinding(final SportRankDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClickCloseButton'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call dismiss
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseButton();
      }
    });
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportRankDialog target = this.target;
    // A second unbind is rejected, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgClose = null;
    target.mRlLayout = null;
    target.mViewLine = null;
    target.mContent = null;

    // Removing the listener stops the close view from holding a reference to the dialog.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
