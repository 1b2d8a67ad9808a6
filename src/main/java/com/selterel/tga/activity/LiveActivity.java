/*
 * Runs a live-room screen. It takes the room id from a view intent's domain query or from the
 * injected argument, then asks the presenter for room info. Once onRoomInfoReceived arrives it
 * sets up the player view, subscribe state, gift list, online-count polling and the chat room.
 * Chat and gift messages pass through MessageHandler: what codes 0, 1, 4 and 5 append a chat line,
 * show big-gift banners, rejoin chat or poll the online count on the main thread. PlayerCallback
 * reacts to readiness, buffering, errors and finish events, and several of these paths call
 * loadStream again, which repeats the room-info request. roomIdText stays empty until room info
 * loads, and releaseResources tears everything down from both the back button and onDestroy.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.player.PlayerCore;
import cn.calvavel.player.event.PlayerEvent;
import cn.calvavel.player.event.PlayerEventListener;
import cn.calvavel.player.source.DirectSource;
import cn.calvavel.player.source.PlaySource;
import cn.calvavel.player.source.StreamInfo;
import cn.calvavel.player.source.UrlSource;

import com.selterel.basedata.config.ConfigCenter;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.config.GlobalConfig;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.barrage.Barrage;
import com.selterel.tga.barrage.BarrageView;
import com.selterel.tga.base.ActivityStack;
import com.selterel.tga.base.DaggerActiviy;
import com.selterel.tga.clean.account.login.LoginManager;
import com.selterel.tga.clean.commonlive.CommonLivePresenter;
import com.selterel.tga.clean.liveroom.player.PlayerFactory;
import com.selterel.tga.clean.main.QtMainActivity;
import com.selterel.tga.clean.presenter.live.LiveRoomPresenter;
import com.selterel.tga.clean.rx.RetryWithDelay;
import com.selterel.tga.clean.rx.transformer.LifecycleTransformer;
import com.selterel.tga.component.BannerManager;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.FeatureChecker;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.component.LiveStatsReporter;
import com.selterel.tga.component.SubscribeLogic;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.db.LiveRoomInfo;
import com.selterel.tga.db.PlayerMonitorInfo;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.logic.message.BaseChatManager;
import com.selterel.tga.logic.message.BaseLiveChatRoom;
import com.selterel.tga.logic.message.ComLivingRoomView;
import com.selterel.tga.logic.message.GameComChatRoom;
import com.selterel.tga.logic.message.GameWebSocketChatRoom;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.AppConstants;
import com.selterel.tga.net.ServerConfig;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.player.PlayerState;
import com.selterel.tga.player.PlayerView;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UMEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.CircleImageView;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.GiftsView;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.NoScrollHorizontalScrollView;
import com.selterel.tga.view.manager.ShareManager;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.tga.wxapi.WXEntryActivity;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.coreviews.level.LevelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qtinject.andjump.api.QtInject;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LiveActivity extends DaggerActiviy<LiveRoomPresenter> implements CommonLivePresenter.CommonLiveView {

    private final String TAG = LiveActivity.class.getSimpleName();
    public static int mode = 1;
    private PlayerCore player;
    private ViewGroup playerParent;
    private PlayerView playerView;
    private PlayerState playerState;
    private RelativeLayout playerContainer;
    private GestureDetector gestureDetector;
    private MyDialog.DialogBuilder loginDialog;
    private LiveRoomInfo roomInfo;
    private ChatAdapter chatAdapter;
    private ListView chatListView;
    private boolean pageViewReported;
    private ImageView headPic;
    private TextView roomTitle;
    private TextView roomDesc;
    private ClearEditText inputEdit;
    private Button sendButton;
    private ImageView shareButtonSmall;
    private LinearLayout subscribeLayout;
    private TextView subscribeText;
    private TextView subscribeNumber;
    private CircleImageView faceButton;
    private PlayerTouchListener touchListener;
    private PlayerGestureListener gestureListener;
    private SubscribeLogic subscribeLogic;
    /**
     * Holds the join-room subscription so onDestroy can unsubscribe it in one call through
     * RxUtils.unsubscribeIfNotNull.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private ImageView backButtonFull;
    private ImageView shareButtonFull;
    private TextView subscribeButtonFull;
    private ImageView giftButtonFull;
    private RelativeLayout loadingLayout;
    private TextView adButton;
    private MessageHandler messageHandler;
    private GiftsView giftsView;
    private BaseLiveChatRoom chatRoom;
    private GiftSuper superGiftView;
    private ImageView boardImage;
    private TextView onlineCountText;
    /**
     * Next online-count poll delay in milliseconds, picked by updateOnlineCount from the latest
     * audience size.
     */
    private long onlineCountDelay;
    private LinearLayout danmuContainer;
    private PlayerCallback playerEventListener;
    /**
     * Last list passed to setGifts, kept so that views or a chat room created later (initView,
     * connectChatRoom) can still receive it.
     */
    private List<Gifts> gifts;
    private BannerManager bannerManager;
    private static int mStreamCount = 1;
    private PlayerMonitorInfo playerMonitorInfo;
    private View userPanel;
    private final int stateIdle = 0;
    private final int statePlaying = 1;
    private final int stateFour = 4;
    private final int stateFive = 5;

    /**
     * It also picks between startPlayer and showError in initPlayerView. It is set false on
     * room-info or load failure and true again when a URL or room info arrives.
     */
    private boolean isPlayable = true;   //当前直播间是否可播

    /**
     * Filled by QtInject from the launch arguments. onInit uses it only when the intent action is
     * not ACTION_VIEW, and an empty value stops setup with a toast.
     */
    @QtInject
    String roomIdArg;

    /**
     * Separate from the DaggerActiviy-managed LiveRoomPresenter. This one starts up, loads the
     * cover, loads room info and reloads the stream, calling back into this activity as its view.
     */
    @Inject
    CommonLivePresenter presenter;

    LevelView levelView;

    /**
     * Also copied into playerMonitorInfo as the join time on every onResume.
     */
    private long enterTime;//计算等待时长

    /**
     * Makes the first-play analytics event fire at most once, from whichever of onPlayerReady or
     * showBroadcastEnd reaches it first.
     */
    private boolean firstPlay = true;

    /**
     * On back press this routes the user through the main activity's returnTo and is then reset to
     * false.
     */
    private Boolean fromScheme = false;  //从scheme跳转触发
    public static String MEDIA_ID_EXTRA = "MEDIA_ID";
    public static String IMAGE_URL_EXTRA = "IMAGE_URL";
    /**
     * Backing list shared with chatAdapter. Only the handler's what=0 path trims it. onGiftMessage
     * and onSendMessageSuccess append without trimming.
     */
    private ArrayList<Message> messages = new ArrayList(100);
    /**
     * Room id as text from the loaded room info. It is empty until onRoomInfoLoaded, and
     * joinChatRoom and refreshSubscribeState check for that before sending requests.
     */
    private String roomIdText = "";

    /**
     * Gift messages whose total cost reached 10, waiting for handler case 1 to show them as
     * banners. releaseResources sets it to null.
     */
    private ArrayList<Message> bigGifts = new ArrayList();
    /**
     * Set when a big gift is queued and cleared at once after what=1 is posted, so each qualifying
     * gift posts one handler message.
     */
    public boolean hasPendingGift = false;
    NoScrollHorizontalScrollView danmuScrollView;

    public SharedView sharedView;
    /**
     * Set true when a chat message carries a text stream result and false after checkFeatures
     * plays a self-chosen stream.
     */
    private boolean shouldReloadStream;
    /**
     * Cover image URL from the launch extras, given to presenter.loadCover. It stays null for
     * view-intent launches.
     */
    protected String imageUrl;
    /**
     * Id passed to presenter.loadRoomInfo and to the share view. It comes from the domain query
     * parameter or from roomIdArg.
     */
    private String roomId = "";
    /**
     * When this equals search, the back button reopens SearchResultActivity with keyword before
     * finishing.
     */
    private String source = "";
    private String keyword = "";

    /**
     * Binds this activity to the DaggerActiviy-managed presenter. The injected CommonLivePresenter
     * is driven separately through the presenter field.
     */
    @Override
    public void attachPresenter() {
        getPresenter().attachView(this);
    }

    /**
     * Gift panel callbacks. A loaded list goes to the chat adapter and the banner manager, and a
     * gift the user sent is echoed into the local chat list.
     */
    private ComponentInitializer.GiftComponentListener giftLoadListener = new ComponentInitializer.GiftComponentListenerAdapter() {
        @Override
        public void onGiftListLoaded(View view, String cityId, List<Gifts> giftList) {
            if (chatAdapter != null) {
                chatAdapter.updateGifts(giftList);
            }
            if (bannerManager != null) {
                bannerManager.setGifts(giftList);
            }
        }

        // Appends the sender's own gift to the chat and clears the input. For a gift known to the
        // manager whose total cost is 10 or more, it also queues the message in bigGifts and posts
        // what=1 so the handler can show the banner.
        @Override
        public void onGiftMessage(View view, Message message) {
            messages.add(message);
            chatAdapter.notifyDataSetChanged();
            chatListView.setSelection(chatAdapter.getCount());
            inputEdit.setText("");
            if ("gift".equals(message.getType())) {
                String itemCode = message.getItemType();
                Gifts currentGift = giftsView.getManager().findGift(itemCode);
                if (currentGift != null) {
                    message.setNewBannerIcon(currentGift.getNewBannerIcon());
                    Logger.debug("----type is gift not danmu kind is " + currentGift.getKind());
                    int num = message.getNumber();
                    message.setGiftName(currentGift.getTitle());
                    if (currentGift != null) {
                        // Total cost is count times unit cost. For example, 5 items at 2.0 gives
                        // 10.0 and is queued, while 3 at 3.0 gives 9.0 and is not.
                        double giftMoneycost = num * currentGift.getMoneyCost();
                        if (giftMoneycost >= 10) {
                            Logger.debug("giftMoneycost=" + giftMoneycost);
                            hasPendingGift = true;
                            bigGifts.add(message);
                        }
                    }
                    if (hasPendingGift) {
                        hasPendingGift = false;
                        android.os.Message handlerMessage = android.os
                                .Message.obtain();
                        handlerMessage.what = 1;
                        messageHandler.sendMessage(handlerMessage);
                    }
                }
            }
        }

        @Override
        public void onGiftFail(String cityId) {

        }
    };

    /**
     * Shows the floating send toast only while barrages are enabled in the player view.
     */
    private void showGiftBanner(Message message) {
        if (playerView != null && playerView.isBarrageEnabled()) {
            giftsView.showSendToast(message.getItemType(), message.getUsername(), message.getNumber());
        }
    }

    /**
     * Shared click handler for the face, gift, send, back and share buttons. Repeat taps that come
     * too fast are dropped, and the gift panel is closed before any action.
     */
    @Override
    public void onClick(View v) {
        if (Utils.isFastClick()) {
            return;
        }
        hideGiftPanel();
        switch (v.getId()) {
            // The keyboard is hidden first so the gift panel does not open underneath it.
            case R.id.btn_face:
            case R.id.iv_gift_f:
                hideSoftInput(inputEdit.getWindowToken());
                giftsView.showGiftPanel();
                break;
            // Text goes through playerControllerListener.sendText, so its login check also covers
            // the input box.
            case R.id.button:
                String text = UiTools.getString(inputEdit);
                if (playerControllerListener != null) {
                    playerControllerListener.sendText(text);
                }
                break;
            // In full screen, back only leaves full screen. Otherwise it may reopen search results
            // or return to the main activity, and then it releases resources and finishes.
            case R.id.img_back:

                if (playerView.isFullScreen()) {
                    playerView.exitFullScreen();
                    return;
                }

                if (source != null && keyword != null && "search".equals(source)) {
                    Intent intent = new Intent();
                    intent.putExtra(ApiKeys.KEYWORD_KEY, keyword);
                    intent.setClass(LiveActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                }

                //从微信分享跳转过来
                if (WXEntryActivity.isWxShare || fromScheme) {
                    // Both flags are reset so a later entry does not take this path by mistake.
                    fromScheme = false;
                    WXEntryActivity.isWxShare = false;
                    QtMainActivity.getInstance().returnTo(this);
                    overridePendingTransition(R.anim.activity_close_enter_in,
                            R.anim.activity_close_enter_out);
                }
                if ("search".equals(source)) {
                    overridePendingTransition(R.anim.activity_close_enter_in,
                            R.anim.activity_close_enter_out);
                }
                // onDestroy calls releaseResources again after this, so fields set to null here
                // are skipped on that second pass.
                releaseResources();
                finish();
                break;
            case R.id.iv_share_s://小屏分享按钮
            case R.id.iv_share_f://全屏分享按钮
                showShare();
                break;
        }
    }

    /**
     * Holds the activity only weakly and forwards every message to handleInternalMessage.
     * releaseResources removes its queued messages and drops the reference.
     */
    static class MessageHandler extends Handler {
        WeakReference<LiveActivity> activityRef;

        public MessageHandler(LiveActivity context) {
            activityRef = new WeakReference(context);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            activityRef.get().handleInternalMessage(message);
        }
    }

    /**
     * An OK result for request 1003 rejoins the chat and refreshes subscribe state, the same steps
     * that a RoomEvent of type 0 triggers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("POST_MSG onActivityResult:requestCode ,resultCode=" + requestCode + "," + resultCode);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            joinChatRoom();
            //刷新关注状态，关注数
            refreshSubscribeState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread, so it can touch views and start the join request
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent event) {
        if (event.getType() == 0) {
            joinChatRoom();
            //刷新关注状态，关注数
            refreshSubscribeState();
        }
    }


    /**
     * The builder is made once and reused, and each call creates and shows a new dialog from it.
     * Confirm starts LoginManager login; cancel only dismisses.
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new MyDialog.DialogBuilder(context);
            loginDialog.setMessage(StringUtil.getStringFromId(R.string.login_info));
            loginDialog.setPositiveButton(StringUtil.getStringFromId(R.string.login_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginManager.getInstance().login(context);
                            dialog.dismiss();
                        }
                    }
            );

            loginDialog.setNegativeButton(StringUtil.getStringFromId(R.string.login_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );

        }
        loginDialog.create().show();
    }


    /**
     * Setup runs in order: layout, EventBus, handler, room id, then presenter start, views, banner
     * manager, cover and stream. The handler must exist before anything posts to it, and initView
     * must run before loadStream, which reads loadingLayout and playerView.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setLayout(R.layout.activity_live, true);
        setSwipeEnabled(false);
        EventBus.getDefault().register(this);
        setLogTag(TAG);
        QtLiveActivity.bindQtDomain(this);
        messageHandler = new MessageHandler(this);
        Bundle bundle = getIntent().getExtras();
        //处理scheme和外链跳转进入的情况
        Intent intent = getIntent();
        String action = intent.getAction();
        Logger.debug("ss_________________________________action:" + action);
        // A view intent is a scheme or external link. Its domain query parameter becomes roomId
        // when present, and imageUrl is not read on this path.
        if (Intent.ACTION_VIEW.equals(action)) {
            fromScheme = true;
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("domain");
                if (id != null) {
                    roomId = id;
                }
            }
        } else {
            if (bundle != null && bundle.containsKey(IMAGE_URL_EXTRA)) {
                imageUrl = bundle.getString(IMAGE_URL_EXTRA);
            }
            // An empty injected id stops setup here. EventBus registration and the handler already
            // exist, but views, presenter start and stream loading never happen.
            if (!TextUtils.isEmpty(roomIdArg)) {
                roomId = roomIdArg;
            } else {
                ToastUtil.showToast(R.string.invalid_room_id);
                return;
            }
        }

        // Source and keyword are read on both entry paths from the same extras bundle.
        if (bundle != null && bundle.containsKey(ApiKeys.SOURCE_KEY)) {
            source = bundle.getString(ApiKeys.SOURCE_KEY);
        }

        if (bundle != null && bundle.containsKey(ApiKeys.KEYWORD_KEY)) {
            keyword = bundle.getString(ApiKeys.KEYWORD_KEY);
        }
        // Entry time feeds both the monitor join time and the wait-level value in the first-play
        // event.
        enterTime = System.currentTimeMillis();
        playerMonitorInfo = new PlayerMonitorInfo();
        presenter.start();
        initView();
        initDanmuManager();

        // Cover and stream loading come after initView because both need the views it looks up.
        presenter.loadCover(imageUrl);
        loadStream();


    }


    /**
     * Created once, after initView has found superGiftView, danmuScrollView and danmuContainer;
     * the first constructor argument is passed as null.
     */
    private void initDanmuManager() {
        if (bannerManager == null) {
            bannerManager = new BannerManager(null, superGiftView,
                    danmuScrollView, danmuContainer);
        }
    }

    /**
     * Turns the player's error layout into a retry button. A tap that is at least one second after
     * the last one sends a room status event, hides the layout and reloads the stream.
     */
    private void showErrorRetry() {
        if (playerView != null) {
            View errorLayout = playerView.getErrorLayout();
            errorLayout.setVisibility(View.VISIBLE);
            TextView retryView = (TextView) errorLayout.findViewById(R.id.player_error_text);
            retryView.setText(StringUtil.getStringFromId(R.string.request_error));
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 防止多次点击  加防抖 **/
                    if (!com.selterel.tga.utils.Utils.isFastClick(1000L)) {
                        UMEvent.getInstance().onEventRoomAppStatusV2(ConfigCenter.getInstance().getDomain("roomapicdn.calvavel.cn"));
                        playerView.getErrorLayout().setVisibility(View.GONE);
                        loadStream();
                    }
                }
            });
        }
    }

    /**
     * Reloads only while no room info has arrived. Once roomInfo is set, tapping the loading
     * layout does nothing further.
     */
    private void retryLoadRoomInfo() {
        if (roomInfo == null) {
            loadStream();
        }
    }

    /**
     * Sizes the player box, creates the player and its PlayerView, then looks up the chat, input,
     * subscribe and full-screen control views. Only the ad and full-screen back buttons get click
     * listeners here; bindListeners adds the rest after room info loads.
     */
    private void initView() {
        Logger.debug("------initView");
        playerContainer = (RelativeLayout) findViewById(R.id.playerContainer);
        playerParent = (ViewGroup) findViewById(R.id.layout_videolayout);
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Keeps a 16:9 box from the screen width using integer math. A 1080-pixel-wide screen
        // gives 1080 * 720 / 1280 = 607 pixels.
        layoutParams.height = getResources().getDisplayMetrics().widthPixels * 720 / 1280;
        playerContainer.setLayoutParams(layoutParams);
        PlayerCore.PlayerOptions playerOptions = new PlayerCore.PlayerOptions();
        // These are static options on PlayerOptions, so they must be set before
        // PlayerFactory.configure and switchPlayer read them.
        PlayerCore.PlayerOptions.playerType = 1;
        PlayerCore.PlayerOptions.playerRoute = AppConfig.playerRoute;
        PlayerCore.PlayerOptions.hardDecode = false;
        PlayerCore.PlayerOptions.autoPlay = true;
        PlayerFactory.configure(playerOptions);
        // switchPlayer has to run first because PlayerView is built around the current player and
        // playerParent.
        switchPlayer(PlayerCore.PlayerOptions.playerType);
        initPlayerView();

        // Full-screen controls and the super-gift view live inside playerView, so they can only be
        // found after initPlayerView.
        superGiftView = (GiftSuper) playerView.findViewById(R.id.supergift_land);
        onlineCountText = (TextView) playerView.findViewById(R.id.tv_online_s);

        chatListView = (ListView) findViewById(R.id.listview);
        chatAdapter = new ChatAdapter(LiveActivity.this, messages);
        // Applies a gift list only if setGifts already ran before the views existed.
        if (gifts != null) {
            chatAdapter.setGifts(gifts);
        }
        chatListView.setAdapter(chatAdapter);

        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        loadingLayout.setVisibility(View.VISIBLE);
        adButton = (TextView) findViewById(R.id.btn_ad);
        adButton.setOnClickListener(this);
        faceButton = (CircleImageView) findViewById(R.id.btn_face);
        shareButtonSmall = (ImageView) playerView.findViewById(R.id.iv_share_s);
        inputEdit = (ClearEditText) findViewById(R.id.et_text);
        sendButton = (Button) findViewById(R.id.button);
        headPic = (ImageView) findViewById(R.id.head_pic);
        roomTitle = (TextView) findViewById(R.id.room_title);
        roomDesc = (TextView) findViewById(R.id.room_desc);
        subscribeLayout = (LinearLayout) findViewById(R.id.subscribe_btn);
        subscribeNumber = (TextView) findViewById(R.id.tv_subscribe_number);
        subscribeText = (TextView) findViewById(R.id.tv_subscribe_btn);
        userPanel = findViewById(R.id.user_panel);

        backButtonFull = (ImageView) playerView.findViewById(R.id.img_back);
        shareButtonFull = (ImageView) playerView.findViewById(R.id.iv_share_f);
        subscribeButtonFull = (TextView) playerView.findViewById(R.id.tv_subscribe_f);
        danmuContainer = (LinearLayout) findViewById(R.id.paydanmu_container);
        danmuScrollView = (NoScrollHorizontalScrollView) findView(R.id.scrollview_danmu_container);
        giftButtonFull = (ImageView) playerView.findViewById(R.id.iv_gift_f);
        giftsView = (GiftsView) findViewById(R.id.giftview_game);
        levelView = (LevelView) findView(R.id.lv_roomlevel);

        giftsView.setOnGiftLoadListener(giftLoadListener);
        backButtonFull.setOnClickListener(this);
        if (gifts != null) {
            giftsView.setGifts(gifts);
        }


    }

    /**
     * Called from onRoomInfoLoaded, so touch, gesture and most click handling start only after
     * room info arrives. Each call makes new listener instances and replaces the old ones.
     */
    private void bindListeners() {
        touchListener = new PlayerTouchListener();
        gestureListener = new PlayerGestureListener();
        // The gesture detector is created only when chatListView exists, and PlayerTouchListener
        // ignores all touches while the detector is null.
        if (chatListView != null) {
            chatListView.setOnTouchListener(touchListener);
            gestureDetector = new GestureDetector(LiveActivity.this, gestureListener);
            playerContainer.setOnTouchListener(touchListener);
            userPanel.setOnTouchListener(touchListener);
        }
        userPanel.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        giftButtonFull.setOnClickListener(this);
        shareButtonSmall.setOnClickListener(this);
        shareButtonFull.setOnClickListener(this);
    }


    /**
     * Resumes the player core before super and the player view after it. It also dismisses any
     * open share view, so the next share builds a new one.
     */
    @Override
    protected void onResume() {
        Logger.info(">>>----net----liveActivity onResume：" + this.hashCode());
        if (player != null) {
            player.resume();
        }
        super.onResume();
        if (roomId != null) {
            if (playerView != null) {
                playerView.resume();
            }
            if (sharedView != null) {
                sharedView.dismiss();
                sharedView = null;
            }

            // Each resume attaches ShareManager again on a new thread; only releaseResources
            // detaches it.
            reportLiveEnter();
            if (playerMonitorInfo != null) {
                playerMonitorInfo.setmJoinTime(enterTime);
            }
        }
    }

    /**
     * Pauses the player core before super and the player view after it, and closes the gift panel
     * and any pending gift toast.
     */
    @Override
    protected void onPause() {
        Logger.info(">>>------net--liveActivity onPause：" + this.hashCode());
        if (player != null) {
            player.pause();
        }
        hideGiftPanel();
        if (!ObjectUtils.isNull(giftsView)) {
            giftsView.cancelToast();
        }
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }

    }

    /**
     * Attaches this activity to the ShareManager singleton from a freshly started thread, one
     * thread per call.
     */
    private void reportLiveEnter() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ShareManager.getInstance().attach(LiveActivity.this);
            }
        }).start();
    }

    private void hideGiftPanel() {
        if (giftsView != null) {
            giftsView.hideGiftPanel();
        }
    }

    /**
     * Reuses one SharedView until onResume or releaseResources clears it. It shares roomInfo as it
     * currently stands, anchored to the full-screen share button.
     */
    private void showShare() {
        if (sharedView == null) {
            sharedView = new SharedView<>(LiveActivity.this);
        }
        if (sharedView != null) {
            sharedView.share(shareButtonFull, roomInfo, roomId, 0);
        }
    }

    /**
     * Destroys any current player, asks PlayerFactory for a new one and makes its view the only
     * child of playerParent. It then attaches a fresh PlayerCallback, whose retryCount starts at
     * 0, and points playerView at the new player. If the factory returns null, player stays null
     * and the old view is left in place.
     */
    private void switchPlayer(int playerType) {
        if (player != null) {
            player.destroy();
        }
        player = PlayerFactory.create(LiveActivity.this, playerType);
        if (player != null) {
            View view = player.getView();
            view.setLayoutParams(PlayerFactory.createLayoutParams());
            view.setVisibility(View.VISIBLE);
            playerParent.removeAllViewsInLayout();
            playerParent.addView(view);
            playerEventListener = new PlayerCallback();
            player.setEventListener(playerEventListener);
            if (playerView != null) {
                playerView.setmPlayer(player);
            }
        }
    }


    /**
     * Builds PlayerView around the current player. The screen-mode listener hides the paid-danmu
     * and super-gift views in full screen and shows the danmu container again in small screen; it
     * reads those fields only when it fires, after initView has set them.
     */
    private void initPlayerView() {
        playerView = new PlayerView(LiveActivity.this, "LIVE", playerParent,
                player, playerContainer);
        playerView.setPlayerMonitor(playerMonitorInfo);
        playerView.setOnScreenModeChange(new PlayerView.ScreenModeListener() {
            @Override
            public void onFullScreen() {
                if (bannerManager != null) {
                    bannerManager.hideAll();
                }
                danmuContainer.setVisibility(View.INVISIBLE);
                superGiftView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSmallScreen() {
                danmuContainer.setVisibility(View.VISIBLE);
                if (bannerManager != null) {
                    bannerManager.setShown(false);
                }
            }
        });
        playerView.setOnLivePlayerController(playerControllerListener);
        playerState = new PlayerState();
        playerView.setmPlayerState(playerState);
        playerView.init();
        if (isPlayable) {
            playerView.startPlayer();
        } else {
            playerView.showError();
        }
        playerView.prepare();
        // 1 is the starting playback state. Player readiness and stream messages later set 2, and
        // onPlayerFinish sets 4.
        playerView.playbackState.setState(1);
        boardImage = (ImageView) playerView.getmMBoard();
    }


    /**
     * Records the stream id, room id and stream info in playerMonitorInfo, then plays through a
     * new player that matches the source. A DirectSource always uses type 1 and records decode 1.
     * A UrlSource uses the given type and may have hard decode turned on. Each call replaces the
     * player through switchPlayer.
     */
    @Override
    public void playStream(PlaySource playSource, int type) {
        Logger.debug("Play;" + type);
        if (player != null) {
            playerState.setState(2);

            playerMonitorInfo.setmStreamId(StringUtil.getSubStrSplit(playSource.getUrl(), "?"));
            playerMonitorInfo.setRoomId(roomIdText);
            if (playSource.getStreamInfo() != null) {
                playerMonitorInfo.setStreamResolution(playSource.getStreamInfo().getResolution());
                playerMonitorInfo.setStreamSourceType(AppConstants.toStreamSourceType(
                        playSource.getStreamInfo().getSourceType()));
            }

            if (playSource instanceof DirectSource) {
                playerMonitorInfo.setStreamDecode(1);   //硬解类型
                switchPlayer(1);
                player.play(playSource);
            } else if (playSource instanceof UrlSource) {
                switchPlayer(type);
                // Hard decode is forced only when the global HDFLV flag is on and the saved mode
                // is exactly HDFLV; the default value read here does not match it.
                String playerMode = (String) SharedPrefs.getInstance(App.getAppContext())
                        .getString("player_mode_3.6.1", "HLS ");
                if (GlobalConfig.hdFlvEnabled && "HDFLV".equals(playerMode)) {
                    //是否允许HDFLV
                    player.setHardDecode(true);
                }
                // Read after any forced hard decode: 1 when the player is hard decoding, 2 when it
                // is not.
                playerMonitorInfo.setStreamDecode(player.isHardDecode() ? 1 : 2);

                player.play(playSource);
            }
            playerView.getmLoad().setVisibility(View.VISIBLE);
            if (shouldReportPlay) {
                MobclickAgent.onEvent(this, "eid_live_playcount");
            }
        }
    }

    /**
     * Passes the list to whichever of the chat room, gift view and chat adapter already exist, and
     * keeps it for those created later.
     */
    @Override
    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
        if (chatRoom != null) {
            chatRoom.setGiftList(gifts);
        }
        if (giftsView != null) {
            giftsView.setGifts(gifts);
        }
        if (chatAdapter != null) {
            chatAdapter.setGifts(gifts);
        }
    }


    /**
     * Runs after room info arrives and drives the rest of setup in order: room id text, page-view
     * report, subscribe logic, gift request, listener binding, chat join, online-count polling,
     * header and subscribe UI, then playback. roomInfo must be non-null here, because it is
     * dereferenced right after the first check.
     */
    private void onRoomInfoLoaded() {
        if (roomInfo != null && playerView != null) {
            playerView.setChannel(roomInfo.getBaseRoomInfo().getGameName());
        }
        roomIdText = String.valueOf(roomInfo.getBaseRoomInfo().getId());
        reportPageView(roomIdText);
        Logger.debug("ss_getInfoSuccess________________bbb__________________mLiveRoomInfo:" + roomInfo);
        // A new SubscribeLogic is made on each load. refreshSubscribeState below needs both it and
        // roomIdText to be set.
        subscribeLogic = new SubscribeLogic();
        subscribeLogic.setListener(subscribeListener);
        requestGifts(roomIdText, roomInfo.getBaseRoomInfo().getGameName(), roomInfo.getCityId());
        if (chatAdapter != null) {
            chatAdapter.setGifts(ComponentInitializer.getCityGifts(roomInfo.getCityId()));
        }
        // Can run again when loadStream triggers another room-info load, which replaces the touch
        // and click listeners.
        bindListeners();
        // On a later load the join request still runs, but connectChatRoom returns early because
        // chatRoom is already set.
        joinChatRoom();
        // Starts the polling chain: updateOnlineCount posts what=5, whose query calls
        // updateOnlineCount again with the new count.
        updateOnlineCount(roomInfo.getOnlineCount());
        DisplayImageOptions options = ImageOptionsBuilder.create(R.drawable.no_pic_personal_small, true).build();
        App.getImageLoader().displayImage(roomInfo.getBaseRoomInfo().getAvatar(), headPic, options);
        Logger.info("主播头像" + roomInfo.getBaseRoomInfo().getAvatar());
        roomTitle.setText(roomInfo.getBaseRoomInfo().getName());
        roomDesc.setText(Html.fromHtml(roomInfo.getBaseRoomInfo().getDesc()));
        // A subscribe count of zero or less is shown as 0.
        subscribeNumber.setText(NumberUtils.formatNumber(roomInfo.getBaseRoomInfo().getSubscribeCount() > 0 ? "" + roomInfo.getBaseRoomInfo().getSubscribeCount() : "0"));
        refreshSubscribeState();
        playerView.showHeader();
        playerView.showControls();
        playerView.hideAfterDelay();
        levelView.setLevel(roomInfo.getRoomGrade());
        // Marks the room playable again and brings back the subscribe area that an earlier failure
        // may have hidden.
        isPlayable = true;
        subscribeLayout.setVisibility(View.VISIBLE);
        subscribeLayout.setClickable(true);
        if (playerView != null) {
            playerView.startPlayer();
        }
        Broadcast broadcast = roomInfo.getBroadcast();
        if (broadcast != null) {
            playerMonitorInfo.setmStreamType(broadcast.getLiveStreamType());
            String title = broadcast.getTitle();
            playerView.setTitle(title);
        }

        if (roomInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("window", "small");
            map.put("roomType", "" + roomInfo.getBaseRoomInfo().getGameName());
            MobclickAgent.onEventValue(this, "eid_watch_live_v3", map, 2000);
        }
    }


    /**
     * Sends the PV/UV record at most once per successful reply. The flag is set only in the
     * success callback, so a failed request lets a later load try again.
     */
    private void reportPageView(String roomId) {
        if (!TextUtils.isEmpty(roomId) && !pageViewReported) {
            ReportLogic.recordPVAndUV(roomId, new ApiCallback() {
                @Override
                public void success(Object o, Response response) throws Exception {
                    super.success(o, response);
                    pageViewReported = true;
                }
            });
        }
    }

    /**
     * Does nothing once playerView or chatListView has been released. what 0 appends a chat
     * message, 1 shows queued big-gift banners, 4 rejoins chat and 5 queries the online count;
     * other codes are ignored.
     */
    public void handleInternalMessage(android.os.Message message) {
        Logger.debug("receiveMsg ----------- " + message.what + "---------" + message.obj);
        if (playerView != null) {
            if (chatListView != null) {
                switch (message.what) {
                    case 0:
                        Message msg = (Message) message.obj;
                        // Keeps the list near 100 entries. With 105 items the first 5 are removed,
                        // leaving 100, and the new message makes 101.
                        if (messages.size() > 100) {
                            messages.subList(0, messages.size() - 100).clear();
                        }
                        messages.add(msg);
                        chatAdapter.notifyDataSetChanged();
                        chatListView.setSelection(chatAdapter.getCount());
                        break;
                    case 1:
                        // Banners show only in full screen with the app in the foreground.
                        // bigGifts is not cleared here; the chat listener clears it on the next
                        // full-screen message.
                        if (bigGifts != null && bigGifts.size() > 0
                                && playerView.isFullScreen() && !UiTools
                                .isBackground(getBaseContext())) {
                            for (int i = 0; i < bigGifts.size(); i++) {
                                showGiftBanner(bigGifts.get(i));
                            }
                        }

                        break;

                    case 4:
                        joinChatRoom();
                        break;
                    case 5:
                        queryOnlineCount();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Sets a bitmap on the player board image found in initPlayerView; nothing happens before that
     * image exists.
     */
    @Override
    public void setBoardBitmap(Bitmap bitmap) {
        if (boardImage != null) {
            boardImage.setImageBitmap(bitmap);
        }
    }


    /**
     * Stores the stream-URL time even when the activity is finishing, then ignores the result in
     * that case. Otherwise the loading layout stops taking taps and setup continues in
     * onRoomInfoLoaded.
     */
    @Override
    public void onRoomInfoReceived(LiveRoomInfo mRoomInfo, long streamUrlTime) {
        playerMonitorInfo.setGetStreamUrlTime(streamUrlTime);
        if (isFinishing()) return;
        loadingLayout.setClickable(false);
        this.roomInfo = mRoomInfo;
        onRoomInfoLoaded();
    }

    /**
     * Records -1 as the stream-URL time for an HTTP error and -2 for any other failure. It then
     * swaps the spinner for tappable text and marks the room unplayable; a tap restores the
     * spinner and calls retryLoadRoomInfo.
     */
    @Override
    public void onRoomInfoError(Throwable e) {
        if (isFinishing()) return;
        if (e != null && e instanceof HttpException) {
            playerMonitorInfo.setGetStreamUrlTime(-1);
        } else {
            playerMonitorInfo.setGetStreamUrlTime(-2);
        }
        loadingLayout.findViewById(R.id.lee_progressBar).setVisibility(View.GONE);
        TextView textView = (TextView) loadingLayout.findViewById(android.R.id.text1);
        loadingLayout.setClickable(true); //允许点击
        textView.setVisibility(View.VISIBLE);
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.findViewById(R.id.lee_progressBar).setVisibility(View.VISIBLE);
                loadingLayout.findViewById(android.R.id.text1).setVisibility(View.GONE);
                retryLoadRoomInfo();
            }
        });

        isPlayable = false;
        if (playerView != null) {
            playerView.getmLoad().setVisibility(View.GONE);
        }

        // Subscribing stays hidden and unclickable until a later room-info load shows it again.
        subscribeLayout.setVisibility(View.GONE);
        subscribeLayout.setClickable(false);

        if (playerView != null) {
            playerView.showError();
            showErrorRetry();
        }
    }


    /**
     * Hands a URL to the current player without calling play, and marks the room playable.
     */
    @Override
    public void setPlayUrl(String mCurrentUrl) {
        if (player != null) {
            player.setUrl(mCurrentUrl);
        }
        isPlayable = true;
    }

    /**
     * Like onRoomInfoError but without the loading-layout retry. The player's loading view is
     * hidden only while the player view is visible.
     */
    @Override
    public void onLoadFail(Throwable e) {
        isPlayable = false;
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            playerView.getmLoad().setVisibility(View.GONE);
        }
        subscribeLayout.setVisibility(View.GONE);
        if (playerView != null) {
            playerView.showError();
            showErrorRetry();
        }
    }

    /**
     * 关注逻辑提供的监听
     */
    private SubscribeLogic.Listener subscribeListener = new SubscribeLogic.Listener() {
        //更新关注状态
        @Override
        public void updateSubscribeState(boolean isSubscribed, int roomId, int subscribeCount) {
            //布局上显示关注状态
            if (subscribeCount == -1 && roomInfo != null) {
                // A count of -1 falls back to the room's stored count when roomInfo exists, and
                // anything still negative is shown as 0.
                subscribeCount = roomInfo.getBaseRoomInfo().getSubscribeCount();
            }
            if (subscribeCount < 0) {
                subscribeCount = 0;
            }
            // The small-screen text and the full-screen button are updated together.
            // subscribeClickListener later compares the small text's label to choose between
            // subscribe and unsubscribe.
            if (isSubscribed) {
                Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_subscribe_already_blue_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                subscribeText.setCompoundDrawables(drawable, null, null, null);
                subscribeText.setText(R.string.btn_text_already_subecribed);
                subscribeText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.little_blue));
                subscribeNumber.setText(NumberUtils.formatCount(subscribeCount));

                subscribeButtonFull.setText(R.string.btn_text_already_subecribed);
                subscribeButtonFull.setBackgroundResource(R.drawable.corner_bg_gray_stroke);
                subscribeButtonFull.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.button_text));
            } else {
                Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_subscribe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                subscribeText.setCompoundDrawables(drawable, null, null, null);
                subscribeText.setText(R.string.btn_text_subecribe);
                subscribeText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                subscribeNumber.setText(NumberUtils.formatCount(subscribeCount));

                subscribeButtonFull.setText(R.string.btn_text_subecribe);
                subscribeButtonFull.setBackgroundResource(R.drawable.selector_player_tv_white);
                subscribeButtonFull.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));

            }
        }

        // Removes click handling from both subscribe buttons; enableSubscribe puts
        // subscribeClickListener back on both.
        @Override
        public void disableSubscribe() {
            subscribeLayout.setOnClickListener(null);
            subscribeButtonFull.setOnClickListener(null);
        }

        @Override
        public void enableSubscribe() {
            subscribeButtonFull.setOnClickListener(subscribeClickListener);
            subscribeLayout.setOnClickListener(subscribeClickListener);
        }
    };
    /**
     * Sends users who are not logged in to login. Otherwise it picks unsubscribe or subscribe by
     * comparing the small-screen label with the already-subscribed string, so the label written by
     * updateSubscribeState decides the action.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastClick()) {
                return;
            }
            hideGiftPanel();
            if (!UserSession.isLogin()) {
                GlobleUtil globleUtil = new GlobleUtil(LiveActivity.this);
                globleUtil.toLogin();
                return;
            }
            if (subscribeLogic != null) {
                if (UiTools.getString(subscribeText).equals(App.getInstance().getResources().getString(R.string.btn_text_already_subecribed))) {
                    subscribeLogic.unsubscribe(roomIdText);
                } else {
                    subscribeLogic.subscribe(roomIdText);
                }
            }
        }
    };

    //刷新我的关注
    private void refreshSubscribeState() {
        // Skipped until onRoomInfoLoaded has created subscribeLogic and set roomIdText. RoomEvent
        // and activity results also call it.
        if (subscribeLogic != null && !"".equals(roomIdText)) {
            subscribeLogic.checkSubscribe(roomIdText);
        }
    }

    /**
     * The text is dropped without notice while no chat room exists yet.
     */
    private void sendChatText(String text) {
        if (chatRoom != null) {
            chatRoom.sendMessage(text);
        }
    }


    //加载礼物列表
    private void requestGifts(String roomId, String gameName, int cityId) {
        // Needs giftsView from initView; the loaded list comes back through
        // giftLoadListener.onGiftListLoaded.
        giftsView.requestGifts(roomId, gameName, cityId);
    }

    //获取直播流
    private void loadStream() {
        // Hides both the spinner and the error text in the loading layout, shows the player's own
        // loading view and asks the presenter for room info. A retry tap on the loading layout
        // shows the spinner, but this method hides it again straight away.
        loadingLayout.findViewById(R.id.lee_progressBar).setVisibility(View.GONE);
        loadingLayout.findViewById(android.R.id.text1).setVisibility(View.GONE);
        if (playerView != null) {
            playerView.getmLoad().setVisibility(View.VISIBLE);
        }
        presenter.loadRoomInfo(roomId);
    }


    /**
     * Fetches the count as a JSON string. Only a reply with a result field updates the text and
     * schedules the next poll, so a reply without it ends the polling chain.
     */
    private void queryOnlineCount() {
        ApiClient.getInstance().getOnlineCount(roomIdText, new ApiCallback() {
            @Override
            public void success(Object o, Response response) throws Exception {
                handleResult((String) o, response);
            }

            public void handleResult(String result, Response response) throws Exception {
                super.success(result, response);
                JSONObject object = new JSONObject(result);
                if (object != null && object.has("result")) {
                    int onlineCount = object.getInt("result");
                    updateOnlineCount(onlineCount);
                }
            }
        });
    }


    /**
     * Shows the count and picks the next poll delay by size: under 1000 gives 30 s, under 10000
     * gives 90 s, and anything larger gives 150 s. For example, 5000 viewers posts what=5 after
     * 90000 ms.
     */
    private void updateOnlineCount(int onlineCount) {
        onlineCountText.setText(NumberUtils.formatCount(onlineCount));
        if (onlineCount < 1000) { //30s一次
            onlineCountDelay = 30 * 1000;
        } else if (onlineCount < 10000) { //90s一次
            onlineCountDelay = 90 * 1000;
        } else {
            onlineCountDelay = 2 * 60 * 1000 + 30 * 1000;
        }
        if (messageHandler != null) {
            messageHandler.sendEmptyMessageDelayed(5, onlineCountDelay);
        }
    }


    /**
     * Asks the presenter to reload the stream. It is used when a chat message announces a stream
     * as text.
     */
    private void startPlayback() {
        presenter.reloadStream();
    }

    /**
     * Needs roomIdText; before room info loads it only hides the spinner. Otherwise it requests
     * join data through RetryWithDelay, whose action shows a toast on the UI thread each time it
     * runs. A result connects the chat room, and the subscription is kept for onDestroy.
     */
    private void joinChatRoom() {
        if (TextUtils.isEmpty(roomIdText)) {
            loadingLayout.findViewById(R.id.lee_progressBar).setVisibility(View.GONE);
            return;
        }
        Subscription subscription = ApiClient.getInstance().joinRoom(roomIdText)
                .compose(new RxCommonTransformer())
                .retryWhen(new RetryWithDelay(-1, new Action1() {
                    @Override
                    public void call(Object o) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("加入聊天中");
                            }
                        });
                    }
                }))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        LivingRoomJoin join = (LivingRoomJoin) o;
                        Logger.debug("send join room ---------- joinRoom: " + join.toString());
                        connectChatRoom(join);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) return;

                        Logger.info("---joinInRoom fail");
                        ToastUtil.showToast("加入房间成功");
                        // If the join request fails, a fallback join is built with only the room
                        // id as group and chat type 0, so connectChatRoom still runs.
                        LivingRoomJoin joinInRoom = new LivingRoomJoin();
                        joinInRoom.setGroup(Integer.valueOf(roomIdText));
                        joinInRoom.setChattype("0");
                        connectChatRoom(joinInRoom);
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Creates at most one chat room per activity: it returns if one exists, the join data is null
     * or the activity is finishing. roomInfo must already be set, because the master id is read
     * from it. The saved chatroom_type preference is copied into the global AppConfig.chatType.
     */
    private void connectChatRoom(LivingRoomJoin joinInRoom) {
        if (chatRoom != null || joinInRoom == null || isFinishing()) {
            return;
        }
        int group = joinInRoom.getGroup();
        AppConfig.chatType = SharedPrefs.getStringValue(getApplicationContext(), "chatroom_type", "0");
        Map<String, Object> settings = new HashMap<>();
        settings.put("masterId", String.valueOf(roomInfo.getBaseRoomInfo().getUserId()));
        settings.put("roomId", roomIdText);
        Logger.debug("----joinRoom chattype is " + joinInRoom.getChattype()
                + " joinInRoom is " + joinInRoom + " globalsetting is " + AppConfig.chatType);
        if (joinInRoom.getChattype().equals(AppConfig.CHAT_TYPE_WEBSOCKET)
                && AppConfig.chatType.equals(AppConfig.CHAT_TYPE_WEBSOCKET)) {
            // The WebSocket room is chosen only when both the server's chat type and the saved
            // preference equal the WebSocket type. It receives domain and port and also overwrites
            // the global ServerConfig.chatServerUrl; the other room receives the group id instead.
            settings.put("domain", joinInRoom.getServerdomain());
            settings.put("port", joinInRoom.getServerport());
            ServerConfig.chatServerUrl = StringUtil.copy("http://", joinInRoom.getServerdomain(), "/");

            chatRoom = new GameWebSocketChatRoom(this);
        } else {
            settings.put("group", group);
            chatRoom = new GameComChatRoom(this);
        }


        // The gift list and listener are set before setup(settings), so both are in place before
        // the room is set up.
        if (gifts != null) {
            chatRoom.setGiftList(gifts);
            Logger.debug("----mPropList is " + gifts);
        }
        chatRoom.setOnChatMessageListener(chatListener);
        chatRoom.setup(settings);
        if (chatRoom instanceof GameWebSocketChatRoom) {
            ((GameWebSocketChatRoom) chatRoom).setupWebSocket();
        }
    }

    /**
     * Chat room callbacks. Pulled messages may restart playback, drive banners in full screen and
     * go to dispatchMessage, which posts chat lines through the handler.
     */
    BaseChatManager.OnChatMessageListener chatListener = new ComLivingRoomView() {
        @Override
        public void onPullMessage(Object o) {
            Message msg = (Message) o;
            if (msg == null || messageHandler == null || playerView == null) {
                return;
            }

            String itemCode = msg.getItemType();
            // Messages with these three item codes are retyped as chat from this point on.
            if (!TextUtils.isEmpty(itemCode) && (itemCode.equals("appbs") || itemCode.equals("thunder")
                    || itemCode.equals("yomonkey"))) {
                msg.setType("chat");

            }

            boolean isEnd = msg.isBroadcastEnd();
            Logger.debug("MSG===" + msg.getContent());
            String content = msg.getHtml();

            // An end flag shows the end screen but does not stop processing, because the same
            // message can also carry stream HTML that is handled below.
            if (isEnd) {
                Logger.debug("MSG===end");
                showBroadcastEnd(null);
            }
            // Non-empty HTML stops the player and parses a stream out of it. An Integer result is
            // played at once as a type-1 DirectSource; a non-empty String result asks the
            // presenter to reload.
            if (!TextUtils.isEmpty(content)) {
                Logger.debug("MSG===start");
                //message 可能携带stream数据
                if (player != null) {
                    player.stop();
                }
                Object object = AppConstants.parseStreamHtml(content);
                if (object instanceof Integer) {
                    DirectSource directSource = new DirectSource();
                    directSource.setUrl(String.valueOf(object));
                    directSource.setType(1);
                    playStream(directSource, 1);
                } else if (object instanceof String) {
                    if (!TextUtils.isEmpty("" + object)) {
                        shouldReloadStream = true;
                        startPlayback();
                    }
                }
                // The playing state and pause icon are set straight away, before the new stream
                // reports ready.
                playerView.playbackState.setState(2);
                playerView.getmStartBtn().setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.selector_player_f_pause));
                playerView.getErrorLayout().setVisibility(View.GONE);
            }

            playerView.showChatMessage(chatRoom.getMasterId(), msg);
            dispatchMessage(msg);
            // A broadcastEnd message forces small screen and shows the error layout. Otherwise
            // gifts are examined for banners, but only in full screen.
            if ("broadcastEnd".equals(msg.getType())) {
                playerView.exitFullScreen();
                playerView.getErrorLayout().setVisibility(View.VISIBLE);
            } else if (playerView.isFullScreen()) {
                // Emptied on every full-screen message, so the what=1 this message may post can
                // only show gifts from this message.
                if (bigGifts != null) {
                    bigGifts.clear();
                }
                if ("gift".equals(msg.getType()) && !msg.isFromGlobal()) {
                    String itemType = msg.getItemType();
                    Gifts currentGift = giftsView.getManager().findGift(itemType);
                    if (currentGift != null) {
                        msg.setNewBannerIcon(currentGift.getNewBannerIcon());
                        if (itemType.equals("appbs") || itemType.equals("thunder")
                                || itemType.equals("yomonkey")) {
                            //TYPE为DANMU
                            onPullPayDamu(msg);
                        } else {
                            msg.setGiftKind(currentGift.getKind());
                            Logger.debug("----type is gift not danmu kind is " + currentGift.getKind());
                            int num = msg.getNumber();
                            int giftType = currentGift.getType();
                            msg.setGiftName(currentGift.getTitle());
                            // Only gifts of type 0 get a kind-specific banner: kind 2 and kind 3
                            // each have their own, and other kinds get none.
                            if (giftType == 0) {
                                switch (currentGift.getKind()) {
                                    case 2:
                                        onPullBananaGift(msg);
                                        break;
                                    case 3:
                                        onPullShenLongGift(msg);

                                        break;
                                }
                            }
                            // Same threshold as onGiftMessage: number times unit cost must reach
                            // 10 for the message to be queued.
                            if (currentGift != null) {
                                double giftMoneycost = num * currentGift
                                        .getMoneyCost();
                                if (giftMoneycost >= 10) {
                                    Logger.debug("giftMoneycost=" + giftMoneycost);
                                    hasPendingGift = true;
                                    bigGifts.add(msg);
                                }
                            }
                            if (hasPendingGift) {
                                hasPendingGift = false;
                                android.os.Message handlerMessage = android.os
                                        .Message.obtain();
                                handlerMessage.what = 1;
                                messageHandler.sendMessage(handlerMessage);
                            }
                        }
                    }
                }
            }
        }

        // Echoes the user's own message into the list, adds a white barrage when barrages are on,
        // and shows the special-user banner when the sender is marked special.
        @Override
        public void onSendMessageSuccess(Object o) {
            Message msg = (Message) o;
            messages.add(msg);
            chatAdapter.notifyDataSetChanged();
            chatListView.setSelection(chatAdapter.getCount());
            if (playerView != null && playerView.isBarrageEnabled()) {
                Barrage barrage = new Barrage();
                barrage.setContent(msg.getContent());
                barrage.setColor(Barrage.toColor("0xFFFFFF"));
                playerView.addBarrage(BarrageView.UserState.My, barrage);
            }
            // markSpecialUser runs first so that isFromSpecialUser reflects the cached
            // special-user ids.
            markSpecialUser(msg);
            if (msg.isFromSpecialUser()) {
                bannerManager.showSpecialUserMessage(msg);
            }
        }

        @Override
        public void onSendMessageFail(String s) {

        }

        // Each pull callback hands the message to bannerManager and is skipped if the manager was
        // never created.
        @Override
        public void onPullBananaGift(Message msg) {
            Logger.debug("----onReceive bananae");
            if (bannerManager != null) {
                bannerManager.showBananaBanner(msg);
            }
        }

        @Override
        public void onPullShenLongGift(Message msg) {
            Logger.debug("----onReceive shenlong");
            if (bannerManager != null) {
                bannerManager.showShenLongBanner(msg);
            }
        }

        //TYPE为DANMU
        @Override
        public void onPullPayDamu(Message msg) {
            Logger.debug("--4444444444444444444444--onPullPayDamu");
            if (bannerManager != null) {
                bannerManager.showPayDanmu(msg);
            }
        }

        @Override
        public void onPullGlobalChatInfo(List list) {
            Logger.debug("----onPullGlobalChatInfo");
            if (bannerManager != null) {
                bannerManager.showGlobalChatInfo(list);
            }
        }

        // The first successful connection hides the full-page loading layout; a lost connection
        // leaves the UI unchanged.
        @Override
        public void onConnectState(boolean state, Object object) {
            if (state) {
                if (loadingLayout != null) {
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };


    /**
     * Handles only messages with a uid. marked is true when the message was not special before the
     * call. The banner shows for messages that arrived already special and for chats from special
     * users. A message that only now became special and is not a chat stops here, and all others
     * go to the chat list as handler what=0.
     */
    private void dispatchMessage(Message message) {
        if (!TextUtils.isEmpty(message.getUid())) {
            boolean marked = markSpecialUser(message);
            if (!marked || (message.isFromSpecialUser() && message.getType().equals("chat"))) {
                bannerManager.showSpecialUserMessage(message);
            }

            if (marked && message.isFromSpecialUser() && !message.getType().equals("chat")) {
                return;
            }
            android.os.Message handlerMessage = android.os.Message.obtain();
            handlerMessage.what = 0;
            handlerMessage.obj = message;
            messageHandler.sendMessage(handlerMessage);
        }
    }

    /**
     * 标记特殊用户
     *
     * @param message
     * @return 消息原本未标记为特殊用户时返回 true
     */
    public boolean markSpecialUser(MessageBase message) {
        // Marks a message special when its uid is in the cached list. For example, an unmarked
        // message whose uid is not listed returns true and stays unmarked, while an already marked
        // one returns false.
        boolean result = false;
        if (!message.isFromSpecialUser()) {
            List<String> uids = GlobalSettingLogic.getSpecialUserIdsFromCache();
            if (!TextUtils.isEmpty(message.getUid()) && uids.contains(message.getUid())) {
                if (!message.isFromSpecialUser()) {
                    result = true;
                }
                message.setIsFromSpecialUser(true);
            } else {
                result = true;
            }
        }

        // A special message with no room name takes its domain as the name, or an empty string
        // when the domain is null or the text null.
        if (message.isFromSpecialUser() && TextUtils.isEmpty(message.getRoomName())) {
            if (message.getDomain() != null && !"null".equals(message.getDomain())) {
                message.setRoomName(message.getDomain());
            } else {
                message.setRoomName("");
            }
        }

        return result;
    }

    /**
     * An intent for a different media id starts a fresh LiveActivity in a new task with that
     * intent and finishes this one. The same id or no id keeps this screen, and needRefresh is set
     * either way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GlobalConfig.needRefresh = true;
        String id = intent.getStringExtra(MEDIA_ID_EXTRA);
        if (id != null && !"".equals(id) && !id.equals(roomId)) {
            intent.setClass(this, LiveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().getApplicationContext().startActivity(intent);
            setIntent(intent);
            finish();
        }
    }


    /**
     * Nothing happens before playerView exists. Custom text is used only if the player view allows
     * it, otherwise the default finish text. The first-play event fires once, and the player is
     * stopped.
     */
    @Override
    public void showBroadcastEnd(String content) {
        if (playerView != null) {
            playerView.getmLoad().setVisibility(View.GONE);
            playerView.getErrorLayout().setVisibility(View.VISIBLE);
            if (content != null && playerView.canShowErrorMsg()) {
                playerView.setErrorMsg(content);
            } else {
                playerView.setErrorMsg(getString(R.string.fplayer_finish_text));
            }
            if (firstPlay) {
                MobclickAgent.onEvent(
                        this,
                        "eid_request_tencent_info_v3",
                        "getTxliveurl，success，" + Utils.getWaitLevel(enterTime));
                firstPlay = false;
            }
            if (player != null) {
                player.stop();
            }
        }

    }


    /**
     * On a first back press (not a repeat), the gift panel is closed first and full screen is left
     * next. The default back runs only when neither applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (giftsView != null && giftsView.isGiftPanelShowing()) {
                giftsView.hideGiftPanel();
                return true;
            }

            if (playerView != null && playerView.isFullScreen()) {
                playerView.exitFullScreen();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏所有横幅
     */
    public void clearBanners() {
        if (bannerManager != null) {
            bannerManager.hideAll();
        }
    }

    /**
     * Order matters: detach the presenter, stop EventBus and Rx subscriptions so no callbacks
     * arrive, report player stats while playerMonitorInfo is intact, then release resources.
     */
    @Override
    protected void onDestroy() {
        this.presenter.detach();
        EventBus.getDefault().unregister(this);
        RxUtils.unsubscribeIfNotNull(subscriptions);
        LiveStatsReporter.getInstance().report(playerMonitorInfo, null);
        releaseResources();
        super.onDestroy();
    }

    /**
     * Only the player view changes layout, and any orientation other than portrait counts as
     * landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Logger.debug("onConfigurationChanged：竖屏");
                playerView.setPortrait();
            } else {
                playerView.setLandscape();
                Logger.debug("onConfigurationChanged：横屏");
            }
        }
    }

    /**
     * 网络变化回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetChangeEvent event) {
        // Only the top activity with a chat room reacts. Type 0 reconnects with false, types 1 to
        // 4 reconnect with true, and types 1 to 3 also show the network tip.
        if (event != null) {
            if (chatRoom != null && ActivityStack.isTop(this)) {
                switch (event.getType()) {
                    case 0:
                        chatRoom.reconnect(false);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        chatRoom.reconnect(true);
                        ToastUtil.showToast(getString(R.string.net_tips));
                        break;
                    case 4:
                        chatRoom.reconnect(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs from both the back button and onDestroy. Members it sets to null are skipped on the
     * second pass, while giftsView, chatRoom and subscribeLogic keep their references and get
     * their release calls again.
     */
    public void releaseResources() {
        sharedView = null;
        gestureDetector = null;
        touchListener = null;
        gestureListener = null;
        GlobalConfig.needRefresh = true;
        Logger.info(">>>-----liveActivty--onDestroy---" + this.hashCode() + "||"
                + GlobalConfig.needRefresh);
        if (giftsView != null) {
            giftsView.destroy();
        }
        if (chatRoom != null) {
            chatRoom.release();
            chatRoom.setOnChatMessageListener(null);
            // The listener is cleared on both the chat room and this activity, so chat messages no
            // longer reach the activity.
            chatListener = null;
        }
        if (subscribeLogic != null) {
            subscribeLogic.setListener(null);
            subscribeListener = null;
        }
        clearBanners();

        // A QN-type player is destroyed on a background task after the field is cleared. Other
        // types are destroyed on the calling thread, and PlayerFactory is released in both cases.
        if (player != null && player.getType() == PlayerCore.PlayerType.QN) {
            final PlayerCore qnPlayer = player;
            player = null;
            RxUtils.executeTask(new RxRunnable() {
                @Override
                protected Object doInBackground(Object... objects) throws Exception {
                    qnPlayer.destroy();

                    return super.doInBackground(objects);
                }
            });

            PlayerFactory.release();
        } else {
            if (player != null) {
                player.destroy();
                player = null;
            }

            PlayerFactory.release();
        }

        if (playerEventListener != null) {
            playerEventListener = null;
        }
        if (bigGifts != null) {
            bigGifts.clear();
            bigGifts = null;
        }
        if (playerView != null) {
            playerView.release();
            playerView.removeAllViews();
            playerView = null;
        }
        // Detaching here pairs with the attach that each onResume performs.
        ShareManager.getInstance().detach();

        if (chatListView != null) {
            chatListView = null;
            chatAdapter = null;
        }
        // Removing all queued messages stops pending what=0, 1 or 5 work from running after these
        // fields are cleared.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (playerParent != null) {
            playerParent.removeAllViews();
            playerParent = null;
        }
    }

    /**
     * Does nothing until bindListeners has created the gesture detector. On the player box it
     * feeds down, move and up events to the detector, hiding the keyboard and seek bar on up, and
     * consumes the touch. On the page or user panel it only hides the keyboard on up and lets the
     * touch pass on.
     */
    private class PlayerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consume = false;
            // Every touch on a bound view closes the gift panel first.
            if (gestureDetector != null) {
                hideGiftPanel();
                if (v.getId() == R.id.playerContainer) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            gestureDetector.onTouchEvent(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            gestureDetector.onTouchEvent(event);
                            break;
                        case MotionEvent.ACTION_UP:
                            hideSoftInput(inputEdit.getWindowToken());
                            playerView.hideSeekBar();
                            gestureDetector.onTouchEvent(event);
                            break;
                    }
                    consume = true;
                } else if (v.getId() == R.id.page || v.getId() == R.id.user_panel) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            hideSoftInput(inputEdit.getWindowToken());
                            break;
                    }
                }
            }
            return consume;
        }
    }

    /**
     * A vertical drag on the right half of the screen changes volume and on the left half
     * brightness, by the drag distance as a fraction of the player height. For example, dragging
     * up 120 pixels on a 600-pixel player passes 0.2, and dragging down gives a negative value.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean result = false;
            if (null != e1 && null != e2) {
                if (playerView != null && playerContainer != null) {
                    float x = e1.getX();
                    float y = e1.getRawY();
                    int currentY = (int) e2.getRawY();
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    int playerWindowHeight = playerContainer.getHeight();
                    // A drag that starts exactly on the centre line adjusts neither volume nor
                    // brightness.
                    if (x > screenWidth / 2.0) {
                        playerView.adjustVolume((y - currentY) / playerWindowHeight);
                    } else if (x < screenWidth / 2.0) {
                        playerView.adjustBrightness((y - currentY) / playerWindowHeight);
                    }
                    result = super.onScroll(e1, e2, distanceX, distanceY);
                } else {
                    result = super.onScroll(e1, e2, distanceX, distanceY);
                }
            }
            return result;
        }

        /**
         * Toggles the overlay by the header mask's visibility. When it is visible, the header,
         * seek bar and controls are hidden and settings are shown; when it is hidden, the header
         * and controls are shown and an auto-hide is scheduled.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (playerView.getHeaderMask().getVisibility() == View.VISIBLE) {
                playerView.hideHeader();
                playerView.showSettings();
                playerView.hideSeekBar();
                playerView.hideControls();
            } else {
                playerView.showHeader();
                playerView.showControls();
                playerView.hideAfterDelay();
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Listener for one player instance. switchPlayer installs a new one each time, so retryCount
     * only counts within the current player.
     */
    private class PlayerCallback extends PlayerEventListener {
        /**
         * Number of reloads started by onPlayerFinish; it is reset to 0 when the player becomes
         * ready.
         */
        int retryCount = 0;

        @Override
        public void onPlayerReady(Bundle args) {
            if (playerView == null) {
                return;
            }
            playerView.playbackState.setState(2);
            playerView.getmStartBtn().setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.selector_player_f_pause));
            playerView.getmMBoard().setVisibility(View.GONE);
            playerView.getErrorLayout().setVisibility(View.GONE);
            // For a QN player in hard decode the loading view is left showing here, for the
            // buffering events to hide.
            if (player == null || player
                    .getType() != PlayerCore.PlayerType.QN || !player.isHardDecode()) {
                playerView.getmLoad().setVisibility(View.GONE);
            }
            // The first-play event fires only if the loading view is already hidden at this point.
            if (playerView.getmLoad().getVisibility() == View.GONE) {
                if (firstPlay) {
                    MobclickAgent.onEvent(LiveActivity.this, "eid_request_tencent_info_v3",
                            "getTxliveurl，success，" + Utils.getWaitLevel(enterTime));
                    firstPlay = false;
                }
            }
            // The args bundle carries load time and player name under these keys, and the load
            // time goes into the monitor record.
            long loadTime = args.getLong("key_loadtime");
            String name = args.getString("key_playername");
            playerMonitorInfo.setmTotalLoadingTime(loadTime);
            ToastUtil.debugToast(name + ":加载耗时：" + loadTime);
            retryCount = 0;
            if (player.getType() == PlayerCore.PlayerType.QN) {
                playerMonitorInfo.setPlayerVersion("qn_1.2.3.3");
            } else {
                playerMonitorInfo.setPlayerVersion("tx_3.9.0");
            }
        }

        /**
         * Shows or hides the loading view and marks the start and end of buffering in
         * playerMonitorInfo; other event codes are ignored.
         */
        @Override
        public void onPlayerEvent(int event, Object source, int percent) {
            super.onPlayerEvent(event, source, percent);
            if (playerView == null) {
                return;
            }
            switch (event) {
                case 260:  //缓冲开始
                    playerMonitorInfo.bufferBegin();
                    playerView.getmLoad().setVisibility(View.VISIBLE);
                    break;
                case 261: //缓冲完成
                case 265:
                    playerMonitorInfo.bufferEnd();
                    playerView.getmLoad().setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Shows the error text. A message containing 地址超时 reloads through loadStream right away.
         * Any other error swaps in a fixed message and turns the text into a retry button for the
         * same player.
         */
        @Override
        public void onPlayerError(String errorMsg) {
            if (playerView == null) return;
            playerView.getmLoad().setVisibility(View.GONE);
            if (playerView != null) {
                View errorLayout = playerView.getErrorLayout();
                errorLayout.setVisibility(View.VISIBLE);
                TextView retryView = (TextView) errorLayout.findViewById(R.id.player_error_text);
                retryView.setText(errorMsg);
                Logger.info("player on error ------- : " + errorMsg);
                if (errorMsg.contains("地址超时")) {
                    loadStream();
                } else {
                    retryView.setText("小龙膝盖中了一箭~ 请等等再试");
                    retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (player != null) {
                                player.retry();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Counting on this instance, finishes 1 to 4 each reload the room (retryCount goes from
         * 0–3 to 1–4), and the fifth, with retryCount at 4, shows the end state. A switchPlayer
         * call in between installs a fresh callback whose count starts at 0.
         */
        @Override
        public void onPlayerFinish() {
            ToastUtil.debugToast("播放器判断直播结束，重试+" + retryCount);
            Logger.debug("MSG===finish");
            if (retryCount > 3) {
                if (playerView != null) {
                    playerView.exitFullScreen();
                    playerView.playbackState.setState(4); //播放结束状态
                    playerView.getErrorLayout().setVisibility(View.VISIBLE);
                }
            } else {
                retryCount++;
                loadStream();
            }

        }

        /**
         * Asks FeatureChecker for the stream choice, tied to the activity lifecycle. A map with a
         * source key updates the definition shown in the player view and, when the choice is
         * self-made and has stream info, plays that stream right away. A map without it shows the
         * load-error end screen.
         */
        private void checkFeatures(boolean self) {
            FeatureChecker.check(self)
                    .compose(new LifecycleTransformer<>(context).build())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleFeatureMap((Map) o);
                        }

                        public void handleFeatureMap(Map<String, Object> objectMap) {
                            super.onNext(objectMap);
                            if (objectMap.containsKey("source")) {
                                List sources = (List) objectMap.get("source");
                                // type and isSelf are unboxed directly, so the map must carry both
                                // whenever source is present.
                                int type = (Integer) objectMap.get("type");
                                boolean isSelf = (Boolean) objectMap.get("isSelf");
                                String mode = (String) objectMap.get("mode");
                                StreamInfo streamInfo = (StreamInfo) objectMap.get("definition");
                                if (isSelf && streamInfo != null) {
                                    PlayerFactory.getConfig().setDefinition(streamInfo.getId());
                                    String url = streamInfo.getUrl();
                                    UrlSource source = new UrlSource(url);
                                    source.setType(PlayerFactory.getConfig().getType());
                                    source.setMode(PlayerFactory.getConfig().getMode());
                                    source.setStreamInfo(streamInfo);
                                    playStream(source, type);
                                    shouldReloadStream = false;
                                }
                                // Stream info is stored in the factory config even when it is null
                                // or not self-chosen.
                                PlayerFactory.getConfig().setStreamInfo(streamInfo);
                                playerView.setDefinition(roomIdText, streamInfo, isSelf, mode);
                            } else {
                                showBroadcastEnd(getString(R.string.player_load_error));
                            }
                        }
                    });
        }


        /**
         * Ignored after release; otherwise it runs the feature check again with the self flag from
         * the event.
         */
        @Override
        public void onDefinitionChanged(PlayerEvent event, boolean self) {
            super.onDefinitionChanged(event, self);
            if (playerView == null) return;
            checkFeatures(self);
        }

        /**
         * Skipped whenever Utils.isFastClick reports true, the same check that debounces clicks.
         */
        @Override
        public void onPlayerProgress(int pregress, final int secondarProgress) {
            super.onPlayerProgress(pregress, secondarProgress);
            if (playerView == null || Utils.isFastClick()) {
                return;
            }
            playerView.onProgress(pregress, secondarProgress);
        }
    }


    /**
     * Callbacks from PlayerView controls; onClick also routes the send button through sendText.
     */
    private PlayerView.PlayerControllerListener playerControllerListener = new PlayerView.PlayerControllerListener() {

        // Users who are not logged in get the login dialog and their text stays in the box.
        // Otherwise the text goes to the chat room and the input box is reset through
        // UiTools.cleanView.
        @Override
        public void sendText(String text) {
            if (!UserSession.isLogin()) {
                showLoginDialog();
            } else {
                sendChatText(text);
                UiTools.cleanView(inputEdit);
            }
        }

        // Saves the old player's mode, switches to a new player of the chosen type, then applies
        // hard decode, the saved mode, smoothness and the factory definition to it. player must be
        // non-null both before and after the switch.
        @Override
        public void onPlayModeChanged(int type, boolean hard, boolean smooth) {
            int mode = player.getMode(); //保存当前的模式
            switchPlayer(type);
            player.setHardDecode(hard);
            player.setMode(mode);
            player.setSmooth(smooth);
            player.setDefinition(PlayerFactory.getConfig());
        }

        // Reloads room info and the stream through loadStream, the same path that error retries
        // use.
        @Override
        public void refresh() {
            loadStream();
        }
    };


}
