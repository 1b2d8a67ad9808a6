/*
 * Lists the user's packages in a two-column grid and loads them through the injected
 * MyPackagePresenter. initData sets the title, builds the adapter with the same GridLayoutManager
 * it gives the RecyclerView, and requests a refresh. The presenter answers through showPackages or
 * showError, and openPackageDetail starts MyPackageDetailActivity. Tapping the error view retries
 * with another refresh after the base handling.
 */
package com.selterel.tga.clean.personal.mypackage;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;

import java.util.List;

import javax.inject.Inject;

public class MyPackageActivity extends MvpStatusActivity implements MyPackageView {
    @Inject
    MyPackagePresenter packagePresenter;
    @BindView(R.id.rcvMyPackage)
    RecyclerView mRecyclerView;
    MyPackageAdapter packageAdapter;

    @Override
    public BasePresenter2 createPresenter() {
        return getMyPackagePresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_package);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.juc_package);
        // Two columns, vertical; the adapter receives this same manager that the RecyclerView
        // uses.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        packageAdapter = new MyPackageAdapter(this, R.layout.item_mypackage_repository_itemlayout, layoutManager);
        packageAdapter.setInstanceId(getInstanceId());
        mRecyclerView.setAdapter(packageAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        packagePresenter.loadData(true);
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        packagePresenter.loadData(true);
    }

    public MyPackagePresenter getMyPackagePresenter() {
        return packagePresenter;
    }


    @Override
    public void openPackageDetail() {
        startActivity(new Intent(this, MyPackageDetailActivity.class));
    }

    @Override
    public void showPackages(List<MyPackageEntity> packages, boolean isRefresh) {
        showContent();
        // A null or empty result clears the adapter and shows the empty state, whether it came
        // from a refresh or a later page. This means an empty later page also removes rows already
        // shown.
        if (packages == null || packages.size() == 0) {
            packageAdapter.clear();
            showEmpty(true);
            return;
        }
        // A refresh replaces the rows; any other call appends them after the current ones.
        if (isRefresh) {
            packageAdapter.setData(packages);
        } else {
            packageAdapter.addData(packages);
        }
    }

    @Override
    public void showError(Throwable throwable, boolean isRefresh) {
        // The content view is restored first, then only the refresh flag is passed on; the
        // throwable itself is not used.
        showContent();
        showError(isRefresh);
    }
}
