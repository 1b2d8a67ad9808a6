/*
 * Gives typed access to the host's bottom options panel, a cancel image plus five text views,
 * built from module_live_bottom_option_host. Both inflate overloads funnel into bind, which
 * resolves the six children by id in a fixed order and constructs the binding only if none is
 * missing. Otherwise bind raises a NullPointerException naming the absent id. Fields are final and
 * set once, so a binding always mirrors one inflated tree.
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

public final class BottomOptionHostBinding implements ViewBinding {
  /**
   * The layout root; getRoot hands back this exact view, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCancel;

  @NonNull
  public final TextView textViewBenefit;

  @NonNull
  public final TextView textViewHot;

  @NonNull
  public final TextView textViewShare;

  @NonNull
  public final TextView textViewSwitchCamera;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind, once all six child views have been found.
   */
  private BottomOptionHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCancel, @NonNull TextView textViewBenefit,
      @NonNull TextView textViewHot, @NonNull TextView textViewShare,
      @NonNull TextView textViewSwitchCamera, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCancel = imageViewCancel;
    this.textViewBenefit = textViewBenefit;
    this.textViewHot = textViewHot;
    this.textViewShare = textViewShare;
    this.textViewSwitchCamera = textViewSwitchCamera;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOptionHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOptionHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root. attachToParent is
    // honoured separately by addView, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.module_live_bottom_option_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOptionHostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that was being searched.
    missingId: {
      id = R.id.imageViewCancel;
      ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewBenefit;
      TextView textViewBenefit = ViewBindings.findChildViewById(rootView, id);
      if (textViewBenefit == null) {
        break missingId;
      }

      id = R.id.textViewHot;
      TextView textViewHot = ViewBindings.findChildViewById(rootView, id);
      if (textViewHot == null) {
        break missingId;
      }

      id = R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = R.id.textViewSwitchCamera;
      TextView textViewSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitchCamera == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException.
      return new BottomOptionHostBinding((ConstraintLayout) rootView, imageViewCancel,
          textViewBenefit, textViewHot, textViewShare, textViewSwitchCamera, textViewTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so a missing
    // textViewSwitchCamera yields a message ending in id/textViewSwitchCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
