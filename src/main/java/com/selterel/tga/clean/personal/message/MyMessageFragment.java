package com.selterel.tga.clean.personal.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Message list screen. In edit mode a tap toggles the item's delete selection instead of opening
 * it, and the host hears about edit, empty and unread changes through EditModeListener.
 */
public class MyMessageFragment extends MvpListFragment<PushMessageEntity, ActivityComponent, MessagePresenter> implements OnItemClickListener, MessagePresenter.MessageView {


    @Inject
    MessagePresenter presenter;
    private MessageAdapter mAdapter;
    EditModeListener listener;
    @BindView(R.id.edit_layout)
    View mDeleteEditLayout;

    @BindView(R.id.btnSelectAll)
    Button mBtnSelectAll;

    @BindView(R.id.btnDelete)
    Button mBtnDelete;

    private boolean editMode = false;
    private boolean allSelected = false;
    private int selectedCount;
    /**
     * Keyed by adapter position, not by entity, so entries stay meaningful only while the list
     * order is unchanged; clearSelection and deletion both map these positions back to items.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private ProgressDialog progressDialog;
    /**
     * Set from the presenter's unread count and decremented locally on each first read, so the
     * host badge updates before the next reload.
     */
    private AtomicLong unreadCount = new AtomicLong(0);

    @Override
    protected MessagePresenter createPresenter() {
        return getMessagePresenter();
    }

    public static MyMessageFragment newInstance() {
        MyMessageFragment fragment = new MyMessageFragment();
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<PushMessageEntity> createAdapter() {
        mAdapter = new MessageAdapter(getContext(), R.layout.item_my_massge_layout, layoutManager);
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_msg_dialog_list_view;
    }

    protected MessagePresenter getMessagePresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(this);
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gap_5dp), 0, 0);
        presenter.loadData();
        // The delete bar starts hidden; animateDeleteLayout slides it in when edit mode starts.
        mDeleteEditLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onLoadSuccess(List list, boolean hasMore) {
        onDataLoaded(list, presenter.isFirstPage()); setHasMore(hasMore);
        boolean isEmpty = list != null && !list.isEmpty() ? false : true;
        if (isEmpty && hasMore && adapter.getDataCount() == 0) isEmpty = true;
        else isEmpty = false;
        if (listener != null)
            listener.onEmptyChanged(isEmpty);

        // Leaving edit mode here also clears any selection and slides the delete bar out.
        if (isEmpty) setEditMode(false);

        // The unread count is refetched after every successful page load.
        presenter.updateUnreadCount();
    }


    @Override
    public void startLoadMore() {
        super.startLoadMore();
        presenter.loadMessages(false);
    }

    @Override
    public void notifyRefresh() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    @Override
    public void onUnreadCountLoaded(long count) {
        unreadCount.set(count);
        if (listener != null) {
            listener.onUnreadCountChanged(count);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PushMessageEntity messageEntity = adapter.getItem(position);
        if (messageEntity != null) {
            if (editMode) {
                messageEntity.isCheckedForDelete = !messageEntity.isCheckedForDelete;
                if (messageEntity.isCheckedForDelete) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                // With 3 selected the button shows delete_num formatted with 3; at zero it is
                // disabled and shows the plain label.
                if (selectedCount > 0) {
                    mBtnDelete.setEnabled(true);
                    mBtnDelete.setText(getString(R.string.delete_num, selectedCount));
                } else {
                    mBtnDelete.setEnabled(false);
                    mBtnDelete.setText(R.string.delete);
                }
                // Unchecked positions are stored as false rather than removed, so readers must
                // test valueAt.
                checkedStates.put(position, messageEntity.isCheckedForDelete);

                adapter.notifyDataSetChanged();
            } else
                handleItemClick(position);
        }
    }

    /**
     * First open of an unread message marks it read, notifies the host, then saves the read state
     * through the presenter; in-station messages open in the detail dialog, others go to the
     * presenter.
     */
    private void handleItemClick(int position) {
        PushMessageEntity entity = adapter.getItem(position);
        if (!entity.isLook()) {
            entity.setLook(true);

            //阅读了一条，未读数减一,同时通知主界面
            long filterCount = unreadCount.decrementAndGet();
            // The stored counter can go below zero, but the reported value is clamped: 0 becomes
            // -1 and 0 is reported. The counter is only reset by onUnreadCountLoaded.
            filterCount = filterCount > 0 ? filterCount : 0;
            LogUtil2.info("filterUnreadCount:" + filterCount);

            if (listener != null) {
                listener.onUnreadCountChanged(filterCount);
            }

            presenter.markAsRead(entity);

            adapter.notifyDataSetChanged();
        }
        if (entity.isInstationDataTypeFlag) {
            MyMsgDetailDialogFragment.newInstance(entity).show(getChildFragmentManager(), "detail");
        } else {
            presenter.openMessage(entity);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Selection is reset on both entering and leaving, so no item keeps a delete flag across
     * modes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        resetSelection();
        updateEditState(editMode);
        animateDeleteLayout(editMode);
        mAdapter.setEditMode(editMode);

    }


    private void updateEditState(boolean editMode) {
        if (editMode) {
            refreshLayout.setRefreshDisabled(true);
            // Load-more is off while selecting, so new pages cannot arrive during selection.
            setLoadMoreEnabled(false);
        } else {
            refreshLayout.setRefreshDisabled(false);
            setLoadMoreEnabled(true);
        }
    }

    public void animateDeleteLayout(boolean animateIn) {
        if (mDeleteEditLayout != null) {
            int incomingTranslateY = mDeleteEditLayout.getHeight();
            if (animateIn) {
                // The bar is placed one full height below its slot before it becomes visible, so
                // it slides up into view; if its height is still 0 it simply appears.
                mDeleteEditLayout.setTranslationY(incomingTranslateY);
                mDeleteEditLayout.setVisibility(View.VISIBLE);
                mDeleteEditLayout.animate()
                        .translationY(0)
                        .setDuration(100)
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(null)
                        .start();
            } else {
                mDeleteEditLayout.animate()
                        .translationY(incomingTranslateY)
                        .setDuration(100)
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (mDeleteEditLayout != null)
                                    mDeleteEditLayout.setVisibility(View.GONE);
                            }
                        })
                        .start();

            }
        }
    }

    @OnClick({R.id.btnSelectAll, R.id.btnDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelectAll:
                toggleSelectAll();
                break;

            case R.id.btnDelete:
                showDeleteConfirm(selectedCount);
                break;
        }
    }

    private void resetSelection() {
        allSelected = false;
        updateSelectAllButton(false);
        clearSelection();
        adapter.notifyDataSetChanged();
    }

    private void toggleSelectAll() {
        allSelected = !allSelected;
        updateSelectAllButton(allSelected);

        if (allSelected) {
            selectAllItems();
        } else {
            clearSelection();
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every loaded item is flagged and its position recorded, so a later clear or delete covers
     * the whole list.
     */
    private void selectAllItems() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((PushMessageEntity) adapter.getData().get(i)).isCheckedForDelete = true;
            checkedStates.put(i, true);
        }
    }

    /**
     * Only recorded positions are unflagged; a null getItem result covers a position no longer in
     * the adapter.
     */
    private void clearSelection() {
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                PushMessageEntity entity = adapter.getItem(checkedStates.keyAt(i));
                if (entity != null) {
                    entity.isCheckedForDelete = false;
                }
            }
        }
        checkedStates.clear();
    }

    private void updateSelectAllButton(boolean isAllSelected) {
        if (isAllSelected) {
            mBtnSelectAll.setText(R.string.push_message_unselect_all);
            mBtnDelete.setEnabled(true);
            // With all selected, the count equals the loaded data count: 20 items give delete_num
            // with 20.
            selectedCount = mAdapter.getDataCount();
            mBtnDelete.setText(getString(R.string.delete_num, selectedCount));

        } else {
            selectedCount = 0;
            mBtnSelectAll.setText(R.string.push_message_select_all);
            mBtnDelete.setEnabled(false);
            mBtnDelete.setText(R.string.delete);
        }
    }

    /**
     * count is only used in the message; the deletion itself works from checkedStates.
     */
    private void showDeleteConfirm(final int count) {
        MyDialog.Builder build = new MyDialog.Builder(getContext());
//		content string
        build.setMessage(getString(R.string.delete_selected_msg_num_tips, count));
//		button string and  click listener
        build.setPositiveButton(getContext().getString(R.string.confirm_dlg_btn_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedMessages();
                dialog.dismiss();
            }
        });
        build.setNegativeButton(getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        build.create().show();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.deleting));
            // Neither an outside touch nor BACK can close the dialog while deleting; the key
            // listener consumes BACK.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        // The dialog is built once and reused on later deletions.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void deleteSelectedMessages() {
        showProgressDialog();
        // List layout and select-all stay locked until onSafeNext unlocks them.
        recyclerView.setLayoutFrozen(true);
        mBtnSelectAll.setEnabled(false);
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Checked positions are resolved against a copy, because removing from the live
                // list shifts later indices; removal then goes by entity.
                List<PushMessageEntity> messages = new ArrayList<>(mAdapter.getData());
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (checkedStates.valueAt(i)) {
                        int index = checkedStates.keyAt(i);
                        // Every checked key must be below the copy's size, or get throws.
                        PushMessageEntity entity = messages.get(index);
                        presenter.deleteMessage(entity);
                        mAdapter.getData().remove(entity);

                    }
                }
                checkedStates.clear();
                selectedCount = 0;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<Void>() {
            @Override
            public void onSafeNext(Void entre) {
                // Views may already be unbound when the result reaches the main thread.
                if (recyclerView != null) {
                    recyclerView.setLayoutFrozen(false);
                }
                if (mBtnSelectAll != null) {
                    mBtnSelectAll.setEnabled(true);
                }
                // If everything was selected, edit mode is left and the host is told; otherwise
                // the mode stays and only the delete button resets.
                if (allSelected) {
                    exitEditMode();
                } else if (mBtnDelete != null) {
                    mBtnDelete.setText(R.string.delete);
                    mBtnDelete.setEnabled(false);
                }
                dismissProgressDialog();
                Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT)
                        .show();

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                presenter.loadMessages(true);
            }

            @Override
            public void onSafeError(Throwable e) {
                super.onSafeError(e);
                LogUtil2.error(e);
            }

            private void exitEditMode() {

                if (listener != null) {
                    listener.onEditExited();
                }
                setEditMode(false);
            }
        });
    }


    public void setEditModeListener(EditModeListener listener) {
        this.listener = listener;
    }


    //edit mode 的监听
    public interface EditModeListener {
        void onRefreshRequested();

        void onUnreadCountChanged(long unreadCount);

        void onEmptyChanged(boolean isEmpty);

        void onEditExited();
    }
}
