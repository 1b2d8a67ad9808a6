package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_login.R;

public final class FragmentThirdBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emsText;

  @NonNull
  public final TextView nextButton;

  private FragmentThirdBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeInput, @NonNull EditText mobileInput, @NonNull TextView codeLabel,
      @NonNull TextView mobileLabel, @NonNull TextView titleText, @NonNull TextView emsText,
      @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.mobileInput = mobileInput;
    this.codeLabel = codeLabel;
    this.mobileLabel = mobileLabel;
    this.titleText = titleText;
    this.emsText = emsText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_third_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdBindMobileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtCodeValue;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.edtMobileValue;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.textViewCodeKey;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.textViewMobileKey;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvEms;
      TextView emsText = ViewBindings.findChildViewById(rootView, id);
      if (emsText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentThirdBindMobileBinding((ConstraintLayout) rootView, codeInput, mobileInput,
          codeLabel, mobileLabel, titleText, emsText, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
