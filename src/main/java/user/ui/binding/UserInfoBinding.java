/*
 * Binds the ac_userinfo layout, a ConstraintLayout with images, divider views, text views and an
 * included toolbar, to typed fields. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and stops at the first absent one, throwing with that id's
 * resource name. The toolbar is found as a plain View and wrapped in a nested ToolBarBinding, so
 * callers reach its children through that binding. A UserInfoBinding is only built when all
 * twenty-one lookups succeed.
 */
package user.ui.binding;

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

import com.selterel.module_user.R;

import ui.binding.ToolBarBinding;

/**
 * Inflated binding class for <code>ac_userinfo</code>.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgArrow;

  @NonNull
  public final ImageFilterView ivHeadimg;

  /**
   * The eight divider fields are filled from the ids line and line1 through line7, so the ordinal
   * in each field name is one more than the id's suffix; for example, line3 lands in fourthLine.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  @NonNull
  public final View thirdLine;

  @NonNull
  public final View fourthLine;

  @NonNull
  public final View fifthLine;

  @NonNull
  public final View sixthLine;

  @NonNull
  public final View seventhLine;

  @NonNull
  public final View eighthLine;

  @NonNull
  public final TextView textViewSignTitle;

  /**
   * Holds the nested binding made from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBgTitle;

  @NonNull
  public final TextView tvBri;

  @NonNull
  public final TextView tvChangeHead;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSign;

  private UserInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgArrow, @NonNull ImageFilterView ivHeadimg, @NonNull View firstLine,
      @NonNull View secondLine, @NonNull View thirdLine, @NonNull View fourthLine,
      @NonNull View fifthLine, @NonNull View sixthLine, @NonNull View seventhLine,
      @NonNull View eighthLine, @NonNull TextView textViewSignTitle, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvBgTitle, @NonNull TextView tvBri,
      @NonNull TextView tvChangeHead, @NonNull TextView tvID, @NonNull TextView tvName,
      @NonNull TextView tvSex, @NonNull TextView tvSign) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivBgArrow = ivBgArrow;
    this.ivHeadimg = ivHeadimg;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.fourthLine = fourthLine;
    this.fifthLine = fifthLine;
    this.sixthLine = sixthLine;
    this.seventhLine = seventhLine;
    this.eighthLine = eighthLine;
    this.textViewSignTitle = textViewSignTitle;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvBgTitle = tvBgTitle;
    this.tvBri = tvBri;
    this.tvChangeHead = tvChangeHead;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind always receives the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.ac_userinfo, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivBg;
      // The generic lookup result is cast to the declared type at this assignment. A view of
      // another class under this id therefore throws ClassCastException rather than breaking out.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgArrow;
      ImageView ivBgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgArrow == null) {
        break missingId;
      }

      // The id iv_headimg is bound to ivHeadimg and must be an ImageFilterView.
      id = R.id.iv_headimg;
      ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      // The dividers are typed as plain View, so any view class under these ids passes the lookup.
      id = R.id.line;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.line1;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.line2;
      View thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.line3;
      View fourthLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthLine == null) {
        break missingId;
      }

      id = R.id.line4;
      View fifthLine = ViewBindings.findChildViewById(rootView, id);
      if (fifthLine == null) {
        break missingId;
      }

      id = R.id.line5;
      View sixthLine = ViewBindings.findChildViewById(rootView, id);
      if (sixthLine == null) {
        break missingId;
      }

      id = R.id.line6;
      View seventhLine = ViewBindings.findChildViewById(rootView, id);
      if (seventhLine == null) {
        break missingId;
      }

      id = R.id.line7;
      View eighthLine = ViewBindings.findChildViewById(rootView, id);
      if (eighthLine == null) {
        break missingId;
      }

      id = R.id.textViewSignTitle;
      TextView textViewSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if a later view is missing, the toolbar binding
      // is built and then dropped when the exception is thrown. Any exception from
      // ToolBarBinding.bind propagates out of this method, since nothing here catches it.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBgTitle;
      TextView tvBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgTitle == null) {
        break missingId;
      }

      id = R.id.tv_bri;
      TextView tvBri = ViewBindings.findChildViewById(rootView, id);
      if (tvBri == null) {
        break missingId;
      }

      id = R.id.tv_change_head;
      TextView tvChangeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHead == null) {
        break missingId;
      }

      id = R.id.tv_ID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserInfoBinding((ConstraintLayout) rootView, ivBg, ivBgArrow, ivHeadimg, firstLine,
          secondLine, thirdLine, fourthLine, fifthLine, sixthLine, seventhLine, eighthLine,
          textViewSignTitle, binding_toolbar, tvAddress, tvBgTitle, tvBri, tvChangeHead, tvID,
          tvName, tvSex, tvSign);
    }
    // For example, if every view up to tv_name exists but tv_sex is missing, id is R.id.tv_sex and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
