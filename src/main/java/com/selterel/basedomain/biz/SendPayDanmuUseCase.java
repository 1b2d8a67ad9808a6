/*
 * Sends a paid danmu to a room and reports the outcome as an integer code. sendDanmu calls the
 * repository, writes the returned balance into the cached user info on success, and builds a local
 * PollMsgBean. It then runs that bean through the message mapper and hands each mapped message to
 * the local sink. The subscriber from createSubscriber turns each emitted message into onResult(1)
 * and each error into a result code. buildObservable and buildSubscriber cast their arguments, so
 * callers must pass SendDanmuParams and ResultCallback or a ClassCastException is thrown.
 */
package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.biz.msg.LocalMessageSink;
import com.selterel.basedomain.biz.msg.MessageListener;
import com.selterel.basedomain.biz.msg.common.MessageMapper;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.basedomain.entity.clean.SendDanmuResBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class SendPayDanmuUseCase extends BaseUseCase {

    private MessageMapper msgMapper;
    private MessageListener messageListener;
    /**
     * May be null, in which case sent messages are not echoed locally.
     */
    private LocalMessageSink messageSink;

    public SendPayDanmuUseCase(DataRepository dataRepository, MessageMapper msgMapper, LocalMessageSink messageSink) {
        super(dataRepository);
        this.msgMapper = msgMapper;
        this.messageSink = messageSink;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, UseCaseCallback callback) {
        return createSubscriber((SendDanmuParams) params, (ResultCallback) callback);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return sendDanmu((SendDanmuParams) params, (ResultCallback) callback);
    }

    /**
     * 发送失败时携带接口结果码的异常
     */
    public class SendDanmuException extends Exception {
        /**
         * The non-1 result from the send response, read by the subscriber's handleError and passed
         * to the callback.
         */
        private int code;

        public SendDanmuException(int code) {
            this.code = code;
        }
    }

    public static class SendDanmuParams extends BaseParam {
        private int roomId;
        private String content;
        /**
         * When true, buildPollMsg gives the local message a non-empty alias name.
         */
        private boolean anchor;

        public SendDanmuParams(int roomId, String content, boolean anchor) {
            this.roomId = roomId;
            this.content = content;
            this.anchor = anchor;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getContent() {
            return content;
        }
    }

    public interface ResultCallback extends UseCaseCallback {
        /**
         * 回调结果码
         * @param code 1为成功，其他为接口返回的失败码，-1为其他错误
         */
        void onResult(int code);
    }

    /**
     * The item type and the remaining literal arguments are fixed here, so callers only supply
     * room, content and the anchor flag.
     */
    public Observable<PollMsgBean> sendDanmu(final SendDanmuParams params, final ResultCallback callback) {
        return ((DataRepository) dataRepository)
                .sendPayDanmu(params.getRoomId(), "appbs", params.getContent(), "0xffffff", 1, 4)
                .flatMap(new Func1<SendDanmuResBean, Observable<? extends PollMsgBean>>() {
                    @Override
                    public Observable<? extends PollMsgBean> call(SendDanmuResBean result) {
                        // Only 1 counts as success; for example, a result of 5 becomes
                        // SendDanmuException(5), and the callback then receives onResult(5).
                        int code = result.getResult();
                        if (code == 1) {//发信息成功，本地插入的同时，接口调用会更新一个余额
                            UserInfoBean userInfoBean = ((DataRepository) dataRepository).getUserCache().getUserInfo();
                            // A missing user info or profile only skips the balance update; the
                            // local message is still built and emitted.
                            UserInfoProfilesBean profilesBean = userInfoBean != null ? userInfoBean.getProfiles() : null;
                            if (profilesBean != null) {
                                profilesBean.setUserbalance(String.valueOf(result.getBalance()));
                                ((DataRepository) dataRepository).getUserCache().saveUserInfo(userInfoBean);
                            }
                            return Observable.just(buildPollMsg(params, result));
                        } else {//发信息失败
                            return Observable.error(new SendDanmuException(code));
                        }
                    }
                }).flatMap(msgMapper.createMapper(params.roomId))
                .doOnNext(new Action1<PollMsgBean>() {
                    @Override
                    public void call(PollMsgBean pollMsgBean) {
                        // Runs once for each message the mapper emits, before the subscriber sees
                        // it, so the local copy is stored even if the callback is null.
                        if (messageSink != null) {
                            messageSink.insertMessage(new LocalMessage(params.roomId, pollMsgBean));
                        }
                    }
                });
    }

    /**
     * 本地添加弹幕
     */
    private PollMsgBean buildPollMsg(SendDanmuParams params, SendDanmuResBean resBean) {
        // Combines sender details from the cached user info with the VIP type from the response;
        // any missing part leaves those fields unset rather than failing.
        PollMsgBean msgBean = new PollMsgBean();
        //主播聊天带有别名
        msgBean.setAliaName(params.anchor ? "主播" : "");
        UserBean userBean = new UserBean();
        UserCache userCache = ((DataRepository) dataRepository).getUserCache();
        if (userCache != null) {
            UserInfoBean userInfo = userCache.getUserInfo();
            if (userInfo != null) {
                userBean.setUsername(userInfo.getUsername());
                userBean.setAvatar(userInfo.getAvatar());
                userBean.setNewGrade(userInfo.getNewGrade());
                userBean.setUid(userInfo.getUid());
            }
        }
        SendDanmuResBean.ProfilesBean profilesBean = resBean.getProfiles();
        if (profilesBean != null) {
            userBean.setViptype(profilesBean.getVipType());
        }
        msgBean.setUser(userBean);
        msgBean.setContent(params.getContent());
        // Uses the same item type that sendDanmu passes to the repository.
        msgBean.setItemType("appbs");
        msgBean.setType("gift");
        return msgBean;
    }

    public Subscriber<PollMsgBean> createSubscriber(final SendDanmuParams params, final ResultCallback callback) {
        return new DefaultSubscriber<PollMsgBean>() {
            @Override
            public void handleNext(PollMsgBean pollMsgBean) {
                super.handleNext(pollMsgBean);
                if (callback != null) {
                    // Fires once per emitted message, so a mapper that emits several messages
                    // produces several success callbacks.
                    callback.onResult(1);
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (callback != null) {
                    // Anything other than SendDanmuException, including a null throwable or a
                    // network error, is reported as -1.
                    int code = e != null && e instanceof SendDanmuException
                            ? ((SendDanmuException) e).code : -1;
                    callback.onResult(code);
                }
            }
        };
    }
}
