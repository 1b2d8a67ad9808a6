/*
 * Holds typed references to the views of the main_fragment layout: a LinearLayout root, seven
 * buttons and a response TextView. Both inflate overloads end in bind, and callers can also pass
 * an inflated view to bind directly. bind looks up each child by id and calls the private
 * constructor only when every child is found. A missing child makes bind throw a
 * NullPointerException naming that id, so an instance never holds a null view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConstraintLayout;

  @NonNull
  public final Button btnCoordinator;

  @NonNull
  public final Button btnGoList;

  @NonNull
  public final Button btnGoLogin;

  @NonNull
  public final Button btnRxOperator;

  @NonNull
  public final Button btnSocket;

  @NonNull
  public final Button btnTransformation;

  /**
   * Same object as rootView: bind casts the layout's root to LinearLayout and stores it in both
   * fields.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvResponse;

  private MainFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnConstraintLayout,
      @NonNull Button btnCoordinator, @NonNull Button btnGoList, @NonNull Button btnGoLogin,
      @NonNull Button btnRxOperator, @NonNull Button btnSocket, @NonNull Button btnTransformation,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvResponse) {
    this.rootView = rootView;
    this.btnConstraintLayout = btnConstraintLayout;
    this.btnCoordinator = btnCoordinator;
    this.btnGoList = btnGoList;
    this.btnGoLogin = btnGoLogin;
    this.btnRxOperator = btnRxOperator;
    this.btnSocket = btnSocket;
    this.btnTransformation = btnTransformation;
    this.rootLayout = rootLayout;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can build layout params from parent,
    // while the explicit addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id at
    // the first view not found. For example, if btnGoList is absent, id still equals
    // R.id.btnGoList when the break reaches the throw.
    missingId: {
      id = R.id.btnConstraintLayout;
      Button btnConstraintLayout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.btnCoordinator;
      Button btnCoordinator = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCoordinator == null) {
        break missingId;
      }

      id = R.id.btnGoList;
      Button btnGoList = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoList == null) {
        break missingId;
      }

      id = R.id.btnGoLogin;
      Button btnGoLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.btnRxOperator;
      Button btnRxOperator = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRxOperator == null) {
        break missingId;
      }

      id = R.id.btnSocket;
      Button btnSocket = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSocket == null) {
        break missingId;
      }

      id = R.id.btnTransformation;
      Button btnTransformation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTransformation == null) {
        break missingId;
      }

      // The root is cast here, before tvResponse is looked up, so a root that is not a
      // LinearLayout throws ClassCastException even when tvResponse is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvResponse;
      TextView tvResponse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      return new MainFragmentBinding((LinearLayout) rootView, btnConstraintLayout, btnCoordinator,
          btnGoList, btnGoLogin, btnRxOperator, btnSocket, btnTransformation, rootLayout,
          tvResponse);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
