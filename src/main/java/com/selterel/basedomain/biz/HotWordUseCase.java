package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseCallback;
import com.selterel.basedomain.biz.base.BaseParams;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.entity.clean.HotWord;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads the hot words (phrases a viewer sends to a room's chat with one tap) and hands them to the
 * callback; a failed load reports nothing.
 */
public class HotWordUseCase extends BaseUseCase {

    public HotWordUseCase(HomeRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        return ((HomeRepository) repository).hotWords();
    }

    @Override
    public Subscriber buildSubscriber(BaseParams params, final BaseCallback callback) {
        return new DefaultSubscriber<List<HotWord>>() {
            @Override
            public void onResult(List<HotWord> words) {
                ((Callback) callback).onSuccess(words);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
    }

    /** Stops a load still running. */
    public void release() {
        unsubscribe();
    }

    public interface Callback extends BaseCallback {
        void onSuccess(List<HotWord> words);
    }
}
