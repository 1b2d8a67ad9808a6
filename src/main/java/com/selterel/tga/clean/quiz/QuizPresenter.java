package com.selterel.tga.clean.quiz;

import com.selterel.basedomain.entity.clean.QuizBean;
import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a room's quiz games, and sends the user's guesses and throws.
 */
public class QuizPresenter extends ListPresenter<QuizView> {

    private final PersonalRepository repository;
    private String roomId;

    @Inject
    public QuizPresenter(QuizView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /**
     * A list pushed to the room is shown as it is; without one, the room's list is asked for.
     */
    public void getQuizList(String roomId, QuizListBean pushed) {
        this.roomId = roomId;
        if (pushed != null) {
            show(pushed);
            return;
        }
        addSubscription(repository.getQuizList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuizListBean>() {
                    @Override
                    public void call(QuizListBean data) {
                        show(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onDataError(new ArrayList<QuizBean>(), throwable, true);
                        }
                    }
                }));
    }

    private void show(QuizListBean data) {
        if (!isViewAttached() || data == null) return;
        List<QuizBean> items = data.getItems() == null ? new ArrayList<QuizBean>() : data.getItems();
        view.onDataLoaded(items, true);
        view.onLoadResult(data, items.isEmpty());
    }

    @Override
    public void onRefresh() {
        getQuizList(roomId, null);
    }

    public void guess(final QuizBet bet) {
        addSubscription(repository.guessQuiz(bet.gameId, bet.selectedOptionId, bet.betValue, bet.rate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuizThrowBean>() {
                    @Override
                    public void call(QuizThrowBean bean) {
                        if (!isViewAttached()) return;
                        if (bean != null) {
                            bean.setPos(bet.pos);
                        }
                        view.onThrowResult(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onThrowResult(null);
                        }
                    }
                }));
    }

    public void throwQuiz(final QuizBet bet) {
        addSubscription(repository.throwQuiz(bet.gameId, bet.selectedOptionId, bet.bankerUid, bet.throwAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuizThrowBean>() {
                    @Override
                    public void call(QuizThrowBean bean) {
                        if (!isViewAttached()) return;
                        if (bean != null) {
                            bean.setPos(bet.pos);
                            bean.setItemTitle(bet.itemTitle);
                            bean.setThrowAmount(bet.throwAmount);
                        }
                        view.onThrowSuccessResult(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onThrowSuccessResult(null);
                        }
                    }
                }));
    }
}
