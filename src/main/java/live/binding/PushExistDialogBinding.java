/*
 * Binds a dialog layout whose LinearLayoutCompat root holds three text views and two divider
 * views. The inflate overloads build the tree and defer to bind, which finds all five children by
 * id and throws if any one is missing.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class PushExistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView exitPk;

  @NonNull
  public final TextView exitRoom;

  private PushExistDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView cancel,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView exitPk,
      @NonNull TextView exitRoom) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.exitPk = exitPk;
    this.exitRoom = exitRoom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PushExistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushExistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only lends layout parameters, and
    // addView attaches the view afterwards, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_live_dialog_push_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushExistDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, divider1, divider2, exitPk, exitRoom, and the block exits
    // at the first failure; if both dividers are absent, the error names divider1.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.exitPk;
      TextView exitPk = ViewBindings.findChildViewById(rootView, id);
      if (exitPk == null) {
        break missingId;
      }

      id = R.id.exitRoom;
      TextView exitRoom = ViewBindings.findChildViewById(rootView, id);
      if (exitRoom == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException only when all children exist.
      return new PushExistDialogBinding((LinearLayoutCompat) rootView, cancel, divider1, divider2,
          exitPk, exitRoom);
    }
    // A missing exitRoom, for example, yields the fixed prefix followed by exitRoom's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
