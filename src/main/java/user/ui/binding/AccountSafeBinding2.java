/*
 * Binds the fg_account_safe layout: a LinearLayoutCompat root holding four RelativeLayout rows,
 * each with its own TextView. inflate builds the view tree and hands it to bind. bind looks up all
 * eight children by id in a fixed order and either returns a binding holding them or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding only exists when all eight views were found.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * Inflated binding class for <code>fg_account_safe</code>.
 */
public final class AccountSafeBinding2 implements ViewBinding {
  /**
   * Same object as the rootView given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final RelativeLayout logOffArea;

  @NonNull
  public final RelativeLayout mobileArea;

  @NonNull
  public final RelativeLayout pswArea;

  @NonNull
  public final RelativeLayout thirdArea;

  @NonNull
  public final TextView logOffText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView pswText;

  @NonNull
  public final TextView thirdText;

  private AccountSafeBinding2(@NonNull LinearLayoutCompat root, @NonNull RelativeLayout logOffArea,
      @NonNull RelativeLayout mobileArea, @NonNull RelativeLayout pswArea,
      @NonNull RelativeLayout thirdArea, @NonNull TextView logOffText, @NonNull TextView mobileText,
      @NonNull TextView pswText, @NonNull TextView thirdText) {
    this.root = root;
    this.logOffArea = logOffArea;
    this.mobileArea = mobileArea;
    this.pswArea = pswArea;
    this.thirdArea = thirdArea;
    this.logOffText = logOffText;
    this.mobileText = mobileText;
    this.pswText = pswText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static AccountSafeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSafeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is done
    // separately below, because with attachToRoot true the inflater would return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.fg_account_safe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSafeBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break leaves this block with id still holding the lookup that failed. For example, if
    // rlPswArea is absent, the first two lookups pass, id is R.id.rlPswArea, and the message below
    // names that resource.
    missingId: {
      id = R.id.rlLogOffArea;
      RelativeLayout logOffArea = ViewBindings.findChildViewById(rootView, id);
      if (logOffArea == null) {
        break missingId;
      }

      id = R.id.rlMobileArea;
      RelativeLayout mobileArea = ViewBindings.findChildViewById(rootView, id);
      if (mobileArea == null) {
        break missingId;
      }

      id = R.id.rlPswArea;
      RelativeLayout pswArea = ViewBindings.findChildViewById(rootView, id);
      if (pswArea == null) {
        break missingId;
      }

      id = R.id.rlThirdArea;
      RelativeLayout thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      TextView logOffText = ViewBindings.findChildViewById(rootView, id);
      if (logOffText == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tvPsw;
      TextView pswText = ViewBindings.findChildViewById(rootView, id);
      if (pswText == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new AccountSafeBinding2((LinearLayoutCompat) rootView, logOffArea, mobileArea, pswArea,
          thirdArea, logOffText, mobileText, pswText, thirdText);
    }
    // getResourceName returns the full "package:type/entry" name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
