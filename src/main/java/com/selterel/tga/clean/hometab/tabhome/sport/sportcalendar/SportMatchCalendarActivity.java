/*
 * Shows one day's match calendar: a title built from the launch intent's extras and a
 * SportMatchCalendarFragment that lists that date's matches. The date, the month match count, a
 * league id and a match name all arrive as intent extras read in setupLayout. The back arrow wired
 * in afterCreate calls onBackPressed.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.common.MatchCount;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchCalendarFragment;
import com.selterel.tga.clean.hometab.util.ViewFinder;

public class SportMatchCalendarActivity extends DaggerActiviy<ActivityComponent> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is forced to portrait, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_sport_match_calendar);

        final TextView titleTextView = ViewFinder.findView(this, R.id.titleTextView);
        // The launching intent must carry a DateBean under its class's simple name; without one,
        // dateBean is null and building the title below throws.
        DateBean dateBean = (DateBean) getIntent().getSerializableExtra(DateBean.class.getSimpleName());
        // A missing count extra defaults to 0. For example, local date text "3月5日" and a count of
        // 4 give the title "3月5日 4场比赛".
        int monthMatchCount = getIntent().getIntExtra(MatchCount.class.getSimpleName(), 0);
        titleTextView.setText(dateBean.getLocalDateText() + " " + monthMatchCount + "场比赛");
        String defaultLeagueTitle = getIntent().getStringExtra("leagueId");
        String passedTitle = getIntent().getStringExtra("matchName");
        // The fragment is given the machine date text, while the title above uses the localized
        // text. The "leagueId" extra is passed through as the default league argument.
        SportMatchCalendarFragment fragment = SportMatchCalendarFragment.newInstance(dateBean.getDateText(), defaultLeagueTitle, passedTitle);
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, rather than throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        // The back image behaves like the system back key, so any back handling elsewhere still
        // runs.
        ImageView backImageView = ViewFinder.findView(this, R.id.backImageView);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
