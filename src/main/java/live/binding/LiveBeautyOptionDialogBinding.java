/*
 * Wraps the beauty-option dialog layout so callers reach its switch, two seek bars and their
 * labels through typed fields instead of repeated lookups. Callers either inflate the layout with
 * one of the inflate overloads, which end in bind, or pass an already inflated root to bind
 * directly. bind resolves all eleven children by id in a fixed order and builds the object only
 * once every one exists, so a constructed instance never holds a null field. The root itself must
 * be a ConstraintLayout, because bind casts it without checking.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class LiveBeautyOptionDialogBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the narrower ConstraintLayout
   * type rather than a plain View.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View moduleLiveView;

  @NonNull public final SeekBar seekBarBuffer;

  @NonNull public final SeekBar seekBarWhite;

  @NonNull public final SwitchCompat switchBeauty;

  @NonNull public final TextView textViewBuffer;

  @NonNull public final TextView textViewBufferValue;

  @NonNull public final TextView textViewReset;

  @NonNull public final TextView textViewSwitch;

  @NonNull public final TextView textViewTitle;

  @NonNull public final TextView textViewWhite;

  @NonNull public final TextView textViewWhiteValue;

  /**
   * Private so that bind is the only path to an instance, which is what keeps the non-null promise
   * on every public field.
   */
  private LiveBeautyOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleLiveView, @NonNull SeekBar seekBarBuffer, @NonNull SeekBar seekBarWhite,
      @NonNull SwitchCompat switchBeauty, @NonNull TextView textViewBuffer,
      @NonNull TextView textViewBufferValue, @NonNull TextView textViewReset,
      @NonNull TextView textViewSwitch, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWhite, @NonNull TextView textViewWhiteValue) {
    this.rootView = rootView;
    this.moduleLiveView = moduleLiveView;
    this.seekBarBuffer = seekBarBuffer;
    this.seekBarWhite = seekBarWhite;
    this.switchBeauty = switchBeauty;
    this.textViewBuffer = textViewBuffer;
    this.textViewBufferValue = textViewBufferValue;
    this.textViewReset = textViewReset;
    this.textViewSwitch = textViewSwitch;
    this.textViewTitle = textViewTitle;
    this.textViewWhite = textViewWhite;
    this.textViewWhiteValue = textViewWhiteValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBeautyOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have no container to build params
    // for and are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBeautyOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always left to the explicit addView below.
    View root = inflater.inflate(R.layout.module_live_dialog_beauty_option, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing the exception is raised even though
    // the root may already be in the parent.
    return bind(root);
  }

  @NonNull
  public static LiveBeautyOptionDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names exactly the view
    // that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it with a
    // single break, instead of nesting eleven checks.
    missingId: {
      id = R.id.module_liveView;
      // findChildViewById searches only the views beneath rootView, so an id placed on the root
      // itself is not matched; the result type is inferred from the variable, so a view of another
      // class with this id fails with ClassCastException rather than returning null.
      View moduleLiveView = ViewBindings.findChildViewById(rootView, id);
      if (moduleLiveView == null) {
        break missingId;
      }

      id = R.id.seekBarBuffer;
      SeekBar seekBarBuffer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBuffer == null) {
        break missingId;
      }

      id = R.id.seekBarWhite;
      SeekBar seekBarWhite = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWhite == null) {
        break missingId;
      }

      id = R.id.switchBeauty;
      SwitchCompat switchBeauty = ViewBindings.findChildViewById(rootView, id);
      if (switchBeauty == null) {
        break missingId;
      }

      id = R.id.textViewBuffer;
      TextView textViewBuffer = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuffer == null) {
        break missingId;
      }

      id = R.id.textViewBufferValue;
      TextView textViewBufferValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewBufferValue == null) {
        break missingId;
      }

      id = R.id.textViewReset;
      TextView textViewReset = ViewBindings.findChildViewById(rootView, id);
      if (textViewReset == null) {
        break missingId;
      }

      id = R.id.textViewSwitch;
      TextView textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWhite;
      TextView textViewWhite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhite == null) {
        break missingId;
      }

      id = R.id.textViewWhiteValue;
      TextView textViewWhiteValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhiteValue == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; because the lookups run in this order,
      // only the first missing id is ever reported. The cast throws ClassCastException if the root
      // is any other layout type.
      return new LiveBeautyOptionDialogBinding((ConstraintLayout) rootView, moduleLiveView,
          seekBarBuffer, seekBarWhite, switchBeauty, textViewBuffer, textViewBufferValue,
          textViewReset, textViewSwitch, textViewTitle, textViewWhite, textViewWhiteValue);
    }
    // getResourceName returns "package:type/entry", so a missing seekBarWhite gives a message
    // ending in "id/seekBarWhite"; id still holds R.id.seekBarWhite because the break left before
    // the next reassignment.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
