/*
 * Presenter for RoomContributionFrag. It turns tab clicks into switchTip calls plus analytics
 * reports, closes the parent dialog and routes the help button. It listens for friend-answer
 * requests, host updates that re-run screen styling, and, for the room owner only, the song-gift
 * red point events. The owner check runs once in loadDatas, so owner-only mappings exist only if
 * the user owned the room at that moment.
 */
package com.selviren.liveroom.module.live.common.contribution;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.report.YoyoReport;

public class RoomContributionFragPresent extends BaseMvpFragPresenter<RoomContributionFrag> {
    @Override
    protected void onClick(View v, String tag) {
        // Each tab tag first switches the visible child, then sends one or more report events. The
        // label payloads are fixed JSON strings.
        if ("topped".equals(tag)) {
            mFragment.switchTip(0);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.contribution_list, "{\"label\":\"contribution_list\"}");
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.sub_rank_list, "{\"label\":\"" + "贡献榜" + "\"}");
        } else if ("giftRecord".equals(tag)) {
            mFragment.switchTip(1);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.consume_records, "{\"label\":\"consume_records\"}");
        } else if ("weekStart".equals(tag)) {
            mFragment.switchTip(2);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.campaign_list, "{\"label\":\"campaign_list\"}");
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.star_btn, "{\"label\":\"weekly_item_ranklist\"}");
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.sub_rank_list, "{\"label\":\"" + "周星榜" + "\"}");
            YoyoReport.reportStarRankListPage();
        } else if ("friend".equals(tag)) {
            mFragment.switchTip(3);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.sub_rank_list, "{\"label\":\"" + "亲密榜" + "\"}");
        } else if ("close".equals(tag)) {
            // Close dismisses the parent only when this fragment sits inside a DialogFragment.
            // Otherwise the tap does nothing.
            if (mFragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) mFragment.getParentFragment()).dismiss();
            }
        } else if ("ans".equals(tag)) {
            // On the friends tab the help button raises "action_get_friends_answers" with value 2,
            // which the handler below accepts only in half-screen mode. On the week-star tab it
            // opens the week-star dialog instead.
            if (mFragment.getShowPosition() == 3) {
                Event.dispatchCustomEvent("action_get_friends_answers", 2);
            } else {
                mFragment.showWeekStarTip();
            }
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        mapEvent("action_get_friends_answers", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                if (data instanceof Integer) {
                    // Value 2 is accepted only in half-screen mode and value 1 only in full-screen
                    // mode. For example, data 2 with fullScreen false shows the rank explanation,
                    // while data 2 with fullScreen true is ignored. Non-Integer data is always
                    // ignored.
                    if ((((Integer) data).intValue() == 2 && !mFragment.fullScreen)
                            || (((Integer) data).intValue() == 1 && mFragment.fullScreen)) {
                        whatsQinmi();
                    }
                }
                return true;
            }
        });
        mapEvent("get_host_fan", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                // Re-applies tab visibility and styling using the room mode's fullScreen flag,
                // which can differ from the fragment's argument.
                mFragment.checkScreen(RoomModel.getInstance().getRoomMode().fullScreen());
                return true;
            }
        });

        UserModel um = YoyoExt.getInstance().getUserModel();
        if (RoomModel.getInstance().getSingerUid().equals(um.getUid())) {
            mapEvent("action_song_gift_list_update", new Event.EventCallback() {
                @Override
                public boolean onEvent(String eventType, Object data) {
                    // The red point is turned on only when RoomModel says it should show. It is
                    // turned off only by "clear_song_gift_red_point", which GiftRecordPresenter
                    // dispatches on entering the song-gift tab.
                    if (RoomModel.getInstance().isShowSongGiftRedPoint()) {
                        mFragment.setGiftBtnRedPointVisible(true);
                    }
                    return true;
                }
            });
            mapEvent("clear_song_gift_red_point", new Event.EventCallback() {
                @Override
                public boolean onEvent(String eventType, Object data) {
                    mFragment.setGiftBtnRedPointVisible(false);
                    return true;
                }
            });
        }

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    void whatsQinmi() {
        // Uses the fragment's own FragmentManager to show WhatFriendsRank.
        WhatFriendsRank.show(mFragment.getFragmentManager());
    }
}
