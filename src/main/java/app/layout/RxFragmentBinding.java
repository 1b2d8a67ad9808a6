/*
 * Binds the rx_fragment layout, a LinearLayout root with a search EditText and a TextView, to
 * typed fields. Both inflate overloads end in bind, which resolves the two children in order and
 * throws NullPointerException naming the first missing id.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.R;

public final class RxFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Filled from the textViewRealSearch id, whose name differs from this field.
   */
  @NonNull
  public final TextView tvRealSearch;

  private RxFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull TextView tvRealSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.tvRealSearch = tvRealSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches through addView only when asked; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.rx_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed: if only textViewRealSearch is missing,
    // edtSearch passes and the exception names textViewRealSearch.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.textViewRealSearch;
      TextView tvRealSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRealSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new RxFragmentBinding((LinearLayout) rootView, edtSearch, tvRealSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
