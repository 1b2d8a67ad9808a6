/*
 * Gives typed references to a list layout whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. The inflate overloads create the layout and call bind. bind requires only the
 * RecyclerView id and reuses the root as the refresh layout.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so changes made through refreshLayout also affect
   * getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private RecBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_live_fg_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id lookup; the refresh layout is not searched for because findChildViewById never
      // matches the root itself.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Both casts require the root to be a SmartRefreshLayout; bind on any other view throws
      // ClassCastException.
      return new RecBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    // Can only report the recyclerView id, because it is the sole lookup that breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
