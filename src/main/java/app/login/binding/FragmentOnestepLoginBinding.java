/*
 * Maps the fg_onestep_login layout onto typed fields: QQ and WeChat images, an agreement checkbox
 * and seven text views. inflate creates the tree unattached, optionally adds it to a parent, then
 * hands the root to bind. bind resolves ten ids in declaration order and constructs the binding
 * only when all of them are present. A missing id stops the lookups early and surfaces as a
 * NullPointerException that carries the id's resource name.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_login.R;

public final class FragmentOnestepLoginBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewQQ;

  @NonNull
  public final ImageView imageViewWechat;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView loginTipText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvRule;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private FragmentOnestepLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQQ, @NonNull ImageView imageViewWechat, @NonNull CheckBox agreeCheck,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView tvLogin,
      @NonNull TextView loginTipText, @NonNull TextView mobileText, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.imageViewQQ = imageViewQQ;
    this.imageViewWechat = imageViewWechat;
    this.agreeCheck = agreeCheck;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvLogin = tvLogin;
    this.loginTipText = loginTipText;
    this.mobileText = mobileText;
    this.tvOtherLogin = tvOtherLogin;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnestepLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so only the three-argument form can attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnestepLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false still lets the inflater take layout params from the
    // parent without adding the view. It also keeps the return value the layout root.
    View root = inflater.inflate(R.layout.fg_onestep_login, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnestepLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewQQ;
      ImageView imageViewQQ = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQQ == null) {
        break missingId;
      }

      id = R.id.imageViewWechat;
      ImageView imageViewWechat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWechat == null) {
        break missingId;
      }

      id = R.id.iv_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView loginTipText = ViewBindings.findChildViewById(rootView, id);
      if (loginTipText == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error.
      return new FragmentOnestepLoginBinding((ConstraintLayout) rootView, imageViewQQ, imageViewWechat,
          agreeCheck, subtitleText, titleText, tvLogin, loginTipText, mobileText,
          tvOtherLogin, tvRule);
    }
    // For example, if imageViewQQ is absent, id is still R.id.imageViewQQ and the other nine
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
