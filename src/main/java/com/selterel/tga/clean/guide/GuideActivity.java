/*
 * Shows the guide pages in a ViewPager; a tap on the last page opens the main screen and closes
 * this activity. createComponent builds a GuideComponent from a GuideModule and injects this
 * activity. initData needs guideViews already set and view_pager already bound from the layout set
 * in setupLayout.
 */
package com.selterel.tga.clean.guide;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.main.QtMainActivity;
import com.selterel.utils.click.ClickGuard;

import java.util.List;

public class GuideActivity extends DaggerActiviy implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    List<View> guideViews;

    private boolean clicked = false;

    @Override
    public ActivityComponent createComponent(ComponentBuilder componentBuilder) {
        return createGuideComponent(componentBuilder);
    }

    public GuideComponent createGuideComponent(ComponentBuilder componentBuilder) {
        GuideComponent component = componentBuilder.plus(new GuideModule(this));
        component.inject(this);
        return component;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_clean_guide);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // only the last guide page leads on to the main screen
        guideViews.get(2).setOnClickListener(this);
        view_pager.setAdapter(new GuidePagerAdapter(guideViews));
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // A tap that gets past the double-click guard still stops here once a launch has begun or
        // the activity is finishing, so the main screen is started at most once.
        if (clicked || isFinishing()) {
            return;
        }
        clicked = true;
        QtMainActivity.getInstance().launchFromActivity(activity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
