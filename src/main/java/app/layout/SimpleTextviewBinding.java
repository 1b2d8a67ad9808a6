/*
 * Binds the simple_textview layout, a CardView root holding an ImageView and a TextView, to typed
 * fields. Inflation through either overload ends in bind. bind finds the two children in order and
 * throws NullPointerException naming the first id not present, before it casts the root.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class SimpleTextviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound from the tvResp id, so the field name and layout id differ.
   */
  @NonNull
  public final TextView tvResponse;

  private SimpleTextviewBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView tvResponse) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextviewBinding bind(@NonNull View rootView) {
    int id;
    // If imageView is absent, the block is left with id still set to R.id.imageView and the
    // message names that id; tvResp is then never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvResp;
      TextView tvResponse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      return new SimpleTextviewBinding((CardView) rootView, imageView, tvResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
