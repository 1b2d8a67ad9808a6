/*
 * Binds one combo-gift list item: a LinearLayout root with firstGiftLine and secondGiftLine
 * containers, plus avatar, gift image, gift name and nickname views that come in pairs suffixed 1
 * and 2. inflate loads the item layout and passes the root to bind. bind checks the ten ids in
 * order and throws on the first missing one, so a returned binding has every field set. The root
 * must be a LinearLayout, because bind casts it without a check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveComboGiftItemBinding implements ViewBinding {
  /**
   * getRoot exposes this as a LinearLayout, so callers can use its layout-specific methods without
   * casting.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ConstraintLayout firstGiftLine;

  /**
   * Typed as ImageFilterView rather than ImageView, so its extra attributes such as roundPercent
   * are reachable without a cast.
   */
  @NonNull public final ImageFilterView imageViewAvatar1;

  @NonNull public final ImageFilterView imageViewAvatar2;

  @NonNull public final ImageView imageViewGift1;

  @NonNull public final ImageView imageViewGift2;

  @NonNull public final ConstraintLayout secondGiftLine;

  @NonNull public final TextView textViewGiftName1;

  @NonNull public final TextView textViewGiftName2;

  @NonNull public final TextView textViewNick1;

  @NonNull public final TextView textViewNick2;

  /**
   * The ten child parameters share types in pairs, so a call with two same-typed arguments swapped
   * would still compile; bind is the only caller and fixes the order.
   */
  private LiveComboGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstGiftLine, @NonNull ImageFilterView imageViewAvatar1,
      @NonNull ImageFilterView imageViewAvatar2, @NonNull ImageView imageViewGift1,
      @NonNull ImageView imageViewGift2, @NonNull ConstraintLayout secondGiftLine,
      @NonNull TextView textViewGiftName1, @NonNull TextView textViewGiftName2,
      @NonNull TextView textViewNick1, @NonNull TextView textViewNick2) {
    this.rootView = rootView;
    this.firstGiftLine = firstGiftLine;
    this.imageViewAvatar1 = imageViewAvatar1;
    this.imageViewAvatar2 = imageViewAvatar2;
    this.imageViewGift1 = imageViewGift1;
    this.imageViewGift2 = imageViewGift2;
    this.secondGiftLine = secondGiftLine;
    this.textViewGiftName1 = textViewGiftName1;
    this.textViewGiftName2 = textViewGiftName2;
    this.textViewNick1 = textViewNick1;
    this.textViewNick2 = textViewNick2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveComboGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveComboGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false sizes the item for that parent while leaving
    // attachment to the caller, which suits containers that add their children themselves.
    View root = inflater.inflate(R.layout.module_live_item_combo_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveComboGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still names the view that failed.
    missingId: {
      id = R.id.firstGiftLine;
      // The row containers are looked up like any other child; findChildViewById searches only
      // beneath the root, so they must be descendants rather than the root itself.
      ConstraintLayout firstGiftLine = ViewBindings.findChildViewById(rootView, id);
      if (firstGiftLine == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar1;
      ImageFilterView imageViewAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar1 == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar2;
      ImageFilterView imageViewAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar2 == null) {
        break missingId;
      }

      id = R.id.imageViewGift1;
      ImageView imageViewGift1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift1 == null) {
        break missingId;
      }

      id = R.id.imageViewGift2;
      ImageView imageViewGift2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift2 == null) {
        break missingId;
      }

      id = R.id.secondGiftLine;
      ConstraintLayout secondGiftLine = ViewBindings.findChildViewById(rootView, id);
      if (secondGiftLine == null) {
        break missingId;
      }

      id = R.id.textViewGiftName1;
      TextView textViewGiftName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftName1 == null) {
        break missingId;
      }

      id = R.id.textViewGiftName2;
      TextView textViewGiftName2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftName2 == null) {
        break missingId;
      }

      id = R.id.textViewNick1;
      TextView textViewNick1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick1 == null) {
        break missingId;
      }

      id = R.id.textViewNick2;
      TextView textViewNick2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick2 == null) {
        break missingId;
      }

      // Reached only when all ten views were found; passing them in constructor order keeps the
      // fields suffixed 1 and 2 from being crossed.
      return new LiveComboGiftItemBinding((LinearLayout) rootView, firstGiftLine, imageViewAvatar1,
          imageViewAvatar2, imageViewGift1, imageViewGift2, secondGiftLine, textViewGiftName1,
          textViewGiftName2, textViewNick1, textViewNick2);
    }
    // If imageViewGift2 is absent but the four views before it exist, id equals
    // R.id.imageViewGift2 and the message ends in "id/imageViewGift2"; views later in the order
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
