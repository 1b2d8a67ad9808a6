/*
 * Shows the paged results of a host-name search in a pull-to-refresh list, keeping the rows in one
 * list that the adapter shares. The first load and a swipe refresh call loadPage(1), which resets
 * page to 0, and load-more calls loadPage(2), which requests the current page. Each response
 * reaches showResult through the ApiCallback, which clears the busy flag, replaces or appends the
 * rows, updates the count label and advances page. The loading flag is set before each refresh or
 * load-more request and cleared in showResult, so those requests do not overlap. Scroll events go
 * to the tab holder along with the type given to newInstance.
 */
package com.selterel.tga.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.basedomain.entity.SearchBeauty;
import com.selterel.tga.R;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.adapter.SearchHostAdapter;
import com.selterel.tga.loadmore.ListLoadMoreHelper;
import com.selterel.tga.loadmore.LoadMoreCallbacks;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.tga.view.swipeRefresh.ListViewSwipeLayout;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 搜索的结果，根据主播名搜索结果。
 */
public class SearchHostListFragment extends TabHolderListFragment implements AbsListView.OnScrollListener{
    private final String tag = SearchHostListFragment.class.getSimpleName();
    private SearchHostAdapter adapter;
    /**
     * The adapter is built on this same list, so rows change only when showResult mutates it and
     * calls notifyDataSetChanged; assigning a new list to the field would detach it from the
     * adapter.
     */
    private ArrayList<SearchBeauty> items = new ArrayList<SearchBeauty>();
    private int sourceType;
    private String keyword;
    private ListViewSwipeLayout refreshLayout;
    private ListView listView;
    /**
     * Read from the totalItems field of the raw response in handleSuccess, before showResult
     * prints it in the count label.
     */
    private int totalCount;
    private TextView countView;
    /**
     * Sent as the search type on every searchHost request.
     */
    private String searchType = "applive";//默认用applive
    private ListLoadMoreHelper loadMoreHelper;
    /**
     * Zero-based page index sent with each request; a refresh resets it to 0 and each non-empty
     * response adds one, so it also counts the pages already shown.
     */
    private int page = 0;
    /**
     * True while a refresh or load-more request is in flight; the swipe and load-more listeners
     * skip their call while it is set.
     */
    private boolean loading = false;

    @SuppressLint("NewApi")
    public static SearchHostListFragment newInstance(int type ,String searchkey) {
        SearchHostListFragment f = new SearchHostListFragment();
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
        return R.layout.fragment_host_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = getListView();
        adapter = new SearchHostAdapter(getActivity(), items);
        adapter.setShowType(1);

        setListAdapter(adapter);
        showLoading();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View v) {
        initListView();

        listView = (ListView) v.findViewById(android.R.id.list);
        // The 20 must stay equal to the page size requested in loadPage and the short-page check
        // in showResult.
        loadMoreHelper = new ListLoadMoreHelper(listView, 20, 0.8f);
        loadMoreHelper.setLoadMoreEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreCallbacks.LoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // A load-more signal that arrives while a request is running does not send a
                // second request for the same page.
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
        // The layout's own load-more is switched off here, so the list end is handled by
        // loadMoreHelper.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                    // The refresh runs 200 ms later and checks loading only then; if a request is
                    // already running, the swipe just waits for showResult to stop the spinner.
                    refreshLayout.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(!loading)
                            {
                                loading = true;

                                Logger.debug("----onRefresh t getSearchHost");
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


                    refreshLayout.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(!loading)
                            {
                                loading = true;
                                Logger.debug("----onload more t getSearchHost");
                                loadPage(2);
                            }
                        }
                    },200);

            }
        });
        // The arguments are read before the first loadPage, because the request needs the keyword.
        sourceType = getArguments().getInt(AppBrand.ARG_TYPE);
        keyword = getArguments().getString(AppBrand.ARG_SEARCH_KEY);


        countView = (TextView) v.findViewById(R.id.tv_count);

        Logger.debug("----initView t getSearchHost");
        // Initial request; its result reaches showResult with showType 1, so the count label is
        // filled.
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

    /**
     * 处理返回结果
     */
    private void showResult(ArrayList<SearchBeauty> verseList,int showType) {
        // The indicators and the flag are reset first on both success and failure, so the next
        // swipe or load-more can start.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        loading = false;
        hideLoading();

        // A null list comes from a failed request or a null body, so an error looks the same as no
        // results.
        if(verseList == null || verseList.size()==0)
        {
            // page is still 0 only if no page has been shown yet, so the empty view replaces the
            // list; otherwise the rows stay and only a toast appears.
            if(page == 0)
            {
                showEmptyView(StringUtil.getStringFromId(R.string.no_search_live_list), 0);
            }
            else
            {
                ToastUtil.showToast(getActivity(),getString(R.string.xlistview_footer_hint_nomore));
            }
            loadMoreHelper.setHasMore(false);
        }
        else
        {
            // Load-more passes showType 2, so only the first load or a refresh writes the count
            // label.
            if(showType == 1 || showType == 0)
            {
                countView.setText(StringUtil.getStringFromId(R.string.searchcount_title_head) + totalCount + StringUtil.getStringFromId(R.string.searchcount_title_end));
            }
            if(verseList!=null && verseList.size()>0)
            {
                int count = verseList.size();//本次请求，返回的结果的数量，若少于分页条数，则停止加载更多
                // A page shorter than 20 ends paging. For example, a first page of 20 keeps paging
                // on and makes page 1; a next page of 7 is appended, turns paging off and makes
                // page 2.
                loadMoreHelper.setHasMore(count < 20 ? false : true);
                // After a refresh page is 0, so the old rows are cleared and replaced; otherwise
                // the new page is appended.
                if(page>0)
                {
                    items.addAll(verseList);
                }
                else
                {
                    if(items!=null)
                    {
                        items.clear();
                    }
                    items.addAll(verseList);
                }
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
        // Requests the current page with 20 rows per page; loadType is sent too and later passed
        // to showResult as showType.
        ApiClient.getInstance().searchHost(page, 20,keyword,
                null,
                loadType,
                searchType,
                new ApiCallback() {

                    @Override
                    public void success(Object result, Response response) throws Exception {
                        handleSuccess((String) result,response);
                    }

                    // Reads totalItems from the raw JSON string before parsing the list, so
                    // totalCount is set when showResult uses it; a null body leaves songs null.
                    public void handleSuccess(String verseList, Response response) throws Exception {
                        super.success(verseList, response);

                        ArrayList<SearchBeauty> songs = null;
                        if (verseList != null){
                            JSONObject jsonObj = new JSONObject(verseList);
                            if(jsonObj!=null&&jsonObj.has("totalItems"))
                            {
                                totalCount = jsonObj.getInt("totalItems");
                            }
                            songs = JsonParser.getInstance().parseSearchBeautyList(verseList);
                        }

                        showResult(songs, loadType);
                    }

                    @Override
                    public void failure(int error, Object errorMsg) throws Exception {
                        super.failure(error, errorMsg);
                        // A failure is shown as an empty page, which also turns paging off.
                        showResult(null,loadType);
                    }


                });
    }

}
