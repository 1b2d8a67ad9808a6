/*
 * Binds the splash layout: a RelativeLayout root, exposed both by getRoot() and rootLayout, with a
 * jump container and jump text that bind requires by id.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound to the view with id ly_jump.
   */
  @NonNull
  public final RelativeLayout jumpLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bound to the view with id tv_jump.
   */
  @NonNull
  public final TextView jumpText;

  private SplashBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout jumpLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView jumpText) {
    this.root = root;
    this.jumpLayout = jumpLayout;
    this.rootLayout = rootLayout;
    this.jumpText = jumpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ly_jump is checked before the root cast and tv_jump after it. With ly_jump present and a
    // root of the wrong type, ClassCastException is thrown before tv_jump is checked.
    missingId: {
      id = R.id.ly_jump;
      RelativeLayout jumpLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpLayout == null) {
        break missingId;
      }

      // Casting the root itself, so rootLayout and root are the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_jump;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      return new SplashBinding((RelativeLayout) rootView, jumpLayout, rootLayout, jumpText);
    }
    // id holds ly_jump or tv_jump, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
