/*
 * Connects the fg_charge layout to typed fields so callers reach its views without their own
 * lookups. Both inflate methods inflate that layout without letting the inflater attach it, then
 * hand its root to bind, and bind also accepts roots inflated elsewhere. bind finds thirteen child
 * views by id in a fixed order, stops at the first one absent and throws. When all are present it
 * builds an instance whose final fields never change.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * 充值界面
 */
public final class ChargeFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout alipayArea;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout cardArea;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final ImageView iconAlipay;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final TextView payWayTitle;

  @NonNull
  public final ConstraintLayout purpleArea;

  @NonNull
  public final RecyclerView recyclerviewChargeList;

  @NonNull
  public final ImageView switchAlipay;

  @NonNull
  public final ImageView switchCard;

  @NonNull
  public final TextView textViewAmountUnit;

  @NonNull
  public final TextView textViewAmountValue;

  /**
   * Private, so bind is the only source of instances and every argument is a view it has already
   * found.
   */
  private ChargeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alipayArea, @NonNull Button btnConfirm,
      @NonNull RelativeLayout cardArea, @NonNull TextView coinTitle, @NonNull ImageView iconAlipay,
      @NonNull ImageView iconCard, @NonNull TextView payWayTitle,
      @NonNull ConstraintLayout purpleArea, @NonNull RecyclerView recyclerviewChargeList,
      @NonNull ImageView switchAlipay, @NonNull ImageView switchCard,
      @NonNull TextView textViewAmountUnit, @NonNull TextView textViewAmountValue) {
    this.rootView = rootView;
    this.alipayArea = alipayArea;
    this.btnConfirm = btnConfirm;
    this.cardArea = cardArea;
    this.coinTitle = coinTitle;
    this.iconAlipay = iconAlipay;
    this.iconCard = iconCard;
    this.payWayTitle = payWayTitle;
    this.purpleArea = purpleArea;
    this.recyclerviewChargeList = recyclerviewChargeList;
    this.switchAlipay = switchAlipay;
    this.switchCard = switchCard;
    this.textViewAmountUnit = textViewAmountUnit;
    this.textViewAmountValue = textViewAmountValue;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // rather than the new root, and bind would then search the wrong view. A given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fg_charge, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id that
      // was not found. findChildViewById is generic, so a view found with this id but of another
      // class fails with ClassCastException at this assignment, not with the missing-view error.
      id = R.id.alipayArea;
      RelativeLayout alipayArea = ViewBindings.findChildViewById(rootView, id);
      if (alipayArea == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardArea;
      RelativeLayout cardArea = ViewBindings.findChildViewById(rootView, id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.coinTitle;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.icon_alipay;
      ImageView iconAlipay = ViewBindings.findChildViewById(rootView, id);
      if (iconAlipay == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.payWayTitle;
      TextView payWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (payWayTitle == null) {
        break missingId;
      }

      id = R.id.purpleArea;
      ConstraintLayout purpleArea = ViewBindings.findChildViewById(rootView, id);
      if (purpleArea == null) {
        break missingId;
      }

      id = R.id.recyclerviewChargeList;
      RecyclerView recyclerviewChargeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewChargeList == null) {
        break missingId;
      }

      id = R.id.switchAlipay;
      ImageView switchAlipay = ViewBindings.findChildViewById(rootView, id);
      if (switchAlipay == null) {
        break missingId;
      }

      id = R.id.switchCard;
      ImageView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.textViewAmountUnit;
      TextView textViewAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountUnit == null) {
        break missingId;
      }

      id = R.id.textViewAmountValue;
      TextView textViewAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast comes last, so a root of
      // the wrong type is detected only after every child was found.
      return new ChargeFragmentBinding((ConstraintLayout) rootView, alipayArea, btnConfirm,
          cardArea, coinTitle, iconAlipay, iconCard, payWayTitle, purpleArea, recyclerviewChargeList,
          switchAlipay, switchCard, textViewAmountUnit, textViewAmountValue);
    }
    // Example: if btnConfirm is absent, alipayArea was found and id stays R.id.btnConfirm, so the
    // message ends with its resource name in package:id/btnConfirm form. cardArea and later views
    // are never checked, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
