/*
 * Displays the producer screen: a fixed layout under a title bar, with no further behaviour or
 * state.
 */
package com.selterel.tga.activity;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;

public class ProducerActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_producer);
        setTitleBar(getString(R.string.config_producer));
    }
}
