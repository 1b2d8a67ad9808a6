/*
 * Binds the PK selection list item to its ConstraintLayout root and six required children: a
 * Button, three image views and two TextViews. The root is stored both as the private root and as
 * the public container field. inflate produces the tree and delegates to bind. bind checks each
 * child by id, inserts the container cast partway through, and builds the binding only when
 * nothing is missing. A missing child ends in a NullPointerException naming its resource id.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class PkSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartPk;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textViewAudienceNo;

  @NonNull
  public final TextView textViewNick;

  private PkSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartPk,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLevel,
      @NonNull ImageView ivSex, @NonNull ConstraintLayout container,
      @NonNull TextView textViewAudienceNo, @NonNull TextView textViewNick) {
    this.rootView = rootView;
    this.btnStartPk = btnStartPk;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLevel = imageViewLevel;
    this.ivSex = ivSex;
    this.container = container;
    this.textViewAudienceNo = textViewAudienceNo;
    this.textViewNick = textViewNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this item's root; when
    // attachToParent is true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.module_live_pk_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSelectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup at any step jumps past the constructor with id still holding the id just
    // tried.
    missingId: {
      id = R.id.btnStartPk;
      Button btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageFilterView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      // Uses the snake_case id R.id.iv_sex, unlike the camel-case ids around it.
      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four lookups have
      // succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textViewAudienceNo;
      TextView textViewAudienceNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudienceNo == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView and container refer to the same
      // ConstraintLayout.
      return new PkSelectItemBinding((ConstraintLayout) rootView, btnStartPk, imageViewAvatar,
          imageViewLevel, ivSex, container, textViewAudienceNo, textViewNick);
    }
    // Example: if btnStartPk through ivSex resolve but textViewAudienceNo does not, id is
    // R.id.textViewAudienceNo and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
