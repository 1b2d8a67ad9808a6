/*
 * Gives typed access to the divider, content, left, right and title views of a comment alert
 * dialog layout whose root is a ConstraintLayout. The inflate overloads create the layout,
 * optionally add it to a parent, and hand the root to bind. bind finds all five children by ID
 * before building the object. Every field is final and set only after each lookup succeeds, so a
 * returned binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

public final class CommentAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because the divider is looked up only as View, whatever widget the layout
   * uses for it.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all five
   * lookups have succeeded.
   */
  private CommentAlertBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerH,
      @NonNull TextView textViewContent, @NonNull TextView textViewLeft,
      @NonNull TextView textViewRight, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerH;
    this.contentText = textViewContent;
    this.leftText = textViewLeft;
    this.rightText = textViewRight;
    this.titleText = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added with
    // addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_comment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the error path with id holding that
    // lookup's ID. Reaching the return means all five views were found.
    missingId: {
      id = R.id.dividerH;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewLeft;
      TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textViewRight;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Given another root type, bind
      // throws ClassCastException here, after all the lookups have run.
      return new CommentAlertBinding((ConstraintLayout) rootView, dividerH, textViewContent,
          textViewLeft, textViewRight, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
