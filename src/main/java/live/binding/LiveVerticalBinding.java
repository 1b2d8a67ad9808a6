/*
 * Gives typed, ready-made references to the views of the vertical live layout. Either inflate
 * overload builds the layout and hands its root to bind, which looks up six required child views
 * by id and constructs the binding. getRoot then supplies the root to whoever hosts the screen.
 * Fields are final and set once, and bind stops at the first absent id, so a layout edit that
 * drops or renames one of these views fails at first inflation rather than later.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LiveVerticalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatPanelContainer;

  @NonNull
  public final FragmentContainerView inputContainer;

  @NonNull
  public final BaseVideoView renderView;

  @NonNull
  public final FragmentContainerView roomInfoContainer;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView textViewBlockLive;

  private LiveVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatPanelContainer,
      @NonNull FragmentContainerView inputContainer, @NonNull BaseVideoView renderView,
      @NonNull FragmentContainerView roomInfoContainer, @NonNull SVGAImageView svgaImageView,
      @NonNull TextView textViewBlockLive) {
    this.rootView = rootView;
    this.chatPanelContainer = chatPanelContainer;
    this.inputContainer = inputContainer;
    this.renderView = renderView;
    this.roomInfoContainer = roomInfoContainer;
    this.svgaImageView = svgaImageView;
    this.textViewBlockLive = textViewBlockLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still uses parent to build layout params
    // but returns the layout root rather than the parent; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.module_live_ac_live_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found, and the code after the block can name it in the error.
    missingId: {
      id = R.id.chatPanelContainer;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // descendant has the id.
      FragmentContainerView chatPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPanelContainer == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      FragmentContainerView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; calling bind on any other view
      // type throws ClassCastException even after every lookup has succeeded.
      return new LiveVerticalBinding((ConstraintLayout) rootView, chatPanelContainer, inputContainer,
          renderView, roomInfoContainer, svgaImageView, textViewBlockLive);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name form
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
