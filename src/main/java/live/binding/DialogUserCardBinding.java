/*
 * Gives typed access to the user-card dialog layout: one avatar ImageFilterView, two ImageViews
 * and twelve TextViews under a ConstraintLayout root. The inflate overloads create the tree and
 * always hand it to bind. bind checks each of the fifteen children by id in declaration order and
 * throws on the first one it cannot find. Only a complete set reaches the private constructor, so
 * every public field is non-null once an instance exists. Callers read the fields directly to fill
 * in or wire up the card.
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

public final class DialogUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView textViewAccount;

  @NonNull
  public final TextView textViewAt;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewFollowNo;

  @NonNull
  public final TextView textViewFollowStatus;

  @NonNull
  public final TextView textViewIntroContent;

  @NonNull
  public final TextView textViewIntroTitle;

  @NonNull
  public final TextView textViewMute;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewSetAdmin;

  @NonNull
  public final TextView textViewUserPage;

  private DialogUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imageViewAvatar, @NonNull ImageView imageViewLevel,
      @NonNull ImageView ivSex, @NonNull TextView report, @NonNull TextView textViewAccount,
      @NonNull TextView textViewAt, @NonNull TextView textViewBlock,
      @NonNull TextView textViewFollowNo, @NonNull TextView textViewFollowStatus,
      @NonNull TextView textViewIntroContent, @NonNull TextView textViewIntroTitle,
      @NonNull TextView textViewMute, @NonNull TextView textViewNick,
      @NonNull TextView textViewSetAdmin, @NonNull TextView textViewUserPage) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewLevel = imageViewLevel;
    this.ivSex = ivSex;
    this.report = report;
    this.textViewAccount = textViewAccount;
    this.textViewAt = textViewAt;
    this.textViewBlock = textViewBlock;
    this.textViewFollowNo = textViewFollowNo;
    this.textViewFollowStatus = textViewFollowStatus;
    this.textViewIntroContent = textViewIntroContent;
    this.textViewIntroTitle = textViewIntroTitle;
    this.textViewMute = textViewMute;
    this.textViewNick = textViewNick;
    this.textViewSetAdmin = textViewSetAdmin;
    this.textViewUserPage = textViewUserPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment, for callers such as dialogs
    // that set the content view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. If attachToParent is true the root is added below, and the returned binding's root
    // is still the card's own ConstraintLayout.
    View root = inflater.inflate(R.layout.module_live_dialog_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order matters only for error reporting: when several views are missing, the one checked
    // first is the one named.
    missingId: {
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

      // Note the snake_case id here, so this lookup must stay in step with the layout.
      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.textViewAccount;
      TextView textViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccount == null) {
        break missingId;
      }

      id = R.id.textViewAt;
      TextView textViewAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewAt == null) {
        break missingId;
      }

      id = R.id.textViewBlock;
      TextView textViewBlock = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textViewFollowNo;
      TextView textViewFollowNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowNo == null) {
        break missingId;
      }

      id = R.id.textViewFollowStatus;
      TextView textViewFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowStatus == null) {
        break missingId;
      }

      id = R.id.textViewIntroContent;
      TextView textViewIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroContent == null) {
        break missingId;
      }

      id = R.id.textViewIntroTitle;
      TextView textViewIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroTitle == null) {
        break missingId;
      }

      id = R.id.textViewMute;
      TextView textViewMute = ViewBindings.findChildViewById(rootView, id);
      if (textViewMute == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = ViewBindings.findChildViewById(rootView, id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textViewSetAdmin;
      TextView textViewSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetAdmin == null) {
        break missingId;
      }

      id = R.id.textViewUserPage;
      TextView textViewUserPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserPage == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout; otherwise ClassCastException is thrown here.
      return new DialogUserCardBinding((ConstraintLayout) rootView, imageViewAvatar, imageViewLevel,
          ivSex, report, textViewAccount, textViewAt, textViewBlock, textViewFollowNo,
          textViewFollowStatus, textViewIntroContent, textViewIntroTitle, textViewMute, textViewNick,
          textViewSetAdmin, textViewUserPage);
    }
    // Example: if imageViewAvatar through textViewMute all resolve but textViewNick does not, id
    // holds R.id.textViewNick and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
