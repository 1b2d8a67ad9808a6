/*
 * Connects the result dialog's seven fields and three click targets to the fragment, and releases
 * them in unbind. The package link and the host button are both fields and click targets, so each
 * is looked up once, cast to its field type and given a listener. The close button is only a click
 * target. All three listeners forward to target.onClick, which switches on the view id.
 */
package com.selterel.tga.clean.account.invitationcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RegisterInvitationResultDialogFragment_ViewBinding implements Unbinder {
  private RegisterInvitationResultDialogFragment target;

  private View viewGotoMyPackage;

  private View viewInvitedHost;

  private View viewDlgClose;

  public RegisterInvitationResultDialogFragment_ViewBinding(
      final RegisterInvitationResultDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView then throws if the
    // view is not a TextView. The message names both the field and the method, so the error shows
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.gotoMyPackageTv, "field 'mGotoMyPackageTv' and method 'onClick'");
    target.mGotoMyPackageTv = Utils.castView(view, R.id.gotoMyPackageTv, "field 'mGotoMyPackageTv'", TextView.class);
    viewGotoMyPackage = view;
    // Debounced like the other listeners, so a fast double tap does not start the package screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAvatarHostIv = Utils.findRequiredViewAsType(source, R.id.avatarHostIv, "field 'mAvatarHostIv'", SimpleDraweeView.class);
    target.mInvitedHostNameTv = Utils.findRequiredViewAsType(source, R.id.invitedHostNameTv, "field 'mInvitedHostNameTv'", TextView.class);
    target.mInvitedRewardTv = Utils.findRequiredViewAsType(source, R.id.invitedRewardTv, "field 'mInvitedRewardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitedHostBtn, "field 'mInvitedHostBtn' and method 'onClick'");
    target.mInvitedHostBtn = Utils.castView(view, R.id.invitedHostBtn, "field 'mInvitedHostBtn'", LinearLayout.class);
    viewInvitedHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRewardIemGroupLayout = Utils.findRequiredViewAsType(source, R.id.rewardItemGroupLayout, "field 'mRewardIemGroupLayout'", LinearLayout.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mLoadingProgress'", ProgressBar.class);
    // The close button has no field; viewDlgClose keeps the only reference so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.dlgCloseBtn, "method 'onClick'");
    viewDlgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterInvitationResultDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // again.
    this.target = null;

    target.mGotoMyPackageTv = null;
    target.mAvatarHostIv = null;
    target.mInvitedHostNameTv = null;
    target.mInvitedRewardTv = null;
    target.mInvitedHostBtn = null;
    target.mRewardIemGroupLayout = null;
    target.mLoadingProgress = null;

    // The listeners are detached through the views kept in this class, since the fragment's own
    // fields have already been set to null.
    viewGotoMyPackage.setOnClickListener(null);
    viewGotoMyPackage = null;
    viewInvitedHost.setOnClickListener(null);
    viewInvitedHost = null;
    viewDlgClose.setOnClickListener(null);
    viewDlgClose = null;
  }
}
