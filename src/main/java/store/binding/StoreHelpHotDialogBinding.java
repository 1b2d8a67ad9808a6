/*
 * Binds the hot help dialog layout, which holds a main title plus four numbered title and content
 * TextView pairs under a ConstraintLayout root. inflate creates the view tree and bind resolves
 * all nine text views by id, contents first and then titles, before building the instance. The
 * first absent id stops the lookups and is reported by resource name in a NullPointerException, so
 * a returned binding never holds a null view.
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

public final class StoreHelpHotDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewContent1;

  @NonNull
  public final TextView textViewContent2;

  @NonNull
  public final TextView textViewContent3;

  @NonNull
  public final TextView textViewContent4;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final TextView textViewTitle3;

  @NonNull
  public final TextView textViewTitle4;

  /**
   * Receives only views already verified by bind, which is why every parameter can be marked
   * NonNull.
   */
  private StoreHelpHotDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewContent1, @NonNull TextView textViewContent2,
      @NonNull TextView textViewContent3, @NonNull TextView textViewContent4,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTitle1,
      @NonNull TextView textViewTitle2, @NonNull TextView textViewTitle3,
      @NonNull TextView textViewTitle4) {
    this.rootView = rootView;
    this.textViewContent1 = textViewContent1;
    this.textViewContent2 = textViewContent2;
    this.textViewContent3 = textViewContent3;
    this.textViewContent4 = textViewContent4;
    this.textViewTitle = textViewTitle;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
    this.textViewTitle3 = textViewTitle3;
    this.textViewTitle4 = textViewTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHelpHotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHelpHotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root, which bind expects; the parent
    // still supplies layout parameters, and addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_store_dialog_store_help_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHelpHotDialogBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the exception below can name it.
    int id;
    // Each failed lookup breaks out of this block; the block itself ends in a return, so the code
    // after it runs only after a break.
    missingId: {
      // Lookups run in this order, so with several views missing only the earliest one, starting
      // from textViewContent1, is reported.
      id = R.id.textViewContent1;
      TextView textViewContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent1 == null) {
        break missingId;
      }

      id = R.id.textViewContent2;
      TextView textViewContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent2 == null) {
        break missingId;
      }

      id = R.id.textViewContent3;
      TextView textViewContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent3 == null) {
        break missingId;
      }

      id = R.id.textViewContent4;
      TextView textViewContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent4 == null) {
        break missingId;
      }

      // Titles are looked up after all four contents, so a missing title is reported only once
      // every content view exists.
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

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle3;
      TextView textViewTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle3 == null) {
        break missingId;
      }

      id = R.id.textViewTitle4;
      TextView textViewTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, after all lookups have passed.
      return new StoreHelpHotDialogBinding((ConstraintLayout) rootView, textViewContent1,
          textViewContent2, textViewContent3, textViewContent4, textViewTitle, textViewTitle1,
          textViewTitle2, textViewTitle3, textViewTitle4);
    }
    // getResourceName yields the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
