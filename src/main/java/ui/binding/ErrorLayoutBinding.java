/*
 * Binds the error-state layout: a retry button and an AppCompatTextView message inside a
 * LinearLayout root. Callers get an instance from inflate, which may attach the new root to a
 * parent before binding, or from bind on an existing tree. bind throws on the first missing child
 * and otherwise fills every field. errorLayout and the root are the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to Button when assigned, so a view of an unrelated type under this
   * ID fails with ClassCastException.
   */
  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final AppCompatTextView errorText;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout llError, @NonNull AppCompatTextView textViewErrorStr) {
    this.rootView = rootView;
    this.retryButton = btnRetry;
    this.errorLayout = llError;
    this.errorText = textViewErrorStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout parameters. attachToParent true
    // relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.base_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root doubles as llError. There is no lookup here, so no break is possible at this
      // step.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.textViewErrorStr;
      AppCompatTextView textViewErrorStr = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorStr == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((LinearLayout) rootView, btnRetry, llError, textViewErrorStr);
    }
    // Names btnRetry or textViewErrorStr, whichever was searched for last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
