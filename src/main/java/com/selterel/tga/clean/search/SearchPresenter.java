package com.selterel.tga.clean.search;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.selterel.basedomain.entity.SearchHotKeywords;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.TabSubEntity;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search screen's presenter. For the screen: the recommended live rooms under the header (the
 * rooms of hosts not followed), a row's preview and follow, suggestions for the typed input. For
 * the header: the hot keywords.
 */
public class SearchPresenter extends BasePresenter2<SearchView> {

    private final HomeRepository repository;
    private EditPostPresenter headerView;
    private Subscription associating;
    private int playingPosition = -1;

    public SearchPresenter(SearchView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public SearchPresenter(EditPostPresenter headerView, HomeRepository repository) {
        this.repository = repository;
        this.headerView = headerView;
    }

    /** The recommended rooms, as one list. */
    public void loadData() {
        addSubscription(on(repository.subList(20, 0)).subscribe(entity -> {
            if (!isViewAttached()) return;
            List<Stream> streams = entity == null || entity.getFootStreams() == null
                    ? new ArrayList<Stream>() : entity.getFootStreams();
            getView().renderList(streams, false);
            getView().onRequestFinished(streams.isEmpty());
        }, throwable -> {
            if (isViewAttached()) {
                getView().onRequestFinished(true);
            }
        }));
    }

    public void loadHotKeywords() {
        addSubscription(on(repository.searchHot()).subscribe(words -> {
            if (headerView == null) return;
            if (words == null || words.isEmpty()) {
                headerView.onHotSearchError();
            } else {
                headerView.showHotSearchKeywords(words, true);
            }
        }, throwable -> {
            if (headerView != null) {
                headerView.onError(0, throwable.getMessage());
            }
        }));
    }

    /** Suggestions for the typed input, the typed part in bold; a newer input replaces an older request. */
    public void fetchAssociate(CharSequence input) {
        final String filter = input.toString();
        if (associating != null) {
            associating.unsubscribe();
        }
        associating = on(repository.searchAssociate(filter)).subscribe(words -> {
            if (!isViewAttached()) return;
            List<SpannableStringBuilder> builders = new ArrayList<>();
            if (words != null) {
                for (String word : words) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(word);
                    int at = word.indexOf(filter);
                    if (at >= 0) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), at, at + filter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builders.add(builder);
                }
            }
            getView().onAssociateResult(builders, filter, false);
        }, throwable -> {
            if (isViewAttached()) {
                getView().onAssociateError(throwable, false);
            }
        });
        addSubscription(associating);
    }

    /**
     * The follow button of row position: follows the room's host (roomId) when state is 0 (not
     * followed); the view hears the new state, or that action 2 failed.
     */
    public void requestPlay(final int position, String roomId, int state) {
        if (state != 0) return;
        addSubscription(on(repository.follow(roomId)).subscribe(o -> {
            if (isViewAttached()) {
                getView().updateItemState(position, 1, playingPosition);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().onLoadError(throwable.getMessage(), 2, position);
            }
        }));
    }

    /** Row position previews the room roomId (on its domain). */
    public void requestRoom(String domain, int roomId, int position) {
        playingPosition = position;
        if (isViewAttached()) {
            getView().setPlayerStatus2(position, 2);
        }
    }

    public void stopPlay() {
        playingPosition = -1;
    }

    private static <T> Observable<T> on(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
