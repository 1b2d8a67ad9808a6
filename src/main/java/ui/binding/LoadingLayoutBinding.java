/*
 * Holds the animated image of a loading-state layout together with its LinearLayout root. inflate
 * creates the layout, adds it to a parent when asked, and binds it. bind performs one lookup, for
 * the image, and throws an exception naming that ID if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animImage;

  /**
   * Same view as rootView, kept under a second name.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAnim,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.animImage = imageAnim;
    this.loadingLayout = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageAnim;
      ImageView imageAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageAnim == null) {
        break missingId;
      }

      // Cast without a lookup, so a root of another type throws ClassCastException instead of
      // reaching the missing-ID path.
      LinearLayout llLoading = (LinearLayout) rootView;

      return new LoadingLayoutBinding((LinearLayout) rootView, imageAnim, llLoading);
    }
    // Only imageAnim is searched for, so that is the only ID this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
