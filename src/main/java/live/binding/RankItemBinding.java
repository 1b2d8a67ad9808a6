/*
 * Binds a rank list item layout to seven typed children under a ConstraintLayout root: an avatar
 * ImageFilterView, three ImageViews and three TextViews. Both inflate overloads create the item
 * and pass it to bind. bind resolves each child by id in declaration order and builds the binding
 * only when all seven are found. A missing child ends in a NullPointerException that carries the
 * missing view's resource name.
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

public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView imageViewLiving;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewValue;

  private RankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLevel,
      @NonNull ImageView imageViewLiving, @NonNull ImageView ivSex, @NonNull TextView textViewNick,
      @NonNull TextView textViewNo, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLevel = imageViewLevel;
    this.imageViewLiving = imageViewLiving;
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
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; a list adapter would normally pass its parent through the other
    // overload so layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's root. Attaching, when requested, is
    // done explicitly below.
    View root = inflater.inflate(R.layout.module_live_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Checks run in declaration order, so when several views are missing the first one in this
    // order is the one reported.
    missingId: {
      id = R.id.imageViewAvatar;
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.imageViewLiving;
      ImageView imageViewLiving = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiving == null) {
        break missingId;
      }

      // Note the snake_case id R.id.iv_sex; the layout must keep that exact id for this lookup to
      // succeed.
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

      // Only reached with all seven children found. The cast requires a ConstraintLayout root and
      // throws ClassCastException for any other type.
      return new RankItemBinding((ConstraintLayout) rootView, imageViewAvatar, imageViewLevel,
          imageViewLiving, ivSex, textViewNick, textViewNo, textViewValue);
    }
    // Example: if textViewNo resolves but textViewValue does not, id holds R.id.textViewValue and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
