/*
 * Shows live-room search results as a two-column staggered grid. QtSearchRoomFragment.applyArgs
 * sets the keyword and the first page of results as fields. initData hands that page to the
 * presenter, startLoadMore asks the presenter for more with the stored keyword, and updateResults
 * swaps in a new keyword and result set. Tapping an item reports an analytics event and then
 * dispatches a jump to that item's room.
 */
package com.selterel.tga.clean.search.searchresult.searchroom;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

/**
 * des:搜索直播界面
 *
 */

public class SearchRoomFragment extends MvpListFragment implements EditPostPresenter {

    /**
     * Set from the fragment arguments and replaced by updateResults; startLoadMore searches with
     * whatever value it holds at that moment.
     */
    String keyWord;
    /**
     * First page of results taken from the arguments and shown once in initData; it may be null
     * when no list was passed.
     */
    List<SearchBean> searchBeanList;
    /**
     * startLoadMore uses this field directly and skips the search while it is null.
     */
    CommentPresenter commentPresenter;
    ScreenUtil screenUtil;

    protected CommentPresenter getCommentPresenter() {
        return commentPresenter;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // The presenter is not built here, so the result is whatever commentPresenter holds at this
        // point.
        return getCommentPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
        DebugFlags.register(this);
    }

    LoginNavigator dataSource;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }


    @Override
    protected void initData() {
        super.initData();
        LogUtil2.info("00000");
        // Adapts the shared EMPTY status view for search: app background colour and the no-content
        // text in its tvErrorMsg label.
        commonContainer3.getStatusView(CommonContainer.Status.EMPTY).setBackgroundResource(R.color.app_bg);
    ((TextView)commonContainer3.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg)).setText(R.string.search_no_content);

        // The initial page is always treated as possibly having more results, whatever its size.
        refreshLayout.setLoadMoreEnabled(true);
        ((CommentPresenter) presenter).showResults(searchBeanList, true);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns filled top to bottom; items of different heights go to whichever column is
        // shorter.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }



    @Override
    protected ListAdapter2<SearchBean> createAdapter() {
        return new SearchRoomAdapter(getActivity(), layoutManager,screenUtil);
    }


    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (commentPresenter != null) {
            // The keyword is the one last set by the arguments or by updateResults; the false flag
            // is passed to search unchanged.
            commentPresenter.search(keyWord, false);
        }
    }

    @Override
    public String getClassName() {
        // Forces the inherited className field to the constant before returning it, so code
        // reading the field sees the same value as this method.
        if (!"search_res_live".equals(className)){
            className = "search_res_live";
        }
        return "search_res_live";
    }

    @Override
    public int getPageSize() {
        // Uses the same page size as SearchResultFragment.maxResults.
        return SearchResultFragment.maxResults;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // When offline, shows the net_error message and stops before any analytics; a null
        // adapter, a null item or an item without live data is then ignored silently.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showMessage(getResources().getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(adapter))
            return;
        SearchBean bean = (SearchBean) adapter.getItem(position);
        if (ViewUtils.isNull(bean) || ViewUtils.isNull(bean.getLive()))
            return;
        // Sent before the jump, with the item's id as room_id and the clicked position, unchanged,
        // as selectindex.
        Analytics.report(Analytics.eventTypes.hostEvent, new Analytics.ReportParams().put("label", "se_result_live").put("room_id", String.valueOf(bean.getId()))
                .put("selectindex", String.valueOf(position)).build().toString());

        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(activity)
                .setGameId(String.valueOf(bean.getGameId()))
                .setRoomId(bean.getId() + "")
                .build());
    }


    public void updateResults(String keyWord, List<SearchBean> searchBeanList, boolean canLoadMore) {
        if (presenter != null) {
            // The keyword changes only when a presenter exists, so it stays paired with the
            // results being shown; the scroll to top runs either way.
            this.keyWord = keyWord;
            ((CommentPresenter) presenter).showResults(searchBeanList, canLoadMore);
        }
        if (recyclerView != null) {
            // A new result set starts from its first item instead of the old scroll position.
            UiTools.scrollToTop(recyclerView);
        }
    }
}
