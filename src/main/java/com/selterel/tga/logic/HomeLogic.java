/*
 * Turns JSON replies for the home and personal feeds into model objects: Stream rows for live
 * rooms, Slide banners and QuickBtn entries. parseHomeData and parsePersonalJson walk the same
 * layout: data.columns, each holding a game and its rooms, followed by data.more. Both append
 * every room to one flat list and pad each odd-sized column with an empty Stream. parseHomeData
 * also reads banners and quick buttons into a HomeData, while parsePersonalJson writes its list
 * into a Bundle. Banner arrays go through parseSlideJson or an equal inline loop, and both drop
 * slides whose hrefType is "11".
 */
package com.selterel.tga.logic;

import android.os.Bundle;

import com.selterel.tga.db.HomeData;
import com.selterel.tga.db.QuickBtn;
import com.selterel.tga.db.Slide;
import com.selterel.tga.db.Stream;
import com.selterel.tga.utils.PluHashMap;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeLogic {
    /**
     * Parses a JSON array of quick-button objects into one QuickBtn holding one QuickData per
     * element, in array order. Keys absent from an element leave that field at its default. Any
     * exception, including malformed input, is printed and swallowed, so the caller gets a
     * QuickBtn whose data may never have been set rather than null. An empty array gives an empty
     * data list.
     */
    public static QuickBtn parseQuickBtn(String jsonStr) {
        QuickBtn quickBtn = null;
        try {
            quickBtn = new QuickBtn();
            // A string that is not a JSON array throws here, before any data is set.
            JSONArray jsonArray = new JSONArray(jsonStr);
            List<QuickBtn.QuickData> quickDataList = new ArrayList<QuickBtn.QuickData>();
            int arrayLength = jsonArray.length();
            for (int i = 0; i < arrayLength; i++) {
                QuickBtn.QuickData quickData = new QuickBtn.QuickData();
                JSONObject jsonData = jsonArray.getJSONObject(i);
                if (jsonData.has("hrefType"))
                    quickData.setHrefType(jsonData.getString("hrefType"));
                if (jsonData.has("hrefTarget"))
                    quickData.setHrefTarget(jsonData.getString("hrefTarget"));
                if (jsonData.has("_index"))
                    quickData.set_index(jsonData.getInt("_index"));
                if (jsonData.has("title"))
                    quickData.setTitle(jsonData.getString("title"));
                if (jsonData.has("type"))
                    quickData.setType(jsonData.getString("type"));
                if (jsonData.has("image"))
                    quickData.setImage(jsonData.getString("image"));
                // Added even when the element had none of the known keys, so on success the list
                // length equals the array length.
                quickDataList.add(quickData);
            }
            quickBtn.setData(quickDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quickBtn;
    }

    /**
     * Reads data.banner from a full home reply and hands it to parseSlideJson. Returns null when
     * "data" or "banner" is missing or the text is not valid JSON; otherwise returns a list that
     * may be empty.
     */
    public static List<Slide> parseSlideDataFromTotal(String jsonString) {
        JSONObject jsonObject = null;
        List<Slide> slideList = null;
        try {
            jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("data")) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("banner")) {
                    JSONArray slideJson = jsonData.getJSONArray("banner");
                    Logger.log("-------banner Array is " + slideJson);
                    slideList = parseSlideJson(slideJson);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return slideList;
    }

    /**
     * Always returns a HomeData, never null. Streams come first from data.columns, in column
     * order, then from data.more, while banners and quick buttons are stored separately. A
     * JSONException outside the banner loop ends parsing at that point and skips every later
     * section; examples are a column without "icon" or a room without "preview" or "channel".
     */
    public static HomeData parseHomeData(String jsonString) {
        HomeData homeData = new HomeData();
        // One list is shared by all columns and the more section, so its order follows the JSON
        // order across both sections.
        ArrayList<Stream> streamList = new ArrayList<Stream>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("data")) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("columns")) {
                    JSONArray columns = jsonData.getJSONArray("columns");
                    // An empty columns array skips straight to the more section.
                    if (columns != null && columns.length() > 0) {
                        for (int i = 0; i < columns.length(); i++) {
                            JSONObject column = (JSONObject) columns.get(i);

                            // These column and game keys are required, because getInt and
                            // getString throw when they are missing. title, sortby and template
                            // are optional and stay null.
                            int channels = column.getInt("channels");
                            JSONObject game = column.getJSONObject("game");
                            String tag = game.getString("tag");
                            String name = game.getString("name");
                            String title = null;
                            if (game.has("title"))
                                title = game.getString("title");
                            String sortby = null;
                            if (game.has("sortby"))
                                sortby = game.getString("sortby");
                            String icon = game.getString("icon");
                            String template = null;
                            if (game.has("template"))
                                template = game.getString("template");
                            String channelsText = column.getString("channelsText");
                            String gameName = game.getString("name");

                            JSONArray rooms = column.getJSONArray("rooms");
                            if (rooms != null) {
                                int arrayLength = rooms.length();
                                for (int j = 0; j < arrayLength; j++) {
                                    // Game-level values are copied into each room's Stream, so
                                    // every row carries its column's tag, name, count, text and
                                    // icon on its own.
                                    Stream stream = new Stream();
                                    stream.setTag(tag);
                                    stream.setChanelName(gameName);
                                    stream.setChanelCount(channels);
                                    stream.setChanelDes(channelsText);
                                    stream.setIcon(icon);
                                    stream.setGameTitle(title);

                                    JSONObject room = rooms.getJSONObject(j);
                                    if (room.has("viewers"))
                                        stream.setViewers(room.getString("viewers"));
                                    if (room.has("tag")) {
                                        // When present, room.tag must be an object with both "tag"
                                        // and "color" keys, or a JSONException ends the parse.
                                        JSONObject directorTag = room.getJSONObject("tag");
                                        stream.setDerectorTag(directorTag.getString("tag"));
                                        stream.setDerectorTagColor(directorTag.getString("color"));
                                    }
                                    if (room.has("admire"))
                                        stream.setAdmire(room.getInt("admire"));
                                    stream.setPreview(room.getString("preview"));
                                    stream.setGameName(name);
                                    stream.setTemplate(template);
                                    stream.setSortby(sortby);
                                    if (game.has("id"))
                                        stream.setGameId(game.getString("id"));

                                    // channel and its name, domain, status and id are required;
                                    // live_source and stream_types are optional ints.
                                    JSONObject channelObject = room.getJSONObject("channel");
                                    stream.setName(channelObject.getString("name"));
                                    stream.setDomain(channelObject.getString("domain"));
                                    stream.setStatus(channelObject.getString("status"));
                                    stream.setName(channelObject.getString("name"));
                                    stream.setChanelId(channelObject.getString("id"));
                                    // Marks a real room, as opposed to the padding Stream built
                                    // just below.
                                    stream.setEmpty(false);
                                    if (channelObject.has("live_source"))
                                        stream.setLive_source(channelObject.getInt("live_source"));

                                    if (channelObject.has("stream_types"))
                                        stream.setStream_types(channelObject.getInt("stream_types"));

                                    streamList.add(stream);
                                }

                                // An odd room count gets one empty Stream with the column's tag,
                                // which keeps every column's entry count even. For example, 3
                                // rooms become 3 + 1 = 4 entries, while 2 rooms stay at 2.
                                if (arrayLength % 2 == 1) {
                                    Logger.log("----arrayLength is 1 or 3 is " + arrayLength);
                                    Stream stream = new Stream();
                                    stream.setEmpty(true);
                                    stream.setTag(tag);
                                    // The literal text "null" is stored, not a null reference, so
                                    // code reading preview on a padding row gets a non-null
                                    // string.
                                    stream.setPreview("null");
                                    streamList.add(stream);
                                }

                                // Runs after each column and passes the same growing list each
                                // time. setStreamList is not called at all when data has neither a
                                // non-empty columns array nor a more section.
                                homeData.setStreamList(streamList);
                            }
                        }

                    }
                }
                if (jsonData.has("more")) {
                    // more must be an object holding a rooms array; channelsText falls back to an
                    // empty string when absent.
                    JSONObject more = jsonData.optJSONObject("more");
                    String channelsText = "";
                    if (more.has("channelsText")) {
                        channelsText = more.optString("channelsText");
                    }
                    // more.rooms is required: a more object without it throws and ends the parse
                    // before banners and quick buttons.
                    JSONArray rooms = more.getJSONArray("rooms");
                    if (rooms != null) {
                        int arrayLength = rooms.length();
                        // Rooms here get no game fields and no padding, so an odd count in this
                        // section leaves the total list odd.
                        for (int j = 0; j < arrayLength; j++) {
                            Stream stream = new Stream();
                            // These rooms are appended to the shared list after the columns.
                            // setStreamList is called once more after this loop.
                            stream.setTag("more");
                            stream.setChanelDes(channelsText);
                            JSONObject room = rooms.getJSONObject(j);
                            if (room.has("viewers"))
                                stream.setViewers(room.getString("viewers"));
                            if (room.has("tag")) {
                                JSONObject directorTag = room.getJSONObject("tag");
                                stream.setDerectorTag(directorTag.getString("tag"));
                                stream.setDerectorTagColor(directorTag.getString("color"));
                            }
                            if (room.has("admire"))
                                stream.setAdmire(room.getInt("admire"));

                            stream.setPreview(room.getString("preview"));

                            JSONObject channelObject = room.getJSONObject("channel");
                            stream.setName(channelObject.getString("name"));
                            stream.setDomain(channelObject.getString("domain"));
                            stream.setStatus(channelObject.getString("status"));
                            stream.setName(channelObject.getString("name"));
                            stream.setChanelId(channelObject.getString("id"));

                            if (channelObject.has("live_source"))
                                stream.setLive_source(channelObject.getInt("live_source"));

                            if (channelObject.has("stream_types"))
                                stream.setStream_types(channelObject.getInt("stream_types"));

                            stream.setEmpty(false);
                            streamList.add(stream);
                        }
                        homeData.setStreamList(streamList);
                    }

                }
                if (jsonData.has("banner")) {
                    // The banner loop has its own try. A bad banner entry stops only this loop:
                    // slides read so far are still stored and quick buttons are still parsed.
                    JSONArray slideJson = jsonData.getJSONArray("banner");
                    Logger.log("-------banner Array is " + slideJson);
                    ArrayList<Slide> slideList = new ArrayList<Slide>();
                    try {
                        if (slideJson != null && slideJson.length() > 0) {
                            for (int i = 0; i < slideJson.length(); i++) {
                                // Same field mapping as parseSlideJson, applied inline to
                                // data.banner.
                                JSONObject obj = (JSONObject) slideJson.get(i);
                                if (obj != null) {
                                    Slide slide = new Slide();
                                    if (obj.has("id"))
                                        slide.setId(obj.getString("id"));
                                    if (obj.has("image"))
                                        slide.setImage(obj.getString("image"));
                                    if (obj.has("cid"))
                                        slide.setCid(obj.getString("cid"));
                                    if (obj.has("hrefType")) {
                                        String hrefType = obj.getString("hrefType");
                                        // Slides whose hrefType is "11" are dropped before any
                                        // later field is read; the continue also skips
                                        // slideList.add.
                                        if (hrefType.equals("11")) {
                                            continue;
                                        } else
                                            slide.setHrefType(obj.getString("hrefType"));
                                    }
                                    if (obj.has("hrefTarget"))
                                        slide.setHrefTarget(obj.getString("hrefTarget"));
                                    if (obj.has("_index"))
                                        slide.set_index(obj.getString("_index"));
                                    if (obj.has("title"))
                                        slide.setTitle(obj.getString("title"));
                                    if (obj.has("type"))
                                        slide.setType(obj.getString("type"));
                                    if (obj.has("tag"))
                                        slide.setTag(obj.getString("tag"));
                                    if (obj.has("tag_color"))
                                        slide.setTag_color(obj.getString("tag_color"));
                                    if (obj.has("tag_name"))
                                        slide.setTag_name(obj.getString("tag_name"));
                                    if (obj.has("ustream_cat"))
                                        slide.setUstream_cat(obj.getString("ustream_cat"));
                                    if (obj.has("secret"))
                                        slide.setSecret(obj.getString("secret"));

                                    slideList.add(slide);
                                }
                            }
                        }
                        Logger.log("---homelogic slide list is " + slideList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set whenever "banner" exists, even when the list ends up empty.
                    homeData.setSlideList(slideList);
                }

                if (jsonData.has("quickbutton")) {
                    JSONArray jsonArray = jsonData.getJSONArray("quickbutton");
                    // The array is turned back into text because parseQuickBtn takes a string and
                    // parses it again. Its errors are swallowed there and never reach the outer
                    // catch.
                    String jsonStr = jsonArray.toString();
                    homeData.setQuickBtn(parseQuickBtn(jsonStr));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("------parse person json exception msg is " + e.getMessage());
        }

        return homeData;
    }

    /**
     * Parses the personal feed with the same column and more walk as parseHomeData, and also
     * stores each room owner's uid. On success it puts "columnResult" true and the stream list
     * under "totalData" into bundle, then returns true. On a JSONException it puts "columnResult"
     * false and returns false. With no "data" it returns false and leaves bundle untouched. bundle
     * must therefore be non-null whenever the text is invalid or has "data".
     */
    public static boolean parsePersonalJson(String jsonStr, Bundle bundle) {
        JSONObject jsonObject = null;
        boolean result = false;
        int placeholdedResult = 0;
        try {
            jsonObject = new JSONObject(jsonStr);
            new PluHashMap();
            if (jsonObject.has("data")) {
                // Built fresh for each call and handed to the Bundle only on success, so rooms
                // parsed before an error are dropped.
                ArrayList<Stream> streamList = new ArrayList<Stream>();
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("columns")) {
                    JSONArray columns = jsonData.getJSONArray("columns");
                    if (columns != null && columns.length() > 0) {
                        for (int i = 0; i < columns.length(); i++) {
                            JSONObject column = (JSONObject) columns.get(i);

                            int channels = column.getInt("channels");
                            JSONObject game = column.getJSONObject("game");
                            String tag = game.getString("tag");
                            String name = game.getString("name");
                            String title = null;
                            if (game.has("title"))
                                title = game.getString("title");
                            String sortby = null;
                            if (game.has("sortby"))
                                sortby = game.getString("sortby");
                            String icon = game.getString("icon");
                            String template = null;
                            if (game.has("template"))
                                template = game.getString("template");
                            String channelsText = column.getString("channelsText");
                            String gameName = game.getString("name");

                            JSONArray rooms = column.getJSONArray("rooms");
                            if (rooms != null) {
                                if (rooms.length() > 0)
                                    placeholdedResult = placeholdedResult + 1;
                                int arrayLength = rooms.length();
                                for (int j = 0; j < arrayLength; j++) {
                                    Stream stream = new Stream();
                                    stream.setTag(tag);
                                    stream.setChanelName(gameName);
                                    stream.setChanelCount(channels);
                                    stream.setChanelDes(channelsText);
                                    stream.setIcon(icon);
                                    stream.setGameTitle(title);

                                    JSONObject room = rooms.getJSONObject(j);
                                    if (room.has("viewers"))
                                        stream.setViewers(room.getString("viewers"));
                                    if (room.has("tag")) {
                                        JSONObject directorTag = room.getJSONObject("tag");
                                        stream.setDerectorTag(directorTag.getString("tag"));
                                        stream.setDerectorTagColor(directorTag.getString("color"));
                                    }
                                    if (room.has("admire"))
                                        stream.setAdmire(room.getInt("admire"));
                                    stream.setPreview(room.getString("preview"));
                                    stream.setGameName(name);
                                    stream.setTemplate(template);
                                    stream.setSortby(sortby);
                                    if (game.has("id"))
                                        stream.setGameId(game.getString("id"));

                                    JSONObject channelObject = room.getJSONObject("channel");
                                    stream.setName(channelObject.getString("name"));
                                    stream.setDomain(channelObject.getString("domain"));
                                    stream.setStatus(channelObject.getString("status"));
                                    stream.setName(channelObject.getString("name"));
                                    stream.setChanelId(channelObject.getString("id"));

                                    if (channelObject.has("live_source"))
                                        stream.setLive_source(channelObject.getInt("live_source"));

                                    if (channelObject.has("stream_types"))
                                        stream.setStream_types(channelObject.getInt("stream_types"));

                                    // Only this parser reads the owner; optString gives an empty
                                    // string when user has no uid.
                                    if (room.has("user"))
                                        stream.setUid(room.getJSONObject("user").optString("uid"));

                                    stream.setEmpty(false);
                                    streamList.add(stream);
                                }

                                // Same padding rule as the home feed: 1 room becomes 2 entries, 3
                                // become 4.
                                if (arrayLength % 2 == 1) {
                                    Logger.log("----arrayLength is 1 or 3 is " + arrayLength);
                                    Stream stream = new Stream();
                                    stream.setEmpty(true);
                                    stream.setTag(tag);
                                    stream.setPreview("null");
                                    streamList.add(stream);
                                }

                            }
                        }

                    }
                }
                if (jsonData.has("more")) {
                    JSONObject more = jsonData.optJSONObject("more");
                    String channelsText = "";
                    if (more.has("channelsText")) {
                        channelsText = more.optString("channelsText");
                    }
                    JSONArray rooms = more.getJSONArray("rooms");
                    if (rooms != null) {
                        if (rooms.length() > 0) {
                            placeholdedResult = placeholdedResult + 1;
                        }
                        int arrayLength = rooms.length();
                        // Unlike the home parser, rooms in this section do not read live_source or
                        // stream_types, so those fields keep their defaults.
                        for (int j = 0; j < arrayLength; j++) {
                            Stream stream = new Stream();
                            stream.setTag("more");
                            stream.setChanelDes(channelsText);
                            JSONObject room = rooms.getJSONObject(j);
                            if (room.has("viewers"))
                                stream.setViewers(room.getString("viewers"));
                            if (room.has("tag")) {
                                JSONObject directorTag = room.getJSONObject("tag");
                                stream.setDerectorTag(directorTag.getString("tag"));
                                stream.setDerectorTagColor(directorTag.getString("color"));
                            }
                            if (room.has("admire"))
                                stream.setAdmire(room.getInt("admire"));

                            stream.setPreview(room.getString("preview"));

                            JSONObject channelObject = room.getJSONObject("channel");
                            stream.setName(channelObject.getString("name"));
                            stream.setDomain(channelObject.getString("domain"));
                            stream.setStatus(channelObject.getString("status"));
                            stream.setName(channelObject.getString("name"));
                            stream.setChanelId(channelObject.getString("id"));
                            stream.setEmpty(false);
                            streamList.add(stream);
                        }
                    }

                }
                // Reached only when every section parsed without a JSONException.
                result = true;
                bundle.putBoolean("columnResult", true);
                // The list holds column rooms, padding entries and more rooms in that order.
                // putParcelableArrayList compiles only because Stream is Parcelable.
                bundle.putParcelableArrayList("totalData", streamList);
            } else {
                result = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("------parse person json exception msg is " + e.getMessage());
            result = false;
            bundle.putBoolean("columnResult", false);
        }

        return result;
    }

    /**
     * Unlike parseSlideDataFromTotal, this reply keeps the banner array directly under "data".
     * Returns null when "data" is missing, is not an array, or the text is not JSON; otherwise
     * returns the result of parseSlideJson.
     */
    public static ArrayList<Slide> parseOnlyBanner(String jsonString) {
        JSONObject jsonObject = null;
        ArrayList<Slide> bannerList = null;
        try {
            jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("data")) {
                JSONArray bannerJson = jsonObject.getJSONArray("data");
                if (bannerJson != null) {
                    ArrayList<Slide> slideList = parseSlideJson(bannerJson);
                    bannerList = slideList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bannerList;
    }

    /**
     * Converts a banner array into Slides in array order, copying each known key that is present
     * as a string and leaving the others unset. Returns an empty list, never null, for a null or
     * empty array. A JSONException midway keeps the slides added so far. Example:
     * [{"hrefType":"11"},{"id":"a"}] yields one Slide with id "a".
     */
    public static ArrayList<Slide> parseSlideJson(JSONArray slideJson) {
        ArrayList<Slide> slideList = new ArrayList<Slide>();
        try {
            if (slideJson != null && slideJson.length() > 0) {
                for (int i = 0; i < slideJson.length(); i++) {
                    JSONObject obj = (JSONObject) slideJson.get(i);
                    if (obj != null) {
                        Slide slide = new Slide();
                        if (obj.has("id"))
                            slide.setId(obj.getString("id"));
                        if (obj.has("image"))
                            slide.setImage(obj.getString("image"));
                        if (obj.has("cid"))
                            slide.setCid(obj.getString("cid"));
                        if (obj.has("hrefType")) {
                            String hrefType = obj.getString("hrefType");
                            // "11" is the only hrefType filtered out; any other value, or no
                            // hrefType at all, keeps the slide.
                            if (hrefType.equals("11")) {
                                continue;
                            } else
                                slide.setHrefType(obj.getString("hrefType"));
                        }
                        if (obj.has("hrefTarget"))
                            slide.setHrefTarget(obj.getString("hrefTarget"));
                        if (obj.has("_index"))
                            slide.set_index(obj.getString("_index"));
                        if (obj.has("title"))
                            slide.setTitle(obj.getString("title"));
                        if (obj.has("type"))
                            slide.setType(obj.getString("type"));
                        if (obj.has("tag"))
                            slide.setTag(obj.getString("tag"));
                        if (obj.has("tag_color"))
                            slide.setTag_color(obj.getString("tag_color"));
                        if (obj.has("tag_name"))
                            slide.setTag_name(obj.getString("tag_name"));
                        if (obj.has("ustream_cat"))
                            slide.setUstream_cat(obj.getString("ustream_cat"));
                        if (obj.has("secret"))
                            slide.setSecret(obj.getString("secret"));

                        slideList.add(slide);
                    }
                }
            }
            Logger.log("---homelogic slide list is " + slideList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return slideList;
    }

}
