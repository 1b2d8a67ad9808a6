/*
 * Looks up the combo window's views inside the given source view, stores them on a ComboWindow,
 * and sends clicks on six of them to its onSendGift handler. unbind undoes all of this. The
 * constructor fills the target's fields and also keeps its own reference to each clickable view,
 * so unbind can still detach their listeners after the target's fields are cleared. The views with
 * ids id_1 to id_4 play two roles: they are click sources, and they are the four CircleProgressBar
 * entries of mGroupGifts.
 */
package com.selterel.tga.clean.view.combowindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class ComboWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ComboWindow target;

  /**
   * Kept apart from the target's field so unbind can remove the listener after the target's
   * references are nulled.
   */
  private View comboOutsideView;

  private View comboBarImgView;

  /**
   * The four group gift views have no target field other than the mGroupGifts array, so these
   * references are unbind's only way to reach them.
   */
  private View groupGiftView1;

  private View groupGiftView2;

  private View groupGiftView3;

  private View groupGiftView4;

  public ComboWindow_ViewBinding(final ComboWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.comboOutside, "field 'mComboOutside' and method 'onSendGift'");
    target.mComboOutside = view;
    comboOutsideView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onSendGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    target.mMainBar = Utils.findRequiredView(source, R.id.mainBar, "field 'mMainBar'");
    target.mComboBar = Utils.findRequiredViewAsType(source, R.id.comboBar, "field 'mComboBar'", CircleProgressBar.class);
    // The view is fetched untyped for the listener, then cast to SimpleDraweeView for the field;
    // castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.comboBarImg, "field 'mComboBarImg' and method 'onSendGift'");
    target.mComboBarImg = Utils.castView(view, R.id.comboBarImg, "field 'mComboBarImg'", SimpleDraweeView.class);
    comboBarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_1, "method 'onSendGift'");
    groupGiftView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_2, "method 'onSendGift'");
    groupGiftView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_3, "method 'onSendGift'");
    groupGiftView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_4, "method 'onSendGift'");
    groupGiftView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift(v);
      }
    });
    // The same four ids are looked up again, now typed as CircleProgressBar. arrayFilteringNull
    // builds the array without null entries, in id order 1 to 4.
    target.mGroupGifts = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.id_1, "field 'mGroupGifts'", CircleProgressBar.class), 
        Utils.findRequiredViewAsType(source, R.id.id_2, "field 'mGroupGifts'", CircleProgressBar.class), 
        Utils.findRequiredViewAsType(source, R.id.id_3, "field 'mGroupGifts'", CircleProgressBar.class), 
        Utils.findRequiredViewAsType(source, R.id.id_4, "field 'mGroupGifts'", CircleProgressBar.class));
  }

  @Override
  public void unbind() {
    ComboWindow target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComboOutside = null;
    target.mMainBar = null;
    target.mComboBar = null;
    target.mComboBarImg = null;
    target.mGroupGifts = null;

    // Listeners are cleared because each anonymous listener captures the target, which would
    // otherwise stay reachable from these views.
    comboOutsideView.setOnClickListener(null);
    comboOutsideView = null;
    comboBarImgView.setOnClickListener(null);
    comboBarImgView = null;
    groupGiftView1.setOnClickListener(null);
    groupGiftView1 = null;
    groupGiftView2.setOnClickListener(null);
    groupGiftView2 = null;
    groupGiftView3.setOnClickListener(null);
    groupGiftView3 = null;
    groupGiftView4.setOnClickListener(null);
    groupGiftView4 = null;
  }
}
