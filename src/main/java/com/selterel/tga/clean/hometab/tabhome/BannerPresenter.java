package com.selterel.tga.clean.hometab.tabhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.tga.R;
import com.selterel.tga.view.banner.BannerHolderCreator;

/**
 * One page of the sport tab's banner of recommended matches: the schedule, the two teams and the
 * button whose label is the match's state (reserve / reserved, enter the room, replay, ended). A tap
 * on the page or the button goes to the holder creator.
 */
public class BannerPresenter<T> implements BannerHolderCreator.Holder<T> {

    /** Told when a page or its button is tapped. */
    public interface HolderCreator<T> {
        void onRecommendItem(int position, T item);

        void dispatchReserveClick(TextView button, int position, T item);
    }

    private View page;
    private HolderCreator<T> holderCreator;

    public void setHolderCreator(HolderCreator<T> holderCreator) {
        this.holderCreator = holderCreator;
    }

    @Override
    public View createView(Context context) {
        page = LayoutInflater.from(context).inflate(R.layout.item_sport_banner, null);
        return page;
    }

    @Override
    public void updateUI(Context context, final int position, final T data) {
        final TextView button = (TextView) page.findViewById(R.id.tvReserve);
        if (data instanceof SportMatchRecommendV2Entity) {
            SportMatchRecommendV2Entity match = (SportMatchRecommendV2Entity) data;
            ((TextView) page.findViewById(R.id.tvSchedule)).setText(match.getScheduleName());
            ((TextView) page.findViewById(R.id.tvTeams)).setText(match.getTeamAName() + " - " + match.getTeamBName());
            button.setText(buttonLabel(match));
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderCreator != null) holderCreator.onRecommendItem(position, data);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderCreator != null) holderCreator.dispatchReserveClick(button, position, data);
            }
        });
    }

    /** The button's label for the match's state (SportMatchRecommendV2Entity.MATCH_BTN_STATUS_*). */
    static String buttonLabel(SportMatchRecommendV2Entity match) {
        switch (match.getState()) {
            case SportMatchRecommendV2Entity.MATCH_BTN_STATUS_SUBSCRIBE:
                return match.getFollowStatus() == 0 ? "预约" : "已预约";
            case SportMatchRecommendV2Entity.MATCH_BTN_STATUS_ENTER:
                return "进入直播间";
            case SportMatchRecommendV2Entity.MATCH_BTN_STATUS_END_AND_HAS_PLAYBACK:
                return "回放";
            case SportMatchRecommendV2Entity.MATCH_BTN_STATUS_END_AND_NO_PLAYBACK:
                return "已结束";
            default:
                return "";
        }
    }
}
