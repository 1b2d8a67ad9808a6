/*
 * Gives typed references to the category picker layout: an exit image, a MagicIndicator and a
 * ViewPager2 under a LinearLayoutCompat root. The inflate overloads create the layout and call
 * bind. bind checks three ids in order and either builds the binding or throws, naming the first
 * missing id.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lz.module_live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PushSelectCatBinding implements ViewBinding {
  /**
   * The root type here is LinearLayoutCompat, not ConstraintLayout, and getRoot returns that
   * narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageViewExit;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private PushSelectCatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageViewExit, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewExit = imageViewExit;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSelectCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSelectCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params, and addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_live_fg_push_select_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSelectCatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it holds the missing view's id for the
    // error message.
    missingId: {
      id = R.id.imageViewExit;
      ImageView imageViewExit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExit == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root throws ClassCastException even
      // when all three children were found.
      return new PushSelectCatBinding((LinearLayoutCompat) rootView, imageViewExit, magicIndicator,
          viewPager);
    }
    // getResourceName converts the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
