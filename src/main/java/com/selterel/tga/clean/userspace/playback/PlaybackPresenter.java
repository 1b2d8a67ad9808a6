package com.selterel.tga.clean.userspace.playback;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.PlaybackEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pages of a room's recorded broadcasts (the owner's list also counts the forbidden ones), and the
 * owner's recommend and delete.
 */
public class PlaybackPresenter extends ListPresenter<PlaybackView> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private int pageIndex;

    public PlaybackPresenter(PlaybackView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getAccount() {
        return userCache.getAccount();
    }

    /** refresh loads the first page again; otherwise the next page is appended. */
    public void loadPlaybackList(final boolean isOwnRoom, int roomId, int gameId, final boolean refresh) {
        if (refresh) pageIndex = 0;
        final int pageSize = view != null ? view.getPageSize() : 10;
        addSubscription(repository.getPlaybacks(roomId, gameId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaybackEntity>() {
                    @Override
                    public void call(PlaybackEntity entity) {
                        pageIndex++;
                        if (!isViewAttached()) return;
                        view.onDataLoaded(entity.getItems(), refresh);
                        view.setHasMore(entity.getItems().size() >= pageSize);
                        if (isOwnRoom) view.showForbiddenTip(entity.getForbiddenCount());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.onDataError(null, throwable, refresh);
                    }
                }));
    }

    /** Recommends (or stops recommending) the room's record; a room has at most one recommended. */
    public void setRecommend(final boolean recommend, int roomId, int videoId, final int position) {
        addSubscription(repository.recommendPlayback(roomId, videoId, recommend ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isViewAttached()) view.onRecommendResult(recommend, position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) return;
                        if (throwable instanceof HttpException) {
                            view.onRecommendFailed(((HttpException) throwable).code(), throwable.getMessage());
                        } else {
                            view.onRecommendError();
                        }
                    }
                }));
    }

    public void deletePlayback(int roomId, String videoId, final int position) {
        addSubscription(repository.deletePlayback(roomId, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isViewAttached()) view.onDeleteSuccess(position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) return;
                        if (throwable instanceof HttpException) {
                            view.onDeleteFailed(((HttpException) throwable).code(), throwable.getMessage());
                        } else {
                            view.onDeleteError();
                        }
                    }
                }));
    }
}
