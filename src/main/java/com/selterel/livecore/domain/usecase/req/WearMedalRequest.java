package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * Wears (status 2) or takes off (status 1) one medal.
 */
public class WearMedalRequest extends GiftListRequest {

    private int medalId;
    private int status;
    private int type;

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
