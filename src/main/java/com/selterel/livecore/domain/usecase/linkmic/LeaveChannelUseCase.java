package com.selterel.livecore.domain.usecase.linkmic;

/**
 * The user leaves the link mic (request params: {@link #KEY_INVITE_ID}); the answer is not read.
 */
public class LeaveChannelUseCase extends CancelInviteUseCase {

    @Override
    protected String action() {
        return "leave";
    }
}
