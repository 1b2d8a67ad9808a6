/*
 * Binds the fg_system2 layout, whose root is an IndicatorScrollView holding an IndicatorView and a
 * LinearLayout. bind uses the root both as the binding's root and as its scrollView field, then
 * looks up the two children and throws on the first absent one.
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

public final class FgSystem2Binding implements ViewBinding {
  @NonNull
  private final IndicatorScrollView rootView;

  /**
   * Same object as rootView; it needs no separate child lookup because the root is the scroll view
   * itself.
   */
  @NonNull
  public final IndicatorScrollView scrollView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout llParent;

  private FgSystem2Binding(@NonNull IndicatorScrollView rootView,
      @NonNull IndicatorScrollView scrollView, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.indicatorView = indicatorView;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public IndicatorScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FgSystem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the scroll view root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgSystem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_system2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgSystem2Binding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class throws ClassCastException even
    // when both children exist.
    IndicatorScrollView scrollView = (IndicatorScrollView) rootView;

    int id;
    // Only the two children are checked here; if llParent is missing, id is R.id.llParent when the
    // throw builds its message.
    missingId: {
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      return new FgSystem2Binding((IndicatorScrollView) rootView, scrollView, indicatorView,
          llParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
