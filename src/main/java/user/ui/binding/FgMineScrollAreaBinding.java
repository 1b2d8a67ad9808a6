/*
 * Binds the views of the fg_mine_scroll_area layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from the layout resource and hand
 * its root to bind. bind looks up the ten required children in a fixed order and passes them to
 * the private constructor. The root must be a ConstraintLayout and every listed id must exist
 * under it, or bind throws instead of returning a partial binding.
 */
package user.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selterel.module_user.R;

public final class FgMineScrollAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final TextView birthDayTitle;

  @NonNull
  public final TextView briefIntoTitle;

  @NonNull
  public final TextView lzIdTitle;

  @NonNull
  public final TextView textViewAreaContent;

  @NonNull
  public final TextView textViewBirthDayContent;

  @NonNull
  public final TextView textViewLzIdContent;

  @NonNull
  public final TextView textViewTitleIntro;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View viewFront;

  /**
   * Private, so bind is its only caller and every argument has already passed its null check
   * before it is stored.
   */
  private FgMineScrollAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaTitle,
      @NonNull TextView birthDayTitle, @NonNull TextView briefIntoTitle,
      @NonNull TextView lzIdTitle, @NonNull TextView textViewAreaContent,
      @NonNull TextView textViewBirthDayContent, @NonNull TextView textViewLzIdContent,
      @NonNull TextView textViewTitleIntro, @NonNull TextView tvSign, @NonNull View viewFront) {
    this.rootView = rootView;
    this.areaTitle = areaTitle;
    this.birthDayTitle = birthDayTitle;
    this.briefIntoTitle = briefIntoTitle;
    this.lzIdTitle = lzIdTitle;
    this.textViewAreaContent = textViewAreaContent;
    this.textViewBirthDayContent = textViewBirthDayContent;
    this.textViewLzIdContent = textViewLzIdContent;
    this.textViewTitleIntro = textViewTitleIntro;
    this.tvSign = tvSign;
    this.viewFront = viewFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgMineScrollAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without layout params from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgMineScrollAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fg_mine_scroll_area, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgMineScrollAreaBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the id of the first
    // lookup that came back null.
    int id;
    missingId: {
      id = R.id.areaTitle;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.birthDayTitle;
      TextView birthDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDayTitle == null) {
        break missingId;
      }

      id = R.id.briefIntoTitle;
      TextView briefIntoTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefIntoTitle == null) {
        break missingId;
      }

      id = R.id.lzIdTitle;
      TextView lzIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lzIdTitle == null) {
        break missingId;
      }

      id = R.id.textViewAreaContent;
      TextView textViewAreaContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAreaContent == null) {
        break missingId;
      }

      id = R.id.textViewBirthDayContent;
      TextView textViewBirthDayContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDayContent == null) {
        break missingId;
      }

      id = R.id.textViewLzIdContent;
      TextView textViewLzIdContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewLzIdContent == null) {
        break missingId;
      }

      id = R.id.textViewTitleIntro;
      TextView textViewTitleIntro = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleIntro == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.viewFront;
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // Every lookup has passed; the cast then requires the inflated root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new FgMineScrollAreaBinding((ConstraintLayout) rootView, areaTitle, birthDayTitle,
          briefIntoTitle, lzIdTitle, textViewAreaContent, textViewBirthDayContent,
          textViewLzIdContent, textViewTitleIntro, tvSign, viewFront);
    }
    // Example: if the nine lookups before tvSign succeed and tvSign returns null, id is
    // R.id.tvSign and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
