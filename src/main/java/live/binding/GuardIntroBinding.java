/*
 * Holds typed references to the views of the module_live_ac_guard_intro layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child by id, wraps the toolbar child in its own
 * ToolBarBinding, and builds the instance. bind can also be called directly on a tree inflated
 * elsewhere. Every field is final and set once in the private constructor.
 */
package live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lz.module_live.R;

import ui.binding.ToolBarBinding;

public final class GuardIntroBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guardIntroContent;

  @NonNull
  public final TextView guardIntroTitle;

  @NonNull
  public final TextView guardRuleContent;

  @NonNull
  public final TextView guardRuleTitle;

  /**
   * A nested binding over the toolbar child rather than the raw view, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private GuardIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guardIntroContent, @NonNull TextView guardIntroTitle,
      @NonNull TextView guardRuleContent, @NonNull TextView guardRuleTitle,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.guardIntroContent = guardIntroContent;
    this.guardIntroTitle = guardIntroTitle;
    this.guardRuleContent = guardRuleContent;
    this.guardRuleTitle = guardRuleTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are generated from
    // the parent without attaching it; attaching is done separately below. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.module_live_ac_guard_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order. If, say, guardRuleContent is absent, id still holds
   * R.id.guardRuleContent at the break, so the exception names that view and the three views found
   * before it are discarded.
   */
  @NonNull
  public static GuardIntroBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.guardIntroContent;
      TextView guardIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (guardIntroContent == null) {
        break missingId;
      }

      id = R.id.guardIntroTitle;
      TextView guardIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (guardIntroTitle == null) {
        break missingId;
      }

      id = R.id.guardRuleContent;
      TextView guardRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (guardRuleContent == null) {
        break missingId;
      }

      id = R.id.guardRuleTitle;
      TextView guardRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (guardRuleTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to ToolBarBinding.bind, which binds
      // the included layout's own children; any exception from it propagates out of this method.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new GuardIntroBinding((ConstraintLayout) rootView, guardIntroContent, guardIntroTitle,
          guardRuleContent, guardRuleTitle, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
