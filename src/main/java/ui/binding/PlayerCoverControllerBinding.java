/*
 * Binds the player_cover_controller layout, exposing a RelativeLayout root and ten required
 * children as final fields: two LinearLayouts, two SeekBars, three ImageViews and three TextViews.
 * Inflate creates the tree and hands it to bind, which looks up each id in a fixed order. bind
 * either returns a holder with every field resolved or throws at the first id it cannot find, so a
 * partly filled instance never exists. Callers that already hold an inflated tree can call bind
 * directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class PlayerCoverControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Comes from cover_bottom_seek_bar, a separate view from seekBar below. Both are required, and
   * the holder does not link their progress.
   */
  @NonNull
  public final SeekBar bottomSeekBar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView playStateIcon;

  @NonNull
  public final ImageView switchScreenIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView videoTitleText;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private, so instances come only from bind, which passes resolved non-null views. Argument
   * order must match the call in bind: several parameters share a type, so a swap would still
   * compile and silently bind the wrong view.
   */
  private PlayerCoverControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar coverBottomSeekBar, @NonNull LinearLayout coverPlayerControllerBottomContainer,
      @NonNull ImageView coverPlayerControllerImageViewBackIcon,
      @NonNull ImageView coverPlayerControllerImageViewPlayState,
      @NonNull ImageView coverPlayerControllerImageViewSwitchScreen,
      @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime,
      @NonNull TextView coverPlayerControllerTextViewVideoTitle,
      @NonNull LinearLayout coverPlayerControllerTopContainer) {
    this.root = rootView;
    this.bottomSeekBar = coverBottomSeekBar;
    this.bottomContainer = coverPlayerControllerBottomContainer;
    this.backIcon = coverPlayerControllerImageViewBackIcon;
    this.playStateIcon = coverPlayerControllerImageViewPlayState;
    this.switchScreenIcon = coverPlayerControllerImageViewSwitchScreen;
    this.seekBar = coverPlayerControllerSeekBar;
    this.currTimeText = coverPlayerControllerTextViewCurrTime;
    this.totalTimeText = coverPlayerControllerTextViewTotalTime;
    this.videoTitleText = coverPlayerControllerTextViewVideoTitle;
    this.topContainer = coverPlayerControllerTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerCoverControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCoverControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching is done separately so
    // that addView is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.player_cover_controller, parent, false);
    // Requires a non-null parent; passing null with attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCoverControllerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order. With both seek bars missing, only cover_bottom_seek_bar is
    // reported, because it is checked first.
    missingId: {
      id = R.id.cover_bottom_seek_bar;
      SeekBar bottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_state;
      ImageView playStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (playStateIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_switch_screen;
      ImageView switchScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView currTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currTimeText == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_video_title;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all ten ids resolved.
      id = R.id.cover_player_controller_top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout is what getRoot's return type relies on; a different
      // root element throws ClassCastException.
      return new PlayerCoverControllerBinding((RelativeLayout) rootView, bottomSeekBar,
          bottomContainer, backIcon, playStateIcon, switchScreenIcon, seekBar, currTimeText,
          totalTimeText, videoTitleText, topContainer);
    }
    // Turns the numeric id of the first missing view into its full package:type/entry resource
    // name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
