/*
 * Butter Knife-style binding for SportMatchAgendaActivity. The constructor fills its view
 * switcher, tab layout and view pager fields from the source view, and wires the back button to
 * onViewClicked through a debounced listener. unbind reverses this and may be called only once.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportMatchAgendaActivity_ViewBinding implements Unbinder {
    private SportMatchAgendaActivity target;

    private View backView;

    public SportMatchAgendaActivity_ViewBinding(final SportMatchAgendaActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field when the layout lacks that id.
        target.sportAgendaViewSwitcher = Utils.findRequiredViewAsType(source, R.id.sportAgendaViewSwitcher, "field 'sportAgendaViewSwitcher'", ViewSwitcher.class);
        target.sportTabLayout = Utils.findRequiredViewAsType(source, R.id.sportTabLayout, "field 'sportTabLayout'", TabLayout.class);
        target.mSportScheduleViewPager = Utils.findRequiredViewAsType(source, R.id.sportScheduleViewPager, "field 'mSportScheduleViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so finish() is not triggered twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SportMatchAgendaActivity target = this.target;
        // Clearing target first means a second unbind fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sportAgendaViewSwitcher = null;
        target.sportTabLayout = null;
        target.mSportScheduleViewPager = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
