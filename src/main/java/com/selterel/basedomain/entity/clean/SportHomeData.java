/*
 * Groups the pieces of sport home data: title items, banner entries, column streams, adverts,
 * league ids, names, room and user counts, a tab red-dot flag and a double-entry advert. It is a
 * plain holder whose fields are read and written only through getters and setters. Every list and
 * object field is null until set. Advert and RoomUser are used without an import, so they come
 * from this same package.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.CommonStream;
import com.selterel.basedomain.entity.clean.common.SportDoubleEntryAdvert;
import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.basedomain.entity.clean.common.SportTitleItem;

import java.util.List;

public class SportHomeData {

    private List<SportTitleItem> title;
    private List<SportMatchRecommendV2Entity> banner;

    private List<CommonStream> column;

    private List<Advert> adverts;

    private List<String> leagueId;

    private List<String> names;

    private RoomUser roomUser;//赛事直播房间数和用户数

    /**
     * Defaults to false, so the dot stays hidden unless the setter turns it on; the setter drops
     * the "is" prefix from its name.
     */
    private boolean isShowSportTabHot; // 是否展示赛事直播tab的红点

    private SportDoubleEntryAdvert doubleEntryAdvert;

    public boolean isShowSportTabHot() {
        return isShowSportTabHot;
    }

    public void setShowSportTabHot(boolean showSportTabHot) {
        isShowSportTabHot = showSportTabHot;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
    }

    public List<String> getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(List<String> leagueId) {
        this.leagueId = leagueId;
    }

    public RoomUser getRoomUser() {
        return roomUser;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<SportTitleItem> getTitle() {
        return title;
    }

    public void setTitle(List<SportTitleItem> title) {
        this.title = title;
    }

    public List<SportMatchRecommendV2Entity> getBanner() {
        return banner;
    }

    public void setBanner(List<SportMatchRecommendV2Entity> banner) {
        this.banner = banner;
    }

    public List<CommonStream> getColumn() {
        return column;
    }

    public void setColumn(List<CommonStream> column) {
        this.column = column;
    }

    public SportDoubleEntryAdvert getDoubleEntryAdvert() {
        return doubleEntryAdvert;
    }

    public void setDoubleEntryAdvert(SportDoubleEntryAdvert doubleEntryAdvert) {
        this.doubleEntryAdvert = doubleEntryAdvert;
    }
}
