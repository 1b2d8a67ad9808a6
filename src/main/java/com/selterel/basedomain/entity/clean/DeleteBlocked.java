package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class DeleteBlocked implements Serializable {
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
