/*
 * Shows a fixed layout and nothing else, since initPageData is left empty and no page data is
 * loaded or bound.
 */
package com.selterel.account.upgrade;

import android.os.Bundle;

import com.selterel.account.R;
import com.selterel.account.base.activity.BaseActivity;

public class JumpSuningActivity extends BaseActivity {
    @Override

    protected void initLayout() {
        setContentView(R.layout.ac_activity_jump_suning);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }
}
