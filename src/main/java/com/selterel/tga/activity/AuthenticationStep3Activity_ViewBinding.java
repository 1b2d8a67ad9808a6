/*
 * Binds the seven views of AuthenticationStep3Activity from a source view by id, and clears them
 * again on unbind. The constructor fills the activity's fields, and unbind sets them back to null.
 * After unbind the activity's own null checks guard any late callbacks.
 */
package com.selterel.tga.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class AuthenticationStep3Activity_ViewBinding implements Unbinder {
  private AuthenticationStep3Activity target;

  public AuthenticationStep3Activity_ViewBinding(AuthenticationStep3Activity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mUserIdentity = Utils.findRequiredViewAsType(source, R.id.user_identity, "field 'mUserIdentity'", EditText.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", EditText.class);
    target.mUserQQ = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'mUserQQ'", EditText.class);
    target.mPicture1 = Utils.findRequiredViewAsType(source, R.id.picture_view1, "field 'mPicture1'", SimpleDraweeView.class);
    target.mPicture2 = Utils.findRequiredViewAsType(source, R.id.picture_view2, "field 'mPicture2'", SimpleDraweeView.class);
    target.mPicture3 = Utils.findRequiredViewAsType(source, R.id.picture_view3, "field 'mPicture3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    AuthenticationStep3Activity target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserIdentity = null;
    target.mUserPhone = null;
    target.mUserQQ = null;
    target.mPicture1 = null;
    target.mPicture2 = null;
    target.mPicture3 = null;
  }
}
