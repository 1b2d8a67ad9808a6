package com.selterel.tga.core.model;

/**
 * The share module's answer to a share request: RouterResponse's code (8 shared, 1 failed,
 * 9 cancelled) and message.
 */
public class ShareResult {

    private final int status;
    private final String message;

    public ShareResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
