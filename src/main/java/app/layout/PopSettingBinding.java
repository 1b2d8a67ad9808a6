/*
 * Gives typed access to the pop_setting layout: a LinearLayoutCompat root with twenty named
 * children, made of ten RelativeLayout areas, nine ImageViews and one title TextView. Both inflate
 * overloads route the new view into bind. bind looks up the children one by one in the order the
 * fields are declared and stops at the first absent id with a NullPointerException naming it. The
 * private constructor runs only after all twenty lookups succeed, so a constructed binding never
 * holds a null view. Instances keep only these final references.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class PopSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout aboutArea;

  @NonNull
  public final RelativeLayout adviceArea;

  @NonNull
  public final RelativeLayout exitArea;

  @NonNull
  public final RelativeLayout helpArea;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAdvice;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final RelativeLayout notifyArea;

  /**
   * Unlike the other RelativeLayout fields this one has no Area suffix; it is bound from the
   * privacy id.
   */
  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout safeArea;

  @NonNull
  public final RelativeLayout settingArea;

  @NonNull
  public final RelativeLayout shopArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout walletArea;

  /**
   * Private so that only bind, after checking every view, can create an instance; the arguments
   * follow the same order as the lookups in bind.
   */
  private PopSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout aboutArea, @NonNull RelativeLayout adviceArea,
      @NonNull RelativeLayout exitArea, @NonNull RelativeLayout helpArea,
      @NonNull ImageView ivAbout, @NonNull ImageView ivAdvice, @NonNull ImageView ivCommon,
      @NonNull ImageView ivExit, @NonNull ImageView ivHelp, @NonNull ImageView ivMoney,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivSafe, @NonNull ImageView ivShop,
      @NonNull RelativeLayout notifyArea, @NonNull RelativeLayout privacy,
      @NonNull RelativeLayout safeArea, @NonNull RelativeLayout settingArea,
      @NonNull RelativeLayout shopArea, @NonNull TextView tvTitle,
      @NonNull RelativeLayout walletArea) {
    this.rootView = rootView;
    this.aboutArea = aboutArea;
    this.adviceArea = adviceArea;
    this.exitArea = exitArea;
    this.helpArea = helpArea;
    this.ivAbout = ivAbout;
    this.ivAdvice = ivAdvice;
    this.ivCommon = ivCommon;
    this.ivExit = ivExit;
    this.ivHelp = ivHelp;
    this.ivMoney = ivMoney;
    this.ivPrivacy = ivPrivacy;
    this.ivSafe = ivSafe;
    this.ivShop = ivShop;
    this.notifyArea = notifyArea;
    this.privacy = privacy;
    this.safeArea = safeArea;
    this.settingArea = settingArea;
    this.shopArea = shopArea;
    this.tvTitle = tvTitle;
    this.walletArea = walletArea;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only informs the root's layout params, and the
    // explicit addView below does the attaching. Passing attachToParent true with a null parent
    // fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.pop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it. Because id is
    // reassigned just before each lookup, it still holds the id that came back null. For example,
    // if helpArea is absent, the first three lookups succeed, id equals R.id.helpArea and the
    // message names helpArea.
    missingId: {
      id = R.id.aboutArea;
      // A view found under this id but of another class makes this cast throw ClassCastException
      // rather than the missing-view error.
      RelativeLayout aboutArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutArea == null) {
        break missingId;
      }

      id = R.id.adviceArea;
      RelativeLayout adviceArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adviceArea == null) {
        break missingId;
      }

      id = R.id.exitArea;
      RelativeLayout exitArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (exitArea == null) {
        break missingId;
      }

      id = R.id.helpArea;
      RelativeLayout helpArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpArea == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivAdvice;
      ImageView ivAdvice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdvice == null) {
        break missingId;
      }

      id = R.id.ivCommon;
      ImageView ivCommon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // The id here is iv_money while the field is ivMoney; the two names differ, so search by the
      // id when changing the layout.
      id = R.id.iv_money;
      ImageView ivMoney = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivSafe;
      ImageView ivSafe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSafe == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.notifyArea;
      RelativeLayout notifyArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyArea == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.safeArea;
      RelativeLayout safeArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (safeArea == null) {
        break missingId;
      }

      id = R.id.settingArea;
      RelativeLayout settingArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingArea == null) {
        break missingId;
      }

      id = R.id.shopArea;
      RelativeLayout shopArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopArea == null) {
        break missingId;
      }

      // tv_title likewise differs in form from the tvTitle field.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.walletArea;
      RelativeLayout walletArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletArea == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root cast happens last, so a
      // root of another type throws ClassCastException only after the children are confirmed.
      return new PopSettingBinding((LinearLayoutCompat) rootView, aboutArea, adviceArea, exitArea,
          helpArea, ivAbout, ivAdvice, ivCommon, ivExit, ivHelp, ivMoney, ivPrivacy, ivSafe, ivShop,
          notifyArea, privacy, safeArea, settingArea, shopArea, tvTitle, walletArea);
    }
    // Resolves the failing numeric id to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
