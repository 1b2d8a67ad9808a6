package com.selterel.tga.clean.notice;

import com.selterel.basedomain.entity.clean.NoticeInfo;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the current notices from the server for the notice screen (when none came with its intent).
 */
public class NoticePresenter extends BasePresenter2<NoticeView> {
    private final HomeRepository repository;

    public NoticePresenter(NoticeView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void requestNotices() {
        addSubscription(repository.notices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (view != null) view.showNotices(info, titlesOf(info));
                }, error -> {
                    if (view != null) view.showNotices(null, null);
                }));
    }

    private static String[] titlesOf(NoticeInfo info) {
        if (info == null || info.items == null) return new String[0];
        String[] titles = new String[info.items.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = info.items.get(i).title;
        return titles;
    }
}
