/*
 * Binds the share-preview dialog layout to five typed child views, two ImageViews and three
 * TextViews, under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child by id. bind builds the binding only if all five exist; otherwise it throws a
 * NullPointerException carrying the missing view's resource name. Fields are final and set once in
 * the private constructor, so a binding always refers to the single view tree it was built from.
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

public final class DialogSharePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewQrCode;

  @NonNull
  public final ImageView imageViewShareImg;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewSubNick;

  @NonNull
  public final TextView textViewSubTitle;

  private DialogSharePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQrCode, @NonNull ImageView imageViewShareImg,
      @NonNull TextView textViewNick, @NonNull TextView textViewSubNick,
      @NonNull TextView textViewSubTitle) {
    this.rootView = rootView;
    this.imageViewQrCode = imageViewQrCode;
    this.imageViewShareImg = imageViewShareImg;
    this.textViewNick = textViewNick;
    this.textViewSubNick = textViewSubNick;
    this.textViewSubTitle = textViewSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root itself, which is what bind
    // needs; attaching happens afterwards only when it is asked for.
    View root = inflater.inflate(R.layout.module_live_dialog_share_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order. A break at any step skips the constructor and leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.imageViewQrCode;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.imageViewShareImg;
      ImageView imageViewShareImg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareImg == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textViewSubNick;
      TextView textViewSubNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubNick == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast depends on the layout's root type; a different root raises
      // ClassCastException rather than the missing-view exception.
      return new DialogSharePreviewBinding((ConstraintLayout) rootView, imageViewQrCode,
          imageViewShareImg, textViewNick, textViewSubNick, textViewSubTitle);
    }
    // Resolving the id against the root's resources turns the numeric id into a readable resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
