/*
 * Holds typed references to the thirteen required views of the fg_my_wallet layout beneath a
 * ConstraintLayout root, among them two ConstraintLayout sections, a MagicIndicator and a
 * ViewPager2. The inflate overloads create the view tree from the layout resource and pass its
 * root to bind. bind resolves each child id in declaration order and stops at the first one that
 * is absent. Only a fully resolved set reaches the private constructor, so callers never see a
 * binding with a null field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.selterel.module_user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FgMyWalletBinding implements ViewBinding {
  /**
   * Private root behind getRoot; blueArea and purpleArea are separate ConstraintLayouts found
   * under it, not this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blueArea;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView moneyPercent;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final ConstraintLayout purpleArea;

  @NonNull
  public final TextView textViewAmountUnit;

  @NonNull
  public final TextView textViewAmountValue;

  @NonNull
  public final TextView textViewCharge;

  @NonNull
  public final TextView textViewMoneyUnit;

  @NonNull
  public final TextView textViewMoneyValue;

  @NonNull
  public final TextView textViewWithDraw;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references unchanged; only bind calls it, after all thirteen lookups have returned
   * non-null views.
   */
  private FgMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout blueArea,
      @NonNull TextView coinTitle, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView moneyPercent, @NonNull TextView moneyTitle,
      @NonNull ConstraintLayout purpleArea, @NonNull TextView textViewAmountUnit,
      @NonNull TextView textViewAmountValue, @NonNull TextView textViewCharge,
      @NonNull TextView textViewMoneyUnit, @NonNull TextView textViewMoneyValue,
      @NonNull TextView textViewWithDraw, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blueArea = blueArea;
    this.coinTitle = coinTitle;
    this.magicIndicator = magicIndicator;
    this.moneyPercent = moneyPercent;
    this.moneyTitle = moneyTitle;
    this.purpleArea = purpleArea;
    this.textViewAmountUnit = textViewAmountUnit;
    this.textViewAmountValue = textViewAmountValue;
    this.textViewCharge = textViewCharge;
    this.textViewMoneyUnit = textViewMoneyUnit;
    this.textViewMoneyValue = textViewMoneyValue;
    this.textViewWithDraw = textViewWithDraw;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the returned root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root itself, which bind
    // needs; attaching, when asked, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.fg_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FgMyWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; later
    // ids are never looked up.
    missingId: {
      id = R.id.blueArea;
      ConstraintLayout blueArea = ViewBindings.findChildViewById(rootView, id);
      if (blueArea == null) {
        break missingId;
      }

      id = R.id.coinTitle;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // The lookup is generic and this assignment fixes the type, so a view with this id that is
      // not a MagicIndicator throws ClassCastException instead of taking the null branch.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.moneyPercent;
      TextView moneyPercent = ViewBindings.findChildViewById(rootView, id);
      if (moneyPercent == null) {
        break missingId;
      }

      id = R.id.moneyTitle;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.purpleArea;
      ConstraintLayout purpleArea = ViewBindings.findChildViewById(rootView, id);
      if (purpleArea == null) {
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

      id = R.id.textViewCharge;
      TextView textViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharge == null) {
        break missingId;
      }

      id = R.id.textViewMoneyUnit;
      TextView textViewMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyUnit == null) {
        break missingId;
      }

      id = R.id.textViewMoneyValue;
      TextView textViewMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyValue == null) {
        break missingId;
      }

      id = R.id.textViewWithDraw;
      TextView textViewWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (textViewWithDraw == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is checked only here, after all children were found; a root of another class
      // throws ClassCastException.
      return new FgMyWalletBinding((ConstraintLayout) rootView, blueArea, coinTitle, magicIndicator,
          moneyPercent, moneyTitle, purpleArea, textViewAmountUnit, textViewAmountValue,
          textViewCharge, textViewMoneyUnit, textViewMoneyValue, textViewWithDraw, viewPager);
    }
    // Example: with blueArea present but coinTitle absent, the block exits at the second check, id
    // equals R.id.coinTitle, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
