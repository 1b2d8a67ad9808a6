/*
 * Adapts the raw response string of one request into OnServerCallback calls. Download requests are
 * handed over at once as the raw string. Other responses are logged and then parsed off the main
 * thread by an AsyncTask, which uses Gson when a Type was given and passes the string through
 * unchanged otherwise. The task's result comes back on the main thread, where a parse failure is
 * turned into onError.
 */
package com.selviren.liveroom.serverapi;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.callback.YoyoServerCallback;
import com.selviren.liveroom.base.http.params.RequestParams;
import com.selviren.liveroom.base.utils.LogUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class PluServerCallbackInner implements YoyoServerCallback {
    private final String TAG = "PluServerCallbackInner";
    private OnServerCallback mCallback;
    private RequestParams params;
    private MyTask mTask;
    private Type mClazz;

    public PluServerCallbackInner(RequestParams params, OnServerCallback callback, Type type) {
        this.params = params;
        this.mCallback = callback;
        this.mClazz = type;
        // There is one AsyncTask per instance, and an AsyncTask may be executed only once. Each
        // instance therefore serves a single onResponseOK.
        mTask = new MyTask();
    }

    private class TaskResult {
        int code;
        String msg;
        Object data;
        public TaskResult(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private class MyTask extends AsyncTask<String, Integer, TaskResult> {
        @Override
        protected TaskResult doInBackground(String... strings) {
            String response = strings[0];
            try {
                // With a Type, Gson builds the object, e.g. a CheckInInfoRecord; without one the
                // raw string is passed on. Code 1000 marks success internally, and any parse
                // exception becomes code -1112 with null data.
                if (mClazz != null) {
                    return new TaskResult(1000, "请求成功", new Gson().fromJson(response, mClazz));
                } else {
                    return new TaskResult(1000, "请求成功", response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new TaskResult(-1112, "数据解析失败", null);
            }
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            // onPostExecute runs on the main thread, so callbacks may update the UI. A null
            // callback silently drops the result.
            if (mCallback != null) {
                if (result.code == 1000) {
                    mCallback.onOK(result.data);
                } else {
                    LogUtil.e("PluServerCallbackInner " + params.getMethod(), "code:" + result.code + ",msg:" + result.msg);
                    mCallback.onError(result.code, result.msg);
                }
            }
        }
    }

    @Override
    public void onResponseOK(String response) {
        if (params != null) {
            // Download responses skip logging and the background task, and reach onOK
            // synchronously as the raw string.
            if ("download".equals(params.getRequestType())) {
                mCallback.onOK(response);
                return;
            }
            LogUtil.e("PluServerCallbackInner " + params.getMethod(), response);
        }
        mTask.execute(response);
    }

    @Override
    public void onResponseError(int code, String msg) {
        // Transport errors are logged and passed straight through with their own code, without
        // going through the task.
        LogUtil.e("PluServerCallbackInner " + params.getMethod(), "code:" + code + ",msg:" + msg);
        mCallback.onError(code, msg);
    }


    private static final String STATUS_OK = "status_ok";
    private static final String STATUS_ERROR = "status_error";
    private static final String STATUS_NOT_EXIST = "status_not_exist";

    public static String getStatus(JSONObject obj) {
        if (obj.has("code")) {

        }
        return STATUS_NOT_EXIST;
    }

}
