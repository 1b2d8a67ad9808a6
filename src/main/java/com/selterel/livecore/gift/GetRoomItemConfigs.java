/*
 * Backs the room gift panel. It loads the room's gift configuration, picks the entry whose time
 * window is active, adds birthday and stock tabs when they apply, and reports results to observers
 * as GiftEvent2 values on one LiveData. loadRoomGifts drives the main path: it pairs a gift cache
 * refresh with the room config request and hands the parsed result to selectRoomGifts, which reads
 * and mutates the shared roomGiftsCache, selectedFreeGift, birthdayGift and stockGifts fields.
 * updateBirthdayCake must run before a load for the birthday tab to appear, because
 * selectRoomGifts only reads birthdayGift. Sending, paging, free gift selection and balance
 * lookups are thin wrappers over use cases and the account cache.
 */
package com.selterel.livecore.gift;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livearch.rx.RetryWithDelay;
import com.selterel.livearch.viewmodel.BaseMultiViewModel;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livecore.domain.usecase.callback.AllGiftsCallback;
import com.selterel.livecore.domain.usecase.callback.GiftPageCallback;
import com.selterel.livecore.domain.usecase.callback.GiftSelectCallback;
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback;
import com.selterel.livecore.domain.usecase.req.GiftLoadRequest;
import com.selterel.livecore.domain.usecase.req.GiftPageRequest;
import com.selterel.livecore.domain.usecase.req.GiftSelectRequest;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.model.BirthdayGift;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.RoomGifts;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livecore.gift.model.TabGifts;
import com.selterel.livecore.gift.usecase.GiftCache;
import com.selterel.livecore.gift.usecase.GiftListCallback;
import com.selterel.livecore.gift.usecase.GiftListUseCase;
import com.selterel.livecore.gift.usecase.GiftSelectUseCase;
import com.selterel.livecore.gift.usecase.RoomGiftsUseCase;
import com.selterel.livecore.gift.usecase.SendGiftUseCase;
import com.selterel.livenet.api.GiftApi;
import com.selterel.livenet.bean.SendResult;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.utils.android.LogUtil2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetRoomItemConfigs extends BaseMultiViewModel {

    /**
     * Parsed room configurations keyed by position, with key 0 as the default entry that
     * selectRoomGifts falls back to. Entries taken from it are modified in place when tabs are
     * added.
     */
    private SparseArray<RoomGifts> roomGiftsCache;
    /**
     * Free gift last confirmed by the select use case. selectRoomGifts swaps it into a config
     * whose free gift has the same name, so a re-select keeps this instance.
     */
    private Gifts selectedFreeGift;

    private MutableLiveData<GiftEvent2> eventLiveData = new MutableLiveData<>();

    private GiftApi giftApi = (GiftApi) ApiProvider.getInstance().create(GiftApi.class);
    private GiftCache giftCache = new GiftCache();
    private GiftSelectUseCase selectUseCase = new GiftSelectUseCase();
    private SendGiftUseCase sendUseCase = new SendGiftUseCase();
    private RoomGiftsUseCase roomGiftsUseCase = new RoomGiftsUseCase();
    private GiftListUseCase giftListUseCase = new GiftListUseCase();

    /**
     * Gift list shown under the stock tab. The tab holds this same list, so clearing it in
     * loadRoomGifts empties any stock tab already built.
     */
    private List<Gifts> stockGifts;
    /**
     * Current room load. It is disposed before a new load starts, so only the latest load posts
     * events.
     */
    private Disposable disposable;
    private BirthdayGift birthdayGift;

    /**
     * Set from outside and only read back through getCakeSelected. Nothing else in this class
     * consults it.
     */
    private boolean cakeSelected = false;
    /**
     * False while a room load runs. It becomes true on error or completion, not on each emission.
     */
    private boolean loadFinished = false;

    public GetRoomItemConfigs() {
        // Registers the five use case instances with the base view model.
        addUseCases(giftCache, selectUseCase, sendUseCase, roomGiftsUseCase, giftListUseCase);
    }

    /**
     * Delivers synchronously through LiveData.setValue, so this must be called on the main thread.
     * The log line reads eventData after delivery.
     */
    public void setEventValue(GiftEvent2 eventData) {
        if (eventLiveData != null) {
            eventLiveData.setValue(eventData);
        }
        LogUtil2.info(">>>pp>setEventValue-----eventData:" + eventData.getType());
    }

    /**
     * Uses postValue, so this may be called from any thread. The value reaches observers later on
     * the main thread, and if several posts land before that, only the last one is delivered.
     */
    public void postEventValue(GiftEvent2 eventData) {
        if (eventLiveData != null) {
            eventLiveData.postValue(eventData);
        }
        LogUtil2.info(">>>pp>postEventValue-----eventData:" + eventData.getType());
    }

    /**
     * A null context is ignored. Otherwise the callback is registered through the base class
     * observe helper.
     */
    public void observeEvent(Context context, DataCallback<GiftEvent2> callback) {
        if (context == null || eventLiveData == null) {
            return;
        }
        observe(context, eventLiveData, callback);
    }

    public void loadRoomGifts(String roomId) {
        // Resets loaded state first, so a stale config, selection or stock list is not mixed into
        // the new room.
        loadFinished = false;
        roomGiftsCache = null;
        selectedFreeGift = null;
        if (stockGifts != null) {
            stockGifts.clear();
        }
        // Cancels a load still running, so its result cannot overwrite this room's.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // zip pairs the first emission of each source. Both sources turn errors into empty
        // completion, so a failure in either finishes the chain without an item: onComplete runs
        // and no room event is posted.
        disposable = Observable.zip(
                clearDisposables(),
                fetchRoomData(roomId),
                new BiFunction<SparseArray<Gifts>, String, SparseArray<RoomGifts>>() {
                    @Override
                    public SparseArray<RoomGifts> apply(SparseArray<Gifts> gifts, String s) throws Exception {
                        Log.e("ppp", "BiFunction");
                        // Only the room config string is parsed. The cache result just has to
                        // arrive before parsing can happen.
                        return GiftListCallback.parseRoomGifts(s);
                    }
                })
                .map(new Function<SparseArray<RoomGifts>, RoomGifts>() {

                    @Override
                    public RoomGifts apply(SparseArray<RoomGifts> roomGifts) throws Exception {
                        // A null parse keeps the existing cache, which the reset above made null.
                        // selectRoomGifts then returns null and an empty RoomGifts goes
                        // downstream.
                        if (roomGifts != null) {
                            roomGiftsCache = roomGifts;
                        }
                        RoomGifts rg = selectRoomGifts();
                        if (rg == null) {
                            rg = new RoomGifts();
                        }

                        return rg;
                    }
                })
                .doOnNext(new Consumer<RoomGifts>() {

                    @Override
                    public void accept(RoomGifts roomGifts) throws Exception {
                        if (roomGifts.getFreeGift() != null) {
                            // Runs the free gift through the select use case, which sets
                            // selectedFreeGift and posts a free gift event.
                            selectFreeGift(roomGifts.getFreeGift());
                        }
                    }
                })
                .compose(new ComposeTransformer<RoomGifts>())
                .subscribe(new Consumer<RoomGifts>() {
                    @Override
                    public void accept(RoomGifts roomGifts) throws Exception {
                        // An item whose tab list is null posts nothing here.
                        if (roomGifts.getTabItems() != null) {
                            postEventValue(GiftEvent2.GiftEventFactory.createRoomGiftsEvent(roomGifts));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadFinished = true;
                        // On error, observers still receive an empty RoomGifts so the panel gets a
                        // result.
                        postEventValue(GiftEvent2.GiftEventFactory.createRoomGiftsEvent(new RoomGifts()));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        loadFinished = true;
                    }
                });
        // Registers the load with the base class's disposables as well as keeping it in the field.
        addDisposable(disposable);
    }

    public Observable<SparseArray<Gifts>> clearDisposables() {
        // Refreshes the gift cache with caching enabled. An error becomes empty completion, which
        // makes the zip in loadRoomGifts complete without emitting.
        GiftLoadRequest req = new GiftLoadRequest();
        req.setRefresh(true);
        req.setCacheEnabled(true);
        return giftCache.buildObservable(req, null).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends SparseArray<Gifts>>>() {
            @Override
            public ObservableSource<? extends SparseArray<Gifts>> apply(Throwable throwable) throws Exception {
                return Observable.empty();
            }
        });
    }

    public Observable<String> fetchRoomData(Object roomId) {
        // Retries the room config call under RetryWithDelay with the argument shown, then turns a
        // final error into empty completion.
        return giftApi.getRoomItemConfigs(roomId).retryWhen(new RetryWithDelay(-2)).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                return Observable.empty();
            }
        });
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Picks the configuration for the current time: the first key from 1 upward whose window
     * contains now, else key 0. With keys 0, 1 and 2 and only key 2 active, key 1 sets the
     * candidate to null and key 2 matches and breaks, so key 2 is returned. With none active, the
     * loop ends on null and key 0 is used.
     */
    public RoomGifts selectRoomGifts() {
        if (roomGiftsCache == null || roomGiftsCache.size() == 0) {
            return null;
        }
        RoomGifts roomGifts = null;
        Long now = Calendar.getInstance().getTimeInMillis();
        // SparseArray.get takes a key, so this visits keys 0 through size()-1. A key with no entry
        // gives null and leaves the candidate null.
        for (int i = 0, length = roomGiftsCache.size(); i < length; i++) {
            roomGifts = roomGiftsCache.get(i);
            if (roomGifts != null) {
                // A time that fails to parse leaves its bound at 0. A bad end time therefore makes
                // the window empty, and the entry counts as inactive.
                long startTime = 0;
                long endTime = 0;
                try {
                    startTime = Long.parseLong(extractNumber(roomGifts.getStartTime()));
                    endTime = Long.parseLong(extractNumber(roomGifts.getEndTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The window is half open, start inclusive and end exclusive, and both bounds are
                // compared with epoch milliseconds from Calendar.
                if (startTime <= now && now < endTime) {
                    //第0项为默认配置, 命中其它时段的配置时直接使用
                    if (i != 0) {
                        break;
                    }
                } else {
                    // Clearing the candidate means only a break or the fallback below decides the
                    // result.
                    roomGifts = null;
                }
            }
        }
        // Falls back to the default entry whenever no later window matched.
        if (roomGifts == null && roomGiftsCache.size() >= 1) {
            roomGifts = roomGiftsCache.get(0);
        }
        // Reuses the selected free gift object when its name matches the room's free gift, so
        // selection state carries over.
        if (roomGifts != null && selectedFreeGift != null) {
            if (roomGifts.getFreeGift()
                    != null && roomGifts.getFreeGift().getName() != null && selectedFreeGift.getName() != null && selectedFreeGift.getName().equals(roomGifts.getFreeGift().getName())) {
                roomGifts.setFreeGift(selectedFreeGift);
            }
        }

        //有生日礼物时, 去插入一个生日礼物的选项卡
        if (birthdayGift != null) {
            //判断当前房间在送礼道具中是否存在生日选项卡
            boolean hasBirthday = false;
            if (roomGifts != null && roomGifts.getTabItems() != null) {
                for (TabGifts tabGifts : roomGifts.getTabItems()) {

                    if (tabGifts.isBirthday()) {
                        hasBirthday = true;
                        break;
                    }
                }
            }

            // Inserts the birthday tab second, or first when the list is empty. The tab goes into
            // the cached RoomGifts itself, so it stays there on later calls.
            if (!hasBirthday && roomGifts != null && roomGifts.getTabItems() != null) {
                TabGifts birthdayTab = new TabGifts();
                birthdayTab.setName("生日");
                birthdayTab.setGifts(new ArrayList<Gifts>());
                if(roomGifts.getTabItems().size() == 0) {
                    roomGifts.getTabItems().add(0, birthdayTab);
                } else {
                    roomGifts.getTabItems().add(1, birthdayTab);
                }
            }
        }

        //库存
        if (DataCacheManager.getInstance().getAccountCache().isLogin()) {
            // The stock tab is only considered for a logged-in account.
            boolean hasStock = false;
            if (roomGifts != null && roomGifts.getTabItems() != null) {
                for (TabGifts tabGifts : roomGifts.getTabItems()) {

                    if (tabGifts.isStock()) {
                        hasStock = true;
                        break;
                    }
                }
            }

            if (!hasStock && roomGifts != null && roomGifts.getTabItems() != null) {
                // Appended last and backed by the shared stockGifts list, which is created here on
                // first use.
                TabGifts stockTab = new TabGifts();
                stockTab.setName("库存");
                if (stockGifts == null) {
                    stockGifts = new ArrayList<>();
                }
                stockTab.setGifts(stockGifts);
                roomGifts.getTabItems().add(stockTab);
            }
        }
        return roomGifts;
    }

    public void queryGiftPage(List<Gifts> gifts, int giftId) {
        // Only an ArrayList is forwarded, as the cast for GiftPageRequest requires. Any other list
        // type posts nothing, and so do errors.
        if (gifts instanceof ArrayList) {
            giftListUseCase.execute(new GiftPageRequest((ArrayList) gifts, giftId), new GiftPageCallback() {
                @Override
                public void onGiftsLoaded(List<Gifts> gifts) {
                    postEventValue(GiftEvent2.GiftEventFactory.createGiftPageEvent(gifts));
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    public void selectFreeGift(Gifts gifts) {
        // A null gift is ignored. The confirmed gift is stored before the event is posted, so the
        // next selectRoomGifts call can reuse it.
        if (gifts == null) {
            return;
        }
        selectUseCase.execute(new GiftSelectRequest(gifts), new GiftSelectCallback() {
            @Override
            public void onGiftSelected(Gifts gifts) {
                selectedFreeGift = gifts;
                postEventValue(GiftEvent2.GiftEventFactory.createFreeGiftEvent(selectedFreeGift));
            }
        });
    }

    public void loadAllGifts() {
        // Posts the full gift list as an all-gifts event. Errors are dropped, so observers get
        // nothing on failure.
        roomGiftsUseCase.execute(new GiftListRequest(), new AllGiftsCallback() {
            @Override
            public void onGiftsLoaded(List<Gifts> gifts) {
                postEventValue(GiftEvent2.GiftEventFactory.createAllGiftsEvent(gifts));
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * 更新礼物列表的生日礼物选项卡的生日送礼道具信息
     */
    public void updateBirthdayCake(String year, int giftName, boolean isSelected) {
        //生日蛋糕选中状态由外传过来
        LogUtil2.debug("LHD  >>>  updateBirthCake  " + giftName);
        Gifts cakeGift = GiftManager.getInstance().findGift(GiftConstants.BIRTHDAY_GIFTS[0]);
        Gifts cardGift = GiftManager.getInstance().findCardGift(GiftConstants.BIRTHDAY_GIFTS[1]);

        LogUtil2.debug("LHD  >>>  updateBirthCake  " + giftName +  "  cakeGift = " + cakeGift + "  cardGift = " + cardGift);

        // Both birthday items must be found. If either is missing, birthdayGift is cleared and
        // selectRoomGifts adds no birthday tab.
        if (cakeGift == null || cardGift == null) {
            birthdayGift = null;
            return;
        }

        birthdayGift = new BirthdayGift();
        // Selection is set on the found cake before cloning, so the stored copy carries it. The
        // card is copied as found.
        cakeGift.setSelect(isSelected);
        birthdayGift.setCakeData(cakeGift.clone());
        birthdayGift.setCardData(cardGift.clone());
        // The int parameter goes to setNum and the year string to setYear unchanged.
        birthdayGift.setNum(giftName);
        birthdayGift.setYear(year);
    }

    public BirthdayGift getBirthdayGift() {
        return birthdayGift;
    }

    public void setCakeSelected(boolean cakeSelected) {
        this.cakeSelected = cakeSelected;
    }

    public boolean getCakeSelected() {
        return cakeSelected;
    }

    public void sendGift(SendGiftReq req, final GiftSendCallback callback) {
        // Forwards each status, success and failure to the caller's callback, and does nothing
        // when that callback is null.
        sendUseCase.execute(req, new GiftSendCallback() {
            @Override
            public void onStatus(int code) {
                if (callback != null) {
                    callback.onStatus(code);
                }
            }

            @Override
            public void onSuccess(SendGiftReq req, SendResult result) {
                if (callback != null) {
                    callback.onSuccess(req, result);
                }
            }

            @Override
            public void onFailure(SendException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }


    /**
     * 获取用户余额
     */

    public double getUserBalance() {
        double balance = 0;
        // Any failure, including a non-numeric balance string, is caught and yields 0.
        try {
            UserInfoBean userInfo = DataCacheManager.getInstance().getAccountCache().getUserInfo();
            UserInfoProfilesBean profile = userInfo != null ? userInfo.getProfiles() : null;
            if (profile != null) {
                // An empty or null balance string counts as 0.
                double userbalance = TextUtils.isEmpty(profile.getUserbalance()) ? 0 : Double.valueOf(profile.getUserbalance());
                double userNobleBalance = profile.getUserNobleBalance();
                balance = calculateBalance(userbalance, userNobleBalance, profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return balance;
    }

    /**
     * Adds the noble balance only when the profile has noble data. If neither amount is positive
     * the result is 0, otherwise it is the raw sum: 10 and -5 give 5, -3 and 0 give 0, and 10 with
     * 20 but no noble data gives 10.
     */
    public double calculateBalance(double myBalance, double nobleBalance, UserInfoProfilesBean profile) {
        if (profile == null) {
            // With no profile passed in, the account cache is read again, and no profile there
            // gives 0.
            UserInfoBean userInfo = DataCacheManager.getInstance().getAccountCache().getUserInfo();
            profile = userInfo != null ? userInfo.getProfiles() : null;
            if (profile == null) {
                return 0;
            }
        }
        if (profile.getNoble() == null) {
            nobleBalance = 0;
        }
        if (myBalance > 0 || nobleBalance > 0) {
            return myBalance + nobleBalance;
        }
        return 0;
    }

    /**
     * 匹配2到13位数字(可带负号)
     */
    public static String extractNumber(String timeStr) {
        try {
            // Returns the first run of 2 to 13 digits, with an optional minus. "x1234567890123456"
            // yields "1234567890123" because the run stops at 13 digits, and a lone digit never
            // matches.
            Pattern pattern = Pattern.compile("-?\\d{2,13}");
            Matcher matcher = pattern.matcher(timeStr);
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null comes back when nothing matches or timeStr is null. That makes Long.parseLong in
        // selectRoomGifts throw and leave that bound at 0.
        return null;
    }

    @Override
    protected void onCleared() {
        // Adds nothing beyond the base class behavior.
        super.onCleared();
    }
}
