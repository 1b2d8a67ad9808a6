/*
 * Binds a dialog layout whose ConstraintLayout root holds eleven required children: two plain
 * views, a nested ConstraintLayout, three image views and five text views. The inflate overloads
 * create the tree and hand it to bind. bind resolves every child by id before it builds the
 * instance, so a constructed binding never holds a null field.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class PkInvitedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ConstraintLayout hostInfoArea;

  /**
   * imageViewAvatar is typed as the ConstraintLayout utils ImageFilterView, so the view under that
   * id must be of that class, or the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView textViewAccept;

  @NonNull
  public final TextView textViewAudienceNo;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewRefuse;

  @NonNull
  public final TextView textViewTitle;

  private PkInvitedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerH,
      @NonNull View dividerV, @NonNull ConstraintLayout hostInfoArea,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLevel,
      @NonNull ImageView ivSex, @NonNull TextView textViewAccept,
      @NonNull TextView textViewAudienceNo, @NonNull TextView textViewNick,
      @NonNull TextView textViewRefuse, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.hostInfoArea = hostInfoArea;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLevel = imageViewLevel;
    this.ivSex = ivSex;
    this.textViewAccept = textViewAccept;
    this.textViewAudienceNo = textViewAudienceNo;
    this.textViewNick = textViewNick;
    this.textViewRefuse = textViewRefuse;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInvitedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkInvitedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent shape the root's layout parameters; the
    // manual addView that follows needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_live_dialog_bottom_pk_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInvitedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so a break leaves it holding the
    // first missing child in the order written here. For example, if textViewNick and
    // textViewTitle are both absent, only textViewNick is reported.
    missingId: {
      id = R.id.dividerH;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.dividerV;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.hostInfoArea;
      ConstraintLayout hostInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoArea == null) {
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

      // This lookup uses R.id.iv_sex while the field is named ivSex, so renaming that id in the
      // layout means changing this reference, not the field.
      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.textViewAccept;
      TextView textViewAccept = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccept == null) {
        break missingId;
      }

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

      id = R.id.textViewRefuse;
      TextView textViewRefuse = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefuse == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing child is reported
      // before a wrong root type can throw ClassCastException.
      return new PkInvitedDialogBinding((ConstraintLayout) rootView, dividerH, dividerV,
          hostInfoArea, imageViewAvatar, imageViewLevel, ivSex, textViewAccept, textViewAudienceNo,
          textViewNick, textViewRefuse, textViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // textViewRefuse is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
