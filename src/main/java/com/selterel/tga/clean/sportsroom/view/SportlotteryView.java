/*
 * Chat list item that shows a sport lottery. createComponent builds a ViewComponent that injects
 * the presenter, and init returns that presenter. setData gives the lottery to the presenter
 * first, then writes the title and, when exactly two are given, the team names. The join button
 * forwards to the presenter, which works from the lottery it was given.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.selterel.basedomain.entity.SportLottery;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.utils.android.LogUtil2;

public class SportlotteryView extends DaggerRelativeLayout implements ChatItemView {

    /**
     * Filled in by viewComponent.inject. It is null until createComponent has run.
     */
    LotteryPresenter presenter;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindViews({R.id.tv_team1, R.id.tv_team2})
    TextView[] tvTeams;
    private SportLottery lottery;
    private int position;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return inject(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public SportlotteryView(Context context) {
        super(context);
    }

    public SportlotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportlotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSelfRelease(true);
    }

    public LotteryPresenter getPresenter() {
        return presenter;
    }

    public ViewComponent inject(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected int getLayout() {
        return R.layout.chatitem_sportlottery;
    }

    public void setData(SportLottery lottery) {
        // The presenter receives the lottery even when it is null, while the view updates below
        // are skipped in that case.
        presenter.setLottery(lottery);
        this.lottery = lottery;
        if (this.lottery != null) {
            String[] teams = lottery.getTeams();
            // Team names are written only when exactly two are given. With a null array or any
            // other length, the names from earlier data stay on screen.
            if (teams != null && teams.length == 2) {
                tvTeams[0].setText(teams[0]);
                tvTeams[1].setText(teams[1]);
            }
            // The title is written whether or not the team names were updated.
            tvContent.setText(lottery.getTitle());
        }
    }

    @Override
    public int getPosition() {
        // Returns the value from setPosition, which is 0 if setPosition was never called.
        return position;
    }

    @OnClick(R.id.btn_join)
    public void onclick(View view) {
        LogUtil2.log("click lotteryvie");
        // Joining is left to the presenter, using the lottery that setData passed to it.
        presenter.joinLottery();
    }

    @Override
    public void release() {
        super.release();
    }
}
