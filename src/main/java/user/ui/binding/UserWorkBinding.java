/*
 * Binds a layout made of a single RecyclerView root. bind does no id lookups: it rejects null,
 * casts the root and exposes it as both getRoot() and recyclerView.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selterel.module_user.R;

public final class UserWorkBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Same instance as root, not a child view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private UserWorkBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static UserWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the RecyclerView itself. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fg_user_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      // @NonNull is only an annotation, so null is still checked here at runtime.
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new UserWorkBinding((RecyclerView) rootView, recyclerView);
  }
}
