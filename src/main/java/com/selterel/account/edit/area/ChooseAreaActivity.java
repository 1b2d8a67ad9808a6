/*
 * Shows a list of areas at two levels, telling the levels apart by whether currentArea is null. On
 * the first level, tapping an item opens another copy of this screen with that area as
 * currentArea. On the second level, tapping sends the chosen area to AreaPresenter.updateArea. The
 * presenter reports back through postAreaEvent, which posts an AreaInfo on EventBus, and
 * onGetAreaSuccess closes the screen when such an event arrives.
 */
package com.selterel.account.edit.area;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.account.base.activity.MvpListActivity;
import com.selterel.account.base.presenter.BasePresenter;
import com.selterel.account.event.AreaInfo;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改地点
 */
public class ChooseAreaActivity extends MvpListActivity implements AreaView {

    @BindView(R.id.tv_city)
    TextView tv_city;

    LinearLayoutManager layoutManager;

    ScreenUtil screenUtil;

    AreaPresenter presenter;

    /**
     * Null on the first level and set to the chosen parent area on the second level, where
     * addFooter shows it in tv_city.
     */
    String currentArea;


    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected BaseListAdapter<String> createAdapter() {
        // Passes the layoutManager and screenUtil fields as they stand when the base class asks
        // for the adapter, and keeps the adapter for onItemClick.
        adapter = new AreaAdapter(this, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    public int getLayoutId() {
        return com.selterel.account.R.layout.ac_activity_list_area;
    }


    private AreaAdapter adapter;

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        super.initPageData(savedInstanceState);
        // Runs before the currentArea check below, so whatever it sets is seen there.
        AreaInjector.inject(this);
        setTitle(getString(com.selterel.account.R.string.area));
        setTranslucentStatus(false);
        // Only the first level gets a 10dp top gap; the second level shows the area name in
        // tv_city instead.
        if (currentArea == null) {
            getRecyclerView().setPadding(0, screenUtil.dip2px(10.0f), 0, 0);
        }
        getRecyclerView().setBackgroundColor(getResources().getColor(com.selterel.account.R.color.personal_bg));
        getRecyclerView().addItemDecoration(new DividerDecoration(context, 0, 0, 0.5f, getResources().getColor(com.selterel.account.R.color.main_color_ececec)));
        // The refresh spinner is shown before the areas are requested, so the list shows as
        // loading until they arrive.
        refreshLayout.setRefreshing(true);
        presenter.loadAreas(currentArea);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Skips the click if the adapter or presenter is not set yet.
        if (ViewUtils.isNull(adapter, presenter)) return;
        String area = adapter.getItem(position);
        if(currentArea == null){
            //首次选择时以所选地点打开下一级列表
            AreaInjector.builder().currentArea(area).start((Activity) this);
        }else {
            presenter.updateArea(area);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAreaSuccess(AreaInfo event) {
        // Any non-null AreaInfo closes this screen, whatever its code.
        if (ViewUtils.isNull(event)) return;
        finish();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    public AreaPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void addFooter() {
        if (ViewUtils.isNull(tv_city)) return;
        tv_city.setVisibility(View.VISIBLE);
        tv_city.setText(currentArea);
    }

    @Override
    public void postAreaEvent(int code, String struuid, String area) {
        // AreaInfo takes the area before struuid, the reverse of this method's parameter order.
        EventBus.getDefault().d(new AreaInfo(code, area, struuid));
    }
}
