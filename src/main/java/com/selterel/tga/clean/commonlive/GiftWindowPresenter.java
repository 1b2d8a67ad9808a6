package com.selterel.tga.clean.commonlive;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.selterel.basedomain.biz.UserInfoUseCase;
import com.selterel.basedomain.biz.lottery.LotteryCheckUseCase;
import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.basedomain.entity.clean.lottery.LotteryStartBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livecore.gift.usecase.SendGiftUseCase;
import com.selterel.livenet.bean.SendResult;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.data.cache.UserCache;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The room gift panel's presenter: the room and sports club the panel sends into, the requests it
 * sends (through the panel's GetRoomItemConfigs on a4/item/send), the birthday card, the outcome
 * of a send, the user's tasks, the room's draw and its conditions, following the host.
 */
public class GiftWindowPresenter extends BasePresenter2<GiftWindowPresenter.GiftWindowView> {

    /** The birthday card is the gift with id 614 (613 is the cake). */
    static final String BIRTHDAY_CARD = "614";

    private final PersonalRepository repository;
    private final UserInfoUseCase userInfoUseCase;
    private final LotteryCheckUseCase lotteryCheckUseCase = new LotteryCheckUseCase();
    private final SendGiftUseCase cardUseCase = new SendGiftUseCase();

    interface LotteryApi {
        /** The room's running draw: {"code":0,"data":LotteryStartBean}, data null when none runs. */
        @GET("lottery/current")
        io.reactivex.Observable<String> current(@Query("roomId") String roomId);
    }

    private Disposable lotteryDisposable;
    private String currentRoomId = "";
    private String sportClubId = "";

    public GiftWindowPresenter(PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userInfoUseCase = new UserInfoUseCase(repository, userCache);
    }

    public void setCurrentRoomId(String roomId) {
        currentRoomId = roomId == null ? "" : roomId;
    }

    public void setSportClubId(String sportClubId) {
        this.sportClubId = sportClubId == null ? "" : sportClubId;
    }

    public void onRoomChanged(String roomId) {
        setCurrentRoomId(roomId);
    }

    public void getUserInfo(UserInfoUseCase.UserInfoCallback callback) {
        userInfoUseCase.execute(callback);
    }

    /** A request for number of the gift named name into the current room. */
    public SendGiftReq createSendGiftReq(String name, int number, boolean sendAll, boolean sports, boolean sportsV2) {
        return new SendGiftReq(currentRoomId, name, number, sendAll, sports, sportsV2, null);
    }

    /** Sends the birthday card (one card gift) into the room; item/send takes no words, so content stays on the device. */
    public void sendBirthdayCard(String roomId, String content, GiftSendCallback callback) {
        cardUseCase.execute(new SendGiftReq(roomId, BIRTHDAY_CARD, 1, false, null, null, null), callback);
    }

    /** A send went through: what the user's tasks count has changed. */
    public void onSendSuccess(SendResult result, SendGiftReq req) {
        loadUserTasks(true);
    }

    /** A send failed: the server's reason is shown. */
    public void onSendError(SendException error) {
        if (error != null && !TextUtils.isEmpty(error.getStr())) {
            ToastUtils.show(App.getInstance(), error.getStr());
        }
    }

    public void checkLotteryCondition(LotteryCheckUseCase.ResultCallback callback) {
        lotteryCheckUseCase.execute(currentRoomId, callback);
    }

    /** The signed-in user's tasks, kept in UserTaskDataList and handed to the panel's task view. */
    public void loadUserTasks(boolean refresh) {
        if (!LoginHelper.isLogin()) {
            return;
        }
        addSubscription(repository.getUserTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTaskBean>() {
                    @Override
                    public void call(UserTaskBean bean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        UserTaskDataList data = UserTaskDataList.getInstance();
                        data.clear();
                        data.setData(bean);
                        view.onUserTaskData(!data.isHaveData(), data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onUserTaskData(true, UserTaskDataList.getInstance());
                        }
                    }
                }));
    }

    /** The room's running draw, if any, reaches the panel as a draw start. */
    public void loadLotteryState() {
        if (lotteryDisposable != null) {
            lotteryDisposable.dispose();
        }
        lotteryDisposable = ApiProvider.getInstance().create(LotteryApi.class).current(currentRoomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String body) {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        JsonElement data = root.get("data");
                        if (root.get("code").getAsInt() == 0 && data != null && !data.isJsonNull() && isViewAttached()) {
                            view.onLotteryStart(new Gson().fromJson(data, LotteryStartBean.class));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    public void followHost(int hostId) {
        addSubscription(repository.follow(String.valueOf(hostId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object info) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        userInfoUseCase.unsubscribe();
        lotteryCheckUseCase.release();
        if (lotteryDisposable != null) {
            lotteryDisposable.dispose();
        }
        super.onDestroy();
    }

    public interface GiftWindowView {
        void onUserTaskData(boolean isEmpty, UserTaskDataList dataList);

        void onLotteryStart(LotteryStartBean bean);
    }
}
