package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.ToastEvent;

import java.util.List;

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

    /** Follows or unfollows the room's host. */
    Observable<com.selterel.basedomain.entity.clean.SubInfo> subscribeRoom(String roomId, boolean subscribe);
}
