/*
 * Connects the invitation-code dialog's views and click handlers to the fragment's fields, and
 * undoes that in unbind. The constructor looks up four required views by id and attaches
 * debouncing listeners to the verify area and the close button, both forwarding to target.onClick.
 * unbind clears those fields and listeners and can run only once.
 */
package com.selterel.tga.clean.account.invitationcode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RegisterInvitationCodeDialogFragment_ViewBinding implements Unbinder {
  private RegisterInvitationCodeDialogFragment target;

  private View viewVerifyInvitationCode;

  private View viewDlgClose;

  public RegisterInvitationCodeDialogFragment_ViewBinding(final RegisterInvitationCodeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message.
    target.mBackgroundIv = Utils.findRequiredViewAsType(source, R.id.backgroundIv, "field 'mBackgroundIv'", SimpleDraweeView.class);
    target.mInvitationCodeEdt = Utils.findRequiredViewAsType(source, R.id.invitationCodeEdt, "field 'mInvitationCodeEdt'", EditText.class);
    target.mInvitationCodeIv = Utils.findRequiredViewAsType(source, R.id.invitationCodeIv, "field 'mInvitationCodeIv'", SimpleDraweeView.class);
    target.mBackgroundLoadingIv = Utils.findRequiredViewAsType(source, R.id.backgroundLoadingIv, "field 'mBackgroundLoadingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verifyInvitationCodeFl, "method 'onClick'");
    viewVerifyInvitationCode = view;
    // DebouncingOnClickListener ignores clicks that come too close after the previous one, so a
    // quick double tap does not send two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    RegisterInvitationCodeDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's load callbacks null-check mBackgroundLoadingIv because it is cleared here.
    target.mBackgroundIv = null;
    target.mInvitationCodeEdt = null;
    target.mInvitationCodeIv = null;
    target.mBackgroundLoadingIv = null;

    viewVerifyInvitationCode.setOnClickListener(null);
    viewVerifyInvitationCode = null;
    viewDlgClose.setOnClickListener(null);
    viewDlgClose = null;
  }
}
