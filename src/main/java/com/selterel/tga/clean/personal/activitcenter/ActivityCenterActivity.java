/*
 * Hosts the activity-center list full screen: setupLayout sets the layout, then initData builds an
 * ActivityCenterFragment with from set to -1 and adds it into R.id.content. The back button
 * finishes the activity.
 */
package com.selterel.tga.clean.personal.activitcenter;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;

public class ActivityCenterActivity extends BaseActivity {

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_center);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityCenterFragment fragment = QtActivityCenterFragment.getInstance().setFrom(-1).build();
        // The add is skipped when a fragment already sits in R.id.content, such as one the
        // fragment manager restored after recreation, so two lists are never stacked.
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        if (!fragment.isAdded() && getSupportFragmentManager().findFragmentById(R.id.content) == null)
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public String getClassName() {
        return "uc_events";
    }
}
