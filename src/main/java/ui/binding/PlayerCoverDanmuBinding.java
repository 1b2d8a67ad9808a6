/*
 * Binds the player_cover_danmu layout, giving typed access to its ConstraintLayout root and the
 * DanmakuView that sits inside it. Inflate builds the tree and delegates to bind. bind resolves
 * the danmaku view by id and reuses the root itself for the container field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class PlayerCoverDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DanmakuView danmuView;

  /**
   * Holds the same object as root, so getRoot() and container can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout container;

  private PlayerCoverDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmakuView layoutDanmuCoverDanmuView, @NonNull ConstraintLayout rootLayout) {
    this.root = rootView;
    this.danmuView = layoutDanmuCoverDanmuView;
    this.container = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below, so parent only contributes layout parameters
    // here. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.player_cover_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverDanmuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_danmu_cover_danmu_view;
      // Only this child is searched for; the container needs no lookup because it is the root.
      DanmakuView danmuView = ViewBindings.findChildViewById(rootView, id);
      if (danmuView == null) {
        break missingId;
      }

      // A second cast of the same root, so container and getRoot() return one identical
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PlayerCoverDanmuBinding((ConstraintLayout) rootView, danmuView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
