/*
 * Binds a history order row: a ConstraintLayout root with a buy button, a stage image and three
 * text views. inflate creates module_live_history_order_item and delegates to bind. bind resolves
 * the children by id and throws NullPointerException naming the first absent one. The root is
 * stored twice, as the private rootView behind getRoot and as the public main field.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

public final class HistoryOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView imageViewStage;

  /**
   * Same object as getRoot(). bind assigns it from the root view rather than from a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewStamp;

  @NonNull
  public final TextView textViewTitle;

  private HistoryOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView imageViewStage, @NonNull ConstraintLayout main,
      @NonNull TextView textViewAmount, @NonNull TextView textViewStamp,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imageViewStage = imageViewStage;
    this.main = main;
    this.textViewAmount = textViewAmount;
    this.textViewStamp = textViewStamp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the row root is returned. A true attachToParent
    // adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_live_history_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imageViewStage;
      ImageView imageViewStage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStage == null) {
        break missingId;
      }

      // No id check here because main is the root itself, so id keeps the value
      // R.id.imageViewStage until the next lookup overwrites it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewStamp;
      TextView textViewStamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewStamp == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new HistoryOrderItemBinding((ConstraintLayout) rootView, btnBuy, imageViewStage, main,
          textViewAmount, textViewStamp, textViewTitle);
    }
    // For example, a layout lacking textViewStamp produces Missing required view with ID: followed
    // by package:id/textViewStamp, after btnBuy, imageViewStage and textViewAmount were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
