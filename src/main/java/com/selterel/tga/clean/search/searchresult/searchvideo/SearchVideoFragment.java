/*
 * Paged list of video search results for a keyword. initData reads the keyword from the arguments
 * and loads the first page. search and onRefresh start over with a new keyword, while onLoadMore
 * asks for the next page with the stored one. The boolean passed to loadVideos is true for every
 * fresh load and false only for load-more. When the fragment becomes visible it takes the host
 * SearchResultActivity's current keyword and tells it which tab it is, and tapping a result
 * reports the click and opens the video player.
 */
package com.selterel.tga.clean.search.searchresult.searchvideo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.SearchVideoBean;
import com.selterel.datareport.util.ReportParams;
import com.selterel.tga.R;
import com.selterel.tga.clean.video.QtVideoActivity;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.report.DataReporter;
import com.selterel.tga.clean.search.searchresult.SearchResultActivity;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.common.UiHelper;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

@QtInject
public class SearchVideoFragment extends MvpListFragment implements SearchVideoView {

    @Inject
    SearchVideoPresenter presenter;

    @Inject
    UiHelper helper;

    private String keyWord;
    private String type;
    private int pageIndex;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with an arguments bundle, because a null bundle would throw
        // here.
        keyWord = getArguments().getString("keyWord");
        presenter.loadVideos(keyWord, true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListAdapter2<SearchVideoBean.ItemsBean> createAdapter() {
        return new SearchVideoAdapter(getContext(), new ArrayList<SearchVideoBean.ItemsBean>(), helper);
    }

    protected SearchVideoPresenter getPresenter() {
        return presenter;
    }

    /**
     * Does nothing until the presenter is injected. The keyWord field is updated, so load-more
     * pages use the same keyword as this search.
     */
    public void search(String keyWord) {
        if (presenter != null) {
            this.keyWord = keyWord;
            showLoading(true);
            presenter.loadVideos(keyWord, true);
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null) {
            // Unlike setUserVisibleHint, this casts the host without a type check, so refresh
            // needs a SearchResultActivity host. The keyword is re-read so the refresh follows the
            // activity's current query.
            keyWord = ((SearchResultActivity) getActivity()).getKeyWord();
            presenter.loadVideos(keyWord, true);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (presenter != null) {
            // Reuses the stored keyword so the next page belongs to the same search.
            presenter.loadVideos(keyWord, false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pageIndex is 0 until onPageChanged sets it, so an early visibility change reports tab 0.
        if (isVisibleToUser && getActivity() != null && getActivity() instanceof SearchResultActivity){
            keyWord = ((SearchResultActivity) getActivity()).getKeyWord();
            ((SearchResultActivity) getActivity()).updateTab(pageIndex, 1);
        }
    }

    @Override
    public String getType() {
        // Always returns "search", and the field is set to the same value.
        if(!"search".equals(type)){
            type = "search";
        }
        return "search";
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onPageChanged(int position) {
        // Stored so that later visibility changes report the same tab.
        this.pageIndex = position;
        if (getActivity() != null && getActivity() instanceof SearchResultActivity){
            ((SearchResultActivity) getActivity()).updateTab(position, 1);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Without a network nothing is reported or opened, and only a toast shows.
        if (!RxNetUtil.with(getContext()).isAvailable()) {
            ToastUtils.show(getResources().getString(R.string.net_error));
            return;
        }
        if(ObjectUtils.isNull(adapter)){
            return;
        }
        SearchVideoBean.ItemsBean itemBean = (SearchVideoBean.ItemsBean) adapter.getItem(position);
        // The click report carries the position and the item's id as media_id.
        JSONObject object = new JSONObject();
        ReportParams.put(object, "laebl", "click search result");
        ReportParams.put(object, "selectindex", position);
        ReportParams.put(object, "media_id", itemBean.getId());
        DataReporter.reportEventWithData(DataReporter.SearchEvent.VIDEO_RESULT_CLICK, object.toString());
        // The id is turned into a string by concatenation for the player builder.
        QtVideoActivity.getInstance()
                .withQtMediaId(itemBean.getId() + "")
                .start(getActivity());
    }
}
