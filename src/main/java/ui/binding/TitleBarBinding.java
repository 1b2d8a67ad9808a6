/*
 * Binds a title bar layout under a RelativeLayout root: a back button image, a title text, and a
 * right-hand image and text. inflate creates the layout and may attach it to a parent before
 * passing the root to bind. bind searches for all four children and throws with the name of the
 * first one missing. The fields are declared in a different order from the constructor's
 * parameters, which follow the lookup order in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in the order bind finds the views, not in field order. Each assignment below
   * maps a parameter to its field.
   */
  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull ImageView toolbarBackButton, @NonNull TextView toolbarTitle,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.rightImage = ivRight;
    this.backButton = toolbarBackButton;
    this.titleText = toolbarTitle;
    this.rightText = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order iv_right, toolbar_backButton, toolbar_title, tv_right decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.toolbar_backButton;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. ivRight and toolbarBackButton are both
      // ImageView, and toolbarTitle and tvRight are both TextView, so a swap would still compile.
      return new TitleBarBinding((RelativeLayout) rootView, ivRight, toolbarBackButton, toolbarTitle,
          tvRight);
    }
    // Only reached through a break, so id is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
