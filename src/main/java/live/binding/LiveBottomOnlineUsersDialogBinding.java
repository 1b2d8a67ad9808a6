/*
 * Binds the bottom online-users dialog layout, giving typed access to its guard-open button and
 * area, a MagicIndicator tab strip, a tips label and a ViewPager2. inflate loads the layout and
 * forwards the root to bind. bind resolves all five children by id and throws if any is absent, so
 * every field of a built instance is non-null. The root must be a ConstraintLayout, because bind
 * casts it without a check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lz.module_live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LiveBottomOnlineUsersDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnGuardOpen;

  @NonNull public final RelativeLayout guardOpenArea;

  @NonNull public final MagicIndicator magicIndicator;

  @NonNull public final TextView textViewTips;

  @NonNull public final ViewPager2 viewPager;

  private LiveBottomOnlineUsersDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGuardOpen, @NonNull RelativeLayout guardOpenArea,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView textViewTips,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnGuardOpen = btnGuardOpen;
    this.guardOpenArea = guardOpenArea;
    this.magicIndicator = magicIndicator;
    this.textViewTips = textViewTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomOnlineUsersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomOnlineUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets it size the root for that
    // container without adding it. The addView below does the attach and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_live_dialog_bottom_online_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomOnlineUsersDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the missing view, and the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.btnGuardOpen;
      ImageView btnGuardOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardOpen == null) {
        break missingId;
      }

      id = R.id.guardOpenArea;
      RelativeLayout guardOpenArea = ViewBindings.findChildViewById(rootView, id);
      if (guardOpenArea == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // The indicator and the pager are only fetched here; nothing in this class links the
      // indicator to the pager's pages.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.textViewTips;
      TextView textViewTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new LiveBottomOnlineUsersDialogBinding((ConstraintLayout) rootView, btnGuardOpen,
          guardOpenArea, magicIndicator, textViewTips, viewPager);
    }
    // For example, if guardOpenArea is absent, id holds R.id.guardOpenArea and the message ends in
    // "id/guardOpenArea". btnGuardOpen was already found, and views after the gap are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
