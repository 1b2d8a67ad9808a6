package com.selviren.liveroom.base.http.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the values collected by a Builder into RequestParams. Subclasses decide the request type
 * and add the parameters every call of their server family carries.
 */
public abstract class BaseParamHandler {

    protected abstract String requestType();

    /**
     * Called with the caller's parameters (in insertion order); may add or change entries.
     */
    protected void handleParams(Map<String, String> params) {
    }

    RequestParams handle(Builder builder) {
        RequestParams params = new RequestParams();
        params.setBaseUrl(builder.baseUrl);
        params.setMethod(builder.method);
        params.setRequestType(requestType());
        Map<String, String> values = new LinkedHashMap<>(builder.params);
        handleParams(values);
        params.getParams().putAll(values);
        return params;
    }

    public static class Builder {
        private String baseUrl = "";
        private String method = "";
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * A later value under the same key replaces the earlier one.
         */
        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestParams build(Class<? extends BaseParamHandler> handlerCls) {
            BaseParamHandler handler;
            try {
                handler = handlerCls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot create param handler " + handlerCls, e);
            }
            return handler.handle(this);
        }
    }
}
