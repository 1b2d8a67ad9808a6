/*
 * Shows a vertical paged list of ActivityCenterEntity items, 20 per page, loaded by an injected
 * CommentPresenter. initData copies roomId, from and isPushStream from the arguments through
 * QtActivityCenterFragment.applyArgs and then asks for the first page. Refresh reloads from the
 * start and load-more asks for the next page, both with the same from value. Tapping an item logs
 * the click and opens its target URL, either in a web dialog over this fragment when isPushStream
 * is set or in a separate web activity.
 */
package com.selterel.tga.clean.personal.activitcenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.web.QtWebViewFragmentDialog;
import com.selterel.utils.android.LogUtil2;

public class ActivityCenterFragment extends MvpListFragment {

    /**
     * Filled by the injection in initComponent; the null checks below skip loading while it is
     * unset.
     */
    CommentPresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        // Hands back the injected field, so the result is null if this runs before initComponent.
        return getCommentPresenter();
    }

    protected CommentPresenter getCommentPresenter(){
        return presenter;
    }

    int roomId;
    int from;
    boolean isPushStream;

    @Override
    protected void initData() {
        super.initData();

        // Must run before loadData, since from comes from the arguments; without it every load
        // would pass the field's default of 0.
        QtActivityCenterFragment.applyArgs(this);
        if (presenter != null) {
            // true is passed for the first load and on refresh, and false for load-more.
            presenter.loadData(true, from);
            LogUtil2.log("roomId--------------->"+roomId);
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        if (presenter != null)
            presenter.loadData(true, from);
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (presenter != null)
            presenter.loadData(false, from);
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    private LinearLayoutManager layoutManager;
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because createAdapter passes it to the adapter, which receives whatever
        // this field holds at that moment.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_center;
    }

    private ActivityCenterAdapter adapter;
    @Override
    protected ListAdapter2<ActivityCenterEntity> createAdapter() {
        adapter= new ActivityCenterAdapter(getContext(), R.layout.item_activity_center, layoutManager);
        adapter.setOnItemClickListener(new ItemClickListener<ActivityCenterEntity>() {
            @Override
            public void onItemClick(int pos, ActivityCenterEntity item) {
                if(null == adapter) return;
                Analytics.onActivityItemClick(item.getId(),pos);
                // The entity is fetched from the adapter by position, while the item argument
                // supplies only the analytics id.
                ActivityCenterEntity entity = adapter.getItem(pos);
                // With isPushStream the page opens in a dialog over the current screen; otherwise
                // a separate web activity is started for a result.
                if (isPushStream) {
                    QtWebViewFragmentDialog.getInstance().setUrl(entity.getTargetUrl())
                        .setTitle(entity.getTitle())
                        .createFragment()
                        .show(getChildFragmentManager(), "dialog");

                } else {
                    QtWebViewActivity.getInstance().setActivityTitle2(entity.getTitle())
                        .setUrl2(entity.getTargetUrl())
                            .startForResult(getActivity());
                }
            }
        });
        return adapter;
    }

    @Override
    public String getClassName() {
        // Same name as the dialog's analytics page: roomId 12 gives "room_12_event".
        return "room_" + roomId + "_event";
    }

}
