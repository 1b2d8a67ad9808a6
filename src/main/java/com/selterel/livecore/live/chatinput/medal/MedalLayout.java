/*
 * Medal panel that shows medals in a two-column grid, with an auto-change checkbox and an
 * all-medals button, and a CommonContainer that switches between loading, error, empty and content
 * states. User actions go to MedalLayoutPresenter, which calls back into the view methods here.
 * Results that matter outside the panel go to an UpdateMedalListener. The list reloads when the
 * window becomes visible while the panel was last set visible, when the error view is tapped, and
 * after an auto-change result. initData uses the adapter, so the adapter that initListener builds
 * must already exist by then.
 */
package com.selterel.livecore.live.chatinput.medal;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.selterel.coreviews.CommonContainer;
import com.selterel.livearch.layout.frame.MvpFrameLayout;
import com.selterel.livecore.R;

import java.util.List;

public class MedalLayout extends MvpFrameLayout implements com.selterel.livecore.live.chatinput.medal.MedalView2 {
    private RecyclerView recyclerView;
    private PtrFrameLayout refreshLayout;
    private MedalAdapter adapter;
    private CheckBox autoCheckBox;
    protected CommonContainer container;
    /**
     * Holds the last value passed to setVisibility. It starts false, so window visibility changes
     * do not reload the list until setVisibility(VISIBLE) has been called.
     */
    private boolean visible;
    private UpdateMedalListener updateListener;

    public MedalLayout(Context context) {
        super(context);
    }

    public MedalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_medal;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.content);
        refreshLayout.setRefreshDisabled(true);
        autoCheckBox = (CheckBox) findViewById(R.id.check_auto);
        // May be absent from the layout; every state switch checks it for null, and setCommonView
        // gives it this view.
        container = (CommonContainer) findViewById(R.id.viewContainer);
        if (container != null) {
            container.setCommonView(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.btn_allmedal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateListener != null) {
                    updateListener.onAllMedalClick();
                }
            }
        });
        // Sends the box's new state once the click has toggled it; setAutoChecked later resyncs
        // the box with the server when the presenter reloads.
        autoCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = autoCheckBox.isChecked();
                if (presenter != null) {
                    ((MedalLayoutPresenter) presenter).setAutoChange(checked);
                }
            }
        });
        // The adapter's selected flag becomes status 1 when true and 2 when false in the wear
        // request.
        adapter.setOnMedalClickListener(new MedalAdapter.OnMedalClickListener() {
            @Override
            public void onMedalClick(MedalItem2 item, boolean selected, int position) {
                if (presenter != null) {
                    ((MedalLayoutPresenter) presenter).wearMedal(item, position, selected ? 1 : 2);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MedalItemDecoration(1, Color.GRAY));
        adapter = new MedalAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }


    /**
     * Does nothing until a presenter exists. With showLoading false, the current content stays on
     * screen while the request runs.
     */
    @Override
    public void loadMedals(boolean showLoading) {
        if (presenter != null) {
            if (showLoading && container != null) {
                container.hideAll();
                container.showLoading();
            }
            ((MedalLayoutPresenter) presenter).loadMedals();
        }
    }

    @Override
    public void onMedalUpdated() {
        if (updateListener != null) {
            updateListener.onUpdateFinished();
        }
    }

    @Override
    public void updateMedals(boolean updated, MedalItem2 item, int status, int position) {
        if (adapter != null) {
            List<MedalItem2> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.set(i, item);
                } else {
                    MedalItem2 medalItem2 = items.get(i);
                    if (medalItem2 == null || TextUtils.isEmpty(medalItem2.getMedalName())) {
                        continue;
                    }
                    // Example: after a successful request with position 3, an entry at index 1
                    // with status 2 becomes status 1. Null entries and entries without a medal
                    // name are skipped.
                    if (updated && medalItem2.getStatus() == 2) {
                        medalItem2.setStatus(1);
                        items.set(i, medalItem2);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if (updated) {
                // A manual choice turns the auto-change box off only locally; setAutoChange is not
                // sent.
                autoCheckBox.setChecked(false);
                MedalItem2 selectedItem = status == 2 ? items.get(0) : item;
                if (selectedItem != null) {
                    int level = selectedItem.getLevel();
                    if (updateListener != null) {
                        updateListener.onMedalSelected(selectedItem.getName(), level, selectedItem.getStatus());
                    }
                }
            }
        }
    }

    @Override
    protected MedalLayoutPresenter createPresenter(LifecycleRegistry lifecycle) {
        return new MedalLayoutPresenter(lifecycle, this);
    }

    @Override
    public void setErrorView(int code) {
        if (container != null) {
            container.hideAll();
            container.showError();
            View view = container.getStatusView(CommonContainer.Status.ERROR);
            if (view != null) {
                // Tapping the error view retries with the loading state shown. Each error sets the
                // listener again, replacing the previous one.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMedals(true);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorClick(View view) {

    }

    public void setLoadingView(int code) {
    }

    @Override
    public void setEmptyView(int code) {
        if (container != null) {
            container.hideAll();
            container.showEmpty();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reloads with the loading state each time the window becomes visible again, as long as
        // this panel was last set VISIBLE.
        if (visibility == View.VISIBLE && visible) {
            loadMedals(true);
        }
    }

    @Override
    public void setAutoChecked(boolean checked) {
        autoCheckBox.setChecked(checked);
    }

    @Override
    public void setMedals(List<MedalItem2> medalItem2List) {
        if (adapter != null) {
            // Replaces the whole list and switches the container to content; nothing happens while
            // the adapter does not yet exist.
            adapter.setItems(medalItem2List);
            adapter.notifyDataSetChanged();
            if (container != null) {
                container.hideAll();
                container.showContent();
            }
        }
    }

    public void setOnUpdateMedalInfoListener(UpdateMedalListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateMedalListener {
        void onMedalSelected(String name, int level, int type);

        void onUpdateFinished();

        void onAllMedalClick();
    }
}
