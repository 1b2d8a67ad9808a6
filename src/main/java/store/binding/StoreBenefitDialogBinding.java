/*
 * Binds the store benefit dialog layout, exposing a help image, an indicator view and a ViewPager2
 * under a ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves
 * the three children in order and throws a NullPointerException naming the first absent id.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selterel.module_store.R;

public final class StoreBenefitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final TextView magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private StoreBenefitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHelp, @NonNull TextView magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewHelp = imageViewHelp;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBenefitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBenefitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root for bind; attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_store_dialog_store_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBenefitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewHelp;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // The view with this id is read as a TextView here, so the layout must declare a TextView or
      // subclass for it, or the assignment fails with ClassCastException.
      TextView magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new StoreBenefitDialogBinding((ConstraintLayout) rootView, imageViewHelp,
          magicIndicator, viewPager);
    }
    // Only a break out of the block above reaches this; id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
