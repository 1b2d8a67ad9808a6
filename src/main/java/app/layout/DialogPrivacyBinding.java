/*
 * Binds the privacy dialog layout, whose LinearLayoutCompat root holds agree and disagree text
 * views and a LinearLayoutCompat container. bind finds the three children by id in order and stops
 * at the first one missing.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  /**
   * The binding only keeps a reference to this container, and it does not track any children
   * placed into it.
   */
  @NonNull
  public final LinearLayoutCompat webViewContainer;

  private DialogPrivacyBinding(@NonNull LinearLayoutCompat root, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull LinearLayoutCompat webViewContainer) {
    this.root = root;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_agree is checked first, then tv_disagree, then webViewContainer. The first one that is
    // null decides which id appears in the error.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      LinearLayoutCompat webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root cast happens last, after every lookup has succeeded.
      return new DialogPrivacyBinding((LinearLayoutCompat) rootView, tvAgree, tvDisagree,
          webViewContainer);
    }
    // Example: with tv_disagree absent, the message is "Missing required view with ID: " followed
    // by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
