/*
 * Binds a layout whose CoordinatorLayout root holds an app bar. bind checks for that one required
 * child and exposes the root twice, as getRoot() and as rootLayout.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selterel.tga.R;

public final class CoordinatorLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same instance as root. No separate child view has this role.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  private CoordinatorLayoutFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout rootLayout) {
    this.root = root;
    this.appBar = appBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorLayoutFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only app_bar is looked up. If it is absent, the block is left with id still holding that id.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose top element is not a CoordinatorLayout
      // fails here with ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new CoordinatorLayoutFragmentBinding((CoordinatorLayout) rootView, appBar,
          rootLayout);
    }
    // Reached only through the break. The stored id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
