/*
 * A RelativeLayout strip that inflates its own layout and fills it: a horizontal list of last
 * week's top-ranked star records, a lucky-gift image taken from the shared RoomModel, a background
 * colour for full-screen mode and landscape sizing. Every constructor chains into the
 * three-argument one, which runs init and then configRecycler. That order matters because
 * configRecycler attaches the adapter to the RecyclerView that init looks up. Callers then push
 * data through updateLastView and loadLucky and adjust the look with updateFullScreen and
 * changeLand.
 */
package com.selviren.liveroom.module.live.common.contribution.StarBottomView;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.LastStarAdapter;
import com.selviren.liveroom.record.WeekStarRecord;

import java.util.ArrayList;
import java.util.List;

public class StarBottomView extends RelativeLayout {
    private Context mContext;
    private View rootView;
    private RelativeLayout relativeRoot;
    private RelativeLayout relativeMain;
    private RecyclerView lastStarRecycler;
    private View lastWeekStar;
    private SimpleDraweeView luckyGift;

    /**
     * Holds the filtered records last handed to the adapter. It is refilled in place on each
     * non-null update and is also read to decide whether the section is shown.
     */
    private List<WeekStarRecord> weekList = new ArrayList<>();


    private LastStarAdapter lastStarAdapter;

    public StarBottomView(Context context) {
        this(context, null);
    }

    public StarBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        configRecycler();
    }

    private void init() {
        mContext = getContext();
        // The layout is inflated without attaching and then added by hand below, so its fields are
        // bound only when inflation returns a view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_star_bottom, this, false);
        if (rootView != null) {
            relativeRoot = (RelativeLayout) rootView.findViewById(R.id.relative_container);
            relativeMain = (RelativeLayout) rootView.findViewById(R.id.content_main);
            lastWeekStar = rootView.findViewById(R.id.rl_week_stars);
            luckyGift = (SimpleDraweeView) rootView.findViewById(R.id.iv_lucky_gift);
            lastStarRecycler = (RecyclerView) rootView.findViewById(R.id.rlv_last_week_star);
            addView(rootView);
        }
    }

    private void configRecycler() {
        LinearLayoutManager starManger = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        lastStarAdapter = new LastStarAdapter(mContext);
        lastStarRecycler.setLayoutManager(starManger);
        lastStarRecycler.setAdapter(lastStarAdapter);
    }

    /**
     * Keeps only non-null records whose rank is exactly "1". For example, ranks "1", "2" and "1"
     * give two records and the section is shown. An empty list clears the data and hides the
     * section.
     */
    public void updateLastView(List<WeekStarRecord> list) {
        if (list != null) {
            weekList.clear();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    WeekStarRecord starRecord = list.get(i);
                    if (starRecord != null && "1".equals(starRecord.rank)) {
                        weekList.add(starRecord);
                    }
                }
            }
            lastStarAdapter.setGiftData(weekList);
        }
        if (weekList.size() > 0)
            lastWeekStar.setVisibility(View.VISIBLE);
        else lastWeekStar.setVisibility(View.GONE);
    }

    /**
     * Only a lucky-gift record with a non-empty current item changes the image. Otherwise the
     * previous image stays.
     */
    public void loadLucky() {
        if (RoomModel.getInstance().getLuckyGiftRecord() != null && !TextUtils.isEmpty(RoomModel.getInstance().getLuckyGiftRecord().getCurrentItem())) {

            luckyGift.setImageURI(RoomModel.getInstance().getLuckyGiftRecord().getCurrentItem());
        }
    }

    /**
     * Black background in full screen, white otherwise. This does nothing before the root view
     * exists.
     */
    public void updateFullScreen(boolean fullScreen) {
        if (rootView != null) {
            if (fullScreen)
                rootView.setBackgroundColor(Color.BLACK);
            else
                rootView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Only landscape is handled. The outer container takes the screen-width value and the inner
     * content takes the screen-height value, both wrapping their height. Passing false leaves the
     * sizes as they were.
     */
    public void changeLand(boolean isLand) {
        if (rootView != null && isLand) {
            ViewGroup.LayoutParams layoutParams = relativeRoot.getLayoutParams();
            layoutParams.width = Util.getScreenWidth(mContext);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            relativeRoot.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams mainLayoutParams = relativeMain.getLayoutParams();
            mainLayoutParams.width = Util.getScreenHeight(mContext);
            mainLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            relativeMain.setLayoutParams(mainLayoutParams);

        }

    }
}
