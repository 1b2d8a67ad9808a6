/*
 * Binds the start-live fragment's layout views to its fields and routes clicks on eight views to
 * its single click(View) handler, using ButterKnife helpers. The constructor looks up each
 * required view in the given root and casts it where a typed field needs it. It attaches a
 * debouncing listener to each clickable view and also keeps that view in a private field. unbind()
 * may run once; after it the fragment's view fields are null and every stored view has its
 * listener removed.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LivingStartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind() call is detected.
   */
  private LivingStartFragment target;

  /**
   * Each view field below holds a clickable view only so unbind() can clear its listener; for the
   * last four the fragment keeps no field of its own.
   */
  private View viewTvCover;

  private View viewTvLocation;

  private View viewCbBeautiful;

  private View viewIvFeature;

  private View viewTvPrivacy;

  private View viewIvCamera;

  private View viewIvCancle;

  private View viewBtOpenLive;

  public LivingStartFragment_ViewBinding(final LivingStartFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source, and the quoted text names the
    // field or method in that error message.
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'click'");
    target.tvCover = Utils.castView(view, R.id.tv_cover, "field 'tvCover'", TextView.class);
    viewTvCover = view;
    // All eight listeners call the same target.click(v), so the fragment must tell views apart by
    // id. The debouncing base class drops further clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.cbLocationIcon = Utils.findRequiredViewAsType(source, R.id.cbLocationIcon, "field 'cbLocationIcon'", CheckBox.class);
    target.mLiveSharedView = Utils.findRequiredViewAsType(source, R.id.live_share_iew, "field 'mLiveSharedView'", LiveSharedView.class);
    view = Utils.findRequiredView(source, R.id.cbBeautiful, "field 'cbBeautiful' and method 'click'");
    target.cbBeautiful = Utils.castView(view, R.id.cbBeautiful, "field 'cbBeautiful'", CheckBox.class);
    viewCbBeautiful = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeature, "field 'ivFeature' and method 'click'");
    target.ivFeature = Utils.castView(view, R.id.ivFeature, "field 'ivFeature'", ImageView.class);
    viewIvFeature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.vWishBg = Utils.findRequiredView(source, R.id.wish_bg, "field 'vWishBg'");
    // The tvPrivacy, ivCamera, ivCancle and btOpenLive views are bound for clicks only, and no
    // fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'click'");
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'click'");
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancle, "method 'click'");
    viewIvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btOpenLive, "method 'click'");
    viewBtOpenLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivingStartFragment target = this.target;
    // A second call fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveTitle = null;
    target.tvCover = null;
    target.tvLocation = null;
    target.cbLocationIcon = null;
    target.mLiveSharedView = null;
    target.cbBeautiful = null;
    target.ivFeature = null;
    target.vWishBg = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // the views no longer keep it reachable.
    viewTvCover.setOnClickListener(null);
    viewTvCover = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewCbBeautiful.setOnClickListener(null);
    viewCbBeautiful = null;
    viewIvFeature.setOnClickListener(null);
    viewIvFeature = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
    viewBtOpenLive.setOnClickListener(null);
    viewBtOpenLive = null;
  }
}
