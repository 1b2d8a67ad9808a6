/*
 * Polls the notification repository on a fixed interval. Each reply has repeated combo entries for
 * the same room, user and combo collapsed toward the highest combo count, and each notification
 * whose id has not been seen before is emitted. Special-user notifications become PollMsgBean chat
 * messages dispatched locally for the room in the param. The subscriber forwards the remaining
 * ones to the listener only when they are summons or belong to another room, with huanh2017 items
 * limited to sports rooms. The shownIds list is shared by all ticks, so an id already recorded is
 * not emitted again. Errors inside one tick are swallowed so polling continues.
 */
package com.selterel.basedomain.biz.notification;

import android.text.TextUtils;

import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.biz.base.UseCaseParam;
import com.selterel.basedomain.biz.msg.LocalMessageDispatcher;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.basedomain.repository.NotificationRepository;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.data.entity.UserType;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 轮询notifications
 */

public class NotificationUseCase extends BaseUseCase {

    private LocalMessageDispatcher localSink;
    /**
     * Both values are seconds: with 30 and 30, the first request fires 30 s after subscription and
     * then every 30 s.
     */
    private int initialDelay = 30; //轮询初始延时
    private int period = 30;      //轮询时间间隔

    /**
     * Ids already emitted; every tick reads and appends to this one list, and nothing in this
     * class removes from it.
     */
    private List<Integer> shownIds = new ArrayList<>();

    @Override
    public Subscriber buildSubscriber(UseCaseParam param, UseCaseCallback useCaseCallback) {
        // Callers must pass a NotificationParam and a NotificationListener, since any other types
        // fail these casts.
        return newSubscriber((NotificationParam) param, (NotificationListener) useCaseCallback);
    }

    @Override
    public Observable buildObservable(UseCaseParam param, UseCaseCallback useCaseCallback) {
        return pollNotifications((NotificationParam) param, (NotificationListener) useCaseCallback);
    }

    public NotificationUseCase(NotificationRepository repository, LocalMessageDispatcher localSink) {
        super(repository);
        this.localSink = localSink;
    }


    public Observable<Notifications.Notification> pollNotifications(final NotificationParam param, final NotificationListener listener) {

        // Each tick starts a fresh request through flatMap, and the results of all ticks are
        // merged into one stream.
        return Observable.interval(initialDelay, period, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Notifications.Notification>>() {
                    @Override
                    public Observable<Notifications.Notification> call(Long aLong) {

                        return ((NotificationRepository) repository)
                                .getNotifications(2, 0)
                                .map(new Func1<Notifications, Notifications>() {
                                    //对combo做一些合并，

                                    @Override
                                    public Notifications call(Notifications notifications) {
                                        // A null reply passes on as null, and the next step turns
                                        // it into a single null item that the subscriber ignores.
                                        if (notifications == null) {
                                            return null;
                                        }
                                        List<Notifications.Notification> newNotifications = notifications.getNotifications();
                                        List<Notifications.Notification> notifications1 = new ArrayList<>();

                                        Map<String, Notifications.Notification> combos = new HashMap<>();
                                        List<Integer> needToRemoveIds = new ArrayList<>();

                                        for (Notifications.Notification item : newNotifications) {
                                            int comboId = item.getComboId();
                                            // Only combo entries take part; summon items and items
                                            // without a positive comboId pass through untouched.
                                            if (comboId > 0 && !"summon".equals(item.getItemType())) {//只对连送部分做处理
                                                // The key is the three numbers joined as text, so
                                                // roomId 12, uid 34 and comboId 5 give "12_34_5".
                                                String key = String.valueOf(item.getRoomId()) + "_" + String.valueOf(item.getUid()) + "_" + String.valueOf(item.getComboId());
                                                Notifications.Notification notification = combos.get(key);
                                                // The first item for a key is kept as it is.
                                                if (notification == null) {
                                                    combos.put(key, item);
                                                } else {//如果有，替换
                                                    LogUtil2.debug("NotificationUseCase +getCombo=" + notification.getCombo() + "|" + item.getCombo());
                                                    // The larger count wins: combos 3 then 7 keep 7 and
                                                    // mark 3's id for removal. If the lower count
                                                    // arrives later (7 then 3), or the counts are equal,
                                                    // nothing is marked and both stay.
                                                    if (notification.getCombo() < item.getCombo()) {
                                                        combos.put(key, item);
                                                        needToRemoveIds.add(notification.getId());
                                                    }

                                                }
                                            }
                                        }

                                        // A second pass keeps the original order and drops every
                                        // item whose id was marked.
                                        for (Notifications.Notification item : newNotifications) {
                                            if (!needToRemoveIds.contains(item.getId())) {
                                                notifications1.add(item);
                                            }
                                        }

                                        notifications.setNotifications(notifications1);
                                        return notifications;
                                    }
                                })
                                .flatMap(new Func1<Notifications, Observable<Notifications.Notification>>() {
                                    @Override //对每一个item进行处理
                                    public Observable<Notifications.Notification> call(Notifications notifications) {
                                        // Wrapping the null keeps the tick from erroring; the
                                        // subscriber skips null items.
                                        return notifications == null ?
                                                Observable.<Notifications.Notification>just(null) :
                                                Observable
                                                        .from(notifications.getNotifications())
                                                        .filter(new Func1<Notifications.Notification, Boolean>() {
                                                            @Override //如果已经展示，过滤掉
                                                            public Boolean call(Notifications.Notification notification) {
                                                                // The check and the add in the next map run per item
                                                                // in sequence, so a repeated id later in the same
                                                                // batch is also filtered.
                                                                return !shownIds.contains(notification.getId());
                                                            }
                                                        })
                                                        .map(new Func1<Notifications.Notification, Notifications.Notification>() {
                                                            @Override
                                                            public Notifications.Notification call(Notifications.Notification notification) {
                                                                // Special-user items are recorded here too, so they
                                                                // are never re-emitted, even though the subscriber
                                                                // never hands them to the listener.
                                                                shownIds.add(notification.getId());
                                                                if (notification.isSpecialUser()) {
                                                                    //如果是特殊用户
                                                                    PollMsgBean pollMsgBean = toPollMsgBean(notification);
                                                                    notification.setPollMsgBean(pollMsgBean);
                                                                    if (localSink != null) {
                                                                        // The local message goes to the room from the poll
                                                                        // param, not to the notification's own room.
                                                                        LocalMessage message = new LocalMessage(param.getRoomId(), pollMsgBean);
                                                                        localSink.dispatch(message);
                                                                    }
                                                                }
                                                                return notification;
                                                            }
                                                        });
                                    }
                                }
                        ).onErrorResumeNext(Observable.<Notifications.Notification>empty());
                    }
                });
    }

    public Subscriber<Notifications.Notification> newSubscriber(final NotificationParam param, final NotificationListener listener) {
        return new SimpleSubscriber<Notifications.Notification>() {
            @Override
            public void onSafeNext(Notifications.Notification notification) {
                super.onSafeNext(notification);
                if (notification != null) {
                    if (listener != null) {
                        LogUtil2.debug("notifications=" + notification);
                        // Null items, skipped huanh2017 items and special-user items never reach
                        // the listener. The others reach it only if they are summons or come from
                        // another room, so ordinary notifications about the current room are
                        // dropped.
                        if (!shouldSkip(notification, param)) {
                            if (!notification.isSpecialUser()) {
                                if ("summon".equals(notification.getItemType()) || notification.getRoomId() != param.getRoomId()) {
                                    listener.onNotification(notification);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onSafeError(Throwable e) {
                super.onSafeError(e);
                // Errors are only logged; the listener is not told.
                LogUtil2.debug("notifications=" + e);

            }

        };
    }

    //huanh2017类型只在体育房间显示
    public boolean shouldSkip(Notifications.Notification notification, NotificationParam param) {
        // A null room category counts as non-sports, so huanh2017 items are skipped until a
        // category is set.
        return "huanh2017".equals(notification.getItemType()) &&
                !RoomCategory.SPORTS.equals(param.getRoomCategory());
    }


    public static class NotificationParam extends UseCaseParam {

        /**
         * Package-private and without defaults, so the room id is 0 and the category null unless
         * the setters are called.
         */
        int roomId;
        RoomCategory roomCategory;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public RoomCategory getRoomCategory() {
            return roomCategory;
        }

        public void setRoomCategory(RoomCategory roomCategory) {
            this.roomCategory = roomCategory;
        }
    }


    public interface NotificationListener extends UseCaseCallback {
        void onNotification(Notifications.Notification notification);
    }

    public enum RoomCategory {
        GAME,
        BEAUTY,
        SPORTS
    }


    /**
     * Unknown actions fall back to plain "chat": "sub" gives "special_sub", while "like" gives
     * "chat". A string switch on null throws NullPointerException, which is why toPollMsgBean
     * checks for an empty action first.
     */
    public String toSpecialType(String action) {
        String var;
        switch (action) {
            case "gift":
                var = "special_gift";
                break;
            case "sub":
                var = "special_sub";
                break;
            case "join":
                var = "special_join";
                break;
            case "chat":
                var = "special_chat";
                break;
            default:
                var = "chat";
                break;
        }

        return var;
    }

    public PollMsgBean toPollMsgBean(Notifications.Notification notification) {
        PollMsgBean pollMsgBean = new PollMsgBean();
        String action = notification.getAction();
        // A null or empty action leaves the bean's type unset rather than defaulting to "chat".
        if (!TextUtils.isEmpty(action)) {
            pollMsgBean.setType(toSpecialType(action));
        }

        pollMsgBean.setGiftUrl(notification.getGiftUrl());
        pollMsgBean.setGiftName(notification.getGiftName());
        pollMsgBean.setRoomName(notification.getRoomName());
        pollMsgBean.setContent(notification.getContent());
        pollMsgBean.setNumber(notification.getNumber());
        pollMsgBean.setGiftKind(notification.getGiftKind());
        pollMsgBean.setItemType(notification.getItemType());

        UserBean userBean = new UserBean();
        // The numeric uid is stored as its decimal text, so uid 34 becomes "34".
        userBean.setUid(String.valueOf(notification.getUid()));
        userBean.setNewGrade(notification.getNewGrade());
        userBean.setAvatar(notification.getAvatar());
        userBean.setUsername(notification.getUsername());
        // Set unconditionally; the only call in this class is guarded by isSpecialUser.
        userBean.setUserType(UserType.SPECIAL_USER);

        pollMsgBean.setUser(userBean);
        pollMsgBean.setFromSpecialUser(true);

        return pollMsgBean;
    }

}
