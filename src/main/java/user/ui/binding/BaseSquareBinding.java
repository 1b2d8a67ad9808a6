/*
 * Binds the fg_base_square layout, whose root is itself an IndicatorScrollView, to typed fields.
 * inflate creates the view and calls bind. bind takes the root as the scroll view, then looks up
 * the indicator and the inner LinearLayout by id, throwing with the resource name of the first one
 * it cannot find.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;
import com.selterel.widget.indicatorview.IndicatorScrollView;
import com.selterel.widget.indicatorview.IndicatorView;

/**
 * Inflated binding class for <code>fg_base_square</code>.
 */
public final class BaseSquareBinding implements ViewBinding {
  @NonNull
  private final IndicatorScrollView root;

  /**
   * Same object as root, reachable both through getRoot and under this name.
   */
  @NonNull
  public final IndicatorScrollView scrollView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout parentLayout;

  private BaseSquareBinding(@NonNull IndicatorScrollView root,
      @NonNull IndicatorScrollView scrollView, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout parentLayout) {
    this.root = root;
    this.scrollView = scrollView;
    this.indicatorView = indicatorView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public IndicatorScrollView getRoot() {
    return root;
  }

  @NonNull
  public static BaseSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when asked, is done below so that bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.fg_base_square, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // id is set only by the two lookups below, so a break always carries one of their ids.
    missingId: {
      // The root itself is the scroll view, so no lookup is needed. This cast throws
      // ClassCastException before any id check if the root has another type.
      IndicatorScrollView scrollView = (IndicatorScrollView) rootView;

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new BaseSquareBinding((IndicatorScrollView) rootView, scrollView, indicatorView,
          parentLayout);
    }
    // For example, if indicatorView is found but llParent is not, the message ends in the name of
    // the llParent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
