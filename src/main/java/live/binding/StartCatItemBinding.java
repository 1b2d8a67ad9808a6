/*
 * Binds the module_live_start_item_cat layout, whose root is its only view, an AppCompatTextView.
 * bind casts that root once for each field, so getRoot and text refer to the same object.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lz.module_live.R;

public final class StartCatItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same instance as rootView, so setting text through either reference changes the one view.
   */
  @NonNull
  public final AppCompatTextView text;

  private StartCatItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_start_item_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCatItemBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root itself is used, and a root of any other type fails this cast with
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new StartCatItemBinding((AppCompatTextView) rootView, text);
  }
}
