/*
 * Binds the chat-panel layout to typed view references. Both inflate overloads build a root view
 * and pass it to bind, or a caller can pass an already inflated root to bind directly. bind finds
 * the eight required children under that root and throws if any is absent. Otherwise it builds a
 * holder whose final public fields and getRoot expose those views.
 */
package live.binding;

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

import com.lz.module_live.R;
import com.lz.module_live.view.FadingTopRecyclerview;

public final class ChatPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView imageViewStage;

  @NonNull
  public final ConstraintLayout pushOrderArea;

  @NonNull
  public final FadingTopRecyclerview recyclerViewMsg;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewEnterLive;

  @NonNull
  public final TextView textViewStamp;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that all eight views
   * are non-null. The fields are final, so no reference changes after construction.
   */
  private ChatPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageView imageViewStage, @NonNull ConstraintLayout pushOrderArea,
      @NonNull FadingTopRecyclerview recyclerViewMsg, @NonNull TextView textViewAmount,
      @NonNull TextView textViewEnterLive, @NonNull TextView textViewStamp,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imageViewStage = imageViewStage;
    this.pushOrderArea = pushOrderArea;
    this.recyclerViewMsg = recyclerViewMsg;
    this.textViewAmount = textViewAmount;
    this.textViewEnterLive = textViewEnterLive;
    this.textViewStamp = textViewStamp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to build layout params for the
    // root, so the root's XML layout attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false here, so the parent only supplies layout params. Adding the
    // view happens separately below, which lets bind receive the same detached-or-added root
    // either way.
    View root = inflater.inflate(R.layout.module_live_fg_chat_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched for, and that is what the code after the block reports.
    missingId: {
      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imageViewStage;
      ImageView imageViewStage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStage == null) {
        break missingId;
      }

      id = R.id.pushOrderArea;
      ConstraintLayout pushOrderArea = ViewBindings.findChildViewById(rootView, id);
      if (pushOrderArea == null) {
        break missingId;
      }

      id = R.id.recyclerViewMsg;
      FadingTopRecyclerview recyclerViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewEnterLive;
      TextView textViewEnterLive = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnterLive == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every lookup has succeeded.
      return new ChatPanelBinding((ConstraintLayout) rootView, btnBuy, imageViewStage,
          pushOrderArea, recyclerViewMsg, textViewAmount, textViewEnterLive, textViewStamp,
          textViewTitle);
    }
    // getResourceName returns the full package:type/entry name. For example, a layout lacking both
    // btnBuy and textViewTitle fails with a message ending in id/btnBuy, because btnBuy is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
