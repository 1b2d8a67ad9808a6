/*
 * Shows search results as a vertical list and sends a tap either into a live room or to that
 * user's space page. The first page comes from searchBeanList through the presenter in initData,
 * later pages from searchPresenter.search with the stored keyWord, and updateResults swaps in a
 * new keyword and list. keyWord and searchBeanList are package-private so
 * QtSearchHostFragment.inject can assign them.
 */
package com.selterel.tga.clean.search.searchresult.searchhost;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

/**
 * 搜索结果显示主播列表
 */
public class SearchHostFragment extends MvpListFragment implements EditPostPresenter {

    /**
     * Returned as the presenter by createPresenter and also used directly for load-more requests.
     */
    CommentPresenter searchPresenter;
    SearchHostAdapter hostAdapter;
    List<SearchBean> searchBeanList;
    String keyWord;
    LoginNavigator helper;
    ScreenUtil screen;

    @Override
    protected BasePresenter2 createPresenter() {
        return getCommentPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the EMPTY status view is restyled: app background and the no-content message in its
        // tvErrorMsg text.
        commonContainer.getStatusView(CommonContainer.Status.EMPTY).setBackgroundResource(R.color.app_bg);
        TextView text = (TextView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg);
        text.setText(R.string.search_no_content);
        // Enabling load more lets startLoadMore fetch further pages after the list set just below.
        refreshLayout.setLoadMoreEnabled(true);
        ((CommentPresenter) presenter).setResults(searchBeanList,true);
    }

    /**
     * Overridable hook behind createPresenter; returns searchPresenter as it stands when called.
     */
    protected CommentPresenter getCommentPresenter() {
        return searchPresenter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected ListAdapter2<SearchBean> createAdapter() {
        // The adapter is kept in hostAdapter so onDestroy can release it.
        hostAdapter = new SearchHostAdapter(getActivity(),layoutManager,screen);
        return hostAdapter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
        DebugFlags.inject(this);
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        // Asks for more results for the current keyWord, which updateResults may have replaced;
        // nothing is requested when no presenter is set.
        if (searchPresenter != null)
            searchPresenter.search(keyWord, false);
    }


    @Override
    public String getClassName() {
        if (!"search_res_host".equals(className)){
            className = "search_res_host";
        }
        return "search_res_host";
    }

    @Override
    public void onDestroy() {
        if(hostAdapter!=null){
            hostAdapter.release();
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
        // Without network, shows the error dialog and stops before any analytics report or
        // navigation.
        if (!RxNetUtil.getInstance(activity).isNetAvailable()) {
            DialogUtil.showMessage(getResources().getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(adapter)) return;
        SearchBean bean = (SearchBean) adapter.getItem(position);
        if(ViewUtils.isNull(bean)){
            return;
        }
        Analytics.report(Analytics.eventTypes.hostEvent,
                new Analytics.ReportParams()
                        .put("label", "click_host")
                        .put("host", String.valueOf(bean.getId()))
                        .put("index", String.valueOf(position))
                        .build().toString());

        // A bean whose live info is marked live opens its room using the bean id as room id;
        // otherwise, including when live info is null, the user space page opens, which needs
        // getUserId to be a decimal integer string or Integer.parseInt throws.
        if(!ViewUtils.isNull(bean.getLive()) && bean.getLive().isIsLive()){//直播中跳转直播间
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(activity)
                    .setGameId(String.valueOf(bean.getGameId()))
                    .setRoomId("" + bean.getId()).build());
        }else {//没有直播跳转个人定制页
            QtUserSpaceActivity.getInstance().userId(Integer.parseInt(bean.getUserId())).start(activity);
        }
    }

    /**
     * keyWord changes only when a presenter exists, so otherwise later load-more keeps the old
     * keyword; the list scrolls to top in either case once it has been created.
     */
    public void updateResults(String key, List<SearchBean> datas, boolean refreshed) {
        if (presenter != null) {
            keyWord = key;
            ((CommentPresenter) presenter).setResults(datas,refreshed);
        }
        if (recyclerView != null) {
            UiTools.scrollToTop(recyclerView);
        }
    }
}
