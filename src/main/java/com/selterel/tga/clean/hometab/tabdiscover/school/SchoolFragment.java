/*
 * Lists streams in a two-column grid with a ranking and tag header on top, paging data through a
 * SchoolPresenter. initComponent injects the presenter and ScreenUtils, and the base then gets the
 * layout manager, adapter and presenter through the create methods. Every load goes through
 * loadData with five empty strings. It passes true from initData, onRefresh and every header
 * click, and false only from startLoadMore. The presenter answers through the SchoolCallbacks
 * methods, and showHeadData builds the header the first time it is called.
 */
package com.selterel.tga.clean.hometab.tabdiscover.school;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.AnchorRankBean;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.common.ScreenUtils;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;

import java.util.List;

import javax.inject.Inject;

public class SchoolFragment extends MvpListFragment implements SchoolCallbacks {

    @Inject
    SchoolPresenter presenter;
    /**
     * Set by createLayoutManager and passed on by createAdapter, so the layout manager must be
     * created before the adapter or the adapter receives null.
     */
    RecyclerView.LayoutManager layoutManager;
    @Inject
    ScreenUtils screenUtils;
    TabSchoolHeadView headView;

    @Override
    protected SchoolPresenter createPresenter() {
        return getInjectedPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadData("", "", "", "", "", true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData("", "", "", "", "", true);
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // The grid's cells are getItemWidth() wide (the screen over two columns), which is also
        // what the header receives as its rankCount.
        adapter = new StreamGridAdapter(getContext(), layoutManager, screenUtils, 2);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        return layoutManager;
    }

    protected SchoolPresenter getInjectedPresenter() {
        return presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // With no network only a message is shown; otherwise a tap is acted on only when the
        // adapter exists and the item at that position has a room.
        if (!AppConfig.networkConnected) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
        } else if (!ObjectUtils.isNull(adapter) && !ObjectUtils.isNull(((SuipaiStream) adapter.getItem(position)).getRoom())) {
            //跳转房间
            ToastUtil.showToast("jump to room:" + position);
        }
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        presenter.loadData("", "", "", "", "", false);
    }

    @Override
    public void showData(List<SuipaiStream> datas) {

    }

    @Override
    public void showHeadData(AnchorRankBean rankBean, List<String> tagList) {
        // The header is built and added to the adapter only once; later calls reuse it and only
        // rebind.
        if (headView == null) {
            headView = new TabSchoolHeadView(getContext(), getItemWidth(), rankBean, tagList, new TabSchoolHeadView.HeadClickListener() {
                @Override
                public void onRankClick(int rankId) {
                    ToastUtil.showToast("点击了排行榜id=" + rankId);
                    presenter.loadData("", "", "", "", "", true);
                }

                @Override
                public void onAllTagsClick() {
                    ToastUtil.showToast("点击了“全部”");
                    presenter.loadData("", "", "", "", "", true);
                }

                @Override
                public void onTagClick(String tag) {
                    ToastUtil.showToast("点击了tag="+tag);
                    presenter.loadData("","","","","",true);
                }
            });
            adapter.addHeaderView(headView);
        }
        // Runs on every call, the first included, so the header shows the latest ranks and tags.
        headView.bindData(rankBean, tagList);
    }

    /** The width of a grid cell: the screen's width over the grid's two columns. */
    private int getItemWidth() {
        // Integer division: a width of 1080 gives 540, and 1081 gives 540 as well.
        return screenUtils.getScreenWidth() / 2;
    }
}
