package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_home.R;

/** Typed handles to home_item_video_card.xml. */
public final class ItemVideoCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.view.View emptyClickView;

  @NonNull
  public final android.widget.TextView playCountText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.LinearLayout firstActionView;

  @NonNull
  public final android.widget.TextView likeCountText;

  @NonNull
  public final android.widget.LinearLayout secondActionView;

  @NonNull
  public final android.widget.TextView collectCountText;

  @NonNull
  public final android.widget.LinearLayout countActionView;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView thirdActionView;

  private ItemVideoCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView contentText, @NonNull android.view.View emptyClickView, @NonNull android.widget.TextView playCountText, @NonNull android.widget.TextView timeText, @NonNull android.widget.LinearLayout firstActionView, @NonNull android.widget.TextView likeCountText, @NonNull android.widget.LinearLayout secondActionView, @NonNull android.widget.TextView collectCountText, @NonNull android.widget.LinearLayout countActionView, @NonNull android.widget.TextView countText, @NonNull android.widget.TextView thirdActionView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.emptyClickView = emptyClickView;
    this.playCountText = playCountText;
    this.timeText = timeText;
    this.firstActionView = firstActionView;
    this.likeCountText = likeCountText;
    this.secondActionView = secondActionView;
    this.collectCountText = collectCountText;
    this.countActionView = countActionView;
    this.countText = countText;
    this.thirdActionView = thirdActionView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.contentText;
      android.widget.TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.emptyClickView;
      android.view.View emptyClickView = ViewBindings.findChildViewById(rootView, id);
      if (emptyClickView == null) {
        break missingId;
      }
      id = R.id.playCountText;
      android.widget.TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }
      id = R.id.timeText;
      android.widget.TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.firstActionView;
      android.widget.LinearLayout firstActionView = ViewBindings.findChildViewById(rootView, id);
      if (firstActionView == null) {
        break missingId;
      }
      id = R.id.likeCountText;
      android.widget.TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }
      id = R.id.secondActionView;
      android.widget.LinearLayout secondActionView = ViewBindings.findChildViewById(rootView, id);
      if (secondActionView == null) {
        break missingId;
      }
      id = R.id.collectCountText;
      android.widget.TextView collectCountText = ViewBindings.findChildViewById(rootView, id);
      if (collectCountText == null) {
        break missingId;
      }
      id = R.id.countActionView;
      android.widget.LinearLayout countActionView = ViewBindings.findChildViewById(rootView, id);
      if (countActionView == null) {
        break missingId;
      }
      id = R.id.countText;
      android.widget.TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.thirdActionView;
      android.widget.TextView thirdActionView = ViewBindings.findChildViewById(rootView, id);
      if (thirdActionView == null) {
        break missingId;
      }
      return new ItemVideoCardBinding((android.widget.LinearLayout) rootView, titleText, contentText, emptyClickView, playCountText, timeText, firstActionView, likeCountText, secondActionView, collectCountText, countActionView, countText, thirdActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
