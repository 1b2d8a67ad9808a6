package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

/** Typed handles to module_live_fg_soft_input_host.xml. */
public final class SoftInputHostBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText editTextInput;

  @NonNull
  public final android.widget.FrameLayout flCountDownArea;

  @NonNull
  public final android.widget.TextView textViewCountDown;

  @NonNull
  public final android.widget.ImageView imageViewPk;

  @NonNull
  public final android.widget.ImageView imageViewMore;

  @NonNull
  public final android.widget.ImageView imageViewCloseRoom;

  private SoftInputHostBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText editTextInput, @NonNull android.widget.FrameLayout flCountDownArea, @NonNull android.widget.TextView textViewCountDown, @NonNull android.widget.ImageView imageViewPk, @NonNull android.widget.ImageView imageViewMore, @NonNull android.widget.ImageView imageViewCloseRoom) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
    this.flCountDownArea = flCountDownArea;
    this.textViewCountDown = textViewCountDown;
    this.imageViewPk = imageViewPk;
    this.imageViewMore = imageViewMore;
    this.imageViewCloseRoom = imageViewCloseRoom;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftInputHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_live_fg_soft_input_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftInputHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextInput;
      android.widget.EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }
      id = R.id.flCountDownArea;
      android.widget.FrameLayout flCountDownArea = ViewBindings.findChildViewById(rootView, id);
      if (flCountDownArea == null) {
        break missingId;
      }
      id = R.id.textViewCountDown;
      android.widget.TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDown == null) {
        break missingId;
      }
      id = R.id.imageViewPk;
      android.widget.ImageView imageViewPk = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPk == null) {
        break missingId;
      }
      id = R.id.imageViewMore;
      android.widget.ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }
      id = R.id.imageViewCloseRoom;
      android.widget.ImageView imageViewCloseRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseRoom == null) {
        break missingId;
      }
      return new SoftInputHostBinding((android.widget.LinearLayout) rootView, editTextInput, flCountDownArea, textViewCountDown, imageViewPk, imageViewMore, imageViewCloseRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
