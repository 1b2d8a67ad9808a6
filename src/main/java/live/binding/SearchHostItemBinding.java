/*
 * Binds a list item layout whose ConstraintLayout root holds a divider, an avatar, a living
 * indicator image and four text views, and it also exposes the root a second time as
 * containerLayout. bind looks up the seven children by id in a fixed order and throws, naming the
 * first one missing. The inflate overloads only create the tree and pass it on.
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

public final class SearchHostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLiving;

  /**
   * containerLayout is not a separate child: bind assigns it the cast root, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textViewFansNo;

  @NonNull
  public final TextView textViewFollow;

  @NonNull
  public final TextView textViewFollowNo;

  @NonNull
  public final TextView textViewNick;

  private SearchHostItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerV,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLiving,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView textViewFansNo,
      @NonNull TextView textViewFollow, @NonNull TextView textViewFollowNo,
      @NonNull TextView textViewNick) {
    this.rootView = rootView;
    this.dividerV = dividerV;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLiving = imageViewLiving;
    this.containerLayout = containerLayout;
    this.textViewFansNo = textViewFansNo;
    this.textViewFollow = textViewFollow;
    this.textViewFollowNo = textViewFollowNo;
    this.textViewNick = textViewNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation, and addView attaches the view
    // afterwards; if attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_live_item_search_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHostItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that a break leaves it naming the child just looked up;
    // for example, an absent textViewFollow is reported while the later textViewFollowNo is never
    // searched.
    missingId: {
      id = R.id.dividerV;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewLiving;
      ImageView imageViewLiving = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiving == null) {
        break missingId;
      }

      // This cast does not touch id, which still holds R.id.imageViewLiving; a root that is not a
      // ConstraintLayout throws ClassCastException here, before textViewFansNo and the later
      // lookups run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textViewFansNo;
      TextView textViewFansNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFansNo == null) {
        break missingId;
      }

      id = R.id.textViewFollow;
      TextView textViewFollow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollow == null) {
        break missingId;
      }

      id = R.id.textViewFollowNo;
      TextView textViewFollowNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowNo == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      return new SearchHostItemBinding((ConstraintLayout) rootView, dividerV, imageViewAvatar,
          imageViewLiving, containerLayout, textViewFansNo, textViewFollow, textViewFollowNo,
          textViewNick);
    }
    // The numeric id becomes its full resource name, so the message names the missing view instead
    // of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
