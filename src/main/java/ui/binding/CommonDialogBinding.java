/*
 * Exposes the cancel and OK buttons, the title and content texts, two divider lines and the root
 * LinearLayout of a common dialog layout. inflate creates the layout and optionally adds it to a
 * parent. bind then looks up six children by ID and throws on the first one missing. The
 * rootLayout field is never looked up: it is the root view itself, so getRoot and rootLayout
 * return the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView contentText;

  /**
   * Same object as rootView; both are set from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View verticalLine;

  private CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull View centerLine, @NonNull TextView contentTextview, @NonNull LinearLayout llRoot,
      @NonNull TextView okBtn, @NonNull TextView titleTextview, @NonNull View vLine) {
    this.rootView = rootView;
    this.cancelButton = cancelBtn;
    this.centerLine = centerLine;
    this.contentText = contentTextview;
    this.rootLayout = llRoot;
    this.okButton = okBtn;
    this.titleText = titleTextview;
    this.verticalLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in constructor parameter order, and id is set before each one. The thrown
    // message names the first missing child even if several are absent.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      // The root needs no lookup, so this step can never break out. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new CommonDialogBinding((LinearLayout) rootView, cancelBtn, centerLine,
          contentTextview, llRoot, okBtn, titleTextview, vLine);
    }
    // Only reached through a break, so id here is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
