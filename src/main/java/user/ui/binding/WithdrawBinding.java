/*
 * Holds typed references to the 30 child views of R.layout.fg_with_draw under a RelativeLayout
 * root. The children are area containers, expand areas and their icons, switch images, text
 * inputs, title and value texts, and a confirm button. bind resolves each child by id in the
 * alphabetical order of the id names and passes them by position to the private constructor. Any
 * absent child stops the whole bind with an exception naming it. inflate builds the layout and
 * routes its root through bind, so both entry points give the same fully filled, immutable holder.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * View binding for R.layout.fg_with_draw.
 */
public final class WithdrawBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; only getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields prefixed alipay and card come in matching sets of five: area, expand area, icon, expand
   * icon and switch.
   */
  @NonNull
  public final RelativeLayout alipayArea;

  @NonNull
  public final ConstraintLayout alipayExpandArea;

  @NonNull
  public final ConstraintLayout blueArea;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout cardArea;

  @NonNull
  public final ConstraintLayout cardExpandArea;

  @NonNull
  public final TextView coinTitle;

  /**
   * Seven inputs, all EditText, so the compiler cannot catch two of them swapped in the
   * constructor call.
   */
  @NonNull
  public final EditText aliNameInput;

  @NonNull
  public final EditText aliPayNoInput;

  @NonNull
  public final EditText aliPhoneInput;

  @NonNull
  public final EditText bankInfoInput;

  @NonNull
  public final EditText bankNameInput;

  @NonNull
  public final EditText bankNoInput;

  @NonNull
  public final EditText chargeValueInput;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView alipayExpandIcon;

  @NonNull
  public final ImageView cardExpandIcon;

  @NonNull
  public final TextView payWayTitle;

  /**
   * The switches are ImageViews, so they keep no checked state of their own.
   */
  @NonNull
  public final ImageView alipaySwitch;

  @NonNull
  public final ImageView cardSwitch;

  @NonNull
  public final TextView amountUnitText;

  @NonNull
  public final TextView textViewAmountValue;

  @NonNull
  public final TextView bankCardNoText;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView cardIdTitle;

  @NonNull
  public final TextView cardNickTitle;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final TextView nickTitle;

  @NonNull
  public final TextView textViewWithDraw;

  /**
   * Private and purely positional: 31 parameters, many of the same type, must arrive in exactly
   * this order, and bind's final call follows it. Reordering either side silently mixes up views
   * of the same type, such as the nine TextViews at the end.
   */
  private WithdrawBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout alipayArea,
      @NonNull ConstraintLayout alipayExpandArea, @NonNull ConstraintLayout blueArea,
      @NonNull Button btnConfirm, @NonNull RelativeLayout cardArea,
      @NonNull ConstraintLayout cardExpandArea, @NonNull TextView coinTitle,
      @NonNull EditText aliNameInput, @NonNull EditText aliPayNoInput,
      @NonNull EditText aliPhoneInput, @NonNull EditText bankInfoInput,
      @NonNull EditText bankNameInput, @NonNull EditText bankNoInput,
      @NonNull EditText chargeValueInput, @NonNull ImageView alipayIcon,
      @NonNull ImageView cardIcon, @NonNull ImageView alipayExpandIcon,
      @NonNull ImageView cardExpandIcon, @NonNull TextView payWayTitle,
      @NonNull ImageView alipaySwitch, @NonNull ImageView cardSwitch,
      @NonNull TextView amountUnitText, @NonNull TextView textViewAmountValue,
      @NonNull TextView bankCardNoText, @NonNull TextView bankNameText,
      @NonNull TextView cardIdTitle, @NonNull TextView cardNickTitle,
      @NonNull TextView mobileTitle, @NonNull TextView nickTitle, @NonNull TextView textViewWithDraw) {
    // Each reference is stored as given with no checks, since bind has already rejected null
    // lookups.
    this.rootView = rootView;
    this.alipayArea = alipayArea;
    this.alipayExpandArea = alipayExpandArea;
    this.blueArea = blueArea;
    this.btnConfirm = btnConfirm;
    this.cardArea = cardArea;
    this.cardExpandArea = cardExpandArea;
    this.coinTitle = coinTitle;
    this.aliNameInput = aliNameInput;
    this.aliPayNoInput = aliPayNoInput;
    this.aliPhoneInput = aliPhoneInput;
    this.bankInfoInput = bankInfoInput;
    this.bankNameInput = bankNameInput;
    this.bankNoInput = bankNoInput;
    this.chargeValueInput = chargeValueInput;
    this.alipayIcon = alipayIcon;
    this.cardIcon = cardIcon;
    this.alipayExpandIcon = alipayExpandIcon;
    this.cardExpandIcon = cardExpandIcon;
    this.payWayTitle = payWayTitle;
    this.alipaySwitch = alipaySwitch;
    this.cardSwitch = cardSwitch;
    this.amountUnitText = amountUnitText;
    this.textViewAmountValue = textViewAmountValue;
    this.bankCardNoText = bankCardNoText;
    this.bankNameText = bankNameText;
    this.cardIdTitle = cardIdTitle;
    this.cardNickTitle = cardNickTitle;
    this.mobileTitle = mobileTitle;
    this.nickTitle = nickTitle;
    this.textViewWithDraw = textViewWithDraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  /**
   * Resolves the 30 children one at a time; the first absent id stops the search, so a layout
   * missing several views reports only the first of them alphabetically.
   */
  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Declared outside the block, so it still holds the last attempted id after a break.
    int id;
    // Every failed check breaks out with id naming the lookup that failed. For example, if
    // edtBankNo and textViewWithDraw are both absent, the first 12 lookups succeed, the 13th
    // fails, and the error names edtBankNo.
    missingId: {
      id = R.id.alipayArea;
      RelativeLayout alipayArea = ViewBindings.findChildViewById(rootView, id);
      if (alipayArea == null) {
        break missingId;
      }

      id = R.id.alipayExpandArea;
      ConstraintLayout alipayExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (alipayExpandArea == null) {
        break missingId;
      }

      id = R.id.blueArea;
      ConstraintLayout blueArea = ViewBindings.findChildViewById(rootView, id);
      if (blueArea == null) {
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

      id = R.id.cardExpandArea;
      ConstraintLayout cardExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (cardExpandArea == null) {
        break missingId;
      }

      id = R.id.coinTitle;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.edtAliName;
      EditText aliNameInput = ViewBindings.findChildViewById(rootView, id);
      if (aliNameInput == null) {
        break missingId;
      }

      id = R.id.edtAliPayNo;
      EditText aliPayNoInput = ViewBindings.findChildViewById(rootView, id);
      if (aliPayNoInput == null) {
        break missingId;
      }

      id = R.id.edtAliPhoneNo;
      EditText aliPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (aliPhoneInput == null) {
        break missingId;
      }

      id = R.id.edtBankInfo;
      EditText bankInfoInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInfoInput == null) {
        break missingId;
      }

      id = R.id.edtBankName;
      EditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.edtBankNo;
      EditText bankNoInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNoInput == null) {
        break missingId;
      }

      // The last EditText; textViewAmountValue further down is a separate TextView, not this
      // input.
      id = R.id.edtChargeValue;
      EditText chargeValueInput = ViewBindings.findChildViewById(rootView, id);
      if (chargeValueInput == null) {
        break missingId;
      }

      id = R.id.icon_alipay;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.imageViewExpandAliPay;
      ImageView alipayExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayExpandIcon == null) {
        break missingId;
      }

      id = R.id.imageViewExpandCard;
      ImageView cardExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardExpandIcon == null) {
        break missingId;
      }

      id = R.id.payWayTitle;
      TextView payWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (payWayTitle == null) {
        break missingId;
      }

      // The switch images are looked up after the expand icons, so a missing switch is reported
      // only if every earlier view exists.
      id = R.id.switchAlipay;
      ImageView alipaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (alipaySwitch == null) {
        break missingId;
      }

      id = R.id.switchCard;
      ImageView cardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitch == null) {
        break missingId;
      }

      id = R.id.textViewAmountUnit;
      TextView amountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (amountUnitText == null) {
        break missingId;
      }

      id = R.id.textViewAmountValue;
      TextView textViewAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountValue == null) {
        break missingId;
      }

      id = R.id.textViewBankCardNo;
      TextView bankCardNoText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNoText == null) {
        break missingId;
      }

      id = R.id.textViewBankName;
      TextView bankNameText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.textViewCardIdTitle;
      TextView cardIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardIdTitle == null) {
        break missingId;
      }

      id = R.id.textViewCardNickTitle;
      TextView cardNickTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNickTitle == null) {
        break missingId;
      }

      id = R.id.textViewMobileTitle;
      TextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.textViewNickTitle;
      TextView nickTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 30 views were found.
      id = R.id.textViewWithDraw;
      TextView textViewWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (textViewWithDraw == null) {
        break missingId;
      }

      // The arguments follow the constructor order exactly; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new WithdrawBinding((RelativeLayout) rootView, alipayArea, alipayExpandArea, blueArea,
          btnConfirm, cardArea, cardExpandArea, coinTitle, aliNameInput, aliPayNoInput,
          aliPhoneInput, bankInfoInput, bankNameInput, bankNoInput, chargeValueInput, alipayIcon,
          cardIcon, alipayExpandIcon, cardExpandIcon, payWayTitle, alipaySwitch, cardSwitch,
          amountUnitText, textViewAmountValue, bankCardNoText, bankNameText, cardIdTitle, cardNickTitle,
          mobileTitle, nickTitle, textViewWithDraw);
    }
    // Reached only by a break; getResourceName turns the failed id into its resource name, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind casts, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fg_with_draw, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null here or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a missing id makes bind throw, the view is already in
    // parent.
    return bind(root);
  }
}
