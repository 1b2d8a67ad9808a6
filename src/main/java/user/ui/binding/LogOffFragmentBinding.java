/*
 * Connects the fg_log_off layout, rooted at a NestedScrollView, to five typed child view fields.
 * Both inflate methods lead to bind, which looks the children up by id in a fixed order and throws
 * on the first one absent.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

/**
 * 注销账号界面
 */
public final class LogOffFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView only after all five children are found, and another
   * root type then fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout btnArea;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLoginOff;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind.
   */
  private LogOffFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout btnArea, @NonNull Button btnCancel, @NonNull Button btnLoginOff,
      @NonNull TextView textViewContent, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.btnCancel = btnCancel;
    this.btnLoginOff = btnLoginOff;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogOffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogOffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, because inflate with true would return parent instead of
    // the new root that bind needs.
    View root = inflater.inflate(R.layout.fg_log_off, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogOffFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so it names the unfound view when a break exits the block.
      id = R.id.btnArea;
      RelativeLayout btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLoginOff;
      Button btnLoginOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOff == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LogOffFragmentBinding((NestedScrollView) rootView, btnArea, btnCancel, btnLoginOff,
          textViewContent, textViewTitle);
    }
    // Example: if btnLoginOff is absent after btnArea and btnCancel were found, id equals
    // R.id.btnLoginOff and the message ends with that id's resource name. textViewContent and
    // textViewTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
