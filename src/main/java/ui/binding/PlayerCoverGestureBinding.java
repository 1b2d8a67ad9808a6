/*
 * Binds the player_cover_gesture layout, exposing a RelativeLayout root and nine required children
 * in three groups of box, icon or time text, and value text: one for brightness, one for fast
 * forward and one for volume. Inflate builds the tree and hands it to bind. bind resolves the ids
 * in a fixed order, brightness first, then fast forward, then volume. It either returns a fully
 * populated holder or throws naming the first id that failed, so a caller never sees a holder with
 * some fields unset.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class PlayerCoverGestureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Each group's box, icon and text are separate id lookups. The holder does not check that the
   * icon and text actually sit inside their box.
   */
  @NonNull
  public final LinearLayout brightnessBox;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final LinearLayout fastForwardBox;

  /**
   * The fast-forward group has two TextViews and no icon, unlike the other two groups.
   */
  @NonNull
  public final TextView fastForwardProgressTime;

  @NonNull
  public final TextView fastForwardStepTime;

  @NonNull
  public final LinearLayout volumeBox;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView volumeText;

  /**
   * Four parameters are TextViews, three LinearLayouts and two ImageViews, so argument order must
   * match the call in bind. A swap would compile and silently bind the wrong view.
   */
  private PlayerCoverGestureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coverPlayerGestureOperationBrightnessBox,
      @NonNull ImageView coverPlayerGestureOperationBrightnessIcon,
      @NonNull TextView coverPlayerGestureOperationBrightnessText,
      @NonNull LinearLayout coverPlayerGestureOperationFastForwardBox,
      @NonNull TextView coverPlayerGestureOperationFastForwardTextViewProgressTime,
      @NonNull TextView coverPlayerGestureOperationFastForwardTextViewStepTime,
      @NonNull LinearLayout coverPlayerGestureOperationVolumeBox,
      @NonNull ImageView coverPlayerGestureOperationVolumeIcon,
      @NonNull TextView coverPlayerGestureOperationVolumeText) {
    this.root = rootView;
    this.brightnessBox = coverPlayerGestureOperationBrightnessBox;
    this.brightnessIcon = coverPlayerGestureOperationBrightnessIcon;
    this.brightnessText = coverPlayerGestureOperationBrightnessText;
    this.fastForwardBox = coverPlayerGestureOperationFastForwardBox;
    this.fastForwardProgressTime = coverPlayerGestureOperationFastForwardTextViewProgressTime;
    this.fastForwardStepTime = coverPlayerGestureOperationFastForwardTextViewStepTime;
    this.volumeBox = coverPlayerGestureOperationVolumeBox;
    this.volumeIcon = coverPlayerGestureOperationVolumeIcon;
    this.volumeText = coverPlayerGestureOperationVolumeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below only when requested and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.player_cover_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverGestureBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // With several ids missing, the exception names the earliest in this order. For example, if
    // the brightness text and volume icon are both absent, only the brightness text is reported.
    missingId: {
      id = R.id.cover_player_gesture_operation_brightness_box;
      LinearLayout brightnessBox = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_brightness_icon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_brightness_text;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_box;
      LinearLayout fastForwardBox = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardBox == null) {
        break missingId;
      }

      // Its id is the longest in this layout; an exception message naming it contains the full
      // resource name, not just the field name.
      id = R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time;
      TextView fastForwardProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardProgressTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_text_view_step_time;
      TextView fastForwardStepTime = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardStepTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_box;
      LinearLayout volumeBox = ViewBindings.findChildViewById(rootView, id);
      if (volumeBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // This is the last check, so passing it means all nine ids resolved.
      id = R.id.cover_player_gesture_operation_volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which getRoot's return type relies on; any other root
      // element throws ClassCastException.
      return new PlayerCoverGestureBinding((RelativeLayout) rootView, brightnessBox,
          brightnessIcon, brightnessText, fastForwardBox, fastForwardProgressTime,
          fastForwardStepTime, volumeBox, volumeIcon, volumeText);
    }
    // Converts the numeric id of the first missing view into its package:type/entry resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
