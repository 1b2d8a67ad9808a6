/*
 * Binds the fg_bind_third layout: a LinearLayoutCompat root with two RelativeLayout areas and
 * their TextViews. inflate creates the tree and hands it to bind. bind fetches the four children
 * in order and returns them in one binding, or throws naming the first absent id. The text fields
 * are named differently from their ids: tvThirdQQ fills qqText and tvThirdWX fills wxText.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * Inflated binding class for <code>fg_bind_third</code>.
 */
public final class BindThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final RelativeLayout rlThirdQQArea;

  @NonNull
  public final RelativeLayout rlThirdWXArea;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView wxText;

  private BindThirdBinding(@NonNull LinearLayoutCompat root, @NonNull RelativeLayout rlThirdQQArea,
      @NonNull RelativeLayout rlThirdWXArea, @NonNull TextView qqText, @NonNull TextView wxText) {
    this.root = root;
    this.rlThirdQQArea = rlThirdQQArea;
    this.rlThirdWXArea = rlThirdWXArea;
    this.qqText = qqText;
    this.wxText = wxText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that the root of
    // this layout is what gets bound.
    View root = inflater.inflate(R.layout.fg_bind_third, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Checks stop at the first missing view, and later ids are never looked up. If both tvThirdQQ
    // and tvThirdWX are absent, only tvThirdQQ is reported.
    missingId: {
      id = R.id.rlThirdQQArea;
      RelativeLayout rlThirdQQArea = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdQQArea == null) {
        break missingId;
      }

      id = R.id.rlThirdWXArea;
      RelativeLayout rlThirdWXArea = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdWXArea == null) {
        break missingId;
      }

      id = R.id.tvThirdQQ;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.tvThirdWX;
      TextView wxText = ViewBindings.findChildViewById(rootView, id);
      if (wxText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new BindThirdBinding((LinearLayoutCompat) rootView, rlThirdQQArea, rlThirdWXArea, qqText, wxText);
    }
    // Builds the message from the full resource name of the failed id; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
