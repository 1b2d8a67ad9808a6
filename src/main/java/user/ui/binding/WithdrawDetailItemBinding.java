/*
 * Binds the rv_item_withdraw_detail layout, a ConstraintLayout row with four TextViews: amount,
 * balance value, description and stamp. inflate creates the row and calls bind. bind fetches the
 * text views in that order and returns them together, or throws naming the first missing id. The
 * fields are final and set once, so a caller holding a binding can use every view without null
 * checks.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * Inflated binding class for <code>rv_item_withdraw_detail</code>.
 */
public final class WithdrawDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView stampText;

  private WithdrawDetailItemBinding(@NonNull ConstraintLayout root, @NonNull TextView amountText,
      @NonNull TextView balanceText, @NonNull TextView descText, @NonNull TextView stampText) {
    this.root = root;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.descText = descText;
    this.stampText = stampText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent with attachToParent false, the row gets layout params from the parent but
    // stays detached, leaving the parent to add it when it chooses.
    View root = inflater.inflate(R.layout.rv_item_withdraw_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run amount, balance, description, stamp. If textViewDesc is missing, the first two
    // succeed, id is R.id.textViewDesc, and textViewStamp is never looked up.
    missingId: {
      id = R.id.textViewAmount;
      // The result is cast to TextView at this assignment, so a different view class under this id
      // throws ClassCastException.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.textViewBalanceValue;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.textViewStamp;
      TextView stampText = ViewBindings.findChildViewById(rootView, id);
      if (stampText == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WithdrawDetailItemBinding((ConstraintLayout) rootView, amountText, balanceText,
          descText, stampText);
    }
    // getResourceName yields the full "package:type/entry" form used in the message, and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
