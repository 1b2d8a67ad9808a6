/*
 * Binds the web_socket_fragment layout, a RelativeLayout root with one connect Button, to typed
 * fields; either inflate overload ends in bind, which needs that single button.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class WebSocketFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartConnect;

  private WebSocketFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartConnect) {
    this.rootView = rootView;
    this.btnStartConnect = btnStartConnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebSocketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSocketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.web_socket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSocketFragmentBinding bind(@NonNull View rootView) {
    // With only one required child, bind checks it directly instead of using a labeled block; the
    // exception names btnStartConnect by its resource name.
    int id = R.id.btnStartConnect;
    Button btnStartConnect = (Button) ViewBindings.findChildViewById(rootView, id);
    if (btnStartConnect == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new WebSocketFragmentBinding((RelativeLayout) rootView, btnStartConnect);
  }
}
