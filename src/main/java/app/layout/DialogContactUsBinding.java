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

/**
 * Binds layout dialog_contact_us. All four text views must exist, or bind throws
 * NullPointerException naming the first one missing.
 */
public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copyEmailText;

  @NonNull
  public final TextView copyQqText;

  private DialogContactUsBinding(@NonNull LinearLayoutCompat root, @NonNull TextView cancelText,
      @NonNull TextView contentText, @NonNull TextView copyEmailText,
      @NonNull TextView copyQqText) {
    this.root = root;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.copyEmailText = copyEmailText;
    this.copyQqText = copyQqText;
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
    // Inflates with attach set to false so the parent still supplies layout params. Attaching is
    // done separately below.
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
    // Lookups run in field order. Because id is updated before each lookup, the error names
    // exactly the view that failed.
    missingId: {
      id = R.id.textViewCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textViewCopyEmail;
      TextView copyEmailText = ViewBindings.findChildViewById(rootView, id);
      if (copyEmailText == null) {
        break missingId;
      }

      // Field copyQqText maps the id textViewCopyQQ.
      id = R.id.textViewCopyQQ;
      TextView copyQqText = ViewBindings.findChildViewById(rootView, id);
      if (copyQqText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat. A layout with another root type throws
      // ClassCastException here.
      return new DialogContactUsBinding((LinearLayoutCompat) rootView, cancelText, contentText,
          copyEmailText, copyQqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
