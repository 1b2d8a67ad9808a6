/*
 * Binds the search-history fragment layout to typed references: a TagFlowLayout, a
 * ConstraintLayout Group and two TextViews. The inflate overloads create a root and pass it to
 * bind. bind checks the four children in order, throws on the first missing one, and otherwise
 * builds the holder with the ConstraintLayout root.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  /**
   * A Group is looked up like any other child, so it must carry the groupHistoryArea ID under the
   * root to pass bind.
   */
  @NonNull
  public final Group groupHistoryArea;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvHistory;

  private SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull Group groupHistoryArea,
      @NonNull TextView tvClearAll, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.groupHistoryArea = groupHistoryArea;
    this.tvClearAll = tvClearAll;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent gives only layout params. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_live_search_fg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is flow_layout while the field is flowLayout. A missing-view message reports
      // flow_layout.
      id = R.id.flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.groupHistoryArea;
      // The result is cast to Group, so a view with this ID of another class causes
      // ClassCastException instead of the missing-view message.
      Group groupHistoryArea = ViewBindings.findChildViewById(rootView, id);
      if (groupHistoryArea == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when all four children are found. A root that is not a ConstraintLayout fails
      // the cast here.
      return new SearchFragmentBinding((ConstraintLayout) rootView, flowLayout, groupHistoryArea,
          tvClearAll, tvHistory);
    }
    // If flow_layout is present and groupHistoryArea is absent, the message names
    // groupHistoryArea, and the two TextViews are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
