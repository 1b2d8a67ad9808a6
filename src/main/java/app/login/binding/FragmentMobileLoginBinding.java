/*
 * Gives typed access to the fg_mobile_login layout's four ClearEditText inputs, two constraint
 * Groups, QQ and WeChat images, an agreement checkbox, a LinearLayout and five text views. Callers
 * either inflate a fresh tree, which then goes through bind, or pass an existing root to bind
 * directly. bind looks up fifteen child views in a fixed order and builds the object only when all
 * of them are found. The first miss ends the lookups with a NullPointerException naming that
 * resource. All fields are final, so one binding describes one view tree for its whole life.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_login.R;
import com.selterel.widget.ClearEditText;

public final class FragmentMobileLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final ClearEditText etEms;

  @NonNull
  public final ClearEditText etMobile;

  @NonNull
  public final ClearEditText etPwd;

  /**
   * A ConstraintLayout Group has no children of its own; it applies visibility and similar changes
   * to the views whose ids it references.
   */
  @NonNull
  public final Group accountGroup;

  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final ImageView imageViewQQ;

  @NonNull
  public final ImageView imageViewWechat;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final LinearLayout emsLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descText1;

  @NonNull
  public final TextView tvEms;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRule;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; that is what
   * keeps each field non-null.
   */
  private FragmentMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText accountInput, @NonNull ClearEditText etEms,
      @NonNull ClearEditText etMobile, @NonNull ClearEditText etPwd,
      @NonNull Group accountGroup, @NonNull Group passwordGroup, @NonNull ImageView imageViewQQ,
      @NonNull ImageView imageViewWechat, @NonNull CheckBox agreeCheck,
      @NonNull LinearLayout emsLayout, @NonNull TextView descText, @NonNull TextView descText1,
      @NonNull TextView tvEms, @NonNull TextView tvLogin, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.etEms = etEms;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.accountGroup = accountGroup;
    this.passwordGroup = passwordGroup;
    this.imageViewQQ = imageViewQQ;
    this.imageViewWechat = imageViewWechat;
    this.agreeCheck = agreeCheck;
    this.emsLayout = emsLayout;
    this.descText = descText;
    this.descText1 = descText1;
    this.tvEms = tvEms;
    this.tvLogin = tvLogin;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so bind gets the
    // layout root. An attached inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fg_mobile_login, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it works on any view whose subtree holds these ids, such as a view that
   * already exists.
   */
  @NonNull
  public static FragmentMobileLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_account;
      ClearEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_ems;
      ClearEditText etEms = ViewBindings.findChildViewById(rootView, id);
      if (etEms == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      ClearEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.group_account;
      Group accountGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = R.id.group_psw;
      Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordGroup == null) {
        break missingId;
      }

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

      id = R.id.ll_ems;
      LinearLayout emsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emsLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView descText1 = ViewBindings.findChildViewById(rootView, id);
      if (descText1 == null) {
        break missingId;
      }

      id = R.id.tv_ems;
      TextView tvEms = ViewBindings.findChildViewById(rootView, id);
      if (tvEms == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentMobileLoginBinding((ConstraintLayout) rootView, accountInput, etEms,
          etMobile, etPwd, accountGroup, passwordGroup, imageViewQQ, imageViewWechat, agreeCheck,
          emsLayout, descText, descText1, tvEms, tvLogin, tvRule);
    }
    // Reached only through a break, with id still holding the failing lookup. If et_account and
    // et_ems resolve but et_mobile does not, the message carries the full resource name of
    // R.id.et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
