/*
 * Binds a single gift item with a gift image, an amount label and a name label on a
 * ConstraintLayout root. bind differs from a plain lookup in one step: contentLayout is not
 * searched for but is the root itself cast to ConstraintLayout, so it and getRoot return the same
 * object. The remaining children are found by id, and the first missing one raises a
 * NullPointerException that names it.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveGiftItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imageViewGift;

  /**
   * Same instance as rootView, so padding, background or listener changes made through one show on
   * the other.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView textAmount;

  @NonNull public final TextView textViewName;

  private LiveGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewGift,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textAmount,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewGift = imageViewGift;
    this.contentLayout = contentLayout;
    this.textAmount = textAmount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewGift;
      ImageView imageViewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the view that carries the root's id
      // is taken by casting rootView instead. No null check is needed, because rootView is
      // non-null.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // rootView is cast twice, here and above, and both casts yield the same object; a root that
      // is not a ConstraintLayout has already failed at the first cast.
      return new LiveGiftItemBinding((ConstraintLayout) rootView, imageViewGift, contentLayout,
          textAmount, textViewName);
    }
    // If textAmount is missing, id stays at R.id.textAmount and the message ends in
    // "id/textAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
