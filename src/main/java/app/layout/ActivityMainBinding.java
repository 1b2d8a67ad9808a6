/*
 * Binds the main activity layout. inflate builds the view tree, and bind finds each required child
 * by id, failing fast on the first one that is absent. The root must be a DrawerLayout and is
 * exposed both as getRoot() and as drawer. The drawer content is wrapped in a nested
 * PopSettingBinding. The binding only keeps references, so later changes to the tree are not
 * reflected in it.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selterel.tga.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  /**
   * Built from the child with id drawerContent through PopSettingBinding.bind, so that child's own
   * required views are checked when this binding is made.
   */
  @NonNull
  public final PopSettingBinding drawerContent;

  /**
   * Same object as the root view, since both come from casting rootView.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageFilterView imageViewVerify;

  /**
   * Maps the child with id root, not the binding's root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RadioButton tab1;

  @NonNull
  public final RadioButton tab4;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull DrawerLayout root, @NonNull PopSettingBinding drawerContent,
      @NonNull DrawerLayout drawer, @NonNull ImageFilterView imageViewVerify,
      @NonNull RelativeLayout rootLayout, @NonNull RadioButton tab1, @NonNull RadioButton tab4,
      @NonNull RadioGroup tabsRg, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.drawerContent = drawerContent;
    this.drawer = drawer;
    this.imageViewVerify = imageViewVerify;
    this.rootLayout = rootLayout;
    this.tab1 = tab1;
    this.tab4 = tab4;
    this.tabsRg = tabsRg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. Adding it to
    // the parent afterwards gives the same tree. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so leaving this block through a break leaves id naming the
    // first missing view. Lookups run in the fixed order written here.
    missingId: {
      id = R.id.drawerContent;
      View drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }
      // A missing view inside the drawer content throws from the nested bind before any of the
      // lookups below run.
      PopSettingBinding binding_drawerContent = PopSettingBinding.bind(drawerContent);

      // A root that is not a DrawerLayout throws ClassCastException here, not the missing-view
      // error.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imageViewVerify;
      ImageFilterView imageViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerify == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tab1;
      RadioButton tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab4;
      RadioButton tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      // Field tabsRg maps the child with id tabs_rg.
      id = R.id.tabs_rg;
      RadioGroup tabsRg = ViewBindings.findChildViewById(rootView, id);
      if (tabsRg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as the drawer field.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_drawerContent,
          (DrawerLayout) rootView, imageViewVerify, rootLayout, tab1, tab4, tabsRg, viewPager);
    }
    // Example: if tab4 is absent, id still holds R.id.tab4, so the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
