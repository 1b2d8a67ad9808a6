/*
 * Binds a guard PK item with an avatar and a position image on a ConstraintLayout root, where
 * contentLayout is the root itself rather than a looked-up child. Callers reach it through
 * inflate, which forwards to bind, or call bind on an existing root. bind checks the two child ids
 * in order and throws on the first absent one, so the returned fields are never null.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveGuardPkItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Aliases rootView, so getRoot and this field return the same view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageFilterView imageViewAvatar;

  @NonNull public final ImageView imageViewPosition;

  private LiveGuardPkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageFilterView imageViewAvatar,
      @NonNull ImageView imageViewPosition) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewPosition = imageViewPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGuardPkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGuardPkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_item_guard_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGuardPkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken first and by cast, so a root of the wrong type fails with ClassCastException before
      // any id is looked up. id is still unassigned here, which compiles because no break can
      // occur before its first assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageViewAvatar;
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewPosition;
      ImageView imageViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPosition == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; contentLayout and the cast root passed here are
      // the same object.
      return new LiveGuardPkItemBinding((ConstraintLayout) rootView, contentLayout,
          imageViewAvatar, imageViewPosition);
    }
    // If imageViewPosition is missing, id equals R.id.imageViewPosition and the message ends in
    // "id/imageViewPosition".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
