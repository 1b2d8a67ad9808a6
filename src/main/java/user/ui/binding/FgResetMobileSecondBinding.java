/*
 * Binds the fg_reset_mobile_second layout, which holds two EditTexts and five TextViews under a
 * ConstraintLayout root. inflate produces the view tree and passes its root to bind. bind checks
 * the seven ids in a fixed order and either builds the binding or throws, naming the first absent
 * id. Fields are final and assigned once, which ties the binding to one tree.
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

public final class FgResetMobileSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCodeValue;

  @NonNull
  public final EditText edtMobileValue;

  @NonNull
  public final TextView textViewCodeKey;

  @NonNull
  public final TextView textViewMobileKey;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvEms;

  @NonNull
  public final TextView tvNext;

  /**
   * Argument order must match the call in bind exactly; the two EditTexts share a type, so
   * swapping them would still compile.
   */
  private FgResetMobileSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCodeValue, @NonNull EditText edtMobileValue,
      @NonNull TextView textViewCodeKey, @NonNull TextView textViewMobileKey,
      @NonNull TextView textViewTitle, @NonNull TextView tvEms, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.edtCodeValue = edtCodeValue;
    this.edtMobileValue = edtMobileValue;
    this.textViewCodeKey = textViewCodeKey;
    this.textViewMobileKey = textViewMobileKey;
    this.textViewTitle = textViewTitle;
    this.tvEms = tvEms;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgResetMobileSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgResetMobileSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; any requested attach
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.fg_reset_mobile_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgResetMobileSecondBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null result breaks out to the throw below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.edtCodeValue;
      EditText edtCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (edtCodeValue == null) {
        break missingId;
      }

      id = R.id.edtMobileValue;
      // Looked up after edtCodeValue, so when both are missing the message names edtCodeValue.
      EditText edtMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileValue == null) {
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

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new FgResetMobileSecondBinding((ConstraintLayout) rootView, edtCodeValue,
          edtMobileValue, textViewCodeKey, textViewMobileKey, textViewTitle, tvEms, tvNext);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
