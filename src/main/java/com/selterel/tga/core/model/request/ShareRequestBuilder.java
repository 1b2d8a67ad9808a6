package com.selterel.tga.core.model.request;

import com.selterel.tga.core.router.RouterRequest;

/**
 * Builds a request for a module's contract (its provider name) and type (the action), with its
 * data, as the module router takes it.
 */
public class ShareRequestBuilder {

    private final RouterRequest.Builder builder = new RouterRequest.Builder();

    public ShareRequestBuilder setContract(String contract) {
        builder.provider(contract);
        return this;
    }

    public ShareRequestBuilder setType(String type) {
        builder.action(type);
        return this;
    }

    public ShareRequestBuilder put(String key, String value) {
        builder.data(key, value);
        return this;
    }

    public RouterRequest build() {
        return builder.build();
    }
}
