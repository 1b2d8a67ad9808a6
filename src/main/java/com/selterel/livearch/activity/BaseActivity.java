/*
 * Gives activities a fixed startup order and reports their lifecycle to StatsTracker. On create it
 * sets the subclass layout, then calls initViews, then initData. Resume reports a page event under
 * getPageName, which defaults to the class's simple name. Destroy reports one last event and then
 * releases the tracker for this activity.
 */
package com.selterel.livearch.activity;

import android.os.Bundle;

import com.selterel.tga.stats.StatsTracker;

public abstract class BaseActivity extends LifecycleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews so that views can be looked up there.
        setContentView(getLayoutId());
        initViews();
        initData();
        // 上报页面生命周期事件
        StatsTracker.with(this).onLifecycle(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.with(this).onPageEvent(7, getPageName());
    }

    protected void initViews() {}

    protected void initData() {}

    protected abstract int getLayoutId();

    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.with(this).onLifecycle(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatsTracker.with(this).onLifecycle(5);
        // Release comes after the final report, because that report still goes through with(this).
        StatsTracker.release(this);
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }
}
