/*
 * Binds the bottom share dialog layout, exposing four share-target labels and a title as typed
 * TextView fields on a ConstraintLayout root. Callers either inflate through one of the inflate
 * overloads or pass an existing root to bind. Both routes build the instance only after bind has
 * found all five children. A missing child ends in a NullPointerException that names its resource
 * id, so a partly filled binding is never returned.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveBottomShareDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The share entries are plain TextViews, and nothing in this class attaches click listeners to
   * them.
   */
  @NonNull public final TextView textViewShareCircle;

  @NonNull public final TextView textViewShareLink;

  @NonNull public final TextView textViewShareQQ;

  @NonNull public final TextView textViewShareWechat;

  @NonNull public final TextView textViewTitle;

  private LiveBottomShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewShareCircle, @NonNull TextView textViewShareLink,
      @NonNull TextView textViewShareQQ, @NonNull TextView textViewShareWechat,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewShareCircle = textViewShareCircle;
    this.textViewShareLink = textViewShareLink;
    this.textViewShareQQ = textViewShareQQ;
    this.textViewShareWechat = textViewShareWechat;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form suits content that is placed in a window later, because nothing is
    // attached here and there is no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; it only controls the explicit addView,
    // which dereferences parent.
    View root = inflater.inflate(R.layout.module_live_bottom_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // All five checks reuse the same local id, so the state at the block's exit alone identifies
    // which lookup failed.
    missingId: {
      id = R.id.textViewShareCircle;
      TextView textViewShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareCircle == null) {
        break missingId;
      }

      id = R.id.textViewShareLink;
      TextView textViewShareLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareLink == null) {
        break missingId;
      }

      id = R.id.textViewShareQQ;
      TextView textViewShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQQ == null) {
        break missingId;
      }

      id = R.id.textViewShareWechat;
      TextView textViewShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareWechat == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; swapping two TextView arguments would still
      // compile but would wire fields to the wrong views.
      return new LiveBottomShareDialogBinding((ConstraintLayout) rootView, textViewShareCircle,
          textViewShareLink, textViewShareQQ, textViewShareWechat, textViewTitle);
    }
    // If textViewShareQQ is missing, id equals R.id.textViewShareQQ and the message ends in
    // "id/textViewShareQQ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
