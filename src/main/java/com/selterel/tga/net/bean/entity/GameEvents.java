/*
 * Models a paged list of items as plain mutable objects with getters and setters, and does no
 * parsing, validation or Parcel support. GameEvents holds an apiVersion and one Data page. Data
 * holds paging counters and a list of Items, and each Items nests a Game, a Videos and an Images.
 * Videos nests its own Channel and Images. None of the classes defines equals, hashCode or
 * toString, so instances compare by identity and print as the class name plus a hash.
 */
package com.selterel.tga.net.bean.entity;

import java.util.List;

/**
 * Both fields stay null until their setters run, so a caller reading getData().getItems() must
 * check each step for null.
 */
public class GameEvents {

    private String apiVersion;

    private Data data;

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * One page of results: a total count, an offset, a limit and the list of entries for this
     * page.
     */
    public static class Data {
        /**
         * The ints default to 0 when they are never set, so an unset totalItems looks the same as
         * an empty result.
         */
        private int totalItems;
        private int offset;
        /**
         * Unlike offset, limit is held as a String, so arithmetic such as offset + limit needs a
         * parse first. For example, Integer.parseInt("20") gives 20, and a non-numeric or null
         * value makes that call throw.
         */
        private String limit;

        /**
         * Null until set, and may also be set to an empty list.
         */
        private List<Items> items;

        public void setTotalItems(int totalItems) {
            this.totalItems = totalItems;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getLimit() {
            return limit;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this Data.
         */
        public List<Items> getItems() {
            return items;
        }
    }

    /**
     * One entry of a page. Apart from the int matchid, every scalar here is a String, and the
     * nested Game, Videos and Images objects are each null until set.
     */
    public static class Items {
        private int matchid;
        private String name;
        private String avtar;
        private String domain;
        private String roomid;
        /**
         * starttime and stoptime are kept as raw strings with no parsing, so comparing them here
         * is textual unless a caller converts them first.
         */
        private String starttime;
        private String stoptime;
        private String process;
        private Game game;
        /**
         * A single Videos object per entry, not a list.
         */
        private Videos videos;
        private String year;
        private String url;
        /**
         * The same Images type is used by Videos, so an entry and its video can each carry their
         * own normal and original pair.
         */
        private Images images;

        public void setMatchid(int matchid) {
            this.matchid = matchid;
        }

        public int getMatchid() {
            return matchid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAvtar(String avtar) {
            this.avtar = avtar;
        }

        public String getAvtar() {
            return avtar;
        }

        /**
         * The accessors do not follow field order, but each setter writes only its own field, so
         * the order of setter calls does not matter.
         */
        public void setImages(Images images) {
            this.images = images;
        }

        public Images getImages() {
            return images;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setProcess(String process) {
            this.process = process;
        }

        public String getProcess() {
            return process;
        }

        public void setGame(Game game) {
            this.game = game;
        }

        public Game getGame() {
            return game;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public void setVideos(Videos videos) {
            this.videos = videos;
        }

        public Videos getVideos() {
            return videos;
        }
    }

    /**
     * One video record with int counters and ids, a long createtime, a description, a list of tags
     * and a title, plus nested Channel and Images objects.
     */
    public static class Videos {

        private int views;
        private int comments;
        private String game;
        /**
         * gameid is an int here, while Channel.gameid is a String. Comparing them needs a
         * conversion, for example String.valueOf(42).equals(channel.getGameid()).
         */
        private int gameid;
        private String gametag;
        private Images images;

        private String description;
        private String url;
        private Channel channel;
        private int id;
        /**
         * createtime is the only long in this class. Casting it to int would drop its high bits
         * for values above 2147483647.
         */
        private long createtime;
        private int duration;
        /**
         * Null until set. getTags returns this same list object, so changes made through it show
         * up in this Videos.
         */
        private List<String> tags;
        private String title;

        public void setViews(int views) {
            this.views = views;
        }

        public int getViews() {
            return views;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getComments() {
            return comments;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public String getGame() {
            return game;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGametag(String gametag) {
            this.gametag = gametag;
        }

        public String getGametag() {
            return gametag;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setImages(Images images) {
            this.images = images;
        }

        public Images getImages() {
            return images;
        }

    }

    /**
     * Every field is a String, including ones named like counts such as views, followers and
     * videos. Numeric use needs a parse and a null check, and a comparison of two such values is
     * textual, so "9" sorts after "10".
     */
    public static class Channel {

        private String id;
        private String name;
        private String domain;
        private String avatar;
        /**
         * grade is a String here, while ChatMessageUserInfoBean.grade is an int.
         */
        private String grade;
        private String status;
        private String broadcast_begin;
        private String broadcast_duration;
        private String views;
        private String videos;
        /**
         * The accessor names copy the field spelling exactly, underscores included, as in set_type
         * and get_type, rather than converting it to camel case.
         */
        private String _type;
        private String _subtype;
        private String preview;
        private String gameid;
        private String gametag;
        private String gamename;
        private String skin;
        private String flowers;
        private String followers;
        private String glamours;
        private String tag;
        private String totaldays;
        private String totallivelength;
        private String weight;
        private String stick;
        private String auth;
        private String ugc;
        private String belle;
        /**
         * is_broadcast is a String rather than a boolean, so any check on it is a string
         * comparison and has to handle null.
         */
        private String is_broadcast;
        private String vid;
        private String lastupdate;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setBroadcast_begin(String broadcast_begin) {
            this.broadcast_begin = broadcast_begin;
        }

        public String getBroadcast_begin() {
            return broadcast_begin;
        }

        public void setBroadcast_duration(String broadcast_duration) {
            this.broadcast_duration = broadcast_duration;
        }

        public String getBroadcast_duration() {
            return broadcast_duration;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getViews() {
            return views;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public String getVideos() {
            return videos;
        }

        public void set_type(String _type) {
            this._type = _type;
        }

        public String get_type() {
            return _type;
        }

        public void set_subtype(String _subtype) {
            this._subtype = _subtype;
        }

        public String get_subtype() {
            return _subtype;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getPreview() {
            return preview;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGametag(String gametag) {
            this.gametag = gametag;
        }

        public String getGametag() {
            return gametag;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGamename() {
            return gamename;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public String getSkin() {
            return skin;
        }

        public void setFlowers(String flowers) {
            this.flowers = flowers;
        }

        public String getFlowers() {
            return flowers;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public String getFollowers() {
            return followers;
        }

        public void setGlamours(String glamours) {
            this.glamours = glamours;
        }

        public String getGlamours() {
            return glamours;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTotaldays(String totaldays) {
            this.totaldays = totaldays;
        }

        public String getTotaldays() {
            return totaldays;
        }

        public void setTotallivelength(String totallivelength) {
            this.totallivelength = totallivelength;
        }

        public String getTotallivelength() {
            return totallivelength;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

        public void setStick(String stick) {
            this.stick = stick;
        }

        public String getStick() {
            return stick;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getAuth() {
            return auth;
        }

        public void setUgc(String ugc) {
            this.ugc = ugc;
        }

        public String getUgc() {
            return ugc;
        }

        public void setBelle(String belle) {
            this.belle = belle;
        }

        public String getBelle() {
            return belle;
        }

        public void setIs_broadcast(String is_broadcast) {
            this.is_broadcast = is_broadcast;
        }

        public String getIs_broadcast() {
            return is_broadcast;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getVid() {
            return vid;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public String getLastupdate() {
            return lastupdate;
        }
    }

    /**
     * Two independent image strings. There is no fallback between them, so getNormal returns null
     * when only original was set.
     */
    public static class Images {
        private String normal;
        private String original;

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getNormal() {
            return normal;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getOriginal() {
            return original;
        }
    }

    /**
     * A game reference of three strings. Its id is a String, while Videos.gameid is an int.
     */
    public static class Game {
        private String id;
        private String name;
        private String tag;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
