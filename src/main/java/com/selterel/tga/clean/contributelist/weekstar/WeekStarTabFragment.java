/*
 * Shows a room's week star ranking in a pull-enabled RecyclerView backed by WeekStarAdapter, with
 * a link to the full rank page and a LastWeekStarView. initComponent applies launch arguments
 * through QtWeekStarTabFragment before injection. initView styles the empty and error states and
 * sets up the list, and initData styles the link and makes the first request unless in full
 * screen. showWeekStars and onLoadFailed take load results, and EventBus events switch the room
 * (LiveRoomInfo) or push full and incremental ranking data (WeekStarDataEntity).
 */
package com.selterel.tga.clean.contributelist.weekstar;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.WeekStarDataEntity;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;
import com.selterel.tga.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 主播周星列表
 */
public class WeekStarTabFragment extends MvpStatusFragment implements EditPostPresenter {

    /**
     * Created in setupRecyclerView; wsUpdateDate ignores data until it exists.
     */
    private WeekStarAdapter adapter;
    private TextView emptyText;

    @BindView(R.id.tv_total_star)
    TextView tvGotoTotalList;

    @BindView(R.id.rlv_current_stars)
    RecyclerView WeekStarsView;

    @BindView(R.id.content)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.iv_lucky_gift)
    SimpleDraweeView ivLuckyGift;


    /**
     * Set by applyArgs and later replaced by updateLiveRoom; with 0, loadRank skips the request.
     */
    int roomId;

    boolean fullScreen;


    @BindView(R.id.last_week_stars)
    LastWeekStarView lastWeekStarView;

    @Inject
    WeekStarPresenter presenter;

    /**
     * Used only to open the rank page from tvGotoTotalList.
     */
    @Inject
    LoginNavigator statsPresenter;


    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected WeekStarPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        QtWeekStarTabFragment.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        emptyText = (TextView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg);
        emptyText.setText(getString(R.string.str_week_star_empty));
        setupRecyclerView();

        ImageView iv = (ImageView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.empty_icon);
        ImageView ivError = (ImageView) commonContainer.getStatusView(CommonContainer.Status.ERROR).findViewById(R.id.iv_error);
        // A single LayoutParams instance, with a 40dp top margin and centred horizontally, is
        // shared by the empty icon and the error icon.
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(activity, 40), 0, 0);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iv.setLayoutParams(relativeLayout);
        ivError.setLayoutParams(relativeLayout);

        // Starts on the content state rather than a loading or empty state.
        commonContainer.showContent();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tvGotoTotalList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, and taps once the fragment has no activity.
                if (Utils.isFastClick() || activity == null) {
                    return;
                }
                statsPresenter.startRankPage(activity, 2);
            }
        });
    }

    @Override
    protected void initData() {
        tvGotoTotalList.setTextColor(fullScreen ? getResources().getColor(R.color.white_0_7) : getResources().getColor(R.color.host_stat_color_0_5));
        Drawable drawable;
        if (fullScreen) {
            drawable = getResources().getDrawable(R.drawable.btn_suipaizxb_more);
        } else {
            drawable = getResources().getDrawable(R.drawable.btn_zhouxingbang_more);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size; without bounds the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGotoTotalList.setCompoundDrawables(null, null, drawable, null);
        // In full screen no request is made here; data then comes from loadRank or the events
        // below.
        if (presenter == null || fullScreen) {
            return;
        }
        presenter.loadWeekStars(roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_star;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new WeekStarAdapter(getActivity(), layoutManager, fullScreen);
        WeekStarsView.setLayoutManager(layoutManager);
        WeekStarsView.setAdapter(adapter);
        WeekStarsView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ptrFrameLayout.setPullEnabled(true);
    }

    public void loadRank(int roomId) {
        // roomId 0 is skipped entirely: no loading state and no request.
        if (roomId == 0) {
            return;
        }
        showLoading(true);
        if (presenter != null) {
            presenter.loadWeekStars(roomId);
        }
        if (lastWeekStarView != null) {
            // LastWeekStarView gets black in full screen and white otherwise.
            lastWeekStarView.setLuckyGiftState(roomId, true,1,fullScreen?R.color.black:R.color.white);
        }
    }


    /**
     * 显示排行榜
     */
    @Override
    public void showWeekStars(List<WeekStarBean> list) {
        showDefaultStatus();
        // A null or empty list shows the empty state; otherwise the list is sorted in place by
        // WeekStarBean's natural order before the adapter gets it, so the caller's list is
        // reordered too.
        if (list == null || list.size() == 0) {
            showEmpty(true);
        } else {
            if (adapter != null) {
                Collections.sort(list);
                adapter.setData(list);
            }
        }

    }

    @Override
    public void onLoadFailed() {
        showError(true);
    }


    @Subscribe
    public void updateLiveRoom(LiveRoomInfo event) {
        if (event == null) {
            return;
        }
        // The broadcast's room id wins, and the base room info is used only when there is no
        // broadcast; if both are null, roomId keeps its old value and the request still goes out.
        Broadcast broadcast = event.getBroadcast();
        if (broadcast != null) {
            roomId = broadcast.getRoomId();
        } else {
            BaseRoomInfo baseRoomInfo = event.getBaseRoomInfo();
            if (baseRoomInfo != null) {
                roomId = baseRoomInfo.getId();
            }
        }
        if (presenter != null) {
            presenter.loadWeekStars(roomId);
        }
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        loadRank(roomId);
    }

    @Subscribe
    public void wsUpdateDate(WeekStarDataEntity entity) {
        if (entity == null || entity.getRankList() == null || adapter == null) {
            return;
        }

        try {
            // dataType 1 replaces the whole list through showWeekStars, 2 merges into it, and any
            // other type is ignored.
            if (entity.getDataType() == 1) {
                showWeekStars(entity.getRankList());
            } else if (entity.getDataType() == 2) {
                if (entity.getRankList().size() > 0) {
                    //将数据更新到列表中
                    showDefaultStatus();
                    List<WeekStarBean> temp = entity.getRankList();
                    // 已有的数据先移除再加入，避免重复
                    if (adapter.getDataList().size() == 0) {
                        adapter.getDataList().addAll(temp);
                    } else {
                        for (WeekStarBean tempItem : temp) {
                            if (adapter.getDataList().contains(tempItem)) {
                                adapter.getDataList().remove(tempItem);
                            }
                            adapter.getDataList().add(tempItem);
                        }
                    }

                    // Re-sorted after merging; notifyDataSetChanged redraws every row because the
                    // list was changed directly rather than through setData.
                    Collections.sort(adapter.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
