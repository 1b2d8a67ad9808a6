package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.faceview.FaceTabView;

/**
 * All four views are required, so bind throws on any missing id. The fields stay non-null from
 * bind until unbind.
 */
public class ComInputView$$ViewBinder<T extends ComInputView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgGift, "field 'imgGift' and method 'onClick'");
    target.imgGift = finder.castView(view, R.id.imgGift, "field 'imgGift'");
    // Clicks reach onClick through a debouncing listener, which drops a click that follows another
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.inputView, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.rlInput, "field 'rlInput'");
    target.rlInput = finder.castView(view, R.id.rlInput, "field 'rlInput'");
    view = finder.findRequiredView(source, R.id.myviewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.myviewpager, "field 'mViewPager'");
  }

  /**
   * After this, the methods that null-check inputView become no-ops, while the others would throw.
   */
  @Override public void unbind(T target) {
    target.imgGift = null;
    target.inputView = null;
    target.rlInput = null;
    target.mViewPager = null;
  }
}
