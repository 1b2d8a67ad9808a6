/*
 * Binds the update dialog layout: a ConstraintLayout root with a download button, a close image,
 * and title and content text views. inflate creates the tree without attaching, optionally adds it
 * to a parent, and then bind resolves the four children in a fixed order. If a child is missing,
 * bind throws NullPointerException naming the first missing id.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Bound to the view with id textViewContent.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Bound to the view with id textViewTitle.
   */
  @NonNull
  public final TextView titleText;

  private DialogUpdateBinding(@NonNull ConstraintLayout root, @NonNull Button btnDownload,
      @NonNull ImageView imageViewClose, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.root = root;
    this.btnDownload = btnDownload;
    this.imageViewClose = imageViewClose;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is btnDownload, imageViewClose, textViewContent, textViewTitle. Only the first
    // absent view is reported.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast is reached only after every child has been
      // found.
      return new DialogUpdateBinding((ConstraintLayout) rootView, btnDownload, imageViewClose,
          contentText, titleText);
    }
    // id here is whichever of the four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
