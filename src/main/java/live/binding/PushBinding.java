/*
 * Gives typed references to the views of the push layout, including two nested bindings for
 * included sub-layouts. The inflate overloads create the layout and pass its root to bind. bind
 * checks twelve ids in a fixed order, builds a nested binding as soon as each included layout is
 * found, and then constructs this binding over a ConstraintLayout root. The first id that cannot
 * be found ends the lookups with an exception naming that id, so no partially filled binding is
 * ever returned.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class PushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatPanelContainer;

  /**
   * Nested binding over the included combo gift layout, so its own child views are reached through
   * this object rather than looked up again.
   */
  @NonNull
  public final LiveComboGiftItemBinding comboGiftArea;

  @NonNull
  public final FragmentContainerView fragmentPreContainer;

  @NonNull
  public final ImageView imageViewReadyPk;

  @NonNull
  public final FragmentContainerView inputContainer;

  @NonNull
  public final FragmentContainerView pkContainer;

  /**
   * Held as a SurfaceView, separate from renderView, which is a BaseVideoView; the layout
   * therefore carries two distinct video surfaces.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final BaseVideoView renderView;

  @NonNull
  public final FragmentContainerView roomInfoContainer;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView textViewPkReadyCountDown;

  /**
   * Nested binding over a second included layout; like comboGiftArea, it is built inside bind from
   * the included root view.
   */
  @NonNull
  public final TopGlobalGiftDragonBinding topGiftArea;

  private PushBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatPanelContainer,
      @NonNull LiveComboGiftItemBinding comboGiftArea,
      @NonNull FragmentContainerView fragmentPreContainer, @NonNull ImageView imageViewReadyPk,
      @NonNull FragmentContainerView inputContainer, @NonNull FragmentContainerView pkContainer,
      @NonNull SurfaceView previewView, @NonNull BaseVideoView renderView,
      @NonNull FragmentContainerView roomInfoContainer, @NonNull SVGAImageView svgaImageView,
      @NonNull TextView textViewPkReadyCountDown,
      @NonNull TopGlobalGiftDragonBinding topGiftArea) {
    this.rootView = rootView;
    this.chatPanelContainer = chatPanelContainer;
    this.comboGiftArea = comboGiftArea;
    this.fragmentPreContainer = fragmentPreContainer;
    this.imageViewReadyPk = imageViewReadyPk;
    this.inputContainer = inputContainer;
    this.pkContainer = pkContainer;
    this.previewView = previewView;
    this.renderView = renderView;
    this.roomInfoContainer = roomInfoContainer;
    this.svgaImageView = svgaImageView;
    this.textViewPkReadyCountDown = textViewPkReadyCountDown;
    this.topGiftArea = topGiftArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping the
    // returned view as the layout root; attachToParent true requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.module_live_ac_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves id on the view that
    // was missing, and only that one is reported.
    missingId: {
      id = R.id.chatPanelContainer;
      FragmentContainerView chatPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPanelContainer == null) {
        break missingId;
      }

      id = R.id.comboGiftArea;
      // The included layout is fetched as a plain View; this step only confirms that the include
      // exists before its own binding type wraps it.
      View comboGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (comboGiftArea == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the remaining ids of this layout are checked,
      // so it is called even when a later view turns out to be missing.
      LiveComboGiftItemBinding binding_comboGiftArea = LiveComboGiftItemBinding.bind(comboGiftArea);

      id = R.id.fragmentPreContainer;
      FragmentContainerView fragmentPreContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreContainer == null) {
        break missingId;
      }

      id = R.id.imageViewReadyPk;
      ImageView imageViewReadyPk = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadyPk == null) {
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

      id = R.id.previewView;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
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

      id = R.id.textViewPkReadyCountDown;
      TextView textViewPkReadyCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewPkReadyCountDown == null) {
        break missingId;
      }

      id = R.id.topGiftArea;
      // Same two-step pattern as comboGiftArea: find the include's root here, then wrap it in its
      // binding on the next statement.
      View topGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (topGiftArea == null) {
        break missingId;
      }
      TopGlobalGiftDragonBinding binding_topGiftArea = TopGlobalGiftDragonBinding.bind(topGiftArea);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new PushBinding((ConstraintLayout) rootView, chatPanelContainer, binding_comboGiftArea,
          fragmentPreContainer, imageViewReadyPk, inputContainer, pkContainer, previewView,
          renderView, roomInfoContainer, svgaImageView, textViewPkReadyCountDown,
          binding_topGiftArea);
    }
    // Reached only by a break; the numeric id is turned into its package:id/name resource name so
    // the exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
