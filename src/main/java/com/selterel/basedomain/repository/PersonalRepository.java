package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.tga.data.entity.UserStealthly;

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

    Observable<UserCard> getUserCard(String uid);

    Observable<List<RelationBean>> getSubscriptions();

    Observable<UserStealthly> switchStealthy(boolean hide);

    Observable<ExchangeCoinEntity> getExchangeInfo();

    Observable<Boolean> isExchangePwdSet();

    Observable<ExchangeCoinEntity> exchangeXcoin(String pwd, long num);

    Observable<LDExchangeBean> exchangeLongdou(String amount);

    Observable<String> sendExchangePwdCode();

    /** The token that setting the exchange password takes. */
    Observable<String> verifyExchangePwdCode(String code);

    Observable<String> resetExchangePwd(String pwd, String token);

    /** The anchors' ranking of a period ("day" or "week"), of one school's anchors when schoolId is not 0. */
    Observable<RankingActhorLists> getAnchorRanking(String period, int schoolId);

    /** The schools' ranking of a period ("day" or "week"). */
    Observable<RankingSchoolLists> getSchoolRanking(String period);
}
