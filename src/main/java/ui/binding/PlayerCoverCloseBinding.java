/*
 * Wraps the player_cover_close layout so callers reach its RelativeLayout root and the close
 * ImageView as typed fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and passes it to bind, which resolves the child and returns an immutable holder. bind
 * can also be called directly on a tree that was already inflated.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class PlayerCoverCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeButton;

  private PlayerCoverCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose) {
    this.root = rootView;
    this.closeButton = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. Attaching
    // happens below only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.player_cover_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverCloseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new PlayerCoverCloseBinding((RelativeLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
