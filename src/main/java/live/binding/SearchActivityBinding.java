/*
 * Binds the search-screen layout to typed references: a FragmentContainerView, a back ImageView, a
 * RelativeLayout search area, an inner ConstraintLayout, a TextView and a ClearEditText. The
 * inflate overloads create the root and call bind, which checks the six children in order and
 * throws on the first absent one. If all are present, it builds the holder. The root and the child
 * field named root are separate views.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.tga.view.ClearEditText;
import com.lz.module_live.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout rlSearchArea;

  /**
   * This is the descendant with ID root, found by lookup. It is distinct from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView seachBtn;

  @NonNull
  public final ClearEditText searchEdt;

  private SearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull ImageView icBack,
      @NonNull RelativeLayout rlSearchArea, @NonNull ConstraintLayout root,
      @NonNull TextView seachBtn, @NonNull ClearEditText searchEdt) {
    this.rootView = rootView;
    this.container = container;
    this.icBack = icBack;
    this.rlSearchArea = rlSearchArea;
    this.root = root;
    this.seachBtn = seachBtn;
    this.searchEdt = searchEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated layout, not the root field, and it becomes rootView in
    // bind.
    View root = inflater.inflate(R.layout.module_live_search_ac, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.rlSearchArea;
      RelativeLayout rlSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchArea == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so this ID must be on a descendant. A root view
      // carrying the ID root would not satisfy the check and would be reported as missing.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.seachBtn;
      TextView seachBtn = ViewBindings.findChildViewById(rootView, id);
      if (seachBtn == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      // The result is cast to ClearEditText, so a view with this ID of another class throws
      // ClassCastException.
      ClearEditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast. The inner root found above is passed
      // separately.
      return new SearchActivityBinding((ConstraintLayout) rootView, container, icBack, rlSearchArea,
          root, seachBtn, searchEdt);
    }
    // The message uses the resource name of the ID that failed, for example root when only that
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
