/*
 * Shows host search results as a vertical list. QtSearchPrettyFragment.applyArgs supplies the
 * keyword and first page of results. This page shows that first page in initData, loads more with
 * the stored keyword, and takes new results through updateResults. A tap reports an analytics
 * event, then opens the host's room if the host is live, or the user's own space otherwise. The
 * adapter is kept in a field so onDestroy can release it.
 */
package com.selterel.tga.clean.search.searchresult.searcprettynumber;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * des:搜索主播界面
 *
 */

public class SearchPrettyFragment extends MvpListFragment implements EditPostPresenter {

    /**
     * Initial keyword from the arguments; updateResults replaces it and startLoadMore searches
     * with it.
     */
    String keyWord;
    List<SearchBean> searchBeanList;
    /**
     * Filled by buildSubComponent().inject(this) in initComponent; createPresenter returns this
     * field, so it is null until that injection has run.
     */
    @Inject
    CommentPresenter commentPresenter;
    ScreenUtil screenUtil;
    /**
     * The adapter made in createAdapter, kept so onDestroy can release it; stays null if
     * createAdapter never ran.
     */
    SearchPrettyAdapter prettyAdapter;

    protected CommentPresenter getCommentPresenter() {
        return commentPresenter;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getCommentPresenter();
    }

    @Override
    public void initComponent() {
       buildSubComponent().inject(this);
        DebugFlags.register(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        commonContainer3.getStatusView(CommonContainer.Status.EMPTY).setBackgroundResource(R.color.app_bg);
        ((TextView)commonContainer3.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg)).setText(R.string.search_no_content);
        // Load-more is on from the start, and the argument list is shown with canLoadMore true
        // even if it is null or short.
        refreshLayout.setLoadMoreEnabled(true);
        ((CommentPresenter) presenter).showResults(searchBeanList, true);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // One column of rows, unlike the two-column grid of the live-room page.
        return new LinearLayoutManager(activity);
    }

    @Override
    protected ListAdapter2<SearchBean> createAdapter() {
        prettyAdapter = new SearchPrettyAdapter(getActivity(), layoutManager,screenUtil);
        return prettyAdapter;
    }


    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (commentPresenter != null) {
            // Skipped while the presenter is not injected; otherwise searches again with the
            // current keyword and the false flag as given.
            commentPresenter.search(keyWord, false);
        }
    }

    @Override
    public String getClassName() {
        // Keeps the inherited className field equal to the returned constant.
        if (!"search_res_host".equals(className)){
            className = "search_res_host";
        }
        return "search_res_host";
    }

    @Override
    public void onDestroy() {
        // Releases the adapter before the base teardown; the null check covers a fragment
        // destroyed before createAdapter ran.
        if (prettyAdapter != null) {
            prettyAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public int getPageSize() {
        return SearchResultFragment.maxResults;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Offline taps show net_error and stop before analytics; a null adapter or null item is
        // ignored silently.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showMessage(getResources().getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(adapter))
            return;
        SearchBean searchBean = (SearchBean) adapter.getItem(position);
        if (ViewUtils.isNull(searchBean))
            return;
        // Reported for every non-null item before the live check, so both the room jump and the
        // user-space path are counted; host is the item's id and index its clicked position.
        Analytics.report(Analytics.eventTypes.hostEvent, new Analytics.ReportParams().put("label", "click_host").
                put("host", String.valueOf(searchBean.getId())).put("index", String.valueOf(position)).build().toString());
        // Only an item whose live info exists and whose isIsLive is true opens the room; a missing
        // live object, or one not live, goes to the user space.
        if (!ViewUtils.isNull(searchBean.getLive()) && searchBean.getLive().isIsLive()) {
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(activity)
                    .setGameId(String.valueOf(searchBean.getGameId()))
                    .setRoomId(searchBean.getId() + "")
                    .build());
        } else {
            // getUserId must hold a decimal int: Integer.parseInt throws NumberFormatException for
            // null or for non-numeric text such as "u12".
            QtUserSpaceActivity.getInstance().userId(Integer.parseInt(searchBean.getUserId())).startForResult(activity);
        }

    }

    public void updateResults(String keyWord, List<SearchBean> searchBeanList, boolean canLoadMore) {
        // The keyword changes only when a presenter exists, keeping it matched to the shown
        // results; scrolling to the top happens either way.
        if (presenter != null) {
            this.keyWord = keyWord;
            ((CommentPresenter) presenter).showResults(searchBeanList, canLoadMore);
        }
        if (recyclerView != null) {
            UiTools.scrollToTop(recyclerView);
        }
    }
}
