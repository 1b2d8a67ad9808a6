/*
 * Binds the help text of the benefit dialog: a title, a second title and one content TextView
 * under a ConstraintLayout root. Both inflate methods build the tree and call bind, which checks
 * the three ids in order and throws on the first missing one, so no instance exists with a null
 * field.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_store.R;

public final class StoreHelpBenefitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewContent1;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitle1;

  /**
   * Private; bind is the single entry point, and it passes only views it has already found.
   */
  private StoreHelpBenefitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewContent1, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitle1) {
    this.rootView = rootView;
    this.textViewContent1 = textViewContent1;
    this.textViewTitle = textViewTitle;
    this.textViewTitle1 = textViewTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHelpBenefitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHelpBenefitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; the optional
    // addView afterward requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_store_dialog_store_help_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHelpBenefitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the exception message accurate, since the value left
      // in id after a break is the one that failed.
      id = R.id.textViewContent1;
      TextView textViewContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent1 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      return new StoreHelpBenefitDialogBinding((ConstraintLayout) rootView, textViewContent1,
          textViewTitle, textViewTitle1);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
