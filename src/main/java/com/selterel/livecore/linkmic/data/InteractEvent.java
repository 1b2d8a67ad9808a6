package com.selterel.livecore.linkmic.data;

import com.selterel.livecore.domain.usecase.linkmic.UserInviteException;
import com.selterel.livenet.bean.UserInterActItem;

/**
 * The outcome of a link-mic invite: success, or the failure with the host item it was sent to.
 */
public class InteractEvent {
    private boolean success;
    private UserInviteException exception;
    private UserInterActItem item;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserInviteException getException() {
        return exception;
    }

    public void setException(UserInviteException exception) {
        this.exception = exception;
    }

    public void setItem(UserInterActItem item) {
        this.item = item;
    }

    public UserInterActItem getUserInterActItem() {
        return item;
    }
}
