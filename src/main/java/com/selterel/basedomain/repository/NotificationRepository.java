package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.Notifications;

import rx.Observable;

/**
 * Polls the notifications shown across rooms.
 */
public interface NotificationRepository {
    Observable<Notifications> getNotifications(int type, int start);
}
