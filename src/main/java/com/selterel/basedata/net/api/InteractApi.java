package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.clean.interact.InteractChannelBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.entity.clean.interact.UserInteractivesBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A host's interactions (tasks viewers invite the host to, each tied to a gift) on the main API host, asked as the
 * signed-in host: the enabled ones with their new invites, all of them, switching one, its invites and the
 * host's answer to an invite, and the face-to-face channel of an accepted invite.
 */
public interface InteractApi {

    /** The room's enabled interactions, each with the count of invites not yet seen. */
    @GET("interact/host/list")
    Observable<UserInteractivesBean> getInteracts(@Query("roomId") String roomId);

    /** All interactions of the host, enabled and not. */
    @GET("interact/host/all")
    Observable<InteractData> getAllInteracts();

    @FormUrlEncoded
    @POST("interact/host/enable")
    Observable<InteractData> setEnable(@Field("roomId") String roomId, @Field("hostInteractiveId") int hostInteractiveId,
                                       @Field("enable") boolean enable);

    /** The invites to one interaction, newest first. */
    @GET("interact/host/invites")
    Observable<List<UserInviteBean>> getInvites(@Query("hostInteractiveId") int hostInteractiveId);

    /** The host's answer to an invite (hostHandleType 1 accepted, 2 refused, 3 done). */
    @FormUrlEncoded
    @POST("interact/host/handle")
    Observable<UserInviteBean> handleInvite(@Field("inviteId") int inviteId, @Field("type") int type);

    /** A face-to-face channel with the viewer of an accepted invite. */
    @FormUrlEncoded
    @POST("interact/host/channel")
    Observable<InteractChannelBean> createChannel(@Field("inviteId") int inviteId, @Field("roomId") String roomId);
}
