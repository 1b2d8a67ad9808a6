/*
 * Binds the store main screen layout with a RelativeLayout root, exposing a loading area, a
 * MagicIndicator, the toolbar and a ViewPager2. inflate builds the tree and bind finds each child
 * in order, throwing a NullPointerException with the resource name of the first missing id. The
 * toolbar is kept as a nested binding rather than a view.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selterel.module_store.R;

import ui.binding.ToolBarBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingArea;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private StoreMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadingArea,
      @NonNull MagicIndicator magicIndicator, @NonNull ToolBarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingArea = loadingArea;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the screen root that bind expects;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.module_store_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingArea;
      RelativeLayout loadingArea = ViewBindings.findChildViewById(rootView, id);
      if (loadingArea == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A plain View is enough here, since it is only handed on to ToolBarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before viewPager is checked, so it runs even when the later
      // lookup fails.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // id is reassigned after the nested bind so a missing viewPager is reported by its own name.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new StoreMainBinding((RelativeLayout) rootView, loadingArea, magicIndicator,
          binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
