package com.selterel.tga.clean.hometab.tabfollow;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the streams a link names (hreftype/hreftarget, in sortby's order) page by page, and
 * follows or unfollows a row's host.
 */
public class RecommendPresenter extends ListPresenter<SubscribeView> {

    private final HomeRepository repository;
    private String hreftype;
    private String hreftarget;
    private String sortby;
    private int offset;

    public RecommendPresenter(SubscribeView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void setParams(String hreftype, String hreftarget, String sortby) {
        this.hreftype = hreftype;
        this.hreftarget = hreftarget;
        this.sortby = sortby;
    }

    /** refresh loads the first page, else the next one. */
    public void loadData(final boolean refresh) {
        if (view == null) return;
        final int pageSize = view.getPageSize();
        addSubscription(repository.moreStreams(hreftype, hreftarget, sortby, pageSize, refresh ? 0 : offset)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<Stream>>() {
                    @Override
                    public void onSafeNext(List<Stream> streams) {
                        if (view == null) return;
                        List<Stream> items = streams == null ? new ArrayList<Stream>() : streams;
                        offset = (refresh ? 0 : offset) + items.size();
                        view.renderList(items, !refresh);
                        view.setHasMore(items.size() >= pageSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.onLoadError(new ArrayList<Stream>(), e, !refresh);
                    }
                }));
    }

    /**
     * followStatus is the row's (1 follows, 2 both follow, 3 only the host follows, else 0): a
     * followed host (1, 2) is unfollowed, another followed; uid is the host, position the row.
     */
    public void follow(final int followStatus, String uid, final int position) {
        final boolean followed = followStatus == 1 || followStatus == 2;
        Observable<Object> call = followed ? repository.unfollow(uid) : repository.follow(uid);
        addSubscription(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSafeNext(Object answer) {
                        if (view == null) return;
                        if (followed) {
                            view.onUnfollowSuccess(position, followStatus);
                        } else {
                            view.onFollowSuccess(position, followStatus == 3 ? 2 : 1, followStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.onFollowFailed(e.getMessage(), followStatus, position);
                    }
                }));
    }
}
