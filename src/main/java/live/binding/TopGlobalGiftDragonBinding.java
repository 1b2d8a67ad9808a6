/*
 * Gives typed access to the eight required children of the module_live_top_global_gift_dragon
 * layout. It can inflate that layout itself or bind an existing tree, as LiveAcBinding does for
 * its topGiftArea child. bind resolves each child by id in declaration order and throws a
 * NullPointerException naming the first one missing. Otherwise it stores every child, with the
 * root, in final fields.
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

public final class TopGlobalGiftDragonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView holder;

  @NonNull
  public final TextView holder2;

  /**
   * ImageFilterView is an ImageView subclass from ConstraintLayout's utils package, so
   * image-loading code written for ImageView also works on it.
   */
  @NonNull
  public final ImageFilterView imageViewGift;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewGiftName;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewRoomName;

  private TopGlobalGiftDragonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView holder,
      @NonNull TextView holder2, @NonNull ImageFilterView imageViewGift,
      @NonNull ImageView imageViewRight, @NonNull TextView textViewAction,
      @NonNull TextView textViewGiftName, @NonNull TextView textViewNick,
      @NonNull TextView textViewRoomName) {
    this.rootView = rootView;
    this.holder = holder;
    this.holder2 = holder2;
    this.imageViewGift = imageViewGift;
    this.imageViewRight = imageViewRight;
    this.textViewAction = textViewAction;
    this.textViewGiftName = textViewGiftName;
    this.textViewNick = textViewNick;
    this.textViewRoomName = textViewRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopGlobalGiftDragonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopGlobalGiftDragonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from the parent without attaching;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_live_top_global_gift_dragon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If textViewAction is absent, id holds R.id.textViewAction at the break, so the message names
   * it and the four views already found are dropped. When called from LiveAcBinding.bind, this
   * exception passes through unchanged, so it names this layout's child, not topGiftArea.
   */
  @NonNull
  public static TopGlobalGiftDragonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.holder;
      TextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.holder2;
      TextView holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }

      id = R.id.imageViewGift;
      ImageFilterView imageViewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.textViewAction;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textViewGiftName;
      TextView textViewGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftName == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textViewRoomName;
      TextView textViewRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When bound from LiveAcBinding, this means the view
      // with id topGiftArea must be one, or this cast throws ClassCastException.
      return new TopGlobalGiftDragonBinding((ConstraintLayout) rootView, holder, holder2,
          imageViewGift, imageViewRight, textViewAction, textViewGiftName, textViewNick,
          textViewRoomName);
    }
    // Only reached via break; getResourceName turns the stored id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
