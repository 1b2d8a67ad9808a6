/*
 * Binds a dialog layout whose ConstraintLayout root holds a button, two RecyclerViews and four
 * text views. inflate builds the tree and passes it to bind, which resolves all seven children by
 * id in the order they are declared. bind constructs the binding only when every child is found;
 * otherwise it throws with the resource name of the first absent id.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class StartPkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartRandom;

  /**
   * Both RecyclerViews are only found by bind; no adapter or layout manager is set on them in this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerViewFriends;

  @NonNull
  public final RecyclerView recyclerViewRecs;

  @NonNull
  public final TextView textViewFriendsTitle;

  @NonNull
  public final TextView textViewRandomPk;

  @NonNull
  public final TextView textViewRecTitle;

  @NonNull
  public final TextView textViewTitle;

  private StartPkDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartRandom,
      @NonNull RecyclerView recyclerViewFriends, @NonNull RecyclerView recyclerViewRecs,
      @NonNull TextView textViewFriendsTitle, @NonNull TextView textViewRandomPk,
      @NonNull TextView textViewRecTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnStartRandom = btnStartRandom;
    this.recyclerViewFriends = recyclerViewFriends;
    this.recyclerViewRecs = recyclerViewRecs;
    this.textViewFriendsTitle = textViewFriendsTitle;
    this.textViewRandomPk = textViewRandomPk;
    this.textViewRecTitle = textViewRecTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps parent as the source of layout parameters only; addView
    // attaches the view afterwards and throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.module_live_dialog_bottom_start_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPkDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing child; if
    // btnStartRandom is absent, nothing else is searched and the message names btnStartRandom.
    missingId: {
      id = R.id.btnStartRandom;
      // The lookup result is cast to the declared type on assignment, so a layout that puts
      // another widget type under this id throws ClassCastException rather than the missing-view
      // error.
      Button btnStartRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRandom == null) {
        break missingId;
      }

      id = R.id.recyclerViewFriends;
      RecyclerView recyclerViewFriends = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFriends == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecs;
      RecyclerView recyclerViewRecs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecs == null) {
        break missingId;
      }

      id = R.id.textViewFriendsTitle;
      TextView textViewFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFriendsTitle == null) {
        break missingId;
      }

      id = R.id.textViewRandomPk;
      TextView textViewRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (textViewRandomPk == null) {
        break missingId;
      }

      id = R.id.textViewRecTitle;
      TextView textViewRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root's type is checked only here, after all seven lookups have succeeded.
      return new StartPkDialogBinding((ConstraintLayout) rootView, btnStartRandom,
          recyclerViewFriends, recyclerViewRecs, textViewFriendsTitle, textViewRandomPk,
          textViewRecTitle, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
