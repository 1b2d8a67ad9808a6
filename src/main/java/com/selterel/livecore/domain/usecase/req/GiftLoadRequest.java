package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * Loading the gift list: refresh asks the server again, cacheEnabled lets a loaded list answer.
 */
public class GiftLoadRequest extends GiftListRequest {

    private boolean refresh;
    private boolean cacheEnabled;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
