/*
 * Minimal activity that only inflates activity_live_clean and loads no data.
 */
package com.selterel.tga.activity;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_live_clean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
