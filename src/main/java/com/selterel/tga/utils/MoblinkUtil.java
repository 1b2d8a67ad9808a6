/*
 * Turns incoming link data into app actions. resolve reads a type code and room fields from a
 * parameter map, then asks the injected JumpAppUseGroup to open a room, passing itself as the
 * callback. The onJumpSuccess callbacks then dispatch a room analytics event built with the
 * context given at construction. resolveDeep is static and separate: it reads an Intent's data URI
 * and reports a deep-link analytics event. The parse helpers fall back to a caller-given default
 * whenever a key is missing or its value does not parse.
 */
package com.selterel.tga.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selterel.basedomain.biz.jump.JumpAppUseGroup;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.utils.android.LogUtil2;

import java.util.HashMap;

/**
 * Acts as its own jump callback, so each room jump started from resolve reports back to
 * onJumpSuccess on this same instance.
 */
public class MoblinkUtil implements JumpAppUseGroup.JumpCallback {
    private JumpAppUseGroup jumpAppUseGroup;
    private Context context;
    public MoblinkUtil(Context context, JumpAppUseGroup jumpAppUseGroup){
        this.jumpAppUseGroup = jumpAppUseGroup;
        this.context = context;
    }

    public static void init(){
    }

    public void register(){
    }

    public void resolve(HashMap<String, Object> hashMap){
        if(hashMap!=null){
            // A missing or non-numeric "type" yields 0, which the check below treats as nothing to
            // do; only type 1 is acted on, and other positive types are just logged.
            int type = parseInt(hashMap,"type",0);
            if(type>0){
                switch (type){
                    case 0x1:
                        int roomId = parseInt(hashMap, "roomId", 0);
                        boolean isFeed = parseBoolean(hashMap, "isFeed", false);
                        // A roomId of 0 means the key was missing or unparsable, so no jump is
                        // attempted.
                        if(roomId!=0){
                            jumpAppUseGroup.jumpToRoom(roomId,isFeed,this);
                        }
                        break;
                }
                LogUtil2.debug(type+"===");
            }
        }
    }

    /**
     * Reports a deep-link event only for URIs whose host is "selterel.mobile.route". Any exception
     * is caught and printed, so a malformed intent never reaches the caller.
     */
    public static void resolveDeep(Intent intent){
        if(intent!=null){
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    LogUtil2.debug("resolveDeep "+uri.toString());
                    if ("selterel.mobile.route".equals(uri.getHost())) {
                        String target = uri.getPath();
                        // getPath can be null or empty for a host-only URI; replacing it with ""
                        // keeps the reported target non-null.
                        if (TextUtils.isEmpty(target)) {
                            target = "";
                        }

                        // query parameters joined as "key:value" pairs separated by commas
                        StringBuilder sb = new StringBuilder();
                        for (String s : uri.getQueryParameterNames()) {
                            if (!TextUtils.isEmpty(s)) {
                                sb.append(s).append(":").append(uri.getQueryParameter(s)).append(",");
                            }
                        }

                        Analytics.ReportParams params = new Analytics.ReportParams();
                        params.put("rid", "812")
                                .put("target", target);
                        // Drops the trailing comma: for "?a=1&b=2" the builder holds "a:1,b:2,",
                        // and par becomes "a:1,b:2". The builder and par have the same length
                        // here, so indexing by sb is consistent.
                        String par = sb.toString();
                        if (!TextUtils.isEmpty(par)) {
                            par = par.substring(0, sb.length() - 1);
                        }else{
                            par = "";
                        }
                        params.put("par", par);
                        Analytics.report("home", Analytics.EventId.DEEP_LINK, params.build().toString());
                        LogUtil2.debug("resolveDeep "+par);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private String parseString(HashMap hashmap, String key, String d){
        try {
            d = hashmap.get(key).toString();
        }catch (Exception e){

        }
        return d;
    }

    /**
     * Boolean.parseBoolean does not throw on a string, so only a missing key reaches the catch and
     * returns d; any other text, such as "yes", gives false rather than d.
     */
    private boolean parseBoolean(HashMap hashmap, String key, boolean d){
        try {
            d = Boolean.parseBoolean(hashmap.get(key).toString());
        }catch (Exception e){

        }
        return d;
    }

    /**
     * A null entry (NullPointerException on toString) and a non-numeric value
     * (NumberFormatException) are both swallowed and d is returned; e.g. "12" gives 12, while
     * "abc" or a missing key gives d.
     */
    private int parseInt(HashMap hashmap, String key, int d){
        try {
            d = Integer.parseInt(hashmap.get(key).toString());
        }catch (Exception e){
        }
        return d;
    }


    /**
     * The room id, domain and type come from the JumpInfo of the completed jump, and the feed flag
     * is set to false here.
     */
    @Override
    public void onJumpSuccess(JumpAppUseGroup.JumpInfo jumpInfo) {
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(context)
                .setRoomId(jumpInfo.getRoomId())
                .setDomain(jumpInfo.getDomain())
                .setFeed(false)
                .setRoomType(jumpInfo.getRoomType())
                .build());
    }

    /**
     * Sends the same event as the one-argument callback, plus the int argument as a string extra
     * id, e.g. 5 becomes "5".
     */
    @Override
    public void onJumpSuccess(JumpAppUseGroup.JumpInfo jumpInfo, int i) {
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(context)
                .setRoomId(jumpInfo.getRoomId())
                .setDomain(jumpInfo.getDomain())
                .setFeed(false)
                .setExtraId(String.valueOf(i))
                .setRoomType(jumpInfo.getRoomType())
                .build());
    }
}
