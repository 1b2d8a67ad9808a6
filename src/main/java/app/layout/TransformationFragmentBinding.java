/*
 * Binds the transformation_fragment layout, a RelativeLayout root with a start Button and an
 * AppCompatTextView, to typed fields. Both inflate overloads hand the inflated root to bind, which
 * looks up buttonStart then textView. It throws NullPointerException naming the first id it fails
 * to find, and the constructor runs only when both exist.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class TransformationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonStart;

  /**
   * A view under the textView id that is not an AppCompatTextView makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textView;

  private TransformationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonStart, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.transformation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonStart;
      Button buttonStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Root cast comes after both lookups, so a missing child is reported first.
      return new TransformationFragmentBinding((RelativeLayout) rootView, buttonStart, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
