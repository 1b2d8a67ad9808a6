/*
 * Holds direct references to the views of the gift item layout so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and fails on the first absent one, so a constructed
 * instance always has every field set. The root is cast to ConstraintLayout and is also exposed as
 * contentLayout.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_store.R;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAsset;

  @NonNull
  public final Group groupStore;

  @NonNull
  public final ImageView imageViewDes;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textViewDes;

  @NonNull
  public final TextView textViewExpiredTime;

  @NonNull
  public final TextView textViewForAsset;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPriceUnit;

  @NonNull
  public final TextView textViewPurchase;

  /**
   * Private, so instances come only from bind, which passes only views it has found; rootView and
   * contentLayout receive the same object.
   */
  private GiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAsset,
      @NonNull Group groupStore, @NonNull ImageView imageViewDes,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textViewDes,
      @NonNull TextView textViewExpiredTime, @NonNull TextView textViewForAsset,
      @NonNull TextView textViewName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewPriceUnit, @NonNull TextView textViewPurchase) {
    this.rootView = rootView;
    this.groupAsset = groupAsset;
    this.groupStore = groupStore;
    this.imageViewDes = imageViewDes;
    this.contentLayout = contentLayout;
    this.textViewDes = textViewDes;
    this.textViewExpiredTime = textViewExpiredTime;
    this.textViewForAsset = textViewForAsset;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.textViewPriceUnit = textViewPriceUnit;
    this.textViewPurchase = textViewPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated item root rather than the
    // parent, which bind needs, while passing parent still lets its layout parameters apply. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.module_store_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and falls through to the exception below; only a full run
    // reaches the return.
    missingId: {
      id = R.id.groupAsset;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      Group groupAsset = ViewBindings.findChildViewById(rootView, id);
      if (groupAsset == null) {
        break missingId;
      }

      id = R.id.groupStore;
      Group groupStore = ViewBindings.findChildViewById(rootView, id);
      if (groupStore == null) {
        break missingId;
      }

      id = R.id.imageViewDes;
      ImageView imageViewDes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDes == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root itself, so a root that is not a ConstraintLayout
      // fails with ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDes;
      TextView textViewDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.textViewExpiredTime;
      TextView textViewExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiredTime == null) {
        break missingId;
      }

      id = R.id.textViewForAsset;
      TextView textViewForAsset = ViewBindings.findChildViewById(rootView, id);
      if (textViewForAsset == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceUnit;
      TextView textViewPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceUnit == null) {
        break missingId;
      }

      id = R.id.textViewPurchase;
      TextView textViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchase == null) {
        break missingId;
      }

      return new GiftItemBinding((ConstraintLayout) rootView, groupAsset, groupStore, imageViewDes,
          contentLayout, textViewDes, textViewExpiredTime, textViewForAsset, textViewName,
          textViewPrice, textViewPriceUnit, textViewPurchase);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as the module's
    // id/textViewPrice entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
