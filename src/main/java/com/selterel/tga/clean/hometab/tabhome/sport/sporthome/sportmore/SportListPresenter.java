package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a sport column's (rid) live streams page by page: setRefresh(true) loads its first page,
 * setRefresh(false) the next one.
 */
public class SportListPresenter extends ListPresenter<CommentPresenter> {

    private final HomeRepository repository;
    private String rid;
    private int offset;

    public SportListPresenter(CommentPresenter view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRefresh(final boolean refresh) {
        if (view == null) return;
        final int pageSize = view.getPageSize();
        addSubscription(repository.sportList(rid, pageSize, refresh ? 0 : offset)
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
}
