/*
 * Gives typed access to a layout whose root is one TextView: the inflate overloads build the view
 * and pass it to bind, which wraps it.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lz.module_live.R;

public final class EnterRoomMsgBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private EnterRoomMsgBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that parent only supplies layout parameters here; a true flag with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_live_msg_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterRoomMsgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so rootView and textView hold one object; a root of any
    // other type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new EnterRoomMsgBinding((TextView) rootView, textView);
  }
}
