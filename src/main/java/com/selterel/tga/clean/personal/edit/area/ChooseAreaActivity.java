/*
 * Two-level area picker shown as a list. Launched with no province, it lists provinces. Tapping
 * one relaunches this activity with that province, and tapping an item there hands it to
 * presenter.saveArea. The presenter loads the list for selectedProvince, with null meaning the top
 * level. A non-null AreaEvent received on the main thread finishes the activity, and postAreaEvent
 * is how that event is posted.
 */
package com.selterel.tga.clean.personal.edit.area;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.AreaEvent;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAreaActivity extends MvpListActivity implements AreaView {

    ScreenUtil screenUtil;
    @BindView(R.id.tv_city)
    TextView tv_city;
    private ChooseAreaAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Filled by createSubComponent().inject(this) in initComponent and returned as this screen's
     * presenter.
     */
    ChooseAreaPresenter presenter;
    /**
     * Null at the top level. Set from the launch intent by QtChooseAreaActivity.injectArgs.
     */
    String selectedProvince;


    @Override
    public BasePresenter2 createPresenter() {
        return getChooseAreaPresenter();
    }

    @Override
    protected ListAdapter2<String> createAdapter() {
        // Passes the layoutManager field, which is still null unless createLayoutManager ran
        // first.
        adapter = new ChooseAreaAdapter(this, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_area;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before selectedProvince is read below and before loadAreas uses it.
        QtChooseAreaActivity.injectArgs(this);
        setTitle(getString(R.string.area));
        setHasMore(false);
        if (selectedProvince == null) {
            // Top padding is added only on the province level.
            getRecyclerView().setPadding(0, screenUtil.dip2px(10.0F), 0, 0);
        }
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.personal_bg));
        getRecyclerView().addItemDecoration(new DividerDecoration(activity, 0,
                0, 0.5f, getResources().getColor(R.color.main_color_ececec)));
        refreshLayout.setRefreshEnabled(true);
        presenter.loadAreas(selectedProvince);
    }

    @Override
    public void onItemClick2(View view, int position) {
        super.onItemClick2(view, position);
        if (!ViewUtils.isNull(adapter, presenter)) {
            // At the top level the item is a province; at the second level it is a city within the
            // chosen province.
            String province = adapter.getItem(position);
            // First level picks a province, second level picks a city within it
            if (selectedProvince == null) {
                // The shared builder's requestCode is kept from earlier callers and is -1 unless
                // one set it.
                QtChooseAreaActivity.getBuilder().selectProvince(province).start(this);
            } else {
                presenter.saveArea(province);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAreaSuccess(AreaEvent areaEvent) {
        // Any non-null AreaEvent closes this screen.
        if (!ViewUtils.isNull(areaEvent)) {
            finish();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    public ChooseAreaPresenter getChooseAreaPresenter() {
        return presenter;
    }

    @Override
    public void addFootView() {
        if (!ViewUtils.isNull(tv_city)) {
            tv_city.setVisibility(View.VISIBLE);
            // At the top level selectedProvince is null, so the label shows empty text.
            tv_city.setText(selectedProvince);
        }
    }

    @Override
    public void postAreaEvent(int type, String code, String value) {
        // AreaEvent takes value before code, the reverse of this method's parameter order.
        EventBus.getDefault().post(new AreaEvent(type, value, code));
    }
}
