/*
 * Binds the bottom projection layout, whose root is a NestedScrollView, exposing two divider
 * views, a RecyclerView of targets, and title and tips labels. Both inflate overloads end in bind,
 * which looks up the five children in order and throws on the first one that is absent. Because
 * this root type differs from the dialog bindings, getRoot returns NestedScrollView and bind casts
 * to it.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveBottomProjectionBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  /**
   * The dividers are typed as plain View, so any view class may carry these ids without a cast
   * failure.
   */
  @NonNull public final View divider;

  @NonNull public final View dividerB;

  @NonNull public final RecyclerView recyclerViewTargets;

  @NonNull public final TextView textViewTips;

  @NonNull public final TextView textViewTitle;

  private LiveBottomProjectionBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
      @NonNull View dividerB, @NonNull RecyclerView recyclerViewTargets,
      @NonNull TextView textViewTips, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerB = dividerB;
    this.recyclerViewTargets = recyclerViewTargets;
    this.textViewTips = textViewTips;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not applied, since there is
    // no container to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_bottom_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomProjectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerB;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.recyclerViewTargets;
      // The list is only located here; nothing in this class sets an adapter or a layout manager,
      // and a RecyclerView shows no items without both.
      RecyclerView recyclerViewTargets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTargets == null) {
        break missingId;
      }

      id = R.id.textViewTips;
      TextView textViewTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewTips == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException here even when all children exist.
      return new LiveBottomProjectionBinding((NestedScrollView) rootView, divider, dividerB,
          recyclerViewTargets, textViewTips, textViewTitle);
    }
    // If dividerB is missing, id still holds R.id.dividerB from its last assignment, so the
    // message ends in "id/dividerB".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
