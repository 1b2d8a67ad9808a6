package com.selterel.tga.net.api;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The older screens' uploads, multipart posts to the a4 API host through ApiClient.
 */
public class UploadApi {

    private static final UploadApi instance = new UploadApi();

    public static UploadApi getInstance() {
        return instance;
    }

    /** The real-name authentication: the form's text parts and the three ID photos. */
    public Call uploadIdentity(Map<String, RequestBody> parts, ApiCallback callback) {
        return ApiClient.getInstance().upload("anchor/apply/identity", parts, callback);
    }
}
