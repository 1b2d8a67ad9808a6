package com.selterel.basedomain.biz.matchcount;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.common.MatchCount;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads how many matches of a league each day between two days has (the sport calendar's marks).
 */
public class MatchCountUseCase extends BaseUseCase {

    private final int leagueId;
    private final String startTime;
    private final String endTime;

    public MatchCountUseCase(HomeRepository repository, int leagueId, String startTime, String endTime) {
        super(repository);
        this.leagueId = leagueId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((HomeRepository) repository).matchCount(leagueId, startTime, endTime);
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<List<MatchCount>>() {
            @Override
            public void onResult(List<MatchCount> counts) {
                ((Callback) callback).onMatchCountsLoaded(counts);
            }

            @Override
            public void onFailure(Throwable e) {
                ((Callback) callback).onError(e);
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onMatchCountsLoaded(List<MatchCount> matchCountList);

        void onError(Throwable e);
    }
}
