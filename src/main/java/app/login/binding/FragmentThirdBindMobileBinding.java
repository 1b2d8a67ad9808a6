/*
 * Binds the fg_third_bind_mobile layout: two plain EditText fields for code and mobile values,
 * their label text views, a title and two further text views. bind resolves the seven ids in a
 * fixed order and returns a binding only when all of them exist. The first absent id becomes a
 * NullPointerException naming it. inflate builds an unattached tree, attaches it on request and
 * sends the root through bind.
 */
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

  /**
   * A plain EditText, unlike the ClearEditText inputs of the mobile login binding in this package.
   */
  @NonNull
  public final EditText edtCodeValue;

  @NonNull
  public final EditText edtMobileValue;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvEms;

  @NonNull
  public final TextView tvNext;

  /**
   * Reached only from bind, which ensures every argument is non-null.
   */
  private FragmentThirdBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCodeValue, @NonNull EditText edtMobileValue, @NonNull TextView codeLabel,
      @NonNull TextView mobileLabel, @NonNull TextView titleText, @NonNull TextView tvEms,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCodeValue = edtCodeValue;
    this.edtMobileValue = edtMobileValue;
    this.codeLabel = codeLabel;
    this.mobileLabel = mobileLabel;
    this.titleText = titleText;
    this.tvEms = tvEms;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the returned view is the layout root that bind expects; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fg_third_bind_mobile, parent, false);
    // Requires a non-null parent when true.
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
      // Example: with edtCodeValue present but edtMobileValue missing, the second lookup breaks
      // out with id equal to R.id.edtMobileValue.
      id = R.id.edtCodeValue;
      EditText edtCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (edtCodeValue == null) {
        break missingId;
      }

      id = R.id.edtMobileValue;
      EditText edtMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileValue == null) {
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
      TextView tvEms = ViewBindings.findChildViewById(rootView, id);
      if (tvEms == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws after the lookups have
      // succeeded.
      return new FragmentThirdBindMobileBinding((ConstraintLayout) rootView, edtCodeValue, edtMobileValue,
          codeLabel, mobileLabel, titleText, tvEms, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
