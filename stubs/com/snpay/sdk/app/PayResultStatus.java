// Stand-in for the Suning Pay SDK's result codes (vendor SDK, not served).
package com.snpay.sdk.app;

public enum PayResultStatus {
    REQ_SUCCESS_CODE("0000"),
    REQ_CANCEL_CODE("0001"),
    REQ_FAIL_CODE("0002");

    private final String text;

    PayResultStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
