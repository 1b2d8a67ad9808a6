/*
 * Shows the paged results of a video-name search in a pull-to-refresh list and opens the video
 * page for a tapped row. The first load and a swipe refresh call loadPage(1), which resets page to
 * 0, and load-more calls loadPage(2). Each searchVideo response reaches showResult, which clears
 * the loading flag, fills or extends the adapter's list and advances page. The loading flag is set
 * before each refresh or load-more request and cleared in showResult, so those requests do not
 * overlap. Delayed refresh and load work is posted through a Handler created in onActivityCreated,
 * which must exist before the first swipe.
 */
package com.selterel.tga.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.basedomain.entity.SearchVideo;
import com.selterel.basedomain.entity.SearchVideoList;
import com.selterel.tga.R;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.video.VideoActivity;
import com.selterel.tga.adapter.SearchVideoAdapter;
import com.selterel.tga.loadmore.ListLoadMoreHelper;
import com.selterel.tga.loadmore.LoadMoreCallbacks;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.tga.view.swipeRefresh.ListViewSwipeLayout;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 搜索的结果，根据视频名搜索结果。
 */
public class SearchVideoListFragment extends TabHolderListFragment implements AbsListView.OnScrollListener{
    private final String tag = SearchVideoListFragment.class.getSimpleName();
    private SearchVideoAdapter adapter;
    /**
     * Backing list of the adapter; a tap indexes into it by position, so it must stay in the same
     * order as the rows shown.
     */
    private ArrayList<SearchVideo> videos = new ArrayList<SearchVideo>();
    private ListViewSwipeLayout refreshLayout;
    private ListView listView;
    private int sourceType;
    private String keyword;
    /**
     * Sent as the platform on every searchVideo request, together with sortType.
     */
    private String platform="qq";
    private ListLoadMoreHelper loadMoreHelper;
    private String sortType="relate";//默认用相关度
    /**
     * Created in onActivityCreated and used only to delay the refresh and load requests.
     */
    private Handler handler;
    private TextView countView;

    /**
     * Zero-based page index sent with each request; a refresh resets it to 0 and each non-empty
     * response adds one.
     */
    private int page = 0;
    /**
     * Holds only the rows of the latest response; showResult overwrites it each time and copies it
     * into videos.
     */
    private ArrayList<SearchVideo> items = null;
    private boolean loading = false;

    @SuppressLint("NewApi")
    public static SearchVideoListFragment newInstance(int type,String searchkey) {
        SearchVideoListFragment f = new SearchVideoListFragment();
        Bundle b = new Bundle();
        b.putInt(AppBrand.ARG_TYPE, type);
        b.putString(AppBrand.ARG_SEARCH_KEY, searchkey);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_video_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = getListView();
        handler = new Handler();

        items = new ArrayList<SearchVideo>();
        adapter = new SearchVideoAdapter(getActivity(),videos);
        setListAdapter(adapter);

        showLoading();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // While the app-wide network flag is off, a tap only shows a toast.
                if (!AppConfig.isNetConnected) {
                    ToastUtil.showToast(getString(R.string.net_error));
                    return;
                }

                if (null != videos && videos.size() > 0) {
                    //start video page.
                    SearchVideo video = videos.get(arg2);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),
                            VideoActivity.class);
                    // The media id is sent as a string, with the search source marker and the
                    // keyword as extras.
                    intent.putExtra("MEDIA_ID", video.getId()
                            + "");
                    intent.putExtra(ApiKeys.KEY_FROM, AppBrand.SEARCH_SOURCE);
                    intent.putExtra(ApiKeys.KEY_SEARCH_KEY, keyword);
                    getActivity().startActivity(intent);
                }
            }

        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View v) {
        Logger.debug("---initView");
        initListView();

        listView = (ListView) v.findViewById(android.R.id.list);
        // Same setup as the host list but with 0.7f in place of 0.8f; the 20 must stay equal to
        // the page size in loadPage and the short-page check in showResult.
        loadMoreHelper = new ListLoadMoreHelper(listView, 20, 0.7f);
        loadMoreHelper.setLoadMoreEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreCallbacks.LoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Load-more is skipped while a request is running, so the same page is not
                // requested twice.
                if(!loading)
                {
                    loading = true;
                    loadPage(2);
                }
            }

            @Override
            public void onNoMore()
            {
                ToastUtil.showToast("没有更多了");
            }
        });
        refreshLayout = (ListViewSwipeLayout) v.findViewById(R.id.refresh_lv);
        refreshLayout.setColorSchemeResources(R.color.blue);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                    // The loading check runs when the 200 ms delay ends, so a swipe during a
                    // request just waits for the running one to finish.
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(!loading)
                            {
                                loading = true;

                                loadPage(1);
                            }
                        }
                    },200);

            }
        });

        refreshLayout.setOnLoadListener(new ListViewSwipeLayout.OnLoadListener()
        {
            @Override
            public void onLoad()
            {


                // The layout's load callback uses the same delay and guard and always asks for the
                // next page with loadType 2.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(!loading)
                        {
                            loading = true;
                            loadPage(2);
                        }
                    }
                },200);

            }
        });
        // The keyword is needed by the first loadPage and later goes into the tap intent.
        sourceType = getArguments().getInt(AppBrand.ARG_TYPE);
        keyword = getArguments().getString(AppBrand.ARG_SEARCH_KEY);

        countView = (TextView) v.findViewById(R.id.tv_count);
        // Initial request; showType 1 lets showResult fill the count label.
        loadPage(1);
        setPageTag(tag);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 把onScroll事件分发出去
        if (scrollTabHolder != null) {
            // The type from newInstance is passed to the shared tab holder along with the scroll
            // position.
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, sourceType);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);


    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("-----setUsetrVisibleHint is " + isVisibleToUser);
    }

    /**
     * 处理返回结果
     */
    private void showResult(SearchVideoList verseList,int showType) {
        // The indicators and the flag are reset first on both success and failure, so the next
        // swipe or load-more can start.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        loading = false;
        hideLoading();

        // verseList is dereferenced with no null check, so every caller passes an object; the
        // failure path passes a new SearchVideoList.
        items = verseList.getItems();
        if(items == null || items.size()==0)
        {
            // If no page has been shown yet, the empty view appears; otherwise the existing rows
            // stay and a toast reports no more.
            if(page == 0)
            {
               showEmptyView(StringUtil.getStringFromId(R.string.no_search_video_list), 0);
            }
            else
            {
                ToastUtil.showToast(getActivity(),getString(R.string.xlistview_footer_hint_nomore));
            }
            loadMoreHelper.setHasMore(false);
        }
        else
        {
            // Only the first load or a refresh updates the label, and it uses the server's total
            // rather than the number of rows loaded.
            if(showType == 1 || showType == 0)
            {
                countView.setText(StringUtil.getStringFromId(R.string.searchcount_title_head) + verseList.getTotalItems() + StringUtil.getStringFromId(R.string.searchcount_video_end));
            }
            if(items!=null && items.size()>0)
            {
                int count = items.size();//本次请求，返回的结果的数量，若少于分页条数，则停止加载更多
                // For example, a first page of 20 rows keeps paging on and makes page 1; a next
                // page of 5 is appended, turns paging off and makes page 2.
                loadMoreHelper.setHasMore(count < 20 ? false : true);
                // After a refresh page is 0, so the old rows are cleared before the new ones are
                // added.
                if(page>0)
                {
                  videos.addAll(items);
                }
                else
                {
                    if(videos!=null)
                    {
                        videos.clear();
                    }
                    videos.addAll(items);
                }
                // The adapter holds the videos list itself, so this notification is what makes the
                // changes visible.
                adapter.notifyDataSetChanged();
                page++;
            }

        }


    }

    private void loadPage(final int loadType)
    {
        if (loadType == 1){
            page = 0;
        }
        // Requests the current zero-based page of 20 rows, sorted by sortType on the given
        // platform; loadType is not sent and is used only by showResult.
        ApiClient.getInstance().searchVideo(page, 20,sortType,keyword,null,platform,
                new ApiCallback() {

                    @Override
                    public void success(Object o, Response response) throws Exception {
                        handleSuccess((SearchVideoList) o,response);
                    }

                    public void handleSuccess(SearchVideoList o, Response response) throws Exception {
                        // The parent callback runs first, then the parsed object goes straight to
                        // showResult.
                        super.success(o, response);
                        showResult(o, loadType);
                    }

                    @Override
                    public void failure(int error, Object errorMsg) throws Exception {
                        super.failure(error, errorMsg);
                        // A failure becomes an empty result object, shown as an empty page, and
                        // turns paging off.
                        showResult(new SearchVideoList(),loadType);
                    }

                });
    }
}
