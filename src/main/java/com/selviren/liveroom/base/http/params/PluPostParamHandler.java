package com.selviren.liveroom.base.http.params;

/**
 * POST requests of the platform servers: the same parameters and signature as GET, sent as a form
 * body.
 */
public class PluPostParamHandler extends PluGetParamHandler {

    @Override
    protected String requestType() {
        return "post";
    }
}
