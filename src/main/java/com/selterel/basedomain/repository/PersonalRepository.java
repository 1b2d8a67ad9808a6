package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.ToastEvent;

import java.util.List;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolLists;

import rx.Observable;

/**
 * The data of the personal-centre part's screens: the signed-in user's own data, user lists and
 * ranks.
 */
public interface PersonalRepository {

    Observable<List<MyPackageEntity>> getMyPackages();

    Observable<HostPopularityInfo> getHostPopularity(int roomId);

    Observable<List<MyPackageDetailEntity.DetailItem>> getMyPackageDetails(int pageIndex, int pageSize);

    Observable<Boolean> getImBlockState(String uid);

    Observable<ToastEvent> blockImUser(String uid);

    Observable<DeleteBlocked> unblockImUser(String uid);

    Observable<String> updateSex(int sex);

    /** The anchors' ranking of a period ("day" or "week"), of one school's anchors when schoolId is not 0. */
    Observable<RankingActhorLists> getAnchorRanking(String period, int schoolId);

    /** The schools' ranking of a period ("day" or "week"). */
    Observable<RankingSchoolLists> getSchoolRanking(String period);
}
