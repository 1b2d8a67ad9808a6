/*
 * Binds the fg_reset_psw layout under a ConstraintLayout root: three ClearEditText inputs, two
 * CheckBoxes, three LinearLayouts and four TextViews. Both inflate forms create the tree and call
 * bind. bind resolves the twelve ids in order and aborts with a NullPointerException at the first
 * absent one, so only a complete set reaches the private constructor. Most ids here use
 * underscores while the fields use camel case, so renaming an id means updating both the R.id
 * reference in bind and the matching field.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import com.selterel.widget.ClearEditText;

public final class FgResetPswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etAgainPwd;

  @NonNull
  public final ClearEditText etEms;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final CheckBox ivEye1;

  @NonNull
  public final CheckBox ivEye2;

  @NonNull
  public final LinearLayout llAgainPwd;

  @NonNull
  public final LinearLayout llEms;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView tvEms;

  @NonNull
  public final TextView tvErrorPwd;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; bind passes the twelve views in the same order as these parameters, several of which
   * share a type and could be swapped without a compile error.
   */
  private FgResetPswBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etAgainPwd,
      @NonNull ClearEditText etEms, @NonNull ClearEditText etPwd, @NonNull CheckBox ivEye1,
      @NonNull CheckBox ivEye2, @NonNull LinearLayout llAgainPwd, @NonNull LinearLayout llEms,
      @NonNull LinearLayout llPwd, @NonNull TextView tvEms, @NonNull TextView tvErrorPwd,
      @NonNull TextView tvMobile, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAgainPwd = etAgainPwd;
    this.etEms = etEms;
    this.etPwd = etPwd;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.llAgainPwd = llAgainPwd;
    this.llEms = llEms;
    this.llPwd = llPwd;
    this.tvEms = tvEms;
    this.tvErrorPwd = tvErrorPwd;
    this.tvMobile = tvMobile;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgResetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root that bind requires; parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fg_reset_psw, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; bind then runs on a root that is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgResetPswBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_again_pwd;
      // The assignment casts the found view to ClearEditText, so a view of another class under
      // this id throws ClassCastException.
      ClearEditText etAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPwd == null) {
        break missingId;
      }

      id = R.id.et_ems;
      ClearEditText etEms = ViewBindings.findChildViewById(rootView, id);
      if (etEms == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_eye1;
      CheckBox ivEye1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEye1 == null) {
        break missingId;
      }

      id = R.id.iv_eye2;
      CheckBox ivEye2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEye2 == null) {
        break missingId;
      }

      id = R.id.ll_again_pwd;
      LinearLayout llAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (llAgainPwd == null) {
        break missingId;
      }

      id = R.id.ll_ems;
      LinearLayout llEms = ViewBindings.findChildViewById(rootView, id);
      if (llEms == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.tv_ems;
      TextView tvEms = ViewBindings.findChildViewById(rootView, id);
      if (tvEms == null) {
        break missingId;
      }

      id = R.id.tv_error_pwd;
      TextView tvErrorPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPwd == null) {
        break missingId;
      }

      // Unlike its neighbours this id has no underscore, so the id and the field share the name
      // tvMobile.
      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views; the root must be a ConstraintLayout
      // or the cast throws.
      return new FgResetPswBinding((ConstraintLayout) rootView, etAgainPwd, etEms, etPwd, ivEye1,
          ivEye2, llAgainPwd, llEms, llPwd, tvEms, tvErrorPwd, tvMobile, tvSubmit);
    }
    // Example: if et_again_pwd and et_ems are found but et_pwd is not, id equals R.id.et_pwd and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
