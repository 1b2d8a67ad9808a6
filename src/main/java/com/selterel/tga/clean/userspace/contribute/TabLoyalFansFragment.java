/*
 * Shows a refreshable, non-paging list of fans for one room and reloads it through the presenter's
 * loadFans(roomId). Loading starts the first time the fragment becomes visible, and again on error
 * retry. It also reloads on SubEvent or ClockInEvent while the fragment is visible to the user. A
 * roomId of 0 means no room, and the error view is shown instead. Arguments and dependencies are
 * injected in initComponent, and initView caches the empty-state message view that initData later
 * fills in.
 */
package com.selterel.tga.clean.userspace.contribute;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.RecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.ClockInEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;

public class TabLoyalFansFragment extends MvpListFragment{

    /**
     * Kept as a field as well as returned from createAdapter, so the fragment holds its own
     * reference to the adapter it built.
     */
    private CommentListAdapter adapter;

    /**
     * Passed to the adapter when it is created.
     */
    int rankType;

    /**
     * Passed to the adapter, and in initData it also moves the empty and error icons and shows the
     * empty view at once.
     */
    boolean isFullScreen;

    EditPostPresenter presenter;

    ScreenUtil screenUtil;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns whatever presenter holds when the base class asks, so that field must already be
        // injected by then.
        return getPresenter();
    }

    @Override
    public void initComponent() {
        // Arguments are copied onto this fragment before the component injection that follows.
        QtTabLoyalFansFragment.injectArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pull-to-refresh is offered; the list is never paged.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    private TextView emptyMessage;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Cached here because initData sets its text, so initView must run before initData.
        emptyMessage = (TextView) commonContainer
                .getStatusView(CommonContainer.Status.EMPTY)
                .findViewById(R.id.tvErrorMsg);
    }

    @Override
    protected void initData() {
        super.initData();

        // 10 dp of side padding, converted to pixels for the current screen density.
        int nomarlPadding = screenUtil.dp2px(10);
        // A colour of 0 is fully transparent, so the view behind the list shows through.
        recyclerView.setBackgroundColor(0);
        recyclerView.setPadding(nomarlPadding, 0, nomarlPadding, 0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        emptyMessage.setText(getString(R.string.str_empty_loyal_list));

        // Full-screen mode puts the icons 40 dp below the top, centred horizontally, then shows
        // the empty view until data arrives.
        if (isFullScreen) {
            ImageView emptyIconIV = (ImageView) commonContainer
                    .getStatusView(CommonContainer.Status.EMPTY)
                    .findViewById(R.id.empty_icon);
            ImageView errorIconIV = (ImageView) commonContainer
                    .getStatusView(CommonContainer.Status.ERROR)
                    .findViewById(R.id.iv_error);

            // One LayoutParams object is shared by both icons; they sit in different status views.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dp2px(activity, 40), 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


            emptyIconIV.setLayoutParams(layoutParams);
            errorIconIV.setLayoutParams(layoutParams);

            commonContainer.setStatus(CommonContainer.Status.EMPTY);
        }
    }


    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retry loads only when there is a presenter and a room; otherwise the error view is shown
        // again.
        if(presenter!=null&&roomId!=0){

            presenter.loadFans(roomId);

        }else {
            showError(true);
        }

    }

    @Override
    public void onFirstVisible(boolean firstVisible) {
        super.onFirstVisible(firstVisible);
        // A roomId of 0 means no room was given, so nothing is loaded and the error view is shown.
        if (roomId==0) {
            showError(true);
            return;
        }
        presenter.loadFans(roomId);
    }

    /**
     * Mirrors the last visibility hint; the two event handlers reload only while this is true.
     */
    boolean userVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    boolean hasMore;

    @Override
    protected RecyclerAdapter<RelationBean> createAdapter() {
        // The adapter gets the values these fields hold at the moment it is created; later changes
        // do not reach it.
        adapter = new CommentListAdapter(activity, layoutManager, hasMore,isFullScreen,rankType);
        return adapter;
    }

    int roomId;

    int userId;

    boolean fromUserSpace;

    protected EditPostPresenter getPresenter(){
        return presenter;
    }

    @Subscribe
    public void updateSubEvent(SubEvent subEvent){

        // A null event, a missing presenter or no room makes this a no-op.
        if(presenter == null || roomId == 0 || subEvent == null) return;
        if (!userVisible) return;
        presenter.loadFans(roomId);
    }

    @Subscribe
    public void updateClockIn(ClockInEvent event){
        // The event's contents are not read; any ClockInEvent reloads the list when a presenter
        // and room exist.
        if (presenter == null || roomId == 0) return;
        if (!userVisible) return;
        presenter.loadFans(roomId);
    }
}
