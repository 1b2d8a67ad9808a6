/*
 * Butter Knife binding for PhotoPrevicewActivity: the constructor binds the two cover images and
 * the submit button both as fields and as click sources that call the activity's onClick, and
 * binds the four status and operation text views as fields only. It keeps the clickable views in
 * their own fields so unbind can detach their listeners after clearing the activity's fields.
 */
package com.selterel.tga.clean.coverupload.photopreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class PhotoPrevicewActivity_ViewBinding implements Unbinder {
  private PhotoPrevicewActivity target;

  private View ivCoverMobileView;

  private View ivCoverPcView;

  private View btnSubmitView;

  public PhotoPrevicewActivity_ViewBinding(final PhotoPrevicewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView fails if the view has the wrong
    // type; the description string is used in the error message for either case.
    view = Utils.findRequiredView(source, R.id.iv_cover_mobile, "field 'ivCoverMobile' and method 'onClick'");
    target.ivCoverMobile = Utils.castView(view, R.id.iv_cover_mobile, "field 'ivCoverMobile'", SimpleDraweeView.class);
    // The raw view is kept here so unbind can detach its listener even after the activity's field
    // has been set to null.
    ivCoverMobileView = view;
    // Repeat clicks that come right after an earlier one are dropped, so a fast double tap on a
    // cover does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover_pc, "field 'ivCoverPc' and method 'onClick'");
    target.ivCoverPc = Utils.castView(view, R.id.iv_cover_pc, "field 'ivCoverPc'", SimpleDraweeView.class);
    ivCoverPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views get no listeners; bindItem and onCoverUploaded only write text into them.
    target.tvStatusPc = Utils.findRequiredViewAsType(source, R.id.tv_pc_status, "field 'tvStatusPc'", TextView.class);
    target.tvStatusMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_status, "field 'tvStatusMobile'", TextView.class);
    target.tvOpPc = Utils.findRequiredViewAsType(source, R.id.tv_pc_op, "field 'tvOpPc'", TextView.class);
    target.tvOpMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_op, "field 'tvOpMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoPrevicewActivity target = this.target;
    // A second unbind throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, onCoverUploaded and setSubmitEnabled see null views and skip their
    // UI updates.
    target.ivCoverMobile = null;
    target.ivCoverPc = null;
    target.btnSubmit = null;
    target.tvStatusPc = null;
    target.tvStatusMobile = null;
    target.tvOpPc = null;
    target.tvOpMobile = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // the anonymous listener classes.
    ivCoverMobileView.setOnClickListener(null);
    ivCoverMobileView = null;
    ivCoverPcView.setOnClickListener(null);
    ivCoverPcView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
