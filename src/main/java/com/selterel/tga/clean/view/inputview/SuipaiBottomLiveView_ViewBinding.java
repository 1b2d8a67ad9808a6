/*
 * Looks up the live bottom bar's child views under a source view, stores most of them on the
 * target's fields, and sends clicks from seven of them to the target's single onClick. The
 * constructor does all of the binding. unbind reverses it: it clears the fields and removes the
 * listeners. Each binding can be unbound once, and a second unbind throws. The id lookups here are
 * required, so if the layout lacks any of these ids, construction fails.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SuipaiBottomLiveView_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks this binding as already released.
   */
  private SuipaiBottomLiveView target;

  /**
   * Each viewImg* field keeps a clicked view so that unbind can detach its listener. This includes
   * imgIm and imgClose, which have no field on the target.
   */
  private View viewImgShare;

  private View viewImgGift;

  private View viewImgMsg;

  private View viewImgMore;

  private View viewImgActivityCenter;

  private View viewImgIm;

  private View viewImgClose;

  public SuipaiBottomLiveView_ViewBinding(final SuipaiBottomLiveView target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    // Every listener forwards to the same target.onClick, so the target must tell the clicks apart
    // by the id of v. DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGift, "field 'imgGift' and method 'onClick'");
    target.imgGift = Utils.castView(view, R.id.imgGift, "field 'imgGift'", ImageView.class);
    viewImgGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBottom, spInputView and imgRoomTask get no listener, so no view needs to be kept for them.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.spInputView = Utils.findRequiredViewAsType(source, R.id.spInputView, "field 'spInputView'", SuipaiInputView.class);
    view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    viewImgMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onClick'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_activity_center, "field 'imgActivityCenter' and method 'onClick'");
    target.imgActivityCenter = Utils.castView(view, R.id.img_activity_center, "field 'imgActivityCenter'", ImageView.class);
    viewImgActivityCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRoomTask = Utils.findRequiredViewAsType(source, R.id.img_room_task, "field 'imgRoomTask'", ImageView.class);
    // imgIm and imgClose are looked up only to attach a click handler; the target has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.imgIm, "method 'onClick'");
    viewImgIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuipaiBottomLiveView target = this.target;
    // A repeated unbind ends here with target null and throws instead of tearing down twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShare = null;
    target.imgGift = null;
    target.rlBottom = null;
    target.spInputView = null;
    target.imgMsg = null;
    target.imgMore = null;
    target.imgActivityCenter = null;
    target.imgRoomTask = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep it reachable.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgGift.setOnClickListener(null);
    viewImgGift = null;
    viewImgMsg.setOnClickListener(null);
    viewImgMsg = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgActivityCenter.setOnClickListener(null);
    viewImgActivityCenter = null;
    viewImgIm.setOnClickListener(null);
    viewImgIm = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
