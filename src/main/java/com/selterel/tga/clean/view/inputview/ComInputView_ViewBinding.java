/*
 * Butterknife binding for ComInputView. The constructor looks up the gift image, the InputView,
 * the rlInput layout and the FaceTabView panel, all as required views. unbind sets them back to
 * null.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.faceview.FaceTabView;

public class ComInputView_ViewBinding<T extends ComInputView> implements Unbinder {
  private T target;

  public ComInputView_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The required lookup throws if imgGift is absent. Its clicks reach ComInputView.onClick
    // through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.imgGift, "field 'imgGift' and method 'onClick'");
    target.imgGift = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also fails when the found view's type does not match the field.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", InputView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'mViewPager'", FaceTabView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgGift = null;
    target.inputView = null;
    target.rlInput = null;
    target.mViewPager = null;
  }
}
