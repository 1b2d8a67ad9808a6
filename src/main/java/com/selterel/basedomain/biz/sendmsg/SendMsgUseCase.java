/*
 * Sends a chat message for a room in stages. First a local check requires a logged-in account and
 * passes the rate limiter. Then the repository request runs and its reply is mapped to an error
 * code. On success the reply is rewritten into a local chat JSON, passed through the injected
 * MsgValidator for the room and dispatched locally as a self-sent message. Failures travel as
 * SendMsgException with a SendMsgErrorCode, which the subscriber turns into onFailure, while any
 * other throwable becomes CODE_NETERROR. The limiter is kept on the instance, so its last-send
 * record spans successive messages.
 */
package com.selterel.basedomain.biz.sendmsg;

import android.text.TextUtils;

import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.biz.base.UseCaseParam;
import com.selterel.basedomain.biz.msg.LocalMessageDispatcher;
import com.selterel.basedomain.biz.msg.common.MsgValidator;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.livecore.live.sendmsg.SendMsgPair;
import com.selterel.basedomain.entity.clean.SendMsgParam;
import com.selterel.basedomain.entity.clean.SendMsgRsp;
import com.selterel.basedomain.repository.SendMsgRepository;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.tga.data.entity.NobleInfo;
import com.selterel.utils.android.LogUtil2;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Desction:发消息
 */

public class SendMsgUseCase extends BaseUseCase {

    /**
     * Created on the first checkRate call if still null, then reused so limits apply across sends.
     */
    protected SendRateLimiter rateLimiter;
    private MsgValidator msgValidator;
    private LocalMessageDispatcher localSink;


    @Override
    public Subscriber buildSubscriber(UseCaseParam param, UseCaseCallback useCaseCallback) {
        // Callers must pass a SendMsgParam2 and a SendMsgCallback, or these casts fail.
        return newSubscriber((SendMsgParam2) param, (SendMsgCallback) useCaseCallback);
    }

    @Override
    public Observable buildObservable(UseCaseParam param, UseCaseCallback useCaseCallback) {
        return sendMessage((SendMsgParam2) param, (SendMsgCallback) useCaseCallback);
    }


    public SendMsgUseCase(SendMsgRepository repository, MsgValidator msgValidator,
                          LocalMessageDispatcher localSink) {
        super(repository);
        this.msgValidator = msgValidator;
        this.localSink = localSink;
    }


    public Observable<PollMsgBean> sendMessage(final SendMsgParam2 param, final SendMsgCallback listener) {
        // checkMessage either emits true or errors, so the filter only ever passes true. Because
        // its check runs at subscribe time, the request is built and sent only after the local
        // checks succeed.
        return checkMessage(param)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean param) {
                        return param;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(Boolean check) {
                        return sendRequest(param);
                    }
                });


    }


    private Observable<PollMsgBean> sendRequest(final SendMsgParam2 param) {
        // Captured once so the validator and the local dispatch use the room the message was sent
        // to.
        final int roomId = param.roomId;
        //1.转换参数
        SendMsgParam param1 = buildParam(param);

        //2.执行
        return ((SendMsgRepository) repository).sendMsg(param1)

                //3.验证结果
                .flatMap(new Func1<PollMsgBean, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(PollMsgBean pollMsgBean) {
                        SendMsgErrorCode code = resolveErrorCode(pollMsgBean);
                        if (isSuccess(code)) {
                            // On success the bean's msg is replaced with the local chat JSON
                            // before anything downstream sees it.
                            pollMsgBean.setMsg(buildLocalJson(pollMsgBean));
                            return Observable.just(pollMsgBean);
                        }
                        // The error keeps the server's bean so onFailure can still receive it.
                        return Observable.<PollMsgBean>error(new SendMsgException(code, pollMsgBean));
                    }
                })
                //返回结果待校验
                .flatMap(msgValidator.validate(roomId))
                //本地消息
                .doOnNext(new Action1<PollMsgBean>() {
                    @Override
                    public void call(PollMsgBean pollMsgBean) {
                        //如果本地消息
                        if (localSink != null) {
                            // Flagged as self-sent before dispatch, so the local copy is marked as
                            // the user's own message.
                            pollMsgBean.setSendSelf(true);
                            LocalMessage localMessage = new LocalMessage(roomId, pollMsgBean);
                            localSink.dispatch(localMessage);
                        }
                    }
                });
    }

    private String buildLocalJson(PollMsgBean pollMsgBean) {
        // Wraps the reply's "Msg" object in a new object. For example, {"Msg":{"text":"hi"}}
        // becomes an object with local true, id 0, type "chat" and msg {"text":"hi"}. Invalid JSON
        // keeps the original string. A missing "Msg" gives null, and JSONObject.put then leaves
        // the msg key out.
        String json = pollMsgBean.getMsg();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject msgObject = jsonObject.optJSONObject("Msg");
                JSONObject localObject = new JSONObject();
                localObject.put("local", true);
                localObject.put("id", 0);//id为0
                localObject.put("type", "chat");
                localObject.put("msg", msgObject);
                json = localObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    private SendMsgParam buildParam(SendMsgParam2 param) {
        SendMsgParam param1 = new SendMsgParam();
        param1.setRoomId(param.roomId);
        param1.setContent(param.content);
        param1.setSportRoom(param.sportRoom);
        // Every request from this class is tagged with the fixed via value "android".
        param1.setVia("android");
        return param1;
    }

    private Observable<Boolean> checkMessage(final SendMsgParam2 param) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Runs when the observable is subscribed, not when sendMessage is called.
                SendMsgErrorCode code = validate(param);
                LogUtil2.info("check msg resule" + code);
                if (code != SendMsgErrorCode.CODE_VALID) {
                    subscriber.onError(new SendMsgException(code));
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    private SendMsgErrorCode validate(SendMsgParam2 param) {
        AccountCache cache = ((SendMsgRepository) repository).getAccountCache();
        SendMsgErrorCode code;
        // A logged-out user gets CODE_LOGIN without touching the limiter. The rate check runs only
        // after preCheck passes, so messages rejected earlier are not counted as sends.
        if (cache.isLogin()) {
            code = preCheck(param);
            if (code == SendMsgErrorCode.CODE_VALID) {
                code = checkRate(param, cache);
            }
        } else {
            code = SendMsgErrorCode.CODE_LOGIN;
        }
        return code;
    }

    protected SendMsgErrorCode checkRate(SendMsgParam2 param, AccountCache cache) {
        if (rateLimiter == null) {
            rateLimiter = new SendRateLimiter();
        }
        int nobleLevel = 0;
        // Any failure while reading the noble info leaves the level at 0.
        try {
            NobleInfo nobleInfo = cache.getUserAccount().getProfiles().getNoble();
            if (nobleInfo != null) {
                nobleLevel = nobleInfo.getLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Limiter settings are refreshed on every check, so changes to the account take effect on
        // the next message.
        rateLimiter.setVipType(cache.getUserAccount().getVipType());
        rateLimiter.setNobleLevel(nobleLevel);
        return rateLimiter.checkFrequency(param.content);
    }

    protected SendMsgErrorCode preCheck(SendMsgParam2 param) {
        // Accepts everything by default; subclasses can override it to reject a message before the
        // rate check.
        return SendMsgErrorCode.CODE_VALID;
    }


    private boolean isSuccess(SendMsgErrorCode code) {
        return code == SendMsgErrorCode.CODE_SUCCESS;
    }

    private SendMsgErrorCode resolveErrorCode(PollMsgBean pollMsgBean) {
        SendMsgErrorCode code;
        // A display message from the server takes precedence over the error code.
        if (!TextUtils.isEmpty(pollMsgBean.getDisplayMessage())) {
            code = SendMsgErrorCode.CODE_DISPLAY_ERROR;
        } else {
            code = SendMsgRsp.getErrorCode(pollMsgBean.getErrCode());
            // A success code is refined further: a blocked reply becomes CODE_BLOCK, and isValid 0
            // becomes CODE_BIND.
            if (code == SendMsgErrorCode.CODE_SUCCESS) {
                if (pollMsgBean.isBlock()) {
                    code = SendMsgErrorCode.CODE_BLOCK;
                } else if (pollMsgBean.getIsValid() == 0) {
                    code = SendMsgErrorCode.CODE_BIND;
                } else {
                    code = SendMsgErrorCode.CODE_SUCCESS;
                }
            }
        }
        return code;
    }


    public Subscriber<PollMsgBean> newSubscriber(SendMsgParam2 param, final SendMsgCallback callback) {
        return new SimpleSubscriber<PollMsgBean>() {
            @Override
            public void onNext(PollMsgBean pollMsgBean) {
                super.onNext(pollMsgBean);
                if (pollMsgBean != null) {
                    // On success onMessageSent runs before the callback. On failure it runs after
                    // onFailure, and only when the exception carried a bean.
                    onMessageSent(pollMsgBean);
                    if (callback != null) callback.onSuccess(pollMsgBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (callback != null) {
                    PollMsgBean pollMsgBean = null;
                    SendMsgErrorCode code;
                    // Any throwable that is not a SendMsgException, including one from the
                    // repository itself, is reported as a network error with no bean.
                    if (e == null || !(e instanceof SendMsgException)) {
                        code = SendMsgErrorCode.CODE_NETERROR;
                    } else {
                        code = ((SendMsgException) e).sendMsgErrorCode;
                        pollMsgBean = ((SendMsgException) e).pollMsgBean;
                    }
                    callback.onFailure(pollMsgBean, code, e);
                    if (pollMsgBean != null) {
                        onMessageSent(pollMsgBean);
                    }

                }

            }
        };
    }

    protected void onMessageSent(PollMsgBean pollMsgBean) {
    }


    /**
     * 发消息错误
     */
    private static class SendMsgException extends SendException {
        private PollMsgBean pollMsgBean;

        public SendMsgException(SendMsgErrorCode code) {
            super(code);
        }

        public SendMsgException(SendMsgErrorCode code, PollMsgBean pollMsgBean) {
            this(code);
            this.pollMsgBean = pollMsgBean;
        }
    }

    public static class SendMsgParam2 extends UseCaseParam {

        public int roomId;           //房間ID
        public String content;      //發言内容
        public boolean sportRoom;

        public SendMsgParam2(int roomId, String content) {
            this.roomId = roomId;
            this.content = content;
        }

    }


    public static class SendRateLimiter {

        //第几次发言之后，需要等待多少秒
        private final static int[] frequencyDelays = {0, 0, 0, 1, 3, 5, 10, 15, 20, 20};

        /**
         * The same ladder capped at 3 s, used for users with a positive vipType.
         */
        private final static int[] frequencyDelaysLow = {0, 0, 0, 1, 3, 3, 3, 3, 3, 3};

        /**
         * Row 0 applies when vipType is 0 or less, and row 1 when vipType is between 1 and 3.
         */
        private final static int[][] ruleTable = {frequencyDelays, frequencyDelaysLow};

        //上一次发言
        private SendMsgPair lastSend;
        private int vipType;
        private int nobleLevel;

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public SendMsgErrorCode checkFrequency(String content) {
            SendMsgErrorCode code;
            //VIP用户
            if (vipType >= 4) {
                code = SendMsgErrorCode.CODE_VALID;
            } else {
                long sendTimeMills = System.currentTimeMillis();
                if (lastSend != null) {
                    //上次发言时间
                    long last = lastSend.getSendTimeMills();
                    //已经发送的次数
                    int sendTimes = lastSend.getSendTimes();
                    //和上次发言的间隔
                    long interval = sendTimeMills - last;
                    String lastContent = lastSend.getContent();
                    // The same text within 5 s is rejected as a duplicate even for high noble
                    // levels.
                    if (interval < 5000 && lastContent.equals(content)) {
                        return SendMsgErrorCode.CODE_DUPLICATE;
                    }

                    // Noble level 6 or more skips the delay ladder but still records the send.
                    if (nobleLevel >= 6) {
                        return recordSend(sendTimeMills, content);
                    }

                    int[] ruleArray = ruleTable[vipType > 0 ? 1 : 0];
                    int lens = ruleArray.length;
                    // Counts past the table reuse its last entry: sendTimes 12 with 10 entries
                    // uses index 9, giving 20 s, or 20000 ms.
                    long sendDelay = (lens <= sendTimes ? ruleArray[lens - 1] : ruleArray[sendTimes]) * 1000;


                    // A gap over 22 s, which exceeds every delay in both tables, resets the count
                    // to 0 before this send is recorded.
                    if (interval > 22000L) {
                        lastSend.setSendTimes(0);
                    } else if (interval < sendDelay) {
                        //间隔时间小于单句需要时间，返回CODE_FREQ
                        LogUtil2.info("sendRule" + interval + "," + sendDelay);
                        return SendMsgErrorCode.CODE_FREQ;
                    }
                } else
                    lastSend = new SendMsgPair();

                code = recordSend(sendTimeMills, content);
            }
            return code;
        }

        public SendMsgErrorCode recordSend(long sendTimeMills, String content) {
            if (lastSend != null) {
                lastSend.setContent(content);
                lastSend.addSendTime();
                lastSend.setSendTimeMills(sendTimeMills);
            }
            return SendMsgErrorCode.CODE_VALID;
        }


    }


    public interface SendMsgCallback extends UseCaseCallback {

        void onSuccess(PollMsgBean pollMsgBean);

        void onFailure(PollMsgBean pollMsgBean, SendMsgErrorCode sendMsgErrorCode,
                       Throwable error);
    }
}
