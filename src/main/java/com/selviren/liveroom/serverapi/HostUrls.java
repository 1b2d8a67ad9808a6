/*
 * Holds the base URL of each backend service as public, mutable static strings that callers join
 * with request paths. Each default is a scheme, the EnvironmentPrefix value and a fixed host name.
 * When the class is initialized, a static block reads the yoyo.base.url system property. If that
 * property is set and non-empty, setBaseUrl replaces every host with a path under that one server.
 */
package com.selviren.liveroom.serverapi;

public class HostUrls {

    public static class EnvironmentPrefix {
        public static String PRODUCE = ""; //上线
    }

    //-----------------------------------------------
    // 域名业务定义
    //-----------------------------------------------
    /**
     * configapi 域名
     */
    public static String ConfigApi = "http://" + EnvironmentPrefix.PRODUCE + "configapi.streamsite.example/";

    /**
     * giftapi 域名
     */
    public static String GiftApi = "http://" + EnvironmentPrefix.PRODUCE + "giftapi.streamsite.example/";

    /**
     * 直播-直播接口 域名
     */
    public static String LiveApi = "http://" + EnvironmentPrefix.PRODUCE + "liveapi.streamsite.example/";

    //直播-直播流
    public static String LiveStream = "http://" + EnvironmentPrefix.PRODUCE + "livestream.streamsite.example/";

    /**
     * mbgo 域名
     */
    public static String MbgoPlu = "http://" + EnvironmentPrefix.PRODUCE + "mbgo.streamsite.example/";
    /**
     * mbtga域名
     */
    public static String MbTga = "http://" + EnvironmentPrefix.PRODUCE + "mbtga.streamsite.example/";

    /**
     * 用于房间内接口
     */
    public static String RoomApicdnPlu = "http://" + EnvironmentPrefix.PRODUCE + "roomapicdn.streamsite.example/";

    /**
     * 排行榜接口
     */
    public static String RankApi = "http://" + EnvironmentPrefix.PRODUCE + "rankapi.streamsite.example/";

    /**
     * 用户数据接口
     */
    public static String UserApi = "http://" + EnvironmentPrefix.PRODUCE + "userapi.streamsite.example/";

    /**
     * This is the only default that uses https; setBaseUrl replaces the scheme with whatever the
     * base url carries.
     */
    public static String StarkPlu = "https://" + EnvironmentPrefix.PRODUCE + "stark.streamsite.example/";

    //event
    public static String EventApiPlu = "http://" + EnvironmentPrefix.PRODUCE + "eventapi.streamsite.example/";

    /**
     * mservice接口
     */
    public static String MServiceAPI = "http://" + EnvironmentPrefix.PRODUCE + "mservice.streamsite.example/";


    /**
     * This uses the same host as MServiceAPI, and setBaseUrl keeps the two values equal.
     */
    public static String MServiceSelterel = "http://" + EnvironmentPrefix.PRODUCE + "mservice.streamsite.example/";


    //主站 自有
    public static String SelterelAPI = "http://" + EnvironmentPrefix.PRODUCE + "api.streamsite.example/";

    /**
     * The hyphenated label is kept as the path segment id-api/ by setBaseUrl.
     */
    public static String IDSelterelAPI = "http://" + EnvironmentPrefix.PRODUCE + "id-api.streamsite.example/";

    //任务
    public static String TaskUPlu = "http://" + EnvironmentPrefix.PRODUCE + "tasku.streamsite.example/";


    //友游云
    public static String YoyoAPI = "http://yoyo-api.streamsite.example/";

    /**
     * This host is on another domain, and setBaseUrl maps it to the segment mb/.
     */
    public static String MB_TAG_PLU_CN = "http://" + EnvironmentPrefix.PRODUCE + "mb.legacysite.example/";

    /**
     * Base url of one server (e.g. "http://127.0.0.1:8080/") that stands for all of them, read from
     * the system property "yoyo.base.url" when set.
     */
    public static final String BASE_URL_PROPERTY = "yoyo.base.url";

    static {
        // This block runs after the field initializers above it, in textual order, so a set
        // property overrides every default before any caller can read the fields.
        String base = System.getProperty(BASE_URL_PROPERTY);
        // An absent or empty property leaves all defaults as they are.
        if (base != null && !base.isEmpty()) {
            setBaseUrl(base);
        }
    }

    /**
     * Points every host at one server: each becomes {@code baseUrl + "<service>/"}, the service
     * being the host's first name label (e.g. giftapi -> http://127.0.0.1:8080/giftapi/).
     */
    public static void setBaseUrl(String baseUrl) {
        String b = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        ConfigApi = b + "configapi/";
        GiftApi = b + "giftapi/";
        LiveApi = b + "liveapi/";
        LiveStream = b + "livestream/";
        MbgoPlu = b + "mbgo/";
        MbTga = b + "mbtga/";
        RoomApicdnPlu = b + "roomapicdn/";
        RankApi = b + "rankapi/";
        UserApi = b + "userapi/";
        StarkPlu = b + "stark/";
        EventApiPlu = b + "eventapi/";
        MServiceAPI = b + "mservice/";
        MServiceSelterel = b + "mservice/";
        SelterelAPI = b + "api/";
        IDSelterelAPI = b + "id-api/";
        TaskUPlu = b + "tasku/";
        // This default has no environment prefix, but it is redirected like the others.
        YoyoAPI = b + "yoyo-api/";
        MB_TAG_PLU_CN = b + "mb/";
    }
}
