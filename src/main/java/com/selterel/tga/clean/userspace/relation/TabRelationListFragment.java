/*
 * Shows one paged list of relations for a user, with pageType choosing which list. initData loads
 * the first page, onRefresh reloads page one, and startLoadMore asks for the next page, all
 * through the presenter. The presenter reports relation changes back through onOperateSuccess and
 * onOperateFailed, and the adapter reports row actions through onActionClick.
 */
package com.selterel.tga.clean.userspace.relation;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.view.RoundCornerDecoration;
import com.selterel.utils.android.ViewUtils;
import com.selterel.tga.clean.base.mvp.BaseView;

public class TabRelationListFragment extends MvpListFragment implements LoadMoreListAdapter.OnLoadMoreListener, BaseView {

    EditPostPresenter presenter;
    int pageType;
    String userId;
    LoginNavigator tipHelper;

    private LoadMoreListAdapter relationAdapter;

    @Override
    protected BasePresenter2 createPresenter() {
        return getEditPostPresenter();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
        // Runs after injection so that pageType and userId, passed on every loadRelations call,
        // hold the launch values.
        QtTabRelationListFragment.injectArgs(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadFirstPage();

    }

    public void loadFirstPage() {
        // true requests the first page. startLoadMore passes false to continue after the loaded
        // rows.
        presenter.loadRelations(pageType, userId, true);
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        presenter.loadRelations(pageType, userId, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadRelations(pageType, userId, true);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout.setEnableMoveByInit(true);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // 10dp top padding, with clipToPadding off, lets rows scroll through the gap instead of
        // being cut at it.
        recyclerView.setPadding(0, DensityUtil.dip2px(getContext(), 10.0F), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(new RoundCornerDecoration(0.0F, 0.0F));
    }

    @Override
    protected ListAdapter2<RelationBean> createAdapter() {
        // The adapter receives pageType and this fragment as listener, so row actions come back to
        // onActionClick.
        relationAdapter = new LoadMoreListAdapter(activity, layoutManager, pageType, this);
        relationAdapter.bindListView(getRecyclerView());
        return relationAdapter;
    }

    @Override
    public void onOperateSuccess(int pageType, boolean isOperate, RelationBean relationBean) {
        // Skips results that arrive after the screen is closing, results with a negative page
        // type, and results with a null bean or adapter.
        if (activity.isFinishing() || pageType < 0 || ViewUtils.isNull(relationBean, relationAdapter)) {
            return;
        }
        relationAdapter.updateItem(pageType, relationBean);
        DialogUtil.showToast(activity, "操作成功!");
    }

    @Override
    public void onOperateFailed(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        DialogUtil.showToast(activity, "操作失败," + msg);
    }

    @Override
    public void onActionClick(int pageType, RelationBean relationBean, int action) {
        if (ViewUtils.isNull(presenter)) {
            return;
        }

        // A user who is not logged in is sent to login, and no relation change is requested.
        if (!presenter.isLoggedIn()) {
            tipHelper.toLogin(getContext(), true);
        } else {
            presenter.changeRelation(action, pageType, relationBean);
        }
    }

    @Override
    public int getPageSize() {
        // Number of rows requested per page.
        return 20;
    }

    protected EditPostPresenter getEditPostPresenter() {
        return presenter;
    }

}
