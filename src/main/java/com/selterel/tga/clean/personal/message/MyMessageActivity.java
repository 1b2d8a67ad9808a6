/*
 * Shows the user's push messages as a paged list with an edit mode in which rows can be checked
 * and deleted. The presenter loads pages and hands them back through onLoadSuccess, which renders
 * them and enables the title's edit button only while at least one message exists. The title's
 * right button switches edit mode, which freezes refresh and paging and slides an option bar in or
 * out. Selection lives in three places kept in step: each entity's isCheckedForDelete flag,
 * selectedPositions keyed by adapter position, and selectedCount. Deleting goes from the delete
 * button to the presenter's dialog, then onDeleteConfirmed, then background deletion and a reload.
 */
package com.selterel.tga.clean.personal.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.tga.R;
import com.selterel.tga.event.MessageEvent;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.view.GridItemDecoration;
import com.selterel.utils.android.Logger;
import com.selterel.views.DisplayUtils;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyMessageActivity extends MvpListActivity<PushMessageEntity, ActivityComponent, MessagePresenter>
        implements View.OnClickListener, MessagePresenter.MessageView {

    /**
     * createPresenter returns this same field, so it is null until initComponent's injection has
     * run.
     */
    @Inject MessagePresenter presenter;
    @BindView(R.id.btnSelectAll) Button mBtnSelectAll;
    @BindView(R.id.btnDelete) Button mBtnDelete;
    @BindView(R.id.edit_layout) View optionView;

    /**
     * Kept with its concrete type so edit mode can be switched on it; assigned only in
     * createAdapter.
     */
    private MessageAdapter messageAdapter;
    private boolean isEditMode;
    private boolean isAllSelected = false;
    /**
     * Mirrors every loaded entity; it is used only to decide whether the edit button is enabled.
     */
    private List<PushMessageEntity> messageList = new ArrayList<>();
    /**
     * Maps adapter position to checked state; unchecking stores false rather than removing the
     * key, so readers must test valueAt.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Number of checked rows; the delete button is enabled exactly while this is above zero.
     */
    private int selectedCount = 0;

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    public MessagePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().post(new MessageEvent(1));
        setTitle(getString(R.string.push_message_title));
        getTitleBar().setRightText(getString(R.string.push_message_edit));
        // The cast requires statusContainer's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusContainer
                .getLayoutParams();
        lp.setMargins(0, DisplayUtils.dp2px(this, 10.0F), 0, 0);
        statusContainer.setLayoutParams(lp);
        // Edit stays unavailable until showData sees at least one message.
        if (getTitleBar() != null && getTitleBar().getRightCtv() != null) {
            getTitleBar().getRightCtv().setEnabled(false);
        }
        mBtnSelectAll.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnDelete.setEnabled(false);
        // The option bar only appears when edit mode slides it in.
        optionView.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new GridItemDecoration());
        // The first page comes back through onLoadSuccess.
        presenter.loadData();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<PushMessageEntity> createAdapter() {
        messageAdapter = new MessageAdapter(this, R.layout.item_my_massge_layout,
                layoutManager);
        return messageAdapter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        toggleEditMode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectAll:
                toggleSelectAll();
                break;
            case R.id.btnDelete:
                presenter.showDeleteDialog(R.string.delete_selected_msg_tips);
                break;
            default:
                break;
        }
    }

    @Override public synchronized void onLoadMore() {
        super.onLoadMore();
        Logger.debug("onFilterLoadMore");
        // false asks the presenter for the following page rather than a reload.
        presenter.loadMessages(false);
    }

    public MessagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onLoadSuccess(List<PushMessageEntity> list, boolean hasNext) {
        // isFirstPage decides whether the incoming page replaces the list or is appended.
        showData(list, presenter.isFirstPage());
        setHasMore(hasNext);
    }

    public void showData(List<PushMessageEntity> entities, boolean clearFirst) {
        renderList(entities, !clearFirst);
        // messageList follows the same rule: a first page of 20 then a second of 20 gives 40
        // entries, and a reload of 20 resets it to 20.
        if (clearFirst) messageList.clear();
        messageList.addAll(entities);
        if (messageList.size() == 0) {
            // Edit mode is left before disabling the button, because toggleEditMode rewrites the
            // button text.
            if (isEditMode) toggleEditMode();
            getTitleBar().getRightCtv().setEnabled(false);
        } else {
            getTitleBar().getRightCtv().setEnabled(true);
        }
    }

    @Override public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // In edit mode a tap flips the row's flag and adjusts the count, e.g. checking rows 0 and
        // 2 gives 2, unchecking row 0 gives 1 and delete stays enabled.
        if (isEditMode) {
            adapter.getItem(position).isCheckedForDelete = !adapter.getItem(position).isCheckedForDelete;
            if (adapter.getItem(position).isCheckedForDelete) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            if (selectedCount > 0) {
                mBtnDelete.setEnabled(true);
            } else {
                mBtnDelete.setEnabled(false);
            }
            Logger.info("isCheckedForDelete: pos " + position + " " + adapter.getItem(position).isCheckedForDelete);
            selectedPositions.put(position, adapter.getItem(position).isCheckedForDelete);
            adapter.notifyDataSetChanged();
        } else {
            // The row is shown as read at once, before the presenter records it.
            adapter.getItem(position).setLook(true);
            presenter.markAsRead(adapter.getItem(position));
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onBackPressed() {
        // Back leaves edit mode first and only closes the screen when not editing.
        if (isEditMode) {
            toggleEditMode();
        } else {
            this.finish();
        }
    }

    /**
     * While editing, pull refresh and load more are off, so the list does not change while
     * positions are recorded in selectedPositions.
     */
    private void toggleEditMode() {
        if (isEditMode) {
            isEditMode = false;
            messageAdapter.setEditMode(false);
            refreshLayout.setRefreshDisabled(false);
            setLoadMoreEnabled(true);
            // Selection is cleared before leaving so no checked flags survive into normal mode.
            clearSelection();
            getTitleBar().setRightText(getString(R.string.push_message_edit));
            // Slides the bar down by its own height, then makes it GONE at the end so it stops
            // taking layout space.
            optionView.animate().translationY(optionView.getHeight()).setDuration(100).setInterpolator(
                    new AccelerateInterpolator()
            ).setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    optionView.setVisibility(View.GONE);
                }
            });
        } else {
            isEditMode = true;
            messageAdapter.setEditMode(true);
            refreshLayout.setRefreshDisabled(true);
            setLoadMoreEnabled(false);
            getTitleBar().setRightText(getString(R.string.cancel));
            // Starts the bar one height below its place so it slides up; it becomes visible as the
            // animation starts.
            optionView.setTranslationY(optionView.getHeight());
            optionView.animate().translationY(0).setDuration(100).setInterpolator(
                    new AccelerateInterpolator()
            ).setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    optionView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Deletes the checked messages on the io scheduler. Their rows then leave the list, success is
     * reported and the list reloaded on the main thread (the list's data changes only there).
     */
    private void deleteSelected() {
        final List<PushMessageEntity> deleted = new ArrayList<>();
        // Entities are taken from a copy of the data by position, e.g. {0:true, 1:false, 3:true}
        // picks the items at 0 and 3.
        List<PushMessageEntity> tmp = new ArrayList<>(adapter.getData());
        for (int endIndex = 0; endIndex < selectedPositions.size(); endIndex++) {
            if (selectedPositions.valueAt(endIndex)) {
                deleted.add(tmp.get(selectedPositions.keyAt(endIndex)));
            }
        }
        // Selection state is reset before the background work, so further taps start a new
        // selection and delete cannot be pressed again meanwhile.
        selectedPositions.clear();
        selectedCount = 0;
        mBtnDelete.setEnabled(false);
        // Each entity is deleted through the presenter on the io scheduler, then a single null
        // item signals completion.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                for (PushMessageEntity entity : deleted) {
                    presenter.deleteMessage(entity);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Rows are removed on the main thread; a select-all state is toggled back so the
                // button text and flags reset before the reload.
                adapter.getData().removeAll(deleted);
                adapter.notifyDataSetChanged();
                if (isAllSelected) toggleSelectAll();
                Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT)
                     .show();
                presenter.loadMessages(true);
            }
        });
    }

    /**
     * Applies the new state to every row: with 5 rows, selecting all sets the count to 5 and
     * positions 0 to 4 to true; deselecting sets all back to false and the count to 0.
     */
    private void toggleSelectAll() {
        isAllSelected = !isAllSelected;
        if (isAllSelected) {
            mBtnSelectAll.setText(R.string.push_message_unselect_all);
            mBtnDelete.setEnabled(true);
            selectedCount = adapter.getData().size();
        } else {
            selectedCount = 0;
            mBtnSelectAll.setText(R.string.push_message_select_all);
            mBtnDelete.setEnabled(false);
        }
        for (int j = 0; j < adapter.getData().size(); j++) {
            ((PushMessageEntity) adapter.getData().get(j)).isCheckedForDelete = isAllSelected;
            selectedPositions.put(j, isAllSelected);
        }
        adapter.notifyDataSetChanged();
    }

    private void clearSelection() {
        // Undoing select-all already unchecks every row; the loop then covers rows checked one by
        // one.
        if (isAllSelected) toggleSelectAll();
        for (int j = 0; j < selectedPositions.size(); j++) {
            if (selectedPositions.valueAt(j)) {
                adapter.getItem(selectedPositions.keyAt(j)).isCheckedForDelete = false;
            }
        }
        selectedPositions.clear();
        selectedCount = 0;
        mBtnDelete.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs the deletion built from the current selection.
     */
    @Override public void onDeleteConfirmed() {
        deleteSelected();
    }

    @Override public void notifyRefresh() {
        presenter.loadData();
    }

    /**
     * The unread count is not shown on this screen, so the callback does nothing.
     */
    @Override public void onUnreadCountLoaded(long count) {
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 triggers a reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                presenter.loadMessages(true);
            }
        }
    }
}
