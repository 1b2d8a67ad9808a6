/*
 * Binds the progress_dialog layout, exposing a RelativeLayout root, a ProgressBar looked up by
 * id_img and a message TextView looked up by id_text. Inflate builds the tree and delegates to
 * bind. bind resolves the two ids in that order and throws on the first one missing, so any holder
 * it returns has both fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Named after its role, not its id: it is bound to id_img even though the view is a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idImg, @NonNull TextView idText) {
    this.root = rootView;
    this.progressBar = idImg;
    this.messageText = idText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when passed, only contributes layout parameters; attaching is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_img;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached once id_img was found. If both ids are missing, the exception names id_img.
      id = R.id.id_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another type throws
      // ClassCastException.
      return new ProgressDialogBinding((RelativeLayout) rootView, progressBar, messageText);
    }
    // Turns the numeric id into its full resource name so the message states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
