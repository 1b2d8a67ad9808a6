package com.selterel.tga.clean.personal.mypackage;

import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the items the user gained, a page of the view's page size at a time: a refresh starts at
 * the first page, each further load asks for the next one.
 */
public class MyPackageDetailPresenter extends ListPresenter<MyPackageDetailView> {

    private final PersonalRepository repository;
    private int nextPage;

    @Inject
    public MyPackageDetailPresenter(MyPackageDetailView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData(final boolean isRefresh) {
        final int page = isRefresh ? 0 : nextPage;
        final int pageSize = view.getPageSize();
        view.setLoading(true);
        addSubscription(repository.getMyPackageDetails(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MyPackageDetailEntity.DetailItem>>() {
                    @Override
                    public void call(List<MyPackageDetailEntity.DetailItem> items) {
                        if (!isViewAttached()) {
                            return;
                        }
                        nextPage = page + 1;
                        view.renderList(items, !isRefresh);
                        view.setHasMore(items.size() >= pageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onLoadError(null, throwable, !isRefresh);
                        }
                    }
                }));
    }
}
