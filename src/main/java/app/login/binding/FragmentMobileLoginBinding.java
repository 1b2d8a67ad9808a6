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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final ClearEditText emsInput;

  @NonNull
  public final ClearEditText mobileInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final Group accountGroup;

  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final LinearLayout emsLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descText1;

  @NonNull
  public final TextView emsText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView ruleText;

  private FragmentMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText accountInput, @NonNull ClearEditText emsInput,
      @NonNull ClearEditText mobileInput, @NonNull ClearEditText passwordInput,
      @NonNull Group accountGroup, @NonNull Group passwordGroup, @NonNull ImageView qqImage,
      @NonNull ImageView wechatImage, @NonNull CheckBox agreeCheck,
      @NonNull LinearLayout emsLayout, @NonNull TextView descText, @NonNull TextView descText1,
      @NonNull TextView emsText, @NonNull TextView loginButton, @NonNull TextView ruleText) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.emsInput = emsInput;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
    this.accountGroup = accountGroup;
    this.passwordGroup = passwordGroup;
    this.qqImage = qqImage;
    this.wechatImage = wechatImage;
    this.agreeCheck = agreeCheck;
    this.emsLayout = emsLayout;
    this.descText = descText;
    this.descText1 = descText1;
    this.emsText = emsText;
    this.loginButton = loginButton;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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
      ClearEditText emsInput = ViewBindings.findChildViewById(rootView, id);
      if (emsInput == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      ClearEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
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
      ImageView qqImage = ViewBindings.findChildViewById(rootView, id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.imageViewWechat;
      ImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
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
      TextView emsText = ViewBindings.findChildViewById(rootView, id);
      if (emsText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      return new FragmentMobileLoginBinding((ConstraintLayout) rootView, accountInput, emsInput,
          mobileInput, passwordInput, accountGroup, passwordGroup, qqImage, wechatImage, agreeCheck,
          emsLayout, descText, descText1, emsText, loginButton, ruleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
