/*
 * Wraps the player_cover_loading layout, whose root is a LinearLayout holding one required
 * ImageView found by the id imageAnim. Both inflate overloads create the tree and delegate to
 * bind. bind returns a holder only when that image is present and otherwise throws with the id's
 * resource name.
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

public final class PlayerCoverLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView animImage;

  private PlayerCoverLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAnim) {
    this.root = rootView;
    this.animImage = imageAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created without attaching so parent only provides layout parameters. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.player_cover_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverLoadingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Unlike the other layouts bound in this package, this id is written in camel case; it is
      // used exactly as declared in the resources.
      id = R.id.imageAnim;
      ImageView animImage = ViewBindings.findChildViewById(rootView, id);
      if (animImage == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root element throws ClassCastException.
      return new PlayerCoverLoadingBinding((LinearLayout) rootView, animImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
