/*
 * Gives typed access to the views of the module_live_ac_live layout: fragment containers, a video
 * view, an SVGA image view, text and image views, a plain View, and two sections wrapped in their
 * own bindings. inflate creates the tree and passes the root to bind. bind resolves every required
 * child by id in a fixed order and fails fast on the first one missing. The comboGiftArea and
 * topGiftArea children are each located as a plain View and then bound by LiveComboGiftItemBinding
 * and TopGlobalGiftDragonBinding. Any exception from those nested binds propagates out of bind, so
 * no LiveAcBinding is built.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lz.module_live.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveAcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatPanelContainer;

  /**
   * A nested binding for the combo gift section; its children are reached through this object
   * rather than through the root.
   */
  @NonNull
  public final LiveComboGiftItemBinding comboGiftArea;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View hHolder;

  @NonNull
  public final ImageView imageViewGuardEntry;

  @NonNull
  public final FragmentContainerView inputContainer;

  @NonNull
  public final FragmentContainerView pkContainer;

  @NonNull
  public final BaseVideoView renderView;

  @NonNull
  public final FragmentContainerView roomInfoContainer;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView textViewBlockLive;

  @NonNull
  public final TextView textViewPkReadyCountDown;

  /**
   * A nested binding built by TopGlobalGiftDragonBinding.bind, which checks its own eight children
   * before this binding can exist.
   */
  @NonNull
  public final TopGlobalGiftDragonBinding topGiftArea;

  private LiveAcBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatPanelContainer,
      @NonNull LiveComboGiftItemBinding comboGiftArea, @NonNull View hHolder,
      @NonNull ImageView imageViewGuardEntry, @NonNull FragmentContainerView inputContainer,
      @NonNull FragmentContainerView pkContainer, @NonNull BaseVideoView renderView,
      @NonNull FragmentContainerView roomInfoContainer, @NonNull SVGAImageView svgaImageView,
      @NonNull TextView textViewBlockLive, @NonNull TextView textViewPkReadyCountDown,
      @NonNull TopGlobalGiftDragonBinding topGiftArea) {
    this.rootView = rootView;
    this.chatPanelContainer = chatPanelContainer;
    this.comboGiftArea = comboGiftArea;
    this.hHolder = hHolder;
    this.imageViewGuardEntry = imageViewGuardEntry;
    this.inputContainer = inputContainer;
    this.pkContainer = pkContainer;
    this.renderView = renderView;
    this.roomInfoContainer = roomInfoContainer;
    this.svgaImageView = svgaImageView;
    this.textViewBlockLive = textViewBlockLive;
    this.textViewPkReadyCountDown = textViewPkReadyCountDown;
    this.topGiftArea = topGiftArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so layout params come from the parent while attaching
    // stays under this method's control. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_live_ac_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null. If renderView is absent, id still
   * holds R.id.renderView at the break, so the message names it and the six views already found
   * are dropped.
   */
  @NonNull
  public static LiveAcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.chatPanelContainer;
      FragmentContainerView chatPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPanelContainer == null) {
        break missingId;
      }

      id = R.id.comboGiftArea;
      // Found as a generic View because it is handed whole to the nested binding, which types its
      // contents.
      View comboGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (comboGiftArea == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A failure inside
      // LiveComboGiftItemBinding.bind therefore surfaces before any later missing view would be
      // reported.
      LiveComboGiftItemBinding binding_comboGiftArea = LiveComboGiftItemBinding.bind(comboGiftArea);

      id = R.id.hHolder;
      View hHolder = ViewBindings.findChildViewById(rootView, id);
      if (hHolder == null) {
        break missingId;
      }

      id = R.id.imageViewGuardEntry;
      ImageView imageViewGuardEntry = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuardEntry == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      FragmentContainerView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.pkContainer;
      FragmentContainerView pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.renderView;
      BaseVideoView renderView = ViewBindings.findChildViewById(rootView, id);
      if (renderView == null) {
        break missingId;
      }

      id = R.id.roomInfoContainer;
      FragmentContainerView roomInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoContainer == null) {
        break missingId;
      }

      id = R.id.svgaImageView;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.textViewBlockLive;
      TextView textViewBlockLive = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockLive == null) {
        break missingId;
      }

      id = R.id.textViewPkReadyCountDown;
      TextView textViewPkReadyCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewPkReadyCountDown == null) {
        break missingId;
      }

      id = R.id.topGiftArea;
      View topGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (topGiftArea == null) {
        break missingId;
      }
      // TopGlobalGiftDragonBinding.bind throws its own NullPointerException naming its missing
      // child. That exception is not a break, so it propagates past the handler below unchanged.
      TopGlobalGiftDragonBinding binding_topGiftArea = TopGlobalGiftDragonBinding.bind(topGiftArea);

      // The cast assumes the root passed in is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new LiveAcBinding((ConstraintLayout) rootView, chatPanelContainer,
          binding_comboGiftArea, hHolder, imageViewGuardEntry, inputContainer, pkContainer,
          renderView, roomInfoContainer, svgaImageView, textViewBlockLive, textViewPkReadyCountDown,
          binding_topGiftArea);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
