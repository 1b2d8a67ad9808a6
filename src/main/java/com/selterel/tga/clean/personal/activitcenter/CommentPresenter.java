package com.selterel.tga.clean.personal.activitcenter;

import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the activity centre's activities for the room's game (from), page by page.
 */
public class CommentPresenter extends ListPresenter<ListView<ActivityCenterEntity>> {

    private final PersonalRepository repository;
    private int pageIndex;

    @Inject
    public CommentPresenter(ListView<ActivityCenterEntity> view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /**
     * refresh loads the first page again, else the page after the last one loaded.
     */
    public void loadData(final boolean refresh, int from) {
        if (view == null) return;
        final int page = refresh ? 1 : pageIndex + 1;
        final int pageSize = view.getPageSize();
        addSubscription(repository.getActivityCenter(from, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ActivityCenterEntity>>() {
                    @Override
                    public void call(List<ActivityCenterEntity> list) {
                        if (!isViewAttached()) return;
                        List<ActivityCenterEntity> items = list == null ? new ArrayList<ActivityCenterEntity>() : list;
                        pageIndex = page;
                        view.onDataLoaded(items, refresh);
                        view.setHasMore(items.size() >= pageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onDataError(new ArrayList<ActivityCenterEntity>(), throwable, refresh);
                        }
                    }
                }));
    }
}
