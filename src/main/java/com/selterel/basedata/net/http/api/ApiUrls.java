package com.selterel.basedata.net.http.api;

/**
 * Base URLs of the app's API hosts. Each is a setting: the system property "api.host.NAME"
 * (e.g. -Dapi.host.a4=http://127.0.0.1:8080/a4/) or an assignment at start-up; by default every
 * host is served under http://localhost:8080/NAME/ on this machine. Each ends with '/'.
 */
public class ApiUrls {

    public static String baseUrl(String name) {
        String url = System.getProperty("api.host." + name, "http://localhost:8080/" + name + "/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static class HostPrefix {
        public static String a4Prefix = baseUrl("a4");
        public static String userApiPrefix = baseUrl("userapi");
        public static String starApiPrefix = baseUrl("starapi");
        public static String feedApiPrefix = baseUrl("feedapi");
        public static String mServicePrefix = baseUrl("mservice");
        public static String starkPrefix = baseUrl("stark");
        public static String rankApiPrefix = baseUrl("rankapi");
    }
}
