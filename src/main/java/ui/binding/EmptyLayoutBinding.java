/*
 * Wraps the layout shown for an empty state, giving typed access to its image and its
 * AppCompatTextView message. inflate creates the layout and may add it to a parent, then hands the
 * root to bind. bind searches the root for the two children and fails with an exception naming the
 * first ID not found. The emptyLayout field is the root itself, not a separate child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Always the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewEmpty,
      @NonNull LinearLayout llEmpty, @NonNull AppCompatTextView textViewEmptyStr) {
    this.rootView = rootView;
    this.emptyImage = imageViewEmpty;
    this.emptyLayout = llEmpty;
    this.emptyText = textViewEmptyStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewEmpty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      // Taken from the root without a search, between the two lookups, so it can never be the ID
      // reported as missing.
      LinearLayout llEmpty = (LinearLayout) rootView;

      id = R.id.textViewEmptyStr;
      AppCompatTextView textViewEmptyStr = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyStr == null) {
        break missingId;
      }

      return new EmptyLayoutBinding((LinearLayout) rootView, imageViewEmpty, llEmpty,
          textViewEmptyStr);
    }
    // id holds either imageViewEmpty or textViewEmptyStr, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
