/*
 * Loads a room's online noble list from NobleApi and delivers it as a pair of the server's total
 * count and a processed list. The response is checked for a success code. The signed-in user is
 * appended when they hold an unexpired noble level and are not already listed. Entries are then
 * de-duplicated by userId, sorted by NobilityComparator and zipped with the count. The UseCase
 * hooks cast the generic request and callback to this class's types and pass results to the
 * Listener through CallbackSubscriber.
 */
package com.selterel.lzroom.tab.distinguished.nobility.usecase

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livenet.bean.NobilityEntity
import com.selterel.livenet.bean.NobleListBean
import com.selterel.livenet.api.NobleApi
import com.selterel.tga.data.DataCacheManager
import com.selterel.utils.android.StringUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.io.Serializable

/**
 * 当前排序规则：
 * 1、贵族身份等级从高到低
 * 2、贵族身份等级相同，按 newGrade 从大到小排
 * 3、以上都相同，按 userId 从小到大
 */
class GetRoomNobilityOnLineListUseCase : UseCase() {

    /**
     * roomId is sent as the third argument of fetchNobleList; it may be null when the request
     * itself is null.
     */
    data class GetRoomNobilityOnLineListReq(
            var roomId: Int
    ) : GiftListRequest(), Serializable {
    }

    interface Listener : UseCaseCallback {
        /**
         * First is the server's totalCount, which can differ from the list size after merging and
         * de-duplication; second is the sorted list.
         */
        fun onSuccess(responseValue: Pair<Int, List<NobilityEntity>>)
        fun onError(e: Throwable)
    }


    fun fetchNobles(req: GetRoomNobilityOnLineListReq?, listener: Listener?)
            : Observable<Pair<Int, List<NobilityEntity>>> {
        return ApiProvider.getInstance().create(NobleApi::class.java)
                .fetchNobleList(0, 100, req?.roomId)
                .flatMap { NobleListMapper.toNobleSource(it) }
                .flatMap {
                    // justCount emits one item, so the zip emits exactly one pair per response.
                    justCount(it.totalCount)
                            .zipWith(sortedDistinctList(it.data!!.toMutableList()),
                                    BiFunction<Int, List<NobilityEntity>, Pair<Int, List<NobilityEntity>>>
                                    { u, v -> Pair(u, v) })
                }
    }


    /**
     * distinct keeps the first entry per userId, so a server entry wins over a later duplicate;
     * sorting happens after de-duplication.
     */
    private fun sortedDistinctList(list: MutableList<NobilityEntity>): Observable<List<NobilityEntity>> {
        return Observable.just(list)
                .map { SelfNobleMerger.mergeSelf(it) }
                .flatMap { ListToItems.flatten(it) }
                .distinct { UserIdKeySelector.keyOf(it) }
                .toSortedList(NobilityComparator)
                .toObservable()
    }

    private fun justCount(i: Int): Observable<Int> {
        return Observable.just(i)
    }

    /**
     * A request or callback of another type fails the cast with ClassCastException.
     */
    override fun buildObservable(request: GiftListRequest?, listener: UseCaseCallback?): Observable<Pair<Int, List<NobilityEntity>>> {
        return fetchNobles(request as GetRoomNobilityOnLineListReq?, listener as Listener?)
    }

    override fun buildSubscriber(req: GiftListRequest?, listener: UseCaseCallback?)
            : SafeSubscriber<*> {
        return createSubscriber(req as GetRoomNobilityOnLineListReq?, listener as Listener?)
    }

    fun createSubscriber(req: GetRoomNobilityOnLineListReq?, listener: Listener?): SafeSubscriber<Any?> {
        return CallbackSubscriber(listener)
    }

    class CallbackSubscriber(private val listener: Listener?) : SafeSubscriber<Any?>() {

        override fun onSafeNext(t: Any?) {
            // The value is cast to the pair type before being forwarded to the superclass and then
            // to the listener.
            onPairNext((t as? Pair<Int, List<NobilityEntity>>)!!)
        }

        fun onPairNext(t: Pair<Int, List<NobilityEntity>>) {
            super.onSafeNext(t)
            listener?.onSuccess(t)
        }

        override fun onSafeError(e: Throwable) {
            super.onSafeError(e)
            listener?.onError(e)
        }
    }


    private object NobleListMapper {
        fun toNobleSource(b: NobleListBean): Observable<NobleListBean> {
            return Observable.create {
                b.apply {
                    // A non-zero code ends the stream with IllegalStateException; in RxJava 2,
                    // later emissions after onError are dropped.
                    if (code != 0) it.onError(IllegalStateException())
                    // A null data list becomes empty, so the later data!! and the flattening still
                    // work.
                    if (b.data == null) b.data = ArrayList()
                    it.onNext(b)
                }
                it.onComplete()
            }
        }
    }


    private object SelfNobleMerger {
        fun mergeSelf(list: MutableList<NobilityEntity>): MutableList<NobilityEntity> {
            val userInfoBean = DataCacheManager.getInstance().userCache?.userInfo
            val expireTime = userInfoBean?.profiles?.noble?.expireTime ?: 0L
            // expireTime is compared in seconds, so milliseconds are divided by 1000; a missing
            // value of 0 means self is never added.
            if (System.currentTimeMillis() / 1000 < expireTime) {
                if (GuardTypeResolver.isNobleLevel(userInfoBean?.profiles?.noble?.level ?: 0)) {
                    val nobleEntity = NobilityEntity(userInfoBean?.avatar,
                            userInfoBean?.username,
                            userInfoBean?.profiles?.noble?.level ?: 0,
                            userInfoBean?.newGrade ?: 0,
                            StringUtil.stringToInteger(userInfoBean?.uid, 0))
                    // Self is appended only if no entry, including the last, shares its userId.
                    // For ids 5,7,9 and self 9, takeWhile yields 0,1, the filter for index 2 finds
                    // nothing, and nothing is added. For self 4, index 2 passes and self is added
                    // once. The indices are collected before forEach, so the add does not disturb
                    // iteration.
                    if (!list.isEmpty()) {
                        // append self only when no entry before the last index has the same user id
                        list
                                .indices
                                .takeWhile { list[it].userId != nobleEntity.userId }
                                .filter { it == list.size - 1 }
                                .forEach { list.add(nobleEntity) }
                    } else {
                        list.add(nobleEntity)
                    }
                }
            }
            return list
        }
    }


    private object ListToItems {
        fun flatten(list: List<NobilityEntity>): Observable<NobilityEntity> {
            return Observable.fromIterable(list)
        }
    }


    private object UserIdKeySelector {
        fun keyOf(n: NobilityEntity) = n.userId
    }


    private object NobilityComparator : Comparator<NobilityEntity> {
        override fun compare(o1: NobilityEntity?, o2: NobilityEntity?): Int {
            return compareNobility(o1, o2)
        }

        fun compareNobility(n1: NobilityEntity?, n2: NobilityEntity?): Int {
            // A null n2 compares as equal, and a null n1 acts as zeros. Example: (level 5, grade
            // 10, id 3) vs (level 5, grade 10, id 8) returns -1, so id 3 comes first.
            n2?.let {
                return when {
                    (n1?.nobleLevel ?: 0) > it.nobleLevel -> -1
                    (n1?.nobleLevel ?: 0) < it.nobleLevel -> 1
                    (n1?.newGrade ?: 0) > it.newGrade -> -1
                    (n1?.newGrade ?: 0) < it.newGrade -> 1
                    (n1?.userId ?: 0) > it.userId -> 1
                    (n1?.userId ?: 0) < it.userId -> -1
                    else -> 0
                }
            }
            return 0
        }
    }

}
