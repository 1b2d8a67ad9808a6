/*
 * Screen showing the logged-in user's live-channel profile above a two-column grid. initData sets
 * up the grid, shows the loading state, asks the injected presenter to load info for the current
 * uid, then fills the grid with fifteen placeholder strings and shows content. The presenter
 * answers through onDataLoaded, which appends the bean's fields to the labels, or showError, which
 * switches to the error state.
 */
package com.selterel.tga.clean.hometab.mylive;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.MyLiveBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.utils.common.CacheUtils;
import com.selterel.utils.android.ScreenUtil;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@QtInject
public class MyLiveActivity extends MvpStatusActivity implements MyLiveView {
    @BindView(R.id.header)
    SimpleDraweeView header;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.income)
    TextView income;

    @BindView(R.id.subscribe)
    TextView subscribe;

    @BindView(R.id.introduce)
    TextView introduce;

    @BindView(R.id.rankListBtn)
    TextView rankListBtn;

    @BindView(R.id.editBtn)
    TextView editBtn;

    @BindView(R.id.content)
    RecyclerView contentList;

    /**
     * Injected by initComponent; createPresenter hands this same instance to the base class.
     */
    @Inject
    MyLivePresenter presenter;
    @Inject
    ScreenUtil dimenHelper;
    private MyLiveAdapter adapter;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_live);
        super.setupLayout();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    public MyLivePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupContentList(null);
        showLoading(true);
        presenter.loadLiveInfo(LoginHelper.getInstance().getUid());
        loadPlaceholders();
        CacheUtils.clearMemoryCache();
    }

    private void bindLiveInfo(MyLiveBean bean) {
        CacheUtils.loadImage(header, bean.getPhoto(), true);
        // Each call appends the bean value to the label's current text, which acts as a prefix;
        // the leading string literal on the next lines makes + a String join, since getText
        // returns a CharSequence.
        name.setText(name.getText() + bean.getName());
        income.setText("" + income.getText() + bean.getIncome());
        subscribe.setText("" + subscribe.getText() + bean.getSubscribeCount());
        introduce.setText(introduce.getText() + bean.getDesc());


    }

    private void setupContentList(List list) {

        // Two spans per row; the same manager is also handed to the adapter.
        GridLayoutManager manager = new GridLayoutManager(MyLiveActivity.this, 2);
        adapter = new MyLiveAdapter(MyLiveActivity.this, manager);
        contentList.setLayoutManager(manager);
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 16 dp above and below and 6 dp on each side, so neighbouring
                // columns sit 12 dp apart and rows 32 dp apart.
                outRect.top = dimenHelper.dpToPx(16.0F);
                outRect.left = dimenHelper.dpToPx(6.0F);
                outRect.right = dimenHelper.dpToPx(6.0F);
                outRect.bottom = dimenHelper.dpToPx(16.0F);

            }
        });

        contentList.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it need not
        // re-measure itself on updates.
        contentList.setHasFixedSize(true);


        contentList.setAdapter(adapter);
        initStatusContainer();

    }


    @OnClick({R.id.rankListBtn, R.id.editBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rankListBtn:
                break;
            case R.id.editBtn:
                break;
            default:
                break;
        }
    }


    /**
     * 设置假数据，作占位用
     */
    private void loadPlaceholders() {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add("content:" + i);
        }

        // Content is shown at once with the placeholder items, even while the presenter request
        // started in initData is still pending.
        showContent();
        adapter.setData(list);
    }


    @Override
    public void onDataLoaded(MyLiveBean bean) {
        // Leaves the loading or placeholder state, then appends the real profile values to the
        // header labels.
        showContent();
        bindLiveInfo(bean);
    }

    @Override
    public void showError() {
        showError(true);
    }

}
