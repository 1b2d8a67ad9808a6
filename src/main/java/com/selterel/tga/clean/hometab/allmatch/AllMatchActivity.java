/*
 * Shows the full list of match events in a vertical RecyclerView and opens a match's detail page
 * when a row is tapped. Dagger injection in initComponent fills presenter and screenUtil, and
 * createPresenter, the item decoration and initData all read those fields, so injection has to
 * come before them. initData sets the title, spacing and animator, then calls
 * presenter.loadMatchList, which resetNoMoreToast also calls to reload the list.
 */
package com.selterel.tga.clean.hometab.allmatch;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.tga.net.bean.entity.GameEvents;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.hometab.matchdetail.QtMatchDetailActivity;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

/**
 * 获取所有的赛事列表
 */
public class AllMatchActivity extends MvpListActivity implements AllMatchView {

    /**
     * Set by createSubComponent().inject(this) in initComponent; it is null until then.
     */
    AllMatchPresenter presenter;
    LinearLayoutManager layoutManager;
    /**
     * Injected with the presenter; the item decoration reads it to convert 12dp margins to pixels.
     */
    ScreenUtil screenUtil;
    private AllMatchAdapter adapter;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected field, so the base class only gets a presenter if initComponent has
        // already run inject.
        return getAllMatchPresenter();
    }

    public AllMatchPresenter getAllMatchPresenter() {
        return presenter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    protected BaseListAdapter<GameEvents.Items> createAdapter() {
        // Passes layoutManager, so this relies on createLayoutManager having run first; otherwise
        // the adapter receives null.
        adapter = new AllMatchAdapter(activity, layoutManager, getInstanceId());
        return adapter;
    }

    @Override
    public void resetNoMoreToast() {
        // Reloads the whole match list rather than only changing the no-more message.
        presenter.loadMatchList();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Offline taps only show the network error toast and never start the detail screen.
        if (RxNetUtil.getInstance(activity).isNetAvailable()) {
            GameEvents.Items eventsItem= adapter.getItem(position);
            // A null item at this position is skipped silently, so nothing opens.
            if (!ViewUtils.isNull(eventsItem)){
                QtMatchDetailActivity.builder().withQtRoomId(eventsItem.getRoomid()).withQtName(eventsItem.getName())
                        .start(this);
            }
        } else {
            DialogUtil.showToast(getString(R.string.net_error));
        }
    }

    @Override
    protected void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        // The list is loaded in one request, so paging is turned off.
        setHasMore(false);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        // The title comes from the "chanelName" intent extra and is null if the caller did not set
        // it.
        setTitle(getIntent().getStringExtra("chanelName"));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.recycle_bg));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets 12dp above it and 12dp on each side; the
                // bottom stays 0, so rows are spaced only by their top gap.
                outRect.top = screenUtil.dp2px(12);
                outRect.left = screenUtil.dp2px(12);
                outRect.right = screenUtil.dp2px(12);
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        presenter.loadMatchList();
    }
}
