package com.selterel.tga.clean.hometab.tabdiscover.school;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.AnchorRankBean;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.RanksBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the discover school page: its streams page by page (the tag's list when a tag is given, else
 * the tab's) and, with each fresh load, its head: the anchors' ranking of the period ("day" or "week", the
 * week when none is given) for the school (all schools when none is given) and the list's tags (the names
 * of its labels).
 */
public class SchoolPresenter extends ListPresenter<SchoolCallbacks> {

    /** The ranking's period when none is given. */
    private static final String WEEK = "week";

    private final RoomListUseCase roomListUseCase;
    private final PersonalRepository repository;
    private int offset;

    public SchoolPresenter(SchoolCallbacks view, RoomListUseCase roomListUseCase, PersonalRepository repository) {
        this.roomListUseCase = roomListUseCase;
        this.repository = repository;
        attachView(view);
    }

    public void loadData(String schoolId, final String period, String tab, String tag, String sortBy, final boolean refresh) {
        if (view == null) return;
        final int school = schoolId.isEmpty() ? 0 : Integer.parseInt(schoolId);
        final int pageSize = view.getPageSize();
        roomListUseCase.execute(new RoomListUseCase.Params(sortBy, pageSize, refresh ? 0 : offset, tag.isEmpty() ? tab : tag),
                new RoomListUseCase.Callback() {
                    @Override
                    public void onSuccess(DiscoverTabData data) {
                        if (view == null) return;
                        List<SuipaiStream> items = RoomListUseCase.streams(data);
                        offset = (refresh ? 0 : offset) + items.size();
                        view.onDataLoaded(items, refresh);
                        view.setHasMore(items.size() >= pageSize && offset < data.getStreams().getTotal());
                        if (refresh) {
                            loadHead(period, school, data.getLabels());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.onDataError(new ArrayList<SuipaiStream>(), error, refresh);
                        }
                    }
                });
    }

    private void loadHead(String period, int school, List<Banner> labels) {
        final List<String> tags = new ArrayList<>();
        if (labels != null) {
            for (Banner label : labels) {
                tags.add(label.getName());
            }
        }
        addSubscription(repository.getAnchorRanking(period.isEmpty() ? WEEK : period, school)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    if (isViewAttached()) {
                        view.showHeadData(toRankBean(lists), tags);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showHeadData(null, tags);
                    }
                }));
    }

    private static AnchorRankBean toRankBean(RankingActhorLists lists) {
        List<RanksBean> ranks = new ArrayList<>();
        if (lists != null && lists.getRanks() != null) {
            for (RankingActhorListItem item : lists.getRanks()) {
                RanksBean rank = new RanksBean();
                rank.setUid(item.getRoomId());
                rank.setAvatar(item.getAvatar());
                rank.setNickname(item.getNickname());
                ranks.add(rank);
            }
        }
        AnchorRankBean bean = new AnchorRankBean();
        bean.setRanks(ranks);
        return bean;
    }

    @Override
    public void onDestroy() {
        roomListUseCase.unsubscribe();
        super.onDestroy();
    }
}
