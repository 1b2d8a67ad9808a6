package com.selterel.tga.core.router;

import android.content.Context;

import com.selterel.tga.core.ServiceInit;

/**
 * The outcome of a routed request. execute() runs the request on its provider, which writes its
 * outcome into the request's data under RESULT_CODE (and RESULT_MESSAGE); a request nobody
 * handles ends with CODE_FAILED.
 */
public class RouterResponse {

    public static final String RESULT_CODE = "result_code";
    public static final String RESULT_MESSAGE = "result_message";

    public static final int CODE_FAILED = 1;
    public static final int CODE_SUCCESS = 8;
    public static final int CODE_CANCELED = 9;

    private final Context context;
    private final RouterRequest request;
    private int code = CODE_FAILED;
    private String message;
    private volatile boolean canceled;

    public RouterResponse(Context context, RouterRequest request) {
        this.context = context;
        this.request = request;
    }

    public void execute() {
        if (canceled || ServiceInit.getInstance() == null) {
            return;
        }
        ServiceInit.getInstance().route(context, request);
        Object result = request.getData().get(RESULT_CODE);
        if (result instanceof Integer) {
            code = (Integer) result;
        }
        Object text = request.getData().get(RESULT_MESSAGE);
        message = text == null ? null : String.valueOf(text);
    }

    /** Marks the response canceled: a response not yet executed does not run. */
    public void cancel() {
        canceled = true;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
