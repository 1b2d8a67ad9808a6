/*
 * Sends a gift to a room through the gift repository and turns the server reply into a gift
 * message from the sender. The two overrides pass the same params and callback to sendGift, which
 * builds the request chain, and to createSubscriber, which consumes it. sendGift maps the reply's
 * result through buildResult into a status code. Code 0 emits the built bean and any other code
 * emits a SendGiftException. A successful bean fires onCombo, is dispatched as a local message,
 * then passes through the handler's message function before the subscriber calls onSuccess;
 * failures reach onError with their code.
 */
package com.selterel.basedomain.biz.gift;

import androidx.annotation.NonNull;
import android.util.Pair;

import com.selterel.basedomain.account.AccountHolder;
import com.selterel.basedomain.biz.base.BaseCallback;
import com.selterel.basedomain.biz.base.BaseParams;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.msg.MsgDispatcher;
import com.selterel.basedomain.biz.msg.common.CommonMsgHandler;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.SendGiftReqInfo;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.basedomain.repository.GiftDataRepository;
import com.selterel.basedomain.subscriber.BaseSubscriber;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.common.ParseUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class GiftSendUseCase extends BaseUseCase {

    /**
     * Despite its name, this field is the account holder; buildBean reads the current user's info
     * from it, and createSubscriber needs it non-null before reporting success.
     */
    private AccountHolder giftRepository;
    private CommonMsgHandler msgCommon;
    /**
     * Receives a LocalMessage for each successful send; when it is null that dispatch step is
     * skipped.
     */
    private MsgDispatcher msgDispatcher;


    @Override
    public Subscriber buildSubscriber(BaseParams params, BaseCallback callback) {
        return createSubscriber((GiftSendParams) params, (GiftSendCallback) callback);
    }

    @Override
    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        return sendGift((GiftSendParams) params, (GiftSendCallback) callback);
    }


    @Inject
    public GiftSendUseCase(GiftDataRepository repository, AccountHolder giftRepository, CommonMsgHandler msgCommon, MsgDispatcher msgDispatcher) {
        super(repository);
        this.giftRepository = giftRepository;
        this.msgCommon = msgCommon;
        this.msgDispatcher = msgDispatcher;
    }

    /**
     * 送礼
     */
    public Observable<PollMsgBean> sendGift(final GiftSendParams params, final GiftSendCallback callback) {
        // params.roomId must be a String because it is cast twice below; the cast for
        // createMsgFunc runs when sendGift is called, before subscription, so a non-String room id
        // fails at once.
        return ((GiftDataRepository) dataRepository).sendGift(params.roomId, params.giftId, params.number, params.channel, params.userId)
                .flatMap(new Func1<Object, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(Object o) {
                        // The repository item is cast to SendGiftReqInfo, and each reply becomes
                        // exactly one success item or one error.
                        return handleResult((SendGiftReqInfo) o);
                    }

                    public Observable<PollMsgBean> handleResult(final SendGiftReqInfo reqInfo) {
                        Pair<Integer, PollMsgBean> resultPair = buildResult(reqInfo, params);
                        int code = resultPair.first;
                        PollMsgBean msgBean = resultPair.second;
                        // Only status 0 continues; every other code becomes a SendGiftException
                        // that still carries the built bean, so onError receives it.
                        if (code == 0) {//成功
                            return Observable.just(msgBean);
                        } else {
                            return Observable.error(new SendGiftException(code, msgBean));
                        }
                    }
                })
                .doOnNext(new Action1<PollMsgBean>() {
                    @Override
                    public void call(PollMsgBean bean) {
                        handleBean(bean);
                    }

                    public void handleBean(PollMsgBean bean) {
                            // onCombo fires here, before onSuccess, and only for a positive combo.
                            if (bean != null && bean.getCombo() > 0) {
                                if (callback != null) {
                                    callback.onCombo(bean.getCombo());
                                }
                            }
                        if (msgDispatcher != null && bean != null) {
                            bean.setSendSelf(true);
                            // The room id is parsed to a number for the local message; the
                            // dispatched message and the item passed downstream share the same
                            // bean instance.
                            LocalMessage message = new LocalMessage(ParseUtil.parseNumber((String) params.roomId), bean);
                            msgDispatcher.dispatch(message);
                        }
                    }
                }).flatMap(msgCommon.createMsgFunc(ParseUtil.parseNumber((String) params.roomId)));
    }

    public Subscriber<PollMsgBean> createSubscriber(final GiftSendParams params, final GiftSendCallback callback) {
        return new BaseSubscriber<PollMsgBean>() {
            @Override
            public void handleNext(PollMsgBean bean) {
                super.handleNext(bean);
                // onSuccess is skipped unless params, account holder, callback, bean, its user and
                // username are all present; a bean whose username is null produces neither
                // onSuccess nor onError.
                if (params != null
                        && giftRepository != null && callback != null
                        && bean != null && bean.getUser() != null && bean.getUser().getUsername() != null) {
                    LogUtil.log("on send gift success -----  number : " + params.getNumber() + ", combo : " + bean.getCombo());

                    callback.onSuccess(bean);
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (callback != null) {
                    SendGiftException sendGiftException = null;
                    PollMsgBean pollMsgBean = null;
                    // Only a SendGiftException carries a business code and bean; any other
                    // throwable is reported as code 5 with a null bean, the same code buildResult
                    // gives unrecognised results.
                    if (e != null && e instanceof SendGiftException) {
                        sendGiftException = (SendGiftException) e;
                        sendGiftException.code = sendGiftException.code;
                        pollMsgBean = sendGiftException.pollMsgBean;
                    } else {
                        sendGiftException = new SendGiftException(5);
                    }
                    callback.onError(sendGiftException, pollMsgBean);
                }
            }
        };
    }


    /**
     * 根据返回码code，确定当前的业务状态码（0 为成功），并组装礼物消息
     */
    private Pair<Integer, PollMsgBean> buildResult(SendGiftReqInfo reqInfo, GiftSendParams params) {
        // Starts at 2, which is what a result of 1 for the flower gift with zero inventory ends up
        // returning.
        int result = 2;
        int code = reqInfo.getResult();
        // The bean is built before the code is checked, so even failed sends carry a bean in their
        // exception.
        final PollMsgBean pollMsgBean = buildBean(reqInfo, params);
        if (code == 1) {
            // giftId must be non-null here; for flower, result 1 with inventory 3 gives code 0 and
            // message number 3, while inventory 0 leaves code 2.
            if (params.giftId.equals("flower")) {
                if (reqInfo.getInventory() != 0) {
                    result = 0;
                    //送花成功时以库存数作为数量
                    pollMsgBean.setNumber(reqInfo.getInventory());
                }
            } else {
                result = 0;
            }

        } else if (reqInfo.getResult() == -1) {
            result = 4;
        } else if (reqInfo.getResult() == -10) {
            if (params.getPayType() == 1) {
                result = 1;
            } else {
                result = 7;
            }
        } else if (reqInfo.getResult() == -403) {
            result = 3;
        } else if (reqInfo.getResult() == -11) {
            result = 2;
        } else if (reqInfo.getResult() == -14) {
            result = 6;
        } else {
            result = 5;
        }
        return new Pair<Integer, PollMsgBean>(result, pollMsgBean);
    }

    /**
     * Builds the sender's own gift message and never returns null, but
     * giftRepository.getUserInfo() must be non-null because its fields are read directly.
     */
    @NonNull
    private PollMsgBean buildBean(SendGiftReqInfo reqInfo, GiftSendParams params) {
        PollMsgBean pollMsgBean = new PollMsgBean();
        pollMsgBean.setType("gift");
        pollMsgBean.setItemType(String.valueOf(params.giftId));
        pollMsgBean.setSendSelf(true);
        SendGiftReqInfo.ProfilesEntity profilesEntity = reqInfo.getProfiles();
        if (profilesEntity != null) {
            // sportRoomId is parsed to a number and turned back into text; number is taken from
            // params only inside this block, so a reply without profiles leaves it unset, and
            // params.number must hold an Integer for the int cast.
            pollMsgBean.setSportRoomId(ParseUtil.parseNumber(profilesEntity.getSportRoomId()) + "");
            pollMsgBean.setPoint(profilesEntity.getPoint());
            pollMsgBean.setCombo(profilesEntity.getCombo());
            pollMsgBean.setNumber((int) params.getNumber());
        }
        double balance = reqInfo.getBalance();
        // Balance is filled only for result 1 with a nonzero balance; when payType is not 1 it is
        // set to -1 instead of the real value.
        if (balance != 0 && reqInfo.getResult() == 1) {
            pollMsgBean.setBalance(params.getPayType() == 1 ? balance : -1);
        }
        int inventory = reqInfo.getInventory();
        // Inventory is copied only when it is positive and the result is 1.
        if (inventory > 0 && reqInfo.getResult() == 1) {
            pollMsgBean.setInventory(inventory);
        }
        UserInfoBean userInfo = giftRepository.getUserInfo();
        UserBean userBean = new UserBean();
        userBean.setUsername(userInfo.username);
        userBean.setNewGrade(userInfo.newGrade);
        userBean.setUid(userInfo.uid);
        userBean.setAvatar(userInfo.avatar);
        if (profilesEntity != null) {
            // The VIP type comes from the reply's profiles, not from the stored account info.
            userBean.setViptype(profilesEntity.getVipType());
        }
        pollMsgBean.setUser(userBean);
        return pollMsgBean;
    }

    /**
     * 送礼请求参数
     */
    public static class GiftSendParams extends BaseParams {
        /**
         * Fields are package-private and read directly by sendGift, buildResult and buildBean;
         * roomId must be a String, number an Integer and giftId non-null for the casts and
         * comparison there.
         */
        Object roomId;
        Object giftId;
        Object number;
        Object userId;
        String channel;
        /**
         * payType 1 picks code 1 over 7 for result -10 and keeps the real balance in the message.
         */
        int payType;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public void setGiftId(Object giftId) {
            this.giftId = giftId;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }
    }

    /**
     * Holds the status code from buildResult, or 5 for other failures, plus the bean built for the
     * failed reply, which is null in the code-5 case.
     */
    public static class SendGiftException extends Exception {
        private int code;
        private PollMsgBean pollMsgBean;

        public SendGiftException(int code) {
            this(code, null);
        }

        public SendGiftException(int code, PollMsgBean pollMsgBean) {
            this.code = code;
            this.pollMsgBean = pollMsgBean;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public PollMsgBean getPollMsgBean() {
            return pollMsgBean;
        }

        public void setPollMsgBean(PollMsgBean pollMsgBean) {
            this.pollMsgBean = pollMsgBean;
        }

    }

    /**
     * 送礼回调函数
     */
    public interface GiftSendCallback extends BaseCallback {

        /**
         * Called by the subscriber after combo and local dispatch, only when the bean and its user
         * name are present.
         */
        void onSuccess(PollMsgBean pollMsgBean);

        void onCombo(int combo);

        /**
         * enitty is the bean built for the rejected reply, or null when the failure was not a
         * SendGiftException.
         */
        void onError(SendGiftException error, PollMsgBean enitty);
    }
}
