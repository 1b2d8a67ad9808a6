/*
 * Connects the fg_mine layout, rooted at a NestedScrollView, to thirty-five typed child view
 * fields. Both inflate methods inflate that layout without letting the inflater attach it and pass
 * the root to bind, and any already inflated root can also go through bind. bind looks each child
 * up by id in the order its fields are declared, stops at the first absent one and throws with
 * that id's name. Otherwise it builds an instance whose fields are final and set once.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * 用户个人中心
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind, cast to NestedScrollView after
   * every child lookup succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First in lookup order, so when bind gets a root lacking all of these children, the error names
   * blueArea.
   */
  @NonNull
  public final ConstraintLayout blueArea;

  /**
   * ChargeFragmentBinding has a field with this name and the same id, and likewise for purpleArea,
   * textViewAmountUnit and textViewAmountValue. Each binding searches only the root it was given,
   * so the two fields do not share a view.
   */
  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView goldGuardedTime;

  @NonNull
  public final TextView goldGuardingTime;

  /**
   * A ConstraintLayout Group draws nothing; it applies its visibility to the views it references,
   * so one change on this field shows or hides several views of the layout together.
   */
  @NonNull
  public final Group groupLoginArea;

  @NonNull
  public final TextView guardTitle;

  /**
   * ImageFilterView is a ConstraintLayout ImageView subclass, so this field offers its rounding
   * and filter settings as well as the ImageView methods.
   */
  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewPush;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout layoutGoldGuard;

  @NonNull
  public final ConstraintLayout layoutSilverGuard;

  @NonNull
  public final TextView moneyPercent;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final ConstraintLayout purpleArea;

  @NonNull
  public final TextView silverGuardedTime;

  @NonNull
  public final TextView silverGuardingTime;

  @NonNull
  public final TextView textViewAmountUnit;

  @NonNull
  public final TextView textViewAmountValue;

  @NonNull
  public final TextView textViewAssets;

  @NonNull
  public final TextView textViewCharge;

  @NonNull
  public final TextView textViewFans;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewFollow;

  @NonNull
  public final TextView textViewLzIdContent;

  @NonNull
  public final TextView textViewMoneyUnit;

  @NonNull
  public final TextView textViewMoneyValue;

  @NonNull
  public final TextView textViewWithDraw;

  /**
   * The only FrameLayout field. bind checks it late, after textViewWithDraw, so an absent topArea
   * is reported only when all earlier views exist.
   */
  @NonNull
  public final FrameLayout topArea;

  /**
   * Typed ImageView despite the tv prefix, like tvGrade, so TextView calls on either will not
   * compile.
   */
  @NonNull
  public final ImageView tvEditUser;

  @NonNull
  public final ImageView tvGrade;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSign;

  /**
   * Arguments arrive in the order bind passes them. Many share the TextView type, so two swapped
   * arguments would still compile but leave fields pointing at the wrong views.
   */
  private MineFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout blueArea, @NonNull TextView coinTitle,
      @NonNull TextView goldGuardedTime, @NonNull TextView goldGuardingTime,
      @NonNull Group groupLoginArea, @NonNull TextView guardTitle,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewPush,
      @NonNull ImageView ivHeaderBg, @NonNull ImageView ivSetting, @NonNull ImageView ivSex,
      @NonNull ConstraintLayout layoutGoldGuard, @NonNull ConstraintLayout layoutSilverGuard,
      @NonNull TextView moneyPercent, @NonNull TextView moneyTitle,
      @NonNull ConstraintLayout purpleArea, @NonNull TextView silverGuardedTime,
      @NonNull TextView silverGuardingTime, @NonNull TextView textViewAmountUnit,
      @NonNull TextView textViewAmountValue, @NonNull TextView textViewAssets,
      @NonNull TextView textViewCharge, @NonNull TextView textViewFans,
      @NonNull TextView textViewFeedback, @NonNull TextView textViewFollow,
      @NonNull TextView textViewLzIdContent, @NonNull TextView textViewMoneyUnit,
      @NonNull TextView textViewMoneyValue, @NonNull TextView textViewWithDraw,
      @NonNull FrameLayout topArea, @NonNull ImageView tvEditUser, @NonNull ImageView tvGrade,
      @NonNull TextView tvLoginTip, @NonNull TextView tvNick, @NonNull TextView tvSign) {
    // Assignments only; the constructor does no checks because bind has already found each view.
    this.rootView = rootView;
    this.blueArea = blueArea;
    this.coinTitle = coinTitle;
    this.goldGuardedTime = goldGuardedTime;
    this.goldGuardingTime = goldGuardingTime;
    this.groupLoginArea = groupLoginArea;
    this.guardTitle = guardTitle;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewPush = imageViewPush;
    this.ivHeaderBg = ivHeaderBg;
    this.ivSetting = ivSetting;
    this.ivSex = ivSex;
    this.layoutGoldGuard = layoutGoldGuard;
    this.layoutSilverGuard = layoutSilverGuard;
    this.moneyPercent = moneyPercent;
    this.moneyTitle = moneyTitle;
    this.purpleArea = purpleArea;
    this.silverGuardedTime = silverGuardedTime;
    this.silverGuardingTime = silverGuardingTime;
    this.textViewAmountUnit = textViewAmountUnit;
    this.textViewAmountValue = textViewAmountValue;
    this.textViewAssets = textViewAssets;
    this.textViewCharge = textViewCharge;
    this.textViewFans = textViewFans;
    this.textViewFeedback = textViewFeedback;
    this.textViewFollow = textViewFollow;
    this.textViewLzIdContent = textViewLzIdContent;
    this.textViewMoneyUnit = textViewMoneyUnit;
    this.textViewMoneyValue = textViewMoneyValue;
    this.textViewWithDraw = textViewWithDraw;
    this.topArea = topArea;
    this.tvEditUser = tvEditUser;
    this.tvGrade = tvGrade;
    this.tvLoginTip = tvLoginTip;
    this.tvNick = tvNick;
    this.tvSign = tvSign;
  }

  /**
   * Returns the NestedScrollView type so callers can use scrolling methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with true it returns the parent rather than the
    // new root and bind would search the wrong view. A non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fg_mine, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the first child not found,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.blueArea;
      // findChildViewById searches the children of rootView and their descendants. Its result type
      // is inferred from this variable, so a view with the id but another class throws
      // ClassCastException here rather than reaching the missing-view error.
      ConstraintLayout blueArea = ViewBindings.findChildViewById(rootView, id);
      if (blueArea == null) {
        break missingId;
      }

      id = R.id.coinTitle;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.goldGuardedTime;
      TextView goldGuardedTime = ViewBindings.findChildViewById(rootView, id);
      if (goldGuardedTime == null) {
        break missingId;
      }

      id = R.id.goldGuardingTime;
      TextView goldGuardingTime = ViewBindings.findChildViewById(rootView, id);
      if (goldGuardingTime == null) {
        break missingId;
      }

      id = R.id.groupLoginArea;
      // A Group is a View with its own id in the layout, so it is found the same way as the
      // visible views.
      Group groupLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginArea == null) {
        break missingId;
      }

      id = R.id.guardTitle;
      TextView guardTitle = ViewBindings.findChildViewById(rootView, id);
      if (guardTitle == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      // The assignment checks for ImageFilterView, so a plain ImageView with this id would throw
      // ClassCastException.
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewPush;
      ImageView imageViewPush = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPush == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layoutGoldGuard;
      ConstraintLayout layoutGoldGuard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldGuard == null) {
        break missingId;
      }

      id = R.id.layoutSilverGuard;
      ConstraintLayout layoutSilverGuard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverGuard == null) {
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

      id = R.id.silverGuardedTime;
      TextView silverGuardedTime = ViewBindings.findChildViewById(rootView, id);
      if (silverGuardedTime == null) {
        break missingId;
      }

      id = R.id.silverGuardingTime;
      TextView silverGuardingTime = ViewBindings.findChildViewById(rootView, id);
      if (silverGuardingTime == null) {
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

      id = R.id.textViewAssets;
      TextView textViewAssets = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssets == null) {
        break missingId;
      }

      id = R.id.textViewCharge;
      TextView textViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharge == null) {
        break missingId;
      }

      id = R.id.textViewFans;
      TextView textViewFans = ViewBindings.findChildViewById(rootView, id);
      if (textViewFans == null) {
        break missingId;
      }

      id = R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = R.id.textViewFollow;
      TextView textViewFollow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollow == null) {
        break missingId;
      }

      id = R.id.textViewLzIdContent;
      TextView textViewLzIdContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewLzIdContent == null) {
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

      id = R.id.topArea;
      FrameLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tvEditUser;
      // tvEditUser and tvGrade are looked up as ImageView, so if the layout gives either id to a
      // TextView, the assignment throws ClassCastException.
      ImageView tvEditUser = ViewBindings.findChildViewById(rootView, id);
      if (tvEditUser == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      ImageView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeeded. The NestedScrollView cast on the
      // root comes last, so a wrong root type surfaces only once every child was found.
      return new MineFragmentBinding((NestedScrollView) rootView, blueArea, coinTitle,
          goldGuardedTime, goldGuardingTime, groupLoginArea, guardTitle, imageViewAvatar,
          imageViewPush, ivHeaderBg, ivSetting, ivSex, layoutGoldGuard, layoutSilverGuard,
          moneyPercent, moneyTitle, purpleArea, silverGuardedTime, silverGuardingTime,
          textViewAmountUnit, textViewAmountValue, textViewAssets, textViewCharge, textViewFans,
          textViewFeedback, textViewFollow, textViewLzIdContent, textViewMoneyUnit,
          textViewMoneyValue, textViewWithDraw, topArea, tvEditUser, tvGrade, tvLoginTip, tvNick,
          tvSign);
    }
    // Example: if tvNick alone is absent, thirty-three lookups succeed and id stays R.id.tvNick.
    // tvSign is never checked, and the message ends with tvNick's resource name in
    // package:id/tvNick form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
