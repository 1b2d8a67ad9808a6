/*
 * Binds the arrow image, center layout, progress image, title text and update text of a header
 * layout that is inflated straight into a caller's container. Unlike the other bindings in this
 * package, inflate attaches the layout's views to the given parent and then binds that parent. The
 * parent itself becomes the root, and the five views are searched for among its descendants. bind
 * can also be called on any view that already contains these IDs.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_base.R;

import java.util.Objects;

public final class ClassicsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateText;

  private ClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull LinearLayout srlClassicsCenter, @NonNull ImageView srlClassicsProgress,
      @NonNull TextView srlClassicsTitle, @NonNull TextView srlClassicsUpdate) {
    this.rootView = rootView;
    this.arrowImage = srlClassicsArrow;
    this.centerLayout = srlClassicsCenter;
    this.progressImage = srlClassicsProgress;
    this.titleText = srlClassicsTitle;
    this.updateText = srlClassicsUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the two-argument inflate below attaches to its root argument. With a
    // null parent the method fails here with the message "parent" instead.
    Objects.requireNonNull(parent, "parent");
    // Adds the inflated views to parent and returns parent. The return value is not needed, since
    // parent is what gets bound.
    inflater.inflate(R.layout.module_base_srl_classics_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassicsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are searched in this fixed order, and id is updated before each search. The
    // exception therefore names the first absent view, even if later ones are missing too.
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_center;
      LinearLayout srlClassicsCenter = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsCenter == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      id = R.id.srl_classics_update;
      TextView srlClassicsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsUpdate == null) {
        break missingId;
      }

      return new ClassicsHeaderBinding(rootView, srlClassicsArrow, srlClassicsCenter,
          srlClassicsProgress, srlClassicsTitle, srlClassicsUpdate);
    }
    // getResourceName turns the int ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
