/*
 * Activity that shows the view_room_task_demo layout. needInit sets the content view and returns
 * true. initComponent injects this activity through the built ActivityComponent. initData does
 * nothing.
 */
package com.selterel.tga.clean.view.roomtast;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.compatibility.CBDaggerActiviy;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

public class DemoActivity extends CBDaggerActiviy<ActivityComponent> {

    LoginNavigator presenter;

    public int counter = 0;

    @Override
    protected boolean needInit() {
        this.setContentView(R.layout.view_room_task_demo);

        return true;
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
