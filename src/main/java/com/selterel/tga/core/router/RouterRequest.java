package com.selterel.tga.core.router;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the module router: the provider (module) that handles it, the action and its data.
 */
public class RouterRequest {

    private final String provider;
    private final String action;
    private final Map<String, Object> data;

    private RouterRequest(Builder builder) {
        this.provider = builder.provider;
        this.action = builder.action;
        this.data = builder.data;
    }

    public String getProvider() {
        return provider;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public static class Builder {
        private String provider;
        private String action;
        private final Map<String, Object> data = new HashMap<>();

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder data(String key, Object value) {
            data.put(key, value);
            return this;
        }

        public RouterRequest build() {
            return new RouterRequest(this);
        }
    }
}
