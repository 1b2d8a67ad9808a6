package com.selterel.tga.clean.userspace.relation;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.data.cache.UserCache;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a user's follows (pageType 1) or fans (pageType 0) a page at a time, and follows or
 * unfollows a user of the list as the signed-in user.
 */
public class EditPostPresenter extends ListPresenter<ListView<RelationBean>> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private final LoadMoreListAdapter.OnLoadMoreListener operateListener;
    private int pageIndex;

    @Inject
    public EditPostPresenter(TabRelationListFragment view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        this.operateListener = view;
        attachView(view);
    }

    public boolean isLoggedIn() {
        return userCache.isLogin();
    }

    public void loadRelations(int pageType, String userId, final boolean refresh) {
        final int page = refresh ? 0 : pageIndex + 1;
        final int pageSize = view.getPageSize();
        addSubscription(repository.getRelations(pageType, userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<RelationBean> relations) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    pageIndex = page;
                    view.onDataLoaded(relations, refresh);
                    view.setHasMore(relations.size() >= pageSize);
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, refresh);
                    }
                }));
    }

    /** action is LoadMoreListAdapter.ACTION_FOLLOW or ACTION_UNFOLLOW. */
    public void changeRelation(int action, final int pageType, final RelationBean relationBean) {
        Observable<com.selterel.basedomain.entity.clean.common.FollowInfo> change =
                action == LoadMoreListAdapter.ACTION_FOLLOW ? repository.follow(relationBean.uid) : repository.unfollow(relationBean.uid);
        addSubscription(change
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (isViewAttached()) {
                        relationBean.followStatus = info.getFollowStatus();
                        operateListener.onOperateSuccess(pageType, true, relationBean);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        operateListener.onOperateFailed(throwable.getMessage());
                    }
                }));
    }
}
