/*
 * Binds the fg_reset_mobile_first layout, whose one EditText and six TextViews sit under a
 * ConstraintLayout root, to typed public fields. inflate builds the tree and calls bind, which
 * resolves the seven ids in order and throws on the first absent one, so a returned binding always
 * has every field set. The EditText is the only editable view the binding exposes.
 */
package user.ui.binding;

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

import com.selterel.module_user.R;

public final class FgResetMobileFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCodeValue;

  @NonNull
  public final TextView textViewCodeKey;

  @NonNull
  public final TextView textViewMobileKey;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvEms;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNext;

  private FgResetMobileFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCodeValue, @NonNull TextView textViewCodeKey,
      @NonNull TextView textViewMobileKey, @NonNull TextView textViewTitle,
      @NonNull TextView tvEms, @NonNull TextView tvMobile, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCodeValue = edtCodeValue;
    this.textViewCodeKey = textViewCodeKey;
    this.textViewMobileKey = textViewMobileKey;
    this.textViewTitle = textViewTitle;
    this.tvEms = tvEms;
    this.tvMobile = tvMobile;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgResetMobileFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgResetMobileFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root; parent affects only layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.fg_reset_mobile_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgResetMobileFirstBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break it identifies the missing view for the message below.
    int id;
    missingId: {
      id = R.id.edtCodeValue;
      // Only this lookup expects an EditText; a view of another type under this id throws
      // ClassCastException on assignment.
      EditText edtCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (edtCodeValue == null) {
        break missingId;
      }

      id = R.id.textViewCodeKey;
      TextView textViewCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeKey == null) {
        break missingId;
      }

      id = R.id.textViewMobileKey;
      TextView textViewMobileKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileKey == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvEms;
      TextView tvEms = ViewBindings.findChildViewById(rootView, id);
      if (tvEms == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast then fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FgResetMobileFirstBinding((ConstraintLayout) rootView, edtCodeValue,
          textViewCodeKey, textViewMobileKey, textViewTitle, tvEms, tvMobile, tvNext);
    }
    // Example: if edtCodeValue exists but textViewCodeKey does not, id is R.id.textViewCodeKey and
    // the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
