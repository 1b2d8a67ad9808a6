/*
 * Binds the player_cover_error layout, exposing its RelativeLayout root and two required
 * TextViews, the error text and the handling text. Inflate creates the tree and delegates to bind.
 * bind checks tv_error_info before tv_handle_info and throws on the first one missing, so a
 * returned holder always has both fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class PlayerCoverErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final TextView handleInfo;

  /**
   * Both TextView parameters share a type, so their order must match the call in bind or the two
   * texts would be swapped without a compile error.
   */
  private PlayerCoverErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvHandleInfo) {
    this.root = rootView;
    this.errorInfo = tvErrorInfo;
    this.handleInfo = tvHandleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.player_cover_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_error_info;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      // Only reached when tv_error_info was found. If both ids are missing, the message names
      // tv_error_info.
      id = R.id.tv_handle_info;
      TextView handleInfo = ViewBindings.findChildViewById(rootView, id);
      if (handleInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root element throws ClassCastException.
      return new PlayerCoverErrorBinding((RelativeLayout) rootView, errorInfo, handleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
