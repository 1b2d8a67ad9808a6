/*
 * Binds one search-tag item layout: a delete ImageView and a TextView found under the root, plus
 * the root itself exposed as tagLayout. The inflate overloads create the root and call bind, which
 * checks the two children and throws if either is missing.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class SearchTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  /**
   * Holds the same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final TextView tvTag;

  private SearchTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull ConstraintLayout tagLayout,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.tagLayout = tagLayout;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_live_search_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      // The tag layout is the root view itself.
      ConstraintLayout tagLayout = (ConstraintLayout) rootView;

      // The root was cast before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if tv_tag is missing. A message for this step names tv_tag,
      // not tvTag.
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // tagLayout is passed as both rootView and the tagLayout field, so the two always refer to
      // one view.
      return new SearchTagItemBinding(tagLayout, imageViewDelete, tagLayout, tvTag);
    }
    // This is reached only when imageViewDelete or tv_tag is absent. The message names whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
