package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.basedomain.entity.clean.SendDanmuResBean;
import com.selterel.tga.data.cache.UserCache;

import rx.Observable;

/**
 * Room data the domain use cases read and send.
 */
public interface DataRepository {

    /**
     * Sends a paid danmu (a message shown as the item itemName, e.g. "appbs") in the room.
     */
    Observable<SendDanmuResBean> sendPayDanmu(int roomId, String itemName, String content, String color, int number, int style);

    UserCache getUserCache();

    /**
     * The room behind a room domain.
     */
    Observable<DomainToRoom> domainToRoom(String domain);

    /**
     * Whether a newer version than versionCode is out for the channel, and where to get it.
     */
    Observable<NewVersionInfo> checkVersion(String versionCode, String channel);

    /**
     * Reports a share of the room by the user.
     */
    Observable<String> shareRoom(int roomId, String uid);

    /**
     * Reports a share that carries the invite code.
     */
    Observable<String> inboxShare(String inviteCode, int roomId, String uid);

    /**
     * The share window type the invite code was given for.
     */
    Observable<String> shareRoomType(String inviteCode);
}
