/*
 * Wraps the inflated red-packet dialog layout and holds typed references to its eleven required
 * child views, plus the ConstraintLayout root. Callers either inflate a fresh tree through one of
 * the inflate overloads, which both end in bind, or pass an already inflated tree straight to
 * bind. bind looks up every child by id and calls the private constructor only when all of them
 * are present, so a built instance never holds a null field. A missing child stops the call with a
 * NullPointerException naming that id, and no partly filled binding is returned.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView imageViewRedPacket;

  @NonNull
  public final ImageView imageViewRedResult;

  @NonNull
  public final TextView textViewFromWhom;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPriceUnit;

  @NonNull
  public final TextView textViewSorryDetail;

  @NonNull
  public final TextView textViewSorryTip;

  @NonNull
  public final TextView textViewSuccessTip;

  @NonNull
  public final TextView textViewSuccessTip2;

  private DialogRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupFail,
      @NonNull Group groupSuccess, @NonNull ImageView imageViewRedPacket,
      @NonNull ImageView imageViewRedResult, @NonNull TextView textViewFromWhom,
      @NonNull TextView textViewPrice, @NonNull TextView textViewPriceUnit,
      @NonNull TextView textViewSorryDetail, @NonNull TextView textViewSorryTip,
      @NonNull TextView textViewSuccessTip, @NonNull TextView textViewSuccessTip2) {
    this.rootView = rootView;
    this.groupFail = groupFail;
    this.groupSuccess = groupSuccess;
    this.imageViewRedPacket = imageViewRedPacket;
    this.imageViewRedResult = imageViewRedResult;
    this.textViewFromWhom = textViewFromWhom;
    this.textViewPrice = textViewPrice;
    this.textViewPriceUnit = textViewPriceUnit;
    this.textViewSorryDetail = textViewSorryDetail;
    this.textViewSorryTip = textViewSorryTip;
    this.textViewSuccessTip = textViewSuccessTip;
    this.textViewSuccessTip2 = textViewSuccessTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attachToRoot false, so the parent still supplies layout params
    // for the root. Attaching is done separately below, which makes inflate return the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.module_live_dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a missing view is caught right after inflation rather than on
    // first use.
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block gives every failed lookup one shared exit. Leaving it by break reaches
    // the throw with id still set to the last id tried.
    missingId: {
      id = R.id.groupFail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.imageViewRedPacket;
      ImageView imageViewRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedPacket == null) {
        break missingId;
      }

      id = R.id.imageViewRedResult;
      ImageView imageViewRedResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedResult == null) {
        break missingId;
      }

      id = R.id.textViewFromWhom;
      TextView textViewFromWhom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFromWhom == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceUnit;
      TextView textViewPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceUnit == null) {
        break missingId;
      }

      id = R.id.textViewSorryDetail;
      TextView textViewSorryDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewSorryDetail == null) {
        break missingId;
      }

      id = R.id.textViewSorryTip;
      TextView textViewSorryTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSorryTip == null) {
        break missingId;
      }

      id = R.id.textViewSuccessTip;
      TextView textViewSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccessTip == null) {
        break missingId;
      }

      id = R.id.textViewSuccessTip2;
      TextView textViewSuccessTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccessTip2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view exception.
      return new DialogRedPacketBinding((ConstraintLayout) rootView, groupFail, groupSuccess,
          imageViewRedPacket, imageViewRedResult, textViewFromWhom, textViewPrice,
          textViewPriceUnit, textViewSorryDetail, textViewSorryTip, textViewSuccessTip,
          textViewSuccessTip2);
    }
    // Example: if groupFail and groupSuccess are found but imageViewRedPacket is not, id still
    // holds R.id.imageViewRedPacket, so that view's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
