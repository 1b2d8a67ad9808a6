/*
 * Binds the room ranking screen: a LinearLayout root containing a top area, daily and weekly tab
 * labels and a RecyclerView. For each of ranks 1 to 3 there is a separate ImageView,
 * ImageFilterView avatar, nick text and value text. inflate builds module_live_fg_room_rank and
 * passes the root to bind, which resolves sixteen children by id in field order. The binding is
 * created only if none is missing; otherwise bind aborts with NullPointerException naming the
 * absent id.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class RoomRankBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout, unlike topArea, which is a ConstraintLayout
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The digit in each rank field name ties an ImageView, an ImageFilterView avatar, a nick
   * TextView and a value TextView together as one group; keep the same digit when filling one
   * rank.
   */
  @NonNull
  public final ImageView imageViewRank1;

  @NonNull
  public final ImageFilterView imageViewRank1Avatar;

  @NonNull
  public final ImageView imageViewRank2;

  @NonNull
  public final ImageFilterView imageViewRank2Avatar;

  @NonNull
  public final ImageView imageViewRank3;

  @NonNull
  public final ImageFilterView imageViewRank3Avatar;

  /**
   * Bound to R.id.recyclerView, not an id named recyclerView, so search the layout for recyclerView when
   * renaming.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This binding only exposes the two tab labels and holds no selected-tab state.
   */
  @NonNull
  public final TextView tabDaily;

  @NonNull
  public final TextView tabWeekly;

  @NonNull
  public final TextView textViewRank1Nick;

  @NonNull
  public final TextView textViewRank1Value;

  @NonNull
  public final TextView textViewRank2Nick;

  @NonNull
  public final TextView textViewRank2Value;

  @NonNull
  public final TextView textViewRank3Nick;

  @NonNull
  public final TextView textViewRank3Value;

  /**
   * Found by id like the other children rather than taken from the root, since the root here is a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout topArea;

  /**
   * Private; bind passes all seventeen views, root first, in the same order as the fields.
   */
  private RoomRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewRank1,
      @NonNull ImageFilterView imageViewRank1Avatar, @NonNull ImageView imageViewRank2,
      @NonNull ImageFilterView imageViewRank2Avatar, @NonNull ImageView imageViewRank3,
      @NonNull ImageFilterView imageViewRank3Avatar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tabDaily, @NonNull TextView tabWeekly, @NonNull TextView textViewRank1Nick,
      @NonNull TextView textViewRank1Value, @NonNull TextView textViewRank2Nick,
      @NonNull TextView textViewRank2Value, @NonNull TextView textViewRank3Nick,
      @NonNull TextView textViewRank3Value, @NonNull ConstraintLayout topArea) {
    this.rootView = rootView;
    this.imageViewRank1 = imageViewRank1;
    this.imageViewRank1Avatar = imageViewRank1Avatar;
    this.imageViewRank2 = imageViewRank2;
    this.imageViewRank2Avatar = imageViewRank2Avatar;
    this.imageViewRank3 = imageViewRank3;
    this.imageViewRank3Avatar = imageViewRank3Avatar;
    this.recyclerView = recyclerView;
    this.tabDaily = tabDaily;
    this.tabWeekly = tabWeekly;
    this.textViewRank1Nick = textViewRank1Nick;
    this.textViewRank1Value = textViewRank1Value;
    this.textViewRank2Nick = textViewRank2Nick;
    this.textViewRank2Value = textViewRank2Value;
    this.textViewRank3Nick = textViewRank3Nick;
    this.textViewRank3Value = textViewRank3Value;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root itself. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.module_live_fg_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Sixteen lookups run in the order below. id is reassigned before each one, so a break leaves
    // the id of the first absent child.
    missingId: {
      id = R.id.imageViewRank1;
      ImageView imageViewRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank1 == null) {
        break missingId;
      }

      id = R.id.imageViewRank1Avatar;
      ImageFilterView imageViewRank1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank1Avatar == null) {
        break missingId;
      }

      id = R.id.imageViewRank2;
      ImageView imageViewRank2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank2 == null) {
        break missingId;
      }

      id = R.id.imageViewRank2Avatar;
      ImageFilterView imageViewRank2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank2Avatar == null) {
        break missingId;
      }

      id = R.id.imageViewRank3;
      ImageView imageViewRank3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank3 == null) {
        break missingId;
      }

      id = R.id.imageViewRank3Avatar;
      ImageFilterView imageViewRank3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank3Avatar == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to RecyclerView at this assignment, so a view
      // with this id of another type fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabDaily;
      TextView tabDaily = ViewBindings.findChildViewById(rootView, id);
      if (tabDaily == null) {
        break missingId;
      }

      id = R.id.tabWeekly;
      TextView tabWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekly == null) {
        break missingId;
      }

      id = R.id.textViewRank1Nick;
      TextView textViewRank1Nick = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank1Nick == null) {
        break missingId;
      }

      id = R.id.textViewRank1Value;
      TextView textViewRank1Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank1Value == null) {
        break missingId;
      }

      id = R.id.textViewRank2Nick;
      TextView textViewRank2Nick = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank2Nick == null) {
        break missingId;
      }

      id = R.id.textViewRank2Value;
      TextView textViewRank2Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank2Value == null) {
        break missingId;
      }

      id = R.id.textViewRank3Nick;
      TextView textViewRank3Nick = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank3Nick == null) {
        break missingId;
      }

      id = R.id.textViewRank3Value;
      TextView textViewRank3Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank3Value == null) {
        break missingId;
      }

      // topArea is checked last, so its absence is reported only after the fifteen other children
      // were found.
      id = R.id.topArea;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a ConstraintLayout root would fail
      // here even if every child was found.
      return new RoomRankBinding((LinearLayout) rootView, imageViewRank1, imageViewRank1Avatar,
          imageViewRank2, imageViewRank2Avatar, imageViewRank3, imageViewRank3Avatar, recyclerView,
          tabDaily, tabWeekly, textViewRank1Nick, textViewRank1Value, textViewRank2Nick,
          textViewRank2Value, textViewRank3Nick, textViewRank3Value, topArea);
    }
    // For example, a layout without tabWeekly yields Missing required view with ID:
    // package:id/tabWeekly, because the eight earlier lookups, ending with tabDaily, succeeded
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
