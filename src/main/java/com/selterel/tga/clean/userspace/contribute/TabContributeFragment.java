/*
 * Lists weekly contribution ranking items for one room in a vertical list, with pull-to-refresh on
 * and load-more off. initComponent copies roomId and fromUserSpace from the arguments, then lets
 * the Dagger subcomponent inject the presenter. Page 1 is requested from initData, on first
 * visibility and when the error view is tapped. Each of these paths needs a non-null presenter and
 * a nonzero roomId.
 */
package com.selterel.tga.clean.userspace.contribute;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributePresenter;

public class TabContributeFragment extends MvpListFragment {

    int roomId;
    TabContributePresenter presenter;
    boolean fromUserSpace;

    @Override
    protected BasePresenter2 createPresenter() {
        // The presenter comes from the injected field through an overridable getter.
        return getTabContributePresenter();
    }

    protected TabContributePresenter getTabContributePresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    @Override
    public void initComponent() {
        QtTabContributeFragment.injectArgs(this);
        buildSubComponent()
                .inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // The empty and error icons share one params object that wraps content, centers
        // horizontally and adds a 40 dp top margin. The list starts in the EMPTY status until a
        // load changes it.
        ImageView ivEmpty = (ImageView)commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.empty_icon);
        TextView tvEmpty = (TextView)commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg);
        tvEmpty.setText(getString(R.string.str_empty_contribute_week));
        ImageView ivError = (ImageView)commonContainer.getStatusView(CommonContainer.Status.ERROR).findViewById(R.id.iv_error);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(activity, 40), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivEmpty.setLayoutParams(layoutParams);
        ivError.setLayoutParams(layoutParams);
        commonContainer.setStatus(CommonContainer.Status.EMPTY);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // A null presenter or a roomId of 0, which is the value when the argument was never
        // flagged, sends no request. The EMPTY status from initView then stays.
        if (presenter == null || roomId == 0) {
            return;
        }
        presenter.loadContributeList(1, roomId);
    }


    @Override
    public void onFirstVisible(boolean isVisibleToUser) {
        super.onFirstVisible(isVisibleToUser);
        // This uses the same guard as initData, but here the empty view is shown explicitly
        // instead of returning silently.
        if (presenter == null || roomId == 0) {
            showEmpty(true);
        } else {
            presenter.loadContributeList(1, roomId);
        }
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Tapping the error view retries page 1. When a request is impossible, the error view is
        // shown again.
        if (presenter == null || roomId == 0) {
            showError(true);
        } else {
            presenter.loadContributeList(1, roomId);
        }
    }

    @Override
    protected ListAdapter2<RankItem> createAdapter() {
        // The data source serves as the adapter and takes roomId and fromUserSpace, so it sees the
        // values injectArgs has set by the time it is created.
        TabContributeDataSource tabContributeDataSource = new TabContributeDataSource(activity, layoutManager, roomId, fromUserSpace);
        return tabContributeDataSource;
    }
}
