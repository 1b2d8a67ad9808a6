package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

/** Typed handles to module_live_fg_soft_input.xml. */
public final class SoftInputBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.ImageView imageViewGift;

  @NonNull
  public final android.widget.ImageView imageViewMore;

  private SoftInputBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText editText, @NonNull android.widget.ImageView imageViewGift, @NonNull android.widget.ImageView imageViewMore) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageViewGift = imageViewGift;
    this.imageViewMore = imageViewMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_fg_soft_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      android.widget.EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.imageViewGift;
      android.widget.ImageView imageViewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift == null) {
        break missingId;
      }
      id = R.id.imageViewMore;
      android.widget.ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }
      return new SoftInputBinding((android.widget.LinearLayout) rootView, editText, imageViewGift, imageViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
