/*
 * Binds one guard-rank row layout to typed references for an ImageFilterView avatar, two
 * ImageViews and three TextViews. The inflate overloads produce a ConstraintLayout root and hand
 * it to bind. bind resolves the six children in a fixed order, throws on the first absent one, and
 * otherwise returns a holder of final references. The same bind path serves both freshly inflated
 * roots and roots passed in by callers.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class GuardRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewValue;

  /**
   * Private, and called only from bind after all six views are confirmed non-null.
   */
  private GuardRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLevel,
      @NonNull ImageView ivSex, @NonNull TextView textViewNick, @NonNull TextView textViewNo,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLevel = imageViewLevel;
    this.ivSex = ivSex;
    this.textViewNick = textViewNick;
    this.textViewNo = textViewNo;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes get no layout params from a
    // parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The optional addView follows, so bind sees
    // the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.module_live_rank_item_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRankItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageViewAvatar;
      // The result is cast to ImageFilterView, so a view with this ID of an unrelated class throws
      // ClassCastException rather than reaching the missing-view message.
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      // The resource ID is iv_sex while the field is ivSex, so a missing-view message names
      // iv_sex, not the field name.
      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new GuardRankItemBinding((ConstraintLayout) rootView, imageViewAvatar, imageViewLevel,
          ivSex, textViewNick, textViewNo, textViewValue);
    }
    // For example, with textViewNick and textViewValue both absent, the message names
    // textViewNick, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
