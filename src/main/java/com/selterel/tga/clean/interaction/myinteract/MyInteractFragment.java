/*
 * Lists the interaction tasks of one live room, loaded by the presenter for the roomId taken from
 * the fragment arguments in initComponent. The fragment reacts to taps, retries and new-invite
 * events. Tapping a task posts its pending invite count on the EventBus and zeroes that count in
 * the adapter and in the stored InteractInfo row. It then opens the accept list for that task
 * through the listener. New-invite events, delivered on the main thread, update counts in the
 * adapter by task id.
 */
package com.selterel.tga.clean.interaction.myinteract;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selterel.basedomain.db.InteractInfo;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.event.InteractCountChangeEvent;
import com.selterel.tga.clean.event.NewInteractEvent;
import com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment;
import com.selterel.tga.clean.interaction.fragmentmanager.FragmentArg;
import com.selterel.tga.clean.interaction.fragmentmanager.InteractFragmentListener;
import com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInteractFragment extends MvpStatusFragment implements MyInteractView {
    public static final String TAG = MyInteractFragment.class.getSimpleName();
    MyInteractPresenter presenter;
    private MyInteractAdapter adapter;//直播间互动任务列表adapter
    private InteractFragmentListener fragmentController;
    @BindView(R.id.rlv_interact)
    RecyclerView rlvInteract;
    String roomId;//房间id
    DbUtils dbUtils;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected MyInteractPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        // Runs before injection and overwrites roomId only when the arguments carried a non-null
        // room id; otherwise roomId keeps its current value.
        QtMyInteractFragment.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_interact;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rlvInteract.setLayoutManager(layoutManager);
        adapter = new MyInteractAdapter(activity, layoutManager);
        rlvInteract.setAdapter(adapter);
        presenter.loadData(roomId);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                onInviteClicked(i);
            }
        });
    }

    public void setListener(InteractFragmentListener fragmentController) {
        this.fragmentController = fragmentController;
    }

    @Override
    public void goBack() {
        if (fragmentController != null) {
            // Passes a null tag, source and argument to the controller, which decides what that
            // shows.
            fragmentController.showFragment(null, null, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips the reload when no room id was supplied, since there is no room to load for.
        if (presenter != null && !TextUtils.isEmpty(roomId) && !hidden) {
            presenter.loadData(roomId);
        }
    }

    /**
     * 打开直播间互动任务管理页面
     */
    @Override
    public void openInteractManager() {
        if (fragmentController != null) {
            fragmentController.showFragment(InteractManagerFragment.TAG, this
                    , new FragmentArg(InteractManagerFragment.TAG, "", null));
        }
    }

    @Override
    public void showInteractList(List<InteractBean> interactBeans) {
        // A null list marks a failed load: the status container is reset and the error view is
        // shown only when the adapter holds no rows, so a list loaded earlier stays on screen
        // after a failed refresh.
        if (interactBeans == null) {
            if (commonContainer != null) {
                commonContainer.reset();
            }
            if (adapter != null) {
                showError(adapter.getItemCount() == 0);
            }
        } else {
            // An empty list shows the empty state without clearing the adapter; a non-empty one
            // replaces all rows, so 5 old rows and 3 new ones leave 3.
            if (interactBeans.size() == 0) {
                showEmpty(true);
            } else {
                showDefaultStatus();
                adapter.clear();
                adapter.addData(interactBeans);
            }
        }
    }

    public void onInviteClicked(int position) {
        // Ignores taps when there is no adapter or the position has no item.
        if (adapter == null || adapter.getItem(position) == null) return;
        InteractBean bean = adapter.getItem(position);
        // The event carries the count from before the reset: a task with 3 pending invites posts
        // 3, then the row and its stored InteractInfo both drop to 0.
        EventBus.getDefault().post(new InteractCountChangeEvent(bean.getHostInteractiveId(), bean.getInviteCount()));
        bean.setInviteCount(0);
        adapter.updateItem(position, bean);
        // Looks up the stored row whose col_id equals the task's host interactive id. A missing
        // row is left alone and any database error is only printed, so the navigation below still
        // runs.
        Selector selector = Selector.from(InteractInfo.class).where("col_id", "=", bean.getHostInteractiveId());
        try {
            InteractInfo interactInfo = dbUtils.findFirst(selector);
            if (interactInfo != null) {
                interactInfo.setInviteCount(0);
                dbUtils.saveOrUpdate(interactInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragmentController != null) {
            fragmentController.showFragment(AcceptInteractListFragment.FRAGMENT_TAG
                    , this, new FragmentArg(AcceptInteractListFragment.FRAGMENT_TAG, bean.getTitle(), bean));
        }
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        if (presenter != null) {
            // Unlike the other reload paths, this one shows the loading state first and does not
            // check roomId.
            showLoading(true);
            presenter.loadData(roomId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewInteract(NewInteractEvent event) {
        // Missing events, zero counts and a missing adapter are ignored; otherwise the adapter
        // sets the count on the row that matches the host interactive id.
        if (event == null || event.getCurCount() == 0 || adapter == null) return;
        adapter.updateInviteCount(event.getHostInteractiveId(), event.getCurCount());
    }
}
