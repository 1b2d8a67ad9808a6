/*
 * Gives typed references to the views of the pre-broadcast setup layout: a start button, a title
 * field, a cover image, an exit image, dividers and several text views. The inflate overloads
 * create the layout and pass its root to bind. bind looks up thirteen required ids in order and
 * returns a binding only when every one is found. Otherwise it throws with the name of the first
 * missing id. The root and the nested preInfoArea are both ConstraintLayouts but are separate
 * views, and only the root is returned by getRoot.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class PushPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * Declared as plain View, so any view type in the layout satisfies the field; this holds for
   * dividerV as well.
   */
  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final EditText edtRoomTitle;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewExit;

  /**
   * A ConstraintLayout child found by id, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout preInfoArea;

  @NonNull
  public final TextView textViewBeauty;

  @NonNull
  public final TextView textViewCat;

  @NonNull
  public final TextView textViewHot;

  @NonNull
  public final TextView textViewSetting;

  @NonNull
  public final TextView textViewSwitchCamera;

  @NonNull
  public final TextView textViewTopic;

  private PushPreBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull View dividerH, @NonNull View dividerV, @NonNull EditText edtRoomTitle,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewExit,
      @NonNull ConstraintLayout preInfoArea, @NonNull TextView textViewBeauty,
      @NonNull TextView textViewCat, @NonNull TextView textViewHot, @NonNull TextView textViewSetting,
      @NonNull TextView textViewSwitchCamera, @NonNull TextView textViewTopic) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.edtRoomTitle = edtRoomTitle;
    this.imageViewCover = imageViewCover;
    this.imageViewExit = imageViewExit;
    this.preInfoArea = preInfoArea;
    this.textViewBeauty = textViewBeauty;
    this.textViewCat = textViewCat;
    this.textViewHot = textViewHot;
    this.textViewSetting = textViewSetting;
    this.textViewSwitchCamera = textViewSwitchCamera;
    this.textViewTopic = textViewTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root, while a non-null
    // parent still supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.module_live_fg_push_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPreBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first assigns id, so breaking out of the labelled block leaves id on the view
    // that was not found, and the checks stop at the first such view.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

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

      id = R.id.edtRoomTitle;
      // findChildViewById infers its return type from this assignment, so if the layout holds a
      // different widget type under this id, the failure is a ClassCastException at this line
      // rather than the missing-view exception.
      EditText edtRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtRoomTitle == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewExit;
      ImageView imageViewExit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExit == null) {
        break missingId;
      }

      id = R.id.preInfoArea;
      // Found among the root's descendants like every other field; the root itself is not matched
      // by this search.
      ConstraintLayout preInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (preInfoArea == null) {
        break missingId;
      }

      id = R.id.textViewBeauty;
      TextView textViewBeauty = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeauty == null) {
        break missingId;
      }

      id = R.id.textViewCat;
      TextView textViewCat = ViewBindings.findChildViewById(rootView, id);
      if (textViewCat == null) {
        break missingId;
      }

      id = R.id.textViewHot;
      TextView textViewHot = ViewBindings.findChildViewById(rootView, id);
      if (textViewHot == null) {
        break missingId;
      }

      id = R.id.textViewSetting;
      TextView textViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting == null) {
        break missingId;
      }

      id = R.id.textViewSwitchCamera;
      TextView textViewSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitchCamera == null) {
        break missingId;
      }

      id = R.id.textViewTopic;
      TextView textViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, so calling bind on a view of
      // another type throws ClassCastException after the lookups.
      return new PushPreBinding((ConstraintLayout) rootView, btnStart, dividerH, dividerV,
          edtRoomTitle, imageViewCover, imageViewExit, preInfoArea, textViewBeauty, textViewCat,
          textViewHot, textViewSetting, textViewSwitchCamera, textViewTopic);
    }
    // Reached only via break; getResourceName turns the stored id into its package:id/name string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
