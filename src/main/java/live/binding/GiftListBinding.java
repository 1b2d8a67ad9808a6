/*
 * Binds the gift-list layout, whose only required child is a RecyclerView, to a typed holder. The
 * inflate overloads build the root and pass it to bind, and bind checks the child before wrapping
 * it with the ConstraintLayout root.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class GiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGift;

  private GiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewGift) {
    this.rootView = rootView;
    this.recyclerViewGift = recyclerViewGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here so the parent, if given, supplies only layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_live_fg_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerViewGift;
      RecyclerView recyclerViewGift = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGift == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown.
      return new GiftListBinding((ConstraintLayout) rootView, recyclerViewGift);
    }
    // This is reached only when recyclerViewGift is absent. The message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
