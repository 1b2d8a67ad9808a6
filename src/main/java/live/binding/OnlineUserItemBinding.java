/*
 * Binds a list-item layout whose FrameLayout root is also exposed as container, with a single
 * required avatar child. inflate builds the tree and passes it to bind, which checks the avatar by
 * id. bind throws a NullPointerException naming the id if the avatar is absent.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class OnlineUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  private OnlineUserItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageFilterView imageViewAvatar) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewAvatar = imageViewAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_online_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the container.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.imageViewAvatar;
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as container, after the avatar lookup
      // succeeded.
      return new OnlineUserItemBinding((FrameLayout) rootView, container, imageViewAvatar);
    }
    // Only the avatar can be missing here, so id is always R.id.imageViewAvatar at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
