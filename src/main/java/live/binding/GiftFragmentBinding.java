/*
 * Binds the gift layout, which holds a balance area, a send button, a level area with a progress
 * bar and texts, a MagicIndicator and a ViewPager2, to typed references. An inflate overload
 * builds the root and delegates to bind, or a caller passes an existing root to bind. bind finds
 * all eleven children under that root in a fixed order and throws on the first one that is
 * missing. If all are found, it wraps them in a holder that cannot be changed afterwards. The root
 * must be a ConstraintLayout.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lz.module_live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout balanceArea;

  @NonNull
  public final Button btnGiftSend;

  @NonNull
  public final LinearLayoutCompat levelArea;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final TextView textBalanceValue;

  @NonNull
  public final TextView textCurLev;

  @NonNull
  public final TextView textNexLev;

  @NonNull
  public final TextView textViewCharge;

  @NonNull
  public final TextView textViewDiffExp;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, so every argument has already passed its null check and the root has
   * already been cast.
   */
  private GiftFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balanceArea, @NonNull Button btnGiftSend,
      @NonNull LinearLayoutCompat levelArea, @NonNull MagicIndicator magicIndicator,
      @NonNull ProgressBar pbExp, @NonNull TextView textBalanceValue,
      @NonNull TextView textCurLev, @NonNull TextView textNexLev,
      @NonNull TextView textViewCharge, @NonNull TextView textViewDiffExp,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.balanceArea = balanceArea;
    this.btnGiftSend = btnGiftSend;
    this.levelArea = levelArea;
    this.magicIndicator = magicIndicator;
    this.pbExp = pbExp;
    this.textBalanceValue = textBalanceValue;
    this.textCurLev = textCurLev;
    this.textNexLev = textNexLev;
    this.textViewCharge = textViewCharge;
    this.textViewDiffExp = textViewDiffExp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent. The root is neither attached anywhere nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching is deferred to the next step. A null
    // parent with attachToParent false is valid and gives the same result as the one-argument
    // overload.
    View root = inflater.inflate(R.layout.module_live_fg_gift, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of this
    // block, id names exactly the view that was not found.
    missingId: {
      id = R.id.balanceArea;
      // findChildViewById searches below rootView and skips rootView itself, so the root carrying
      // this ID would not satisfy the check.
      ConstraintLayout balanceArea = ViewBindings.findChildViewById(rootView, id);
      if (balanceArea == null) {
        break missingId;
      }

      id = R.id.btnGiftSend;
      // The found view is cast to the declared type. A view with this ID but of an unrelated class
      // causes ClassCastException here rather than the missing-view message.
      Button btnGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftSend == null) {
        break missingId;
      }

      id = R.id.levelArea;
      LinearLayoutCompat levelArea = ViewBindings.findChildViewById(rootView, id);
      if (levelArea == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pbExp;
      ProgressBar pbExp = ViewBindings.findChildViewById(rootView, id);
      if (pbExp == null) {
        break missingId;
      }

      id = R.id.textBalanceValue;
      TextView textBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceValue == null) {
        break missingId;
      }

      id = R.id.textCurLev;
      TextView textCurLev = ViewBindings.findChildViewById(rootView, id);
      if (textCurLev == null) {
        break missingId;
      }

      id = R.id.textNexLev;
      TextView textNexLev = ViewBindings.findChildViewById(rootView, id);
      if (textNexLev == null) {
        break missingId;
      }

      id = R.id.textViewCharge;
      TextView textViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharge == null) {
        break missingId;
      }

      id = R.id.textViewDiffExp;
      TextView textViewDiffExp = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiffExp == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new GiftFragmentBinding((ConstraintLayout) rootView, balanceArea, btnGiftSend,
          levelArea, magicIndicator, pbExp, textBalanceValue, textCurLev, textNexLev,
          textViewCharge, textViewDiffExp, viewPager);
    }
    // For example, if only textViewCharge is absent, the first eight lookups succeed and the
    // message names textViewCharge, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
