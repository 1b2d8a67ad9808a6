/*
 * Binds a row layout that holds an icon and a title under a LinearLayoutCompat root. inflate
 * creates the view tree, and bind looks up each child by id, failing fast when one is absent.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class MarqueeRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView marqueeIcon;

  @NonNull
  public final TextView marqueeTitle;

  private MarqueeRankItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView marqueeIcon,
      @NonNull TextView marqueeTitle) {
    this.rootView = rootView;
    this.marqueeIcon = marqueeIcon;
    this.marqueeTitle = marqueeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so that its layout parameters apply to root;
    // addView then attaches the view by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.module_live_marquee_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the block early leaves id set to the
    // first child not found, and the code after the block turns it into a resource name for the
    // error message.
    missingId: {
      id = R.id.marqueeIcon;
      ImageView marqueeIcon = ViewBindings.findChildViewById(rootView, id);
      if (marqueeIcon == null) {
        break missingId;
      }

      id = R.id.marqueeTitle;
      TextView marqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTitle == null) {
        break missingId;
      }

      return new MarqueeRankItemBinding((LinearLayoutCompat) rootView, marqueeIcon, marqueeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
