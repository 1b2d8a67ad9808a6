/*
 * Binds the contact-us dialog layout: a LinearLayoutCompat root with four required text views, one
 * for cancel, one for content and two copy actions. bind looks each one up in a fixed order and
 * throws with the name of the first id it cannot find. inflate always inflates without attaching
 * and then optionally adds the root to parent.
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

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView textViewCancel;

  /**
   * Named contentText but bound to the view with id textViewContent.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView textViewCopyEmail;

  @NonNull
  public final TextView textViewCopyQQ;

  private DialogContactUsBinding(@NonNull LinearLayoutCompat root, @NonNull TextView textViewCancel,
      @NonNull TextView contentText, @NonNull TextView textViewCopyEmail,
      @NonNull TextView textViewCopyQQ) {
    this.root = root;
    this.textViewCancel = textViewCancel;
    this.contentText = contentText;
    this.textViewCopyEmail = textViewCopyEmail;
    this.textViewCopyQQ = textViewCopyQQ;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by hand afterwards, so bind
    // always receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, a missing textViewCopyEmail leaves id at R.id.textViewCopyEmail.
    missingId: {
      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textViewCopyEmail;
      TextView textViewCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyEmail == null) {
        break missingId;
      }

      // Field textViewCopyQQ maps the id textViewCopyQQ.
      id = R.id.textViewCopyQQ;
      TextView textViewCopyQQ = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyQQ == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of the wrong type
      // therefore shows up as ClassCastException only when every child exists.
      return new DialogContactUsBinding((LinearLayoutCompat) rootView, textViewCancel, contentText,
          textViewCopyEmail, textViewCopyQQ);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
