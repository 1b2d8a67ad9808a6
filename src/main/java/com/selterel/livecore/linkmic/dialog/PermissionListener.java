package com.selterel.livecore.linkmic.dialog;

/**
 * The two answers of a link-mic prompt.
 */
public interface PermissionListener {
    void onConfirm();

    void onRefuse();
}
