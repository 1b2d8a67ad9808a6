package com.selterel.basedomain.biz;

import com.selterel.basedata.net.api.InteractApi;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractChannelBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.entity.clean.interact.UserInteractivesBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The host's side of the room's interactions: the enabled ones with their new invites, all of them, enabling or
 * disabling one, the invites to one, accepting or refusing an invite and opening a face-to-face channel.
 */
public class InteractUseCase {

    /** hostHandleType of an invite: accepted, refused. */
    public static final int ACCEPT = 1, REFUSE = 2;

    private final InteractApi api;

    public InteractUseCase(InteractApi api) {
        this.api = api;
    }

    public Observable<List<InteractBean>> getInteracts(String roomId) {
        return api.getInteracts(roomId).map(new Func1<UserInteractivesBean, List<InteractBean>>() {
            @Override
            public List<InteractBean> call(UserInteractivesBean bean) {
                return bean.getDatas() != null ? bean.getDatas() : new ArrayList<InteractBean>();
            }
        });
    }

    public Observable<InteractData> getAllInteracts() {
        return api.getAllInteracts();
    }

    public Observable<InteractData> setEnable(String roomId, int hostInteractiveId, boolean enable) {
        return api.setEnable(roomId, hostInteractiveId, enable);
    }

    public Observable<List<UserInviteBean>> getInvites(int hostInteractiveId) {
        return api.getInvites(hostInteractiveId);
    }

    public Observable<UserInviteBean> handleInvite(int inviteId, int type) {
        return api.handleInvite(inviteId, type);
    }

    public Observable<InteractChannelBean> createChannel(int inviteId, String roomId) {
        return api.createChannel(inviteId, roomId);
    }
}
