/*
 * Gives typed access to the twelve required child views of the module_live_fg_pk_state layout,
 * none of them nested bindings. inflate builds the tree and forwards the root to bind. bind
 * resolves each child by id in declaration order and throws on the first missing one; otherwise it
 * passes all of them, with the root, to the private constructor. Every field is final, so callers
 * update the referenced views (text, images, adapters) rather than replacing them.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class PkStateBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, the same type bind casts the root
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBlueResult;

  @NonNull
  public final ImageView imageViewDrawResult;

  @NonNull
  public final ImageView imageViewPkStatus;

  @NonNull
  public final ImageView imageViewRedResult;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final ProgressBar pbScore;

  /**
   * The two team lists are separate RecyclerViews. Each needs its own adapter and layout manager
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerViewBlueTeam;

  @NonNull
  public final RecyclerView recyclerViewRedTeam;

  /**
   * Looked up among the root's descendants, so it is held apart from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout scoreArea;

  @NonNull
  public final TextView textViewPkStatus;

  @NonNull
  public final TextView textViewScoreBlue;

  @NonNull
  public final TextView textViewScoreRed;

  private PkStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBlueResult, @NonNull ImageView imageViewDrawResult,
      @NonNull ImageView imageViewPkStatus, @NonNull ImageView imageViewRedResult,
      @NonNull LinearLayoutCompat llTitle, @NonNull ProgressBar pbScore,
      @NonNull RecyclerView recyclerViewBlueTeam, @NonNull RecyclerView recyclerViewRedTeam,
      @NonNull ConstraintLayout scoreArea, @NonNull TextView textViewPkStatus,
      @NonNull TextView textViewScoreBlue, @NonNull TextView textViewScoreRed) {
    this.rootView = rootView;
    this.imageViewBlueResult = imageViewBlueResult;
    this.imageViewDrawResult = imageViewDrawResult;
    this.imageViewPkStatus = imageViewPkStatus;
    this.imageViewRedResult = imageViewRedResult;
    this.llTitle = llTitle;
    this.pbScore = pbScore;
    this.recyclerViewBlueTeam = recyclerViewBlueTeam;
    this.recyclerViewRedTeam = recyclerViewRedTeam;
    this.scoreArea = scoreArea;
    this.textViewPkStatus = textViewPkStatus;
    this.textViewScoreBlue = textViewScoreBlue;
    this.textViewScoreRed = textViewScoreRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_live_fg_pk_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in declaration order. If scoreArea is missing, id holds R.id.scoreArea
   * at the break, so the message names it and the eight lookups that succeeded before it are
   * thrown away.
   */
  @NonNull
  public static PkStateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.imageViewBlueResult;
      ImageView imageViewBlueResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlueResult == null) {
        break missingId;
      }

      id = R.id.imageViewDrawResult;
      ImageView imageViewDrawResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawResult == null) {
        break missingId;
      }

      id = R.id.imageViewPkStatus;
      ImageView imageViewPkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPkStatus == null) {
        break missingId;
      }

      id = R.id.imageViewRedResult;
      ImageView imageViewRedResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRedResult == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pbScore;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not a ProgressBar fails here with ClassCastException, not a null break.
      ProgressBar pbScore = ViewBindings.findChildViewById(rootView, id);
      if (pbScore == null) {
        break missingId;
      }

      id = R.id.recyclerViewBlueTeam;
      RecyclerView recyclerViewBlueTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlueTeam == null) {
        break missingId;
      }

      id = R.id.recyclerViewRedTeam;
      RecyclerView recyclerViewRedTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRedTeam == null) {
        break missingId;
      }

      id = R.id.scoreArea;
      ConstraintLayout scoreArea = ViewBindings.findChildViewById(rootView, id);
      if (scoreArea == null) {
        break missingId;
      }

      id = R.id.textViewPkStatus;
      TextView textViewPkStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPkStatus == null) {
        break missingId;
      }

      id = R.id.textViewScoreBlue;
      TextView textViewScoreBlue = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreBlue == null) {
        break missingId;
      }

      id = R.id.textViewScoreRed;
      TextView textViewScoreRed = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreRed == null) {
        break missingId;
      }

      // All twelve children are non-null to get here; only the root cast can still fail, if bind
      // was given a root of another type.
      return new PkStateBinding((ConstraintLayout) rootView, imageViewBlueResult, imageViewDrawResult,
          imageViewPkStatus, imageViewRedResult, llTitle, pbScore, recyclerViewBlueTeam,
          recyclerViewRedTeam, scoreArea, textViewPkStatus, textViewScoreBlue, textViewScoreRed);
    }
    // Only reached via break; getResourceName turns the stored id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
