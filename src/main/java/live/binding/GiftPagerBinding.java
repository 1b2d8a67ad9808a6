/*
 * Binds the gift-pager layout, whose root is a LinearLayoutCompat rather than a ConstraintLayout,
 * to typed references for a LinearLayout, a NestedScrollableHost and a ViewPager2. The inflate
 * overloads create the root and pass it on to bind. bind checks the three children in order and
 * either throws on the first missing one or builds the holder. Callers reading getRoot get the
 * LinearLayoutCompat type without casting.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selterel.tga.view.NestedScrollableHost;
import com.lz.module_live.R;

public final class GiftPagerBinding implements ViewBinding {
  /**
   * The root type differs from the sibling bindings. getRoot returns it as LinearLayoutCompat, and
   * bind casts to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout dotIndicator;

  @NonNull
  public final NestedScrollableHost scrollContainer;

  @NonNull
  public final ViewPager2 viewPagerChild;

  private GiftPagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout dotIndicator, @NonNull NestedScrollableHost scrollContainer,
      @NonNull ViewPager2 viewPagerChild) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.scrollContainer = scrollContainer;
    this.viewPagerChild = viewPagerChild;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added below only if requested. That path requires a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_live_fg_gift_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dotIndicator;
      LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // The lookup result is cast to NestedScrollableHost, so a view with this ID of another class
      // throws ClassCastException instead of being reported as missing.
      NestedScrollableHost scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.viewPagerChild;
      ViewPager2 viewPagerChild = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerChild == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException after all
      // three lookups have passed.
      return new GiftPagerBinding((LinearLayoutCompat) rootView, dotIndicator, scrollContainer,
          viewPagerChild);
    }
    // If dotIndicator is present but scrollContainer is not, the message names scrollContainer,
    // and viewPagerChild is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
