package com.selterel.tga.clean.personal.message;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's station messages for the message list and its detail dialog: pages of messages, the
 * unread count, marking read, deleting, and opening what a message points at.
 */
public class MessagePresenter extends ListPresenter<MessagePresenter.MessageView> {

    private static final int PAGE_SIZE = 20;

    private final PersonalRepository repository;
    private final Context context;
    /** The next page to ask for; 0 is the first. */
    private int pageIndex;

    public MessagePresenter(MessageView view, PersonalRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
        attachView(view);
    }

    public void loadData() {
        loadMessages(true);
    }

    /** Whether the page being shown replaces the list (the first page). */
    public boolean isFirstPage() {
        return pageIndex <= 1;
    }

    /** refresh starts again at the first page; otherwise the next page is appended. */
    public void loadMessages(final boolean refresh) {
        if (refresh) pageIndex = 0;
        if (isViewAttached()) view.onLoadStarted();
        addSubscription(repository.getMessages(pageIndex, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PushMessageEntity>>() {
                    @Override
                    public void call(List<PushMessageEntity> list) {
                        pageIndex++;
                        if (isViewAttached()) {
                            view.onLoadSuccess(list, list.size() >= PAGE_SIZE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) {
                            view.onLoadFailure(null, throwable, !refresh);
                        }
                    }
                }));
    }

    public void updateUnreadCount() {
        addSubscription(repository.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        if (isViewAttached()) {
                            view.onUnreadCountLoaded(count == null ? 0 : count);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    public void markAsRead(PushMessageEntity entity) {
        addSubscription(repository.markMessageRead(entity.getId())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** Called off the main thread by the list's deletion; waits for the server's answer. */
    public void deleteMessage(PushMessageEntity entity) {
        try {
            repository.deleteMessage(entity.getId()).toBlocking().first();
        } catch (RuntimeException e) {
            LogUtil2.error(e);
        }
    }

    /** A pushed message leads where it points (a room, a page). */
    public void openMessage(PushMessageEntity entity) {
        if (TextUtils.isEmpty(entity.getHrefTarget())) return;
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(context)
                .setHrefType(entity.getHrefType())
                .setHrefTarget(entity.getHrefTarget())
                .setTitle(entity.getTitle())
                .setFromRoom(false)
                .build());
    }

    /** A link tapped in a message's text; the loading the dialog showed goes when it is opened. */
    public void openLink(String url) {
        AnalyticsDispatcher.dispatchUrl(context, url);
        DialogUtil.dismissLoading();
    }

    /** Asks whether to delete (tips: the question); a yes goes to the view's onDeleteConfirmed. */
    public void showDeleteDialog(int tips) {
        MyDialog.Builder build = new MyDialog.Builder(context);
        build.setMessage(context.getString(tips));
        build.setPositiveButton(context.getString(com.selterel.tga.R.string.confirm_dlg_btn_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isViewAttached()) view.onDeleteConfirmed();
            }
        });
        build.setNegativeButton(context.getString(com.selterel.tga.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

    public String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public interface MessageView extends ListView<PushMessageEntity> {
        /** A page arrived; hasNext says whether more may follow. */
        void onLoadSuccess(List<PushMessageEntity> list, boolean hasNext);

        default void onLoadFailure(List<PushMessageEntity> list, Throwable error, boolean isMore) {
            onDataError(list, error, !isMore);
        }

        default int getPageIndex() {
            return 0;
        }

        default void setLoadMoreEnabled(boolean enabled) {
        }

        default void onLoadStarted() {
        }

        default void showLoading(boolean show) {
        }

        /** Asks the host to reload (the list changed elsewhere). */
        void notifyRefresh();

        void onUnreadCountLoaded(long count);

        /** The user said yes to deleting the message shown. */
        default void onDeleteConfirmed() {
        }
    }
}
