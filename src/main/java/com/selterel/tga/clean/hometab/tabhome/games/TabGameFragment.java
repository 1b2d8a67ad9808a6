/*
 * A list fragment for the games tab: a three-column grid of game icons under a header that holds a
 * banner carousel and a hot-games row. Dependencies are injected in initComponent, and the
 * injected presenter is also the MVP presenter. On first visibility the fragment builds the
 * header, adds it to the adapter and asks the presenter to load data. The presenter answers
 * through showRecommend and showBannerAndIcons. Banner rotation starts whenever the fragment
 * becomes visible and pauses on hide or onPause.
 */
package com.selterel.tga.clean.hometab.tabhome.games;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabGameFragment extends MvpListFragment implements GameIconAdapter.OnIconClickListener,TabGameView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llLoadingView)
    LinearLayout llLoadingView;

    public TabGameFragment() {
    }


    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the injected field, so initComponent must have run first or this returns null.
        return getTabPresenter();
    }


    protected TabGamePresenter getTabPresenter() {
        return tabPresenter;
    }


    @Inject
    TabGamePresenter tabPresenter;
    @Inject
    ScreenUtil screenUtil;

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }
    GridLayoutManager gridLayoutManager;
    GameIconAdapter iconAdapter;

    private TabGameHeadView headView;
    @Override
    public void onFirstVisible(boolean firstVisible) {
        // The header is created and loading starts only on the first visibility. Later
        // visibilities only restart the banner.
        if(firstVisible){
            setLoadMoreEnabled(false);
            headView=new TabGameHeadView(activity,getTabId());
            headView.setScreenUtil(screenUtil);
            // Requires createAdapter to have run already, since iconAdapter is set only there.
            iconAdapter.addHeaderView(headView);
            recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
            llLoadingView.setVisibility(View.GONE);
            tabPresenter.loadData();
        }
        // Runs on every visibility, restarting rotation and reporting the current banner again.
        if(!ViewUtils.isNull(headView)){
            headView.startBanner();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding is handled here; showing is handled by onFirstVisible.
        if(!isVisibleToUser){
            if(!ViewUtils.isNull(headView)){
                headView.pauseBanner();
            }
        }
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (iconAdapter != null){
            iconAdapter.setOnIconClickListener(this);
        }
    }

    /**
     * Sets the name lazily to the first page name. Each call also refreshes the header banner, so
     * every lookup reports the current banner's exposure again.
     */
    @Override
    public String getClassName() {
        if(className==null){
            className=Analytics.ReportKeys.PAGE_NAMES[0];
        }
        if(headView!=null){
            headView.refreshBanner();
        }
        return className;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent eventMsg) {
        // Only when getTabIndex() is 1 and this tab is visible is the current banner reported again.
        if(eventMsg.getTabIndex() == 1){
            if (userVisible && headView != null) {
                headView.refreshBanner();
            }
        }
    }
    @Override
    protected ListAdapter2<SliderIcon> createAdapter() {
        // Passes gridLayoutManager, so createLayoutManager must run before this or the adapter
        // receives null.
        iconAdapter =new GameIconAdapter(activity,gridLayoutManager,screenUtil,getTabId());
        return iconAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 3 gives three icons per row.
        gridLayoutManager=new GridLayoutManager(activity,3);
        return gridLayoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_base;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads the same data as the first load.
        if(tabPresenter!=null){
            tabPresenter.loadData();
        }
    }

    @Override
    public void showRecommend(List<SliderIcon> recomLists) {
        if (!ViewUtils.isNull(headView)){
            headView.setRecommendData(recomLists);
        }
    }


    @Override
    public void showBannerAndIcons(List<SliderIcon> iconsLists, List<Banner> bannerLists) {
        if (headView != null){
            headView.setBannerData(bannerLists);
            // Hides the hot row when its adapter still has no items after the banner data arrives.
            headView.hideHotRowIfEmpty();
        }
        if(iconsLists!=null&&iconsLists.size()==0&&bannerLists!=null&&bannerLists.size()>0){
            showDefaultStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ViewUtils.isNull(headView)){
            headView.pauseBanner();
        }
    }

    @Override
    public void onIconClick(SliderIcon sliderIcon, int index, boolean isOuter, boolean login) {
        if(sliderIcon!=null){
            // When the network is down, only a tip is shown, with no navigation, read marking or
            // report.
            if(!RxNetUtil.getInstance(activity).isNetAvailable()){
                DialogUtil.showTip(activity,activity.getString(R.string.net_error));
            }else{
                AllStreamRCSActivity.start(activity,sliderIcon.getName(),sliderIcon.getType(),sliderIcon.getTarget());
                // The item is marked read only when both the presenter and its red-dot helper
                // exist.
                if (!ViewUtils.isNull(tabPresenter)&&!ViewUtils.isNull(tabPresenter.getRedDotHelper())){
                    //item的红点数据至为已读
                    sliderIcon.setUpItem(true);
                    tabPresenter.getRedDotHelper().markRead(sliderIcon);
                }
                // For example, target 12 at index 3 reports "gameid:12,selectedindex:3,section:0".
                Analytics.reportEvent(Analytics.ReportKeys.GAME_LIST_ICON_CLICK, "gameid:" + sliderIcon.getTarget() + ",selectedindex:" + index + ",section:0");
            }

        }
    }


    @Override
    public void onDestroyView() {
        // The adapter is released before the base class tears down the view.
        if (iconAdapter != null)
            iconAdapter.release();

        super.onDestroyView();
    }
}
