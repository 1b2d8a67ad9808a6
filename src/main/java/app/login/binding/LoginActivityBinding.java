/*
 * Binds the ac_login layout: a fragment container, the root RelativeLayout and an included toolbar
 * wrapped in its own ToolBarBinding. bind finds the container, reuses the root as contentLayout,
 * then finds the toolbar view and delegates to ToolBarBinding.bind before constructing the result.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_login.R;

import ui.binding.ToolBarBinding;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ToolBarBinding toolbar;

  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView container, @NonNull RelativeLayout contentLayout,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // contentLayout needs no lookup because the root itself fills it. If the root is not a
      // RelativeLayout, this cast fails with ClassCastException, not with the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar view is found. Anything it throws propagates
      // unchanged, without this method's missing-id message.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new LoginActivityBinding((RelativeLayout) rootView, container, contentLayout,
          binding_toolbar);
    }
    // Only container or toolbar can lead here; for example, a layout without R.id.toolbar reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
