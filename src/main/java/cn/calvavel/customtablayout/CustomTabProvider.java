package cn.calvavel.customtablayout;

import android.view.View;
import android.view.ViewGroup;

/** A pager adapter that draws its own tabs; the tab layout asks it for each tab's view. */
public interface CustomTabProvider {
    View getTabView(int position, ViewGroup parentView);
}
