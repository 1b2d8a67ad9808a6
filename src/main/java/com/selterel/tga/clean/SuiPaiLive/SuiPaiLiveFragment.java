/*
 * Runs a live camera-room screen: a texture stream player, a chat list with emoji input, gift
 * banners and big-gift animations, a subscribe panel, a contributor rank list and a close panel.
 * enterRoom resets state, asks StreamUrlLoader for a play URL (a pre-resolved DNS address first
 * when allowed) and joins the room through the chat presenter. The loader callbacks start
 * playStream, and PlayerEventHandler handles buffering, errors and stream end. Chat and gift
 * callbacks feed the chat list, banners and rank counts. Shared flags such as roomClosed,
 * closeAnim, isPlayerStopped, uiHidden and inBackground decide what each path shows, and leaveRoom
 * tears the room down.
 */
package com.selterel.tga.clean.SuiPaiLive;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.calvavel.player.PlayerCore;
import cn.calvavel.player.entity.PlayerError;
import cn.calvavel.player.entity.StreamInfo;
import com.selterel.livenet.bean.DefinitionList;
import cn.calvavel.player.entity.UrlSource;
import cn.calvavel.player.listener.PlayerEventListener;
import cn.calvavel.player.util.NetReceiver;

import com.selterel.basedata.config.ConfigCenter;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.config.app.AdvertConfig;
import com.selterel.basedomain.entity.AdvertRoomDataBean;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.basedomain.entity.RankInfo;
import com.selterel.basedomain.entity.clean.logger.LivePlayerErrorLog;
import com.selterel.tga.R;
import com.selterel.tga.activity.ReportActivity;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.SuiPaiLive.chat.ChatConnection;
import com.selterel.tga.clean.SuiPaiLive.chat.ChatListener;
import com.selterel.tga.clean.SuiPaiLive.chat.ChatSender;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.clean.commonlive.giftview.BigGiftManager;
import com.selterel.tga.clean.commonlive.giftview.BigGiftMessage;
import com.selterel.tga.clean.di.base.BaseComponent;
import com.selterel.tga.clean.di.fragment.FragmentComponent;
import com.selterel.tga.clean.event.GiftEvent;
import com.selterel.tga.clean.liveroom.player.LiveRoomFactory;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.clean.rx.transformer.LifecycleTransformer;
import com.selterel.tga.clean.stream.StreamUrlLoader;
import com.selterel.tga.component.BannerManager;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.component.LiveStatsReporter;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.basedomain.entity.clean.logger.PlayerMonitorInfo;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.AppConstants;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.qnplayer.AspectLayout;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.BigGiftView;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.HeartAnimLayout;
import com.selterel.tga.view.HeartWaveView;
import com.selterel.tga.view.NoScrollHorizontalScrollView;
import com.selterel.tga.view.PlayerView;
import com.selterel.tga.view.PluEditText;
import com.selterel.tga.view.RankListView;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.SoftInputListener;
import com.selterel.tga.view.SubscribePanel;
import com.selterel.tga.view.SwitchButtonText;
import com.selterel.emoji.EmojiUtil;
import com.selterel.emoji.Emotion;
import com.selterel.livecore.emojitab.EmojiGridAdapter;
import com.selterel.tga.view.emoji.EmotionKeyboard;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.livecore.emojitab.gridpager.GridViewPagerDataAdapter;
import com.selterel.tga.view.popup.GiftPopup;
import com.selterel.tga.clean.suipairoom.main.view.RoutePopUpWindow;
import com.selterel.tga.view.shareview.CloseSharePanel;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.common.StringFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;


public class SuiPaiLiveFragment extends BaseFragment implements SuiPaiLiveView {

    @Nullable
    @BindView(R.id.alayout_qn)
    AspectLayout aspectLayout;

    @Nullable
    @BindView(R.id.VideoView)
    PlayerView mVideoView;

    @Nullable
    @BindView(R.id.chat_list_view)
    RecyclerView mRecycleView;

    @Nullable
    @BindView(R.id.buffering_indicator)
    View mPlayerLoading;

    @Nullable
    @BindView(R.id.suipai_player_controller)
    View controllerView;

    @Nullable
    @BindView(R.id.ib_close)
    ImageButton btnClose;

    @Nullable
    @BindView(R.id.ib_live_msg_send)
    ImageView btnSendMsg;

    @Nullable
    @BindView(R.id.iv_personal)
    ImageView avatarImg;

    @Nullable
    @BindView(R.id.alive_time)
    TextView aliveTime;

    @Nullable
    @BindView(R.id.tv_title)
    TextView title;

    @Nullable
    @BindView(R.id.user_info_layout)
    View userInfoPannel;

    @Nullable
    @BindView(R.id.tv_room_desc)
    TextView roomDesc;

    @Nullable
    @BindView(R.id.rl_camera_live)
    RelativeLayout rl_camera_live;

    @Nullable
    @BindView(R.id.tv_msg_input)
    PluEditText inputView;

    @Nullable
    @BindView(R.id.bt_send)
    Button msgSendBtn;

    @Nullable
    @BindView(R.id.bt_send_keyboard)
    Button bt_send_keyboard;

    @Nullable
    @BindView(R.id.switch_btn)
    SwitchButtonText switchDm;

    @Nullable
    @BindView(R.id.iv_share)
    ImageView shareImg;

    @Nullable
    @BindView(R.id.iv_mirror)
    ImageView touchMirror;

    @Nullable
    @BindView(R.id.emotion_layout)
    View mEmotionLayout;

    @Nullable
    @BindView(R.id.rl_edit_layout)
    RelativeLayout rlEditControl;

    @Nullable
    @BindView(R.id.img_emoji)
    View img_emoji;

    @Nullable
    @BindView(R.id.ly_keyboard)
    TextView lyKeyboard;

    @Nullable
    @BindView(R.id.img_msg_input_gifts)
    ImageView img_gifts;

    /**
     * Filled in onCreate. releaseResources sets it to null, which is why updateViewerCount and
     * sendTip test it before use.
     */
    @Inject
    ChatRoomPresenter chatPresenter;

    @BindView(R.id.advert_image_btn)
    ImageView mAdvertBtn;

    /**
     * Its results arrive through giftListener, which initView registers as its callback.
     */
    @Inject
    GiftPresenter giftPresenter;

    /**
     * Resolves play URLs. Results arrive through streamListener, registered in initView, and
     * leaveRoom releases the loader.
     */
    @Inject
    StreamUrlLoader streamLoader;

    @Inject
    OnlinePresenter onlinePresenter;

    @Inject
    RankPresenter rankPresenter;


    @Nullable
    @BindView(R.id.ly_room_player_all)
    LinearLayout controllerContentView;


    @Nullable
    @BindView(R.id.imb_xianlu)
    Button imb_xianlu;

    @Nullable
    @BindView(R.id.scrollview_damu_container)
    NoScrollHorizontalScrollView mDanmuContainerView;

    @Nullable
    @BindView(R.id.supergift)
    GiftSuper mSuperGiftView;

    @Nullable
    @BindView(R.id.supergift_land)
    GiftSuper mSuperGiftLandView;

    @Nullable
    @BindView(R.id.paydanmu_container)
    LinearLayout mPayDanmuContainer;

    @Nullable
    @BindView(R.id.myviewpager)
    GridViewPager mViewPager;

    @Inject
    SubscribePresenter subscribePresenter;

    @Inject
    ChatSender chatSender;

    @Nullable
    @BindView(R.id.heartview)
    HeartAnimLayout mHeartAnimatorLayout;

    @Nullable
    @BindView(R.id.wave_heart)
    HeartWaveView mHeartWaveView;

    /**
     * Banner manager built in initView over the portrait and landscape super-gift views and both
     * danmu containers. It shows the banana, shenlong, pay-danmu, global and special-user banners,
     * and follows orientation through changeOrientation.
     */
    private BannerManager giftComponent;
    private GiftPopup giftPopup;

    /**
     * Read from the configuration in initView, then updated by onConfigChanged and
     * adjustOrientation. It is passed on to the banner manager.
     */
    private boolean isPortrait;
    private int roomId;
    /**
     * Null until a room is loaded. enterRoom clears it so that joinRoom joins again, and
     * checkRoomInfo treats null as nothing to check.
     */
    private LivingRoomInfo roomInfo = null;
    /**
     * Subscriber count from the last room info. onSubscribeResult reuses it when the presenter
     * reports INVALID_VALUE for the count.
     */
    private int subscribeCount = 0;
    /**
     * Set through setShowViewerCount. While false, join and leave events still change the online
     * counters, but the label is not rewritten.
     */
    private boolean showViewerCount = true;
    private AdvertRoomDataBean advertData;
    @Nullable
    @BindView(R.id.list)
    ResizeLayout mResizeLayout;
    private DisplayImageOptions avatarOptions;
    private EmotionKeyboard emojiKeyboard;
    /**
     * Emoji list built page by page for the grid in initChatUi and cleared by clearEmojiAndHeart.
     */
    private List<Emotion> emojiList;
    private RelativeLayout guideLayout;
    private ImageView guideSwitchImg;
    private ImageView guideRotateImg;
    /**
     * Mirrors the danmu switch. When true, input is sent as a paid danmu instead of plain chat.
     */
    private boolean danmuOn;
    private PlayerEventHandler playerHandler;
    private ViewGroup.LayoutParams contentLayoutParams;

    private RankListView rankListView;
    private List<RankInfo> rankList;
    private RelativeLayout.LayoutParams landscapeListParams;
    /**
     * Set by onRankList and cleared by onRankEmpty and enterRoom. updateRankLayout shows the rank
     * view only while it is true.
     */
    private boolean hasRankData = false;
    private RelativeLayout.LayoutParams portraitListParams;
    /**
     * Registered in initStatusBarPadding on Lollipop and later, and removed in releaseResources.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Visible frame height seen on the last layout pass. adjustContentHeight recomputes only when
     * the height differs from this value.
     */
    private int lastUsableHeight;
    @Nullable
    @BindView(R.id.room_head_panel)
    View roomHeadControl;

    /**
     * Created on the first share click and reused after that.
     */
    public SharedView shareView;
    private RoutePopUpWindow xianluPopup;

    @Nullable
    @BindView(R.id.room_subject)
    TextView roomSubject;

    @Nullable
    @BindView(R.id.top_pannel)
    View topPanel;
    @Nullable
    @BindView(R.id.room_info_layout)
    LinearLayout textInfo;
    @Nullable
    @BindView(R.id.sub_panel)
    View subscribeLayout;

    @Nullable
    @BindView(R.id.tv_subscribe)
    Button subscribeBtn;

    @Nullable
    @BindView(R.id.tv_subscribe_num)
    TextView subscribeNum;
    /**
     * Last subscription state from onSubscribeResult. The subscribe handler calls unsubscribe when
     * it is true and subscribe when it is false.
     */
    private boolean isSubscribed;

    @Nullable
    @BindView(R.id.tv_subscribe_status)
    TextView subscribeStatus;
    /**
     * Null until showClosePanel first inflates its stub. The close-panel views below are filled at
     * the same moment, so code that uses them checks closePanel first.
     */
    public View closePanel;
    public TextView closeTitleText;
    public TextView closeSubscribeText;
    @Nullable
    @BindView(R.id.rl_subscribe_bg)
    RelativeLayout subscribeBgLayout;
    /**
     * One-second timer behind the chat fade. scheduleChatFade creates it once, and it is stopped
     * only in leaveRoom.
     */
    private Subscription tickSubscription;
    /**
     * Seconds since the last chat activity. It is reset to 0 by scheduleChatFade and on every
     * fifteenth tick.
     */
    private int tickCount = 0;
    private View closeSubscribeLayout;
    private View closeRoomLayout;
    public TextView closeReturnText;
    public TextView closeGoText;

    private ChatAdapter chatAdapter;
    private LinearLayoutManager chatLayoutManager;

    private SubscribePanel subscribePanel;
    /**
     * True while the subscribe panel is open. resetRoomState then leaves the room UI as it is, and
     * bindRoomInfo refreshes the panel.
     */
    private boolean isPanelShown;
    private GestureDetector gestureDetector;
    /**
     * Status bar height in pixels, read on KitKat and later. It stays 0 on older versions.
     */
    int statusBarHeight;

    protected CompositeSubscription subscriptions;
    /**
     * True while gift banners and animations must stay hidden. It is set when the room closes, is
     * blocked or clean mode is entered, and cleared when playback starts.
     */
    private boolean closeAnim;
    /**
     * True between onPause and onResume. Playback that starts in this window is paused right away.
     */
    private boolean inBackground = false;

    /**
     * True while there is no playback to show. It keeps the top panel and rank view from coming
     * back and makes onRankList drop incoming lists. It starts true and turns false when a stream
     * starts or the room info passes checkRoomInfo.
     */
    private boolean isPlayerStopped = true;
    /**
     * True while the room is closed or its close panel is up. It blocks fling gestures and rank
     * layout changes, and onConfigChanged uses it to keep the input buttons hidden.
     */
    private boolean roomClosed;
    /**
     * Whether the chat list is at full alpha rather than faded to 0.3. Only animateChatAlpha
     * changes it.
     */
    private boolean isChatVisible = true;

    /**
     * Audio-only rooms keep the room UI invisible and the close panel up, and toggleCleanMode
     * ignores them.
     */
    private boolean isAudioOnly = false;
    /**
     * Lets the room tip be appended only once per fragment, by whichever of joinRoom and
     * onRoomLoaded runs first.
     */
    private boolean isFirstTip = true;
    /**
     * Set in onPause, so that the next onResume refreshes the heart count once.
     */
    protected boolean needsRejoin;
    /**
     * Created in initPlayer. leaveRoom(true) detaches its listener and releases it.
     */
    private PlayerCore player;
    protected String playUrl;
    /**
     * Start time of the latest URL request. onStreamUrlLoaded reports the elapsed milliseconds to
     * the monitor info.
     */
    private long joinTime = 0L;
    private NetReceiver netReceiver = NetReceiver.getInstance();
    /**
     * Collects join, stream and buffering timings. It is reported and released on a line switch
     * and in leaveRoom, then started again for the next stream.
     */
    private PlayerMonitorInfo playerMonitorInfo;
    /**
     * Static, so one value is shared by every instance. enterRoom and onGiftReceived set it to
     * true, and onGiftReceived posts a GiftEvent only while it is true.
     */
    public static boolean isPayGift = true;
    /**
     * True while a pre-resolved DNS URL is being tried. While it is set, a stream URL from the
     * loader does not start playback, and onStreamUrlLoaded then clears the flag.
     */
    private boolean isUrlPending;
    /**
     * True when the last chat item is visible; updated on scroll state changes. It decides how new
     * messages scroll the list.
     */
    private boolean isAtBottom = true;
    /**
     * Set by leaveRoom. Once it is true, onRoomClosed(false) stops after notifying the listener
     * and does not show the close message.
     */
    private boolean isLeaving;
    private boolean firstSubscribeTip = true;
    private Boolean isMirrored = false;
    /**
     * True while setUiVisibility has hidden the room UI. While it is set, the rank layout is left
     * alone and a freshly loaded advert stays hidden.
     */
    private boolean uiHidden = false;
    /**
     * True between onResume and onPause. Network change events are ignored at other times.
     */
    private boolean isResumed = false;
    /**
     * Host callback. releaseResources clears it, so no further calls reach the host.
     */
    private SuiPaiLiveListener fragmentListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_live;
    }


    @Override
    protected void initData() {

    }

    /**
     * Hands the injected chat presenter to the base class as this fragment's presenter.
     */
    protected BasePresenter getPresenter() {
        return getChatPresenter();
    }

    /**
     * Delegates to buildPresenter, so the component returned is the SuiPaiPresenter already
     * attached to this view.
     */
    public BaseComponent createComponent(@NonNull FragmentComponent fragmentComponent) {
        return buildPresenter(fragmentComponent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, which initView and the listeners use directly.
        createComponent(new FragmentComponent(getActivity())).inject(this);


    }


    protected ChatRoomPresenter getChatPresenter() {
        return chatPresenter;
    }

    public SuiPaiPresenter buildPresenter(@NonNull FragmentComponent fragmentComponent) {
        SuiPaiPresenter suiPaiPresenter = fragmentComponent.provideSuiPaiPresenter();
        suiPaiPresenter.attachView(this);
        return suiPaiPresenter;
    }

    /**
     * Order matters. initPlayer creates the player and then runs initChatUi, which creates
     * subscribePanel, the emoji keyboard and the line popup. The adapter, popups and presenter
     * callbacks follow, and initListeners comes last because it uses them all.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        Logger.debug("suipaiinitView"+this);
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        initPlayer();
        giftPopup = new GiftPopup(getContext());
        giftPresenter.setCallback(giftListener);
        streamLoader.setCallback(streamListener);

        // The same chatListener object is given to both setters; the second one receives it as a
        // ChatConnection.MessageListener.
        chatSender.setChatListener(chatListener);
        chatSender.setMessageListener((ChatConnection.MessageListener) chatListener);
        chatAdapter = new ChatAdapter(getContext(), 1);

        chatLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short chat list pinned to the bottom, so new lines appear
        // next to the input.
        chatLayoutManager.setStackFromEnd(true);
        mRecycleView.setLayoutManager(chatLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(chatAdapter);
        playerMonitorInfo = new PlayerMonitorInfo();
        // The banner manager needs both orientations' super-gift views at once, because
        // onConfigChanged later switches it between them.
        giftComponent = new BannerManager(mSuperGiftView, mSuperGiftLandView, mDanmuContainerView, mPayDanmuContainer);
        Logger.verbose("-----init Gift isPortait is " + isPortrait);
        Logger.debug("suipaiinitView----------------mSuiPaiLiveFragmentListener"+fragmentListener);
        LiveStatsReporter.getInstance();
        // Binds the three big-gift views. bindSubscribe starts the manager later.
        bigGiftManager.bindViews(mBigGifViewBelow, mBigGiftLandBeitai, mBigGiftViewAbove);
        // Must come last: it uses subscribePanel from initChatUi, and giftPopup and chatAdapter
        // created above.
        initListeners();
    }

    /**
     * Tells the host that the views are ready. The host must call setListener before this point to
     * receive the signal.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (fragmentListener != null) {
            fragmentListener.onViewReady();
        }
    }

    /**
     * Prefills the input with an @-mention of the tapped message's sender and keeps the chat
     * opaque. The user's own messages get a toast instead. A sender with a non-empty alias is
     * named by a fixed string resource rather than by username. pos must be a valid adapter index.
     */
    private void replyToMessage(int pos) {
        if (chatAdapter.getItemCount() > 0) {
            scheduleChatFade(true);
            LiveChatMessage message = (LiveChatMessage) chatAdapter.getItem(pos);
            if (LoginHelper.getUserAccount().uid.equals(message.getUid())) {
                ToastUtil.showToast(getString(R.string.str_atinfo));
            } else {
                String zhuboName;
                if (!TextUtils.isEmpty(message.getAliaName())) {
                    zhuboName = getString(R.string.str_zhubo);
                } else {
                    zhuboName = message.getUsername();
                }
                insertText("@" + zhuboName + ":");
            }
        }
    }


    /**
     * While the emoji panel is open, only the soft keyboard is brought up and the text is not
     * inserted. Otherwise the text replaces the input contents in bold monospace HTML, the caret
     * moves to the end, and the edit row and keyboard are shown.
     */
    public void insertText(final String text) {
        if (mEmotionLayout.getVisibility() == View.VISIBLE) {
            if (emojiKeyboard != null) {
                emojiKeyboard.showSoftInput();
            }
        } else {
            inputView.setText(Html.fromHtml("<b><tt>" + text + "</tt></b>"));
            Editable editable = inputView.getText();
            Selection.setSelection(editable, editable.length());
            showInputMode();
            if (emojiKeyboard != null) {
                emojiKeyboard.showSoftInput();
            }

        }
    }


    @Inject
    BigGiftManager bigGiftManager;
    @Nullable
    @BindView(R.id.bigGiftBelow)
    BigGiftView mBigGifViewBelow;
    @Nullable
    @BindView(R.id.bigGiftBelow_beitai)
    BigGiftView mBigGiftLandBeitai;
    @Nullable
    @BindView(R.id.bigGiftAbove)
    BigGiftView mBigGiftViewAbove;

    private void initPlayer() {
        PlayerCore.PlayerOptions options = new PlayerCore.PlayerOptions();
        // The PlayerOptions fields are set through the class. They are therefore static settings
        // that apply to every player created afterwards, not fields of options.
        PlayerCore.PlayerOptions.type = AppConfig.playerType;
        PlayerCore.PlayerOptions.hardwareDecode = true;
        PlayerCore.PlayerOptions.lowLatency = false;
        PlayerCore.PlayerOptions.autoPlay = true;
        PlayerCore.PlayerOptions.cachePath = AppConfig.playerCachePath;
        LiveRoomFactory.configure(options);

        // A player is created only when the configured type is TEXTURE.
        if (PlayerCore.PlayerOptions.type == PlayerCore.PlayerType.TEXTURE) {
            player = LiveRoomFactory.createPlayer(mVideoView.getTextureVideoView(), PlayerCore.PlayerOptions.type, options);
            // The video view starts transparent. onInfo makes it opaque when event 265 arrives, so
            // no frame shows before that event.
            player.getVideoView().setAlpha(0.0F);
        }
        playerHandler = new PlayerEventHandler();
        player.setPlayerListener(playerHandler);
        initChatUi(aspectLayout);
    }

    /**
     * Handles PlayerCore events for the current stream: it retries when the stream finishes,
     * tracks buffering for the monitor info and the spinner, uploads some errors and rotates the
     * video to match the screen.
     */
    private class PlayerEventHandler extends PlayerEventListener {
        /**
         * Number of retries after a finish since the last successful prepare.
         */
        int rc = 0;

        @Override
        public void onLiveFinished() {
            if (player != null && player.getPlayerType() == PlayerCore.PlayerType.TEXTURE) {
                ToastUtil.debugToast("播放器判断直播结束，重试+" + rc);
                Logger.info("MSG===finish");
                // Retry a few times before giving up on the stream
                if (++rc <= 3) {
                    // rc is incremented before the test. The first, second and third finish events
                    // reload the stream, and the fourth shows the retry message; onPrepared sets
                    // rc back to 0.
                    loadStream(roomId, false);
                } else {
                    showRoomMessage("连接超时，请重试");
                }
            }
        }

        @Override
        public void onPrepared(Bundle vpo) {
            // A prepared stream means the room is live again, so the retry count resets and the
            // room flags and UI are restored.
            rc = 0;
            resetRoomState();
            playerMonitorInfo.bufferEnd();
            hidePlayerLoading();
            // autoPlay starts playback on prepare, so a stream that becomes ready while the
            // fragment is in the background is paused at once.
            if (inBackground && player != null) {
                player.pause();
            }


        }

        @Override
        public void onInfo(int what, Object extraObject, int extra) {
            super.onInfo(what, extraObject, extra);
            // 260 marks the start of buffering and shows the spinner. 265 first makes a
            // still-transparent texture view opaque and then, having no break, runs the 261 steps
            // that end buffering and hide the spinner.
            switch (what) {
                case 260:
                    playerMonitorInfo.bufferBegin();
                    showPlayerLoading();
                    break;
                case 265:
                    if (player != null && player.getPlayerType() == PlayerCore.PlayerType.TEXTURE
                            && player.getVideoView().getAlpha() == 0.0F) {
                        player.getVideoView().setAlpha(1.0F);
                    }
                case 261:
                    playerMonitorInfo.bufferEnd();
                    hidePlayerLoading();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String error) {
            // Every error shows the retry message on the close panel. Only errors whose text
            // contains "||" are uploaded, together with the current source URL, its resolution and
            // the hardware-decode state. A null message is treated as empty.
            super.onError(error);
            showRoomMessage("连接超时，请重试");
            if (player != null && chatPresenter != null) {
                if (error == null) error = "";
                if (error.contains("||")) {
                    String path = null;
                    String rate = null;
                    PlayerError info = player.getPlaySource();
                    if (info != null) {
                        path = info.getUrl();
                        StreamInfo streamInfo = info.getStreamInfo();
                        if (streamInfo != null) {
                            rate = "" + streamInfo.getResolution();
                        }
                    }
                    LivePlayerErrorLog errorlog = new LivePlayerErrorLog();
                    errorlog.setErrMsg(error);
                    // Rate and path are set only when present, so a log without source info
                    // carries just the message and the decode flag.
                    if (!TextUtils.isEmpty(rate)) {
                        errorlog.setLocalStreamRateLevel(rate);
                    }

                    if (!TextUtils.isEmpty(path)) {
                        errorlog.setLocalStreamUrl(path);
                    }
                    errorlog.setHard(player.isHardDecode());
                    chatPresenter.uploadPlayerError(errorlog);
                }
            }
        }

        @Override
        public void onReconnect() {
            super.onReconnect();
            // The current playback is stopped before a fresh URL is requested, so a reconnect
            // always starts from a newly loaded address.
            if (player != null) {
                player.stop();
                loadStream(roomId, false);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            hidePlayerLoading();
            // In portrait, a 1280x720 frame is landscape and gets 270. In landscape, a 720x1280
            // frame gets 90. A frame whose shape matches the screen gets 0.
            boolean isLandScape = width > height;
            int current = SuiPaiLiveFragment.this.mActivity.getResources().getConfiguration().orientation;
            int orientation = 0;
            int rotation = player.getRotation();
            if (current == Configuration.ORIENTATION_PORTRAIT) {
                orientation = isLandScape ? 270 : 0;

            } else {
                orientation = isLandScape ? 0 : 90;
            }

            // setRotation is called only when the current rotation differs, so repeated size
            // events with the same shape cause no redraw.
            if (rotation != orientation) {
                player.setRotation(orientation);
                Logger.info("onVideoSizeChanged: w:" + width + "h:" + height + "|lastRotation" + rotation + "|rotation:" + orientation);
            }

        }
    }



    public void initListeners() {
        mAdvertBtn.setOnClickListener(clickListener);
        giftPopup.setGiftPanelListener(giftPanelListener);

        chatAdapter.setOnChatItemClickListener(new ChatAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Logger.info("====onItemClick pos is " + pos);
                replyToMessage(pos);
            }
        });
        // Any touch on the chat list restarts the fade timer. Returning false leaves scrolling to
        // the list.
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleChatFade(true);
                return false;
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int totalCount = layoutManager.getItemCount();
                // With 20 items, a last visible position of 19 counts as at the bottom and 17 does
                // not. An empty list gives -1 >= -1, so it also counts as at the bottom.
                if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= totalCount - 1) {
                    isAtBottom = true;
                } else {
                    isAtBottom = false;
                }
            }

        });

        gestureDetector = new GestureDetector(getActivity(), new FlingGestureListener());

        // Taps and flings on the controller layer are routed to FlingGestureListener.
        controllerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });


        btnClose.setOnClickListener(clickListener);
        msgSendBtn.setOnClickListener(clickListener);
        bt_send_keyboard.setOnClickListener(clickListener);

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Send from the keyboard posts the message but does not clear the input, unlike
                // the send buttons. Returning false leaves the editor's default action handling in
                // place.
                if (EditorInfo.IME_ACTION_SEND == i) {
                    Logger.info("----onEditorAction is send");
                    sendMessage(msgSendBtn, danmuOn);
                }

                return false;
            }
        });


        switchDm.setOnSwitchToggleListener(new SwitchButtonText.OnSwitchToggleListener() {
            @Override
            public void onToggle(boolean isOn) {
                Logger.info("isOn is " + isOn);
                danmuOn = isOn;
                // While paid danmu is on, the hint shows the danmu price from AppConfig.
                inputView.setHint(isOn ? String.format(mActivity.getString(R.string.toggle_danmu_open), StringFormatter.format(AppConfig.danmuPrice, false)) : mActivity.getString(R.string.say_something));
            }
        });

        // subscribePanel already exists here, because initChatUi created it during initPlayer.
        subscribePanel.setReportClickListener(clickListener);
        bindSubscribe();
    }

    /**
     * Attaches subscribeClickListener to the panel and the button, restoring what
     * clearSubscribeListeners removed, and starts the big-gift manager. enterRoom calls it for
     * every room.
     */
    private void bindSubscribe() {
        subscribePanel.setSubscribeClickListener(subscribeClickListener);
        subscribeBtn.setOnClickListener(subscribeClickListener);
        bigGiftManager.start();
    }


    /**
     * Uses the heart layout's visibility as the marker of whether the room UI is shown. Turning on
     * acts only when it is VISIBLE and turning off only when it is GONE, so repeated swipes in one
     * direction do nothing.
     */
    public void toggleCleanMode(boolean on) {
        if (isAudioOnly) {
            return;
        }
        if (on && (mHeartAnimatorLayout.getVisibility() == View.VISIBLE)) {
            ToastUtil.showToastText(mActivity, "纯净模式已开");
            emojiKeyboard.hideAll();
            setUiVisibility(View.GONE);
        } else if (!on && (mHeartAnimatorLayout.getVisibility() == View.GONE)) {
            ToastUtil.showToastText(mActivity, "纯净模式已关");
            setUiVisibility(View.VISIBLE);
        }
    }


    /**
     * The view parameter is not used. The method sets up input, emoji, line, rank and
     * subscribe-panel views and their listeners.
     */
    private void initChatUi(View view) {
        avatarOptions = ImageOptionsBuilder.createBuilder(R.drawable.no_pic_personal_small, true)
                .build();
        mDanmuContainerView.setSmoothScrollingEnabled(true);
        controllerView.setVisibility(View.VISIBLE);
        // The subscribe button stays disabled until updateRoomInfo enables it for a loaded room.
        subscribeBtn.setEnabled(false);
        inputView.setOnSoftInputListener(new SoftInputListener() {
            @Override
            public boolean onSoftInputChanged(boolean isOpen) {
                // When the keyboard state changes while the danmu switch is showing, the edit row
                // and emoji panel close and the action buttons come back. The listener always
                // reports the change as handled.
                if (switchDm.getVisibility() == View.VISIBLE) {
                    hideEditControls();
                    if (emojiKeyboard != null) {
                        emojiKeyboard.hideAll();
                        showInputControls();
                    }
                }

                return true;
            }
        });
        inputView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears the clipboard on long press. Returning false keeps the normal long-press
                // menu.
                UiTools.cleanClipboard(mActivity);
                return false;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // The send buttons are grey with dark text while the input is empty, and blue with
                // white text otherwise.
                if (text.length() == 0) {
                    msgSendBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                    msgSendBtn.setBackgroundResource(R.drawable.corner_bg_grey_button3);
                    bt_send_keyboard.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                    bt_send_keyboard.setBackgroundResource(R.drawable.corner_bg_grey_button3);
                } else {
                    msgSendBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    msgSendBtn.setBackgroundResource(R.drawable.corner_bg_blue_shallow_button);
                    bt_send_keyboard.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    bt_send_keyboard.setBackgroundResource(R.drawable.corner_bg_blue_shallow_button);
                }
            }
        });

        emojiKeyboard = EmotionKeyboard.with(mActivity).setEmotionView(mEmotionLayout)
                .bindContentView(controllerContentView)
                .bindEditText(inputView)
                .bindEmotionButton(img_emoji)
                .bindKeyboardButton(lyKeyboard)
                .build();

        // Each emoji page is 4 by 7. The page size is passed to EmojiUtil so that it builds the
        // list page by page with a delete key.
        mViewPager.setGridSize(4, 7);
        emojiList = EmojiUtil.getInstance().getEmotionList(mActivity.getApplicationContext(), mViewPager.getPageSize(), R.drawable.btn_emoji_delet);
        mViewPager.setGridViewPagerDataAdapter(
                new GridViewPagerDataAdapter<Emotion>(emojiList) {
                    @Override
                    public BaseAdapter getGridAdapter(List<Emotion> list, int pageIndex) {
                        // Each grid gets 4 columns and a height of 4 rows of 48 dp. At density 2.0
                        // that is 4 × 48 × 2 = 384 pixels.
                        EmojiGridAdapter emojiAdapter = new EmojiGridAdapter(mActivity.getApplicationContext(), list, 4, (int) (4 * 48 * getResources().getDisplayMetrics().density));
                        return emojiAdapter;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                        Emotion emoji = (Emotion) parent.getAdapter().getItem(position);
                        String key = emoji.getName();
                        // Emoji items without a name are ignored.
                        if (!TextUtils.isEmpty(key)) {
                            Editable editable = inputView.getText();
                            String input = editable.toString();
                            int curIndex = inputView.getSelectionStart();
                            // The delete key removes the length EmojiUtil gives for the text
                            // before the caret, ending at the caret. Example: caret 5, length 2
                            // deletes characters 3 to 5. Nothing is deleted when the caret is
                            // closer to the start than that length.
                            if (emoji.getResId() == R.drawable.btn_emoji_delet) {
                                int len = EmojiUtil.getInstance().getLastEmojiLength(input.substring(0, Math.max(curIndex, 0)));
                                if (curIndex >= len) {
                                    editable.delete(curIndex - len, curIndex);
                                }
                            } else {
                                // Any other emoji inserts its text at the caret, leaving the rest
                                // of the input in place.
                                editable.insert(curIndex, EmojiUtil.getInstance().getEmojiText(mActivity.getApplicationContext(), emoji.getResId(), key));
                            }
                        }
                    }
                }
        );


        touchMirror.setOnClickListener(clickListener);
        shareImg.setOnClickListener(clickListener);
        imb_xianlu.setOnClickListener(clickListener);
        img_gifts.setOnClickListener(clickListener);


        xianluPopup = new RoutePopUpWindow(mActivity);
        // Route choices from the popup go through xianluListener, which relabels the button and
        // switches the stream.
        xianluPopup.setListener(xianluListener);

        // onRankList clears and refills this same list instead of replacing it, then refreshes the
        // RankListView that was built with it.
        rankList = new ArrayList<RankInfo>();
        rankListView = new RankListView(mActivity, rankList);
        portraitListParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // In portrait the rank view sits below the top panel inside controllerView. In landscape
        // it sits right of the subscribe button, centred vertically, inside topPanel.
        portraitListParams.addRule(RelativeLayout.BELOW, R.id.top_pannel);

        landscapeListParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        landscapeListParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_subscribe);
        landscapeListParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        // Puts the rank view into the parent for the current orientation straight away.
        updateRankLayout();

        subscribePanel = new SubscribePanel(mActivity, subscribeLayout, 0, avatarOptions);
        subscribePanel.setPanelListener(new SubscribePanel.SubscribePanelListener() {
            @Override
            public void onShow() {
                isPanelShown = true;
                topPanel.setVisibility(View.GONE);
                rankListView.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                isPanelShown = false;
                // Closing the panel brings back the top panel and rank view only while playback is
                // running.
                if (!isPlayerStopped) {
                    topPanel.setVisibility(View.VISIBLE);
                    rankListView.setVisibility(View.VISIBLE);
                }
            }
        });

        roomHeadControl.setOnClickListener(clickListener);
        btnSendMsg.setOnClickListener(clickListener);

        emojiKeyboard.setKeyboardVisibilityListener(new EmotionKeyboard.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean showEmojis, final boolean showKeyboard) {
                if (!ObjectUtils.isAnyNull(subscribeLayout, topPanel, rankListView, inputView)) {
                    // Only a change where exactly one of the emoji panel and the keyboard is
                    // showing updates the header. With the keyboard up, the subscribe layout, top
                    // panel and rank view are hidden. With the emoji panel up, the top panel and
                    // rank view come back. The subscribe layout stays hidden either way.
                    if (showEmojis != showKeyboard) {
                        if (showKeyboard) {
                            subscribeLayout.setVisibility(View.GONE);
                            topPanel.setVisibility(View.GONE);
                            rankListView.setVisibility(View.GONE);
                        } else {
                            subscribeLayout.setVisibility(View.GONE);
                            topPanel.setVisibility(View.VISIBLE);
                            rankListView.setVisibility(View.VISIBLE);
                        }
                        // After 100 ms the cursor is shown with the keyboard and hidden without
                        // it. inputView is checked again when the delayed task runs.
                        inputView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (inputView != null) {
                                    try {
                                        inputView.setCursorVisible(showKeyboard);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 100);

                    }
                }

            }
        });

        // Must run after the views above are bound, because it changes topPanel and
        // subscribeLayout and watches controllerContentView.
        initStatusBarPadding();
    }


    public void startHeartAnim() {
        if (mHeartAnimatorLayout != null) {
            mHeartAnimatorLayout.clearHearts();
        }
    }

    public void stopHeartAnim() {
        if (mHeartAnimatorLayout != null) {
            mHeartAnimatorLayout.destroyHearts();
        }
    }

    /**
     * Swaps the action buttons for the edit row.
     */
    public void showInputMode() {
        hideInputControls();
        showEditControls();
    }

    public void hideSubscribePanel() {
        subscribePanel.hide();
    }

    public void hideInputControls() {
        if (btnSendMsg != null) btnSendMsg.setVisibility(View.GONE);
        if(touchMirror!=null)touchMirror.setVisibility(View.GONE);
        if (shareImg != null) shareImg.setVisibility(View.GONE);
        if (img_gifts != null) img_gifts.setVisibility(View.GONE);
    }

    public void showInputControls() {
        btnSendMsg.setVisibility(View.VISIBLE);
        touchMirror.setVisibility(View.VISIBLE);
        shareImg.setVisibility(View.VISIBLE);
        img_gifts.setVisibility(View.VISIBLE);
    }

    public void showEditControls() {
        switchDm.setVisibility(View.VISIBLE);
        msgSendBtn.setVisibility(View.VISIBLE);
        rlEditControl.setVisibility(View.VISIBLE);
    }

    /**
     * Always closes the edit row and the emoji panel. isOpen true also keeps the action buttons
     * hidden, as when the room is closed; false brings them back.
     */
    public void updateInputState(Boolean isOpen) {
        hideEditControls();
        emojiKeyboard.hideAll();
        if (!isOpen) {
            showInputControls();
        }
    }


    public void hideEditControls() {
        if (switchDm != null) switchDm.setVisibility(View.GONE);
        if (msgSendBtn != null) msgSendBtn.setVisibility(View.GONE);
        if (rlEditControl != null) rlEditControl.setVisibility(View.GONE);
        Log.d("SoftInputTime", System.currentTimeMillis() + "hideHeadView");

    }

    private void initStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            controllerContentView.setFitsSystemWindows(true);
            statusBarHeight = StatusBarCompat.getStatusBarHeight(mActivity);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topPanel
                    .getLayoutParams();
            if (lp != null) {
                // The status bar height is added to the existing margin, so it is applied once per
                // call; initChatUi is the only caller.
                lp.topMargin += statusBarHeight;
                topPanel.setLayoutParams(lp);
            }

            // refreshSubscribePanel applies the same padding to the replacement subscribe view.
            if (subscribeLayout.getPaddingTop() != statusBarHeight) {
                subscribeLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustContentHeight();
                }
            };
            // On Lollipop and later, every layout pass runs adjustContentHeight so that the
            // content area follows the soft keyboard.
            controllerContentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    // Shrinks the content area while the soft keyboard takes part of the window
    private void adjustContentHeight() {
        contentLayoutParams = controllerContentView.getLayoutParams();
        int usableHeightNow = getVisibleHeight();
        if (usableHeightNow != lastUsableHeight) {
            int usableHeightSansKeyboard = controllerContentView.getRootView()
                    .getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            Logger.debug("possiblyReszie ----------  usableHeightSansKeyboard: " + usableHeightSansKeyboard + ", heightDifference: " + heightDifference + ", usableHeightNow" + usableHeightNow);
            // With a root height of 1920, a visible height of 1100 gives a difference of 820,
            // above 1920 / 4 = 480, so the content becomes 1100 pixels (plus the status bar when
            // it is translucent). A visible height of 1850 gives 70, so the content stays at the
            // full 1920.
            if (Math.abs(heightDifference) > (usableHeightSansKeyboard / 4)) {
                if (AppConfig.isTranslucentStatus) {
                    contentLayoutParams.height = usableHeightSansKeyboard
                            - heightDifference + statusBarHeight;
                } else {
                    contentLayoutParams.height = usableHeightSansKeyboard
                            - heightDifference;
                }
            } else {
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            controllerContentView.setLayoutParams(contentLayoutParams);
            // Remembering the height stops later layout passes with an unchanged frame from
            // setting the layout params again.
            lastUsableHeight = usableHeightNow;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        controllerContentView.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the area covered by the soft keyboard, so its height shrinks
        // while the keyboard is up.
        return r.bottom - r.top;
    }

    private void setMaskBackground(boolean add) {
        if (controllerView != null) {
            if (add) {
                // A dark mask goes behind the close panel and the guide; resetRoomState and the
                // guide's last tap remove it.
                controllerView.setBackgroundResource(R.color.black_mask);
            } else {
                controllerView.setBackgroundResource(R.color.transparent);
            }
        }
    }

    public void setHeartLevel(int roomId) {
        // Binds the heart views to the given room through the heart presenter. reloadRoom and
        // joinRoom call it.
        heartPresenter.bindHeartView(mHeartAnimatorLayout, mHeartWaveView, roomId);
    }

    public void updateHeartCount(int roomId) {
        if (heartPresenter != null) {
            heartPresenter.refreshHeart(roomId);
        }
    }

    public void pauseHeartAnim() {
        if (heartPresenter != null) {
            heartPresenter.pause();
        }
    }

    public void clearHeartAnim() {
        if (heartPresenter != null) {
            heartPresenter.stop();
        }
    }

    public void resumeHeartAnim() {
        if (heartPresenter != null) {
            heartPresenter.resume();
        }
    }

    @Inject
    HeartPresenter heartPresenter;

    private ComponentInitializer.GiftPanelListener giftPanelListener = new ComponentInitializer.GiftPanelListenerAdapter() {
        @Override
        public void onPanelShowChanged(boolean dismissed) {
            // dismissed true means the gift panel has closed: the action buttons and chat list
            // return. While it is open, both are hidden, the chat list with INVISIBLE so its space
            // is kept.
            if (dismissed) {
                showInputControls();
                mRecycleView.setVisibility(View.VISIBLE);
            } else {
                hideInputControls();
                mRecycleView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onSendGift(int roomId, String giftName, int number, boolean isCombo) {
            super.onSendGift(roomId, giftName, number, isCombo);
            if (giftPresenter != null) {
                giftPresenter.sendGift(roomId, giftName, number, isCombo);
            }
        }

        @Override
        public void onReloadGifts(String roomId) {
            // Reload requests from the panel go straight to the gift presenter.
            giftPresenter.loadGifts(roomId);
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.advert_image_btn:
                    // A fast repeat click is ignored. The click is reported and the page opened
                    // only when advert data exists and is marked to show.
                    if (!Utils.isFastClick() && advertData != null
                            && advertData.isShow()) {
                        chatPresenter.reportAdvertClick(advertData.getId());
                        WebViewActivity.open(mActivity,
                                advertData.getTitle(),
                                advertData.getAppUrl(), null);
                    }
                    break;
                case R.id.room_head_panel:
                    isPanelShown = true;
                    subscribePanel.show();
                    break;
                case R.id.ib_close:
                // Every close and return control is handed to the host; with no listener set, the
                // click does nothing.
                case R.id.tv_end_moreliving:
                case R.id.tv_end_gohome:
                case R.id.tv_close_return:
                    if (fragmentListener != null) {
                        fragmentListener.onCloseClick(v);
                    }
                    break;
                case R.id.rl_guide:
                    if (guideRotateImg != null) {
                        // The guide has two steps: the first tap swaps the rotate hint for the
                        // switch hint, and the second hides the guide and its mask.
                        if (guideRotateImg.getVisibility() == View.VISIBLE && guideSwitchImg.getVisibility() == View.GONE) {
                            guideRotateImg.setVisibility(View.GONE);
                            guideSwitchImg.setVisibility(View.VISIBLE);
                        } else if (guideRotateImg.getVisibility() == View.GONE && guideSwitchImg.getVisibility() == View.VISIBLE) {
                            guideLayout.setVisibility(View.GONE);
                            setMaskBackground(false);
                        }
                    }
                    break;
                case R.id.ib_live_msg_send:
                    showInputMode();
                    // Shows the edit row and then opens the keyboard.
                    emojiKeyboard.showSoftInput();
                    break;
                case R.id.img_msg_input_gifts:
                    giftPopup.show(v);
                    // The gift popup and the subscribe panel never stay open together.
                    subscribePanel.hide();
                    break;
                case R.id.iv_share:
                    if (shareView == null) {
                        shareView = new SharedView<>(getContext());
                    }
                    // Sharing needs loaded room info; before that the click does nothing.
                    if (roomInfo != null) shareView.share(v, roomInfo.getDomain(), roomInfo.getRoomName(), roomInfo.getTitle());
                    break;
                case R.id.iv_mirror:
                    // Each tap flips mirroring, which is applied to the player when one exists.
                    isMirrored = !isMirrored;
                    if (player != null) {
                        player.setMirror(isMirrored);
                    }
                    break;
                case R.id.bt_send:
                case R.id.bt_send_keyboard:
                    // The input is cleared only when the message was sent, that is when the user
                    // is logged in.
                    if (sendMessage(v, danmuOn)) {
                        inputView.getText().clear();
                    }
                    break;
                case R.id.tv_room_go:
                    reloadRoom();
                    break;

                case R.id.imb_xianlu:
                    // The popup exists from initChatUi onward; the null test covers clicks before
                    // that.
                    if (xianluPopup != null)
                        xianluPopup.show(v);
                    break;
                case R.id.btn_subscribe_report:
                    reportRoom(v);
                    break;


                default:
                    break;
            }
        }
    };

    public boolean sendMessage(View v, boolean toggleStatus) {
        // Returns whether the user is logged in, which tells the caller whether anything was sent.
        // Without a login the input closes and the login dialog opens; otherwise the text goes out
        // as a danmu or a chat line depending on toggleStatus.
        boolean hasLogin = LoginHelper.isLogin();
        if (!hasLogin) {
            requireLogin();
        } else if (toggleStatus) {
            chatSender.sendDanmu(UiTools.getString(inputView), false);
        } else {
            chatSender.sendChat(UiTools.getString(inputView));
        }
        return hasLogin;
    }

    public void requireLogin() {
        // Closes the input and restores the action buttons before the login dialog appears.
        updateInputState(false);
        Utils.showLoginDialog(getContext());
    }

    public void reportRoom(View v) {
        // Opens the report screen with the current roomId, or asks for login first.
        if (LoginHelper.isLogin()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), ReportActivity.class);
            intent.putExtra(ApiKeys.EXTRA_ROOM_ID, this.roomId);
            getContext().startActivity(intent);
        } else {
            requireLogin();
        }
    }

    public void reloadRoom() {
        // Reopens a closed room: touches are accepted again, the hearts are rebound and a fresh
        // stream URL is requested with the reload flag, and the room UI is shown.
        controllerView.setClickable(true);
        setHeartLevel(roomId);
        loadStream(roomId, true);
        isPlayerStopped = false;
        roomClosed = false;
        setUiVisibility(View.VISIBLE);
    }

    public void onConfigChanged(Configuration configuration, int rotation) {
        updateInputState(false);
        if (player != null && player.getPlayerType() == PlayerCore.PlayerType.TEXTURE) {
            boolean isreserve = player.isRotationReversed();
            player.getRotation();
            // Portrait uses 0, or 270 when the player reports reversed rotation. In landscape, a
            // rotation argument of 90 gives 270 (180 when reversed), and any other value gives 90
            // (0 when reversed).
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                int orientation = isreserve ? 270 : 0;
                player.setRotation(orientation);
            } else {
                if (rotation == 90) {
                    int orientation = isreserve ? 180 : 270;
                    player.setRotation(orientation);
                } else {
                    int orientation = isreserve ? 0 : 90;
                    player.setRotation(orientation);
                }
            }

        }

        // Once rotation is done, the input row is shown again only for an open room.
        updateInputState(roomClosed);
        // The subscribe view is swapped for a fresh one from the panel, so it matches the new
        // orientation.
        refreshSubscribePanel();
        dismissPopup();

        // Rank and gift views are reset so that nothing laid out for the old orientation stays on
        // screen.
        if (rankListView != null) rankListView.reset();
        clearGiftViews();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.info("onConfigurationChanged：竖屏");
            isPortrait = true;
            updateRankLayout();
            if (giftPopup != null) {
                giftPopup.setLandscape(false);
            }
            giftPopup.setLandscape(false);
        } else {
            Logger.info("onConfigurationChanged：横屏");
            updateRankLayout();
            if (giftPopup != null) {
                giftPopup.setLandscape(true);
            }
            giftPopup.setLandscape(true);
            isPortrait = false;
        }
        Logger.verbose("-----onConfig isPortrait is " + isPortrait);
        if (giftComponent != null) {
            // The banner manager is switched last, after isPortrait holds the new orientation.
            giftComponent.changeOrientation(isPortrait);
        }
    }

    private void updateRankLayout() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        // Nothing changes while the UI is hidden or the room is closed; setUiVisibility calls this
        // again when the UI returns.
        if (!uiHidden && !roomClosed) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup parent = (ViewGroup) rankListView.getParent();
                // A view can have only one parent, so the rank view is removed from its old parent
                // before it is added to the one for this orientation.
                if (parent != null) parent.removeView(rankListView);
                ((RelativeLayout) controllerView).addView(rankListView, portraitListParams);
                rankListView.setPadding(0, 20, 0, 0);
            } else {
                ViewGroup parent = (ViewGroup) rankListView.getParent();
                if (parent != null) parent.removeView(rankListView);
                ((RelativeLayout) topPanel).addView(rankListView, landscapeListParams);
                rankListView.setPadding(20, 0, 0, 0);
            }
            // The rank view is visible only when the top panel is, rank data has arrived and
            // playback is running.
            if (topPanel.getVisibility() == View.VISIBLE && hasRankData && !isPlayerStopped) {
                rankListView.setVisibility(View.VISIBLE);
            } else {
                rankListView.setVisibility(View.GONE);
            }

        }
    }


    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissPopup();
            // Clicks are ignored until room info is loaded and during fast repeat clicks; any open
            // gift popup is closed first.
            if (roomInfo == null || Utils.isFastClick()) {
                return;
            }
            if (!LoginHelper.isLogin()) {
                requireLogin();
            } else if (LoginHelper.getUserAccount().uid
                    .equals(roomInfo.getUserId())) {
                ToastUtil.showToast("不能订阅自己的房间", Toast.LENGTH_SHORT);
            } else {
                if (isSubscribed) {
                    // Calls unsubscribe or subscribe depending on the current state; the result
                    // comes back through onSubscribeResult.
                    subscribePresenter.unsubscribe(String.valueOf(roomId));
                } else {
                    subscribePresenter.subscribe(String.valueOf(roomId));
                }
            }

        }
    };

    protected void dismissPopup() {
        if (giftPopup != null) {
            giftPopup.dismiss();
        }
    }

    public void refreshSubscribePanel() {
        ViewGroup parent = (ViewGroup) subscribeLayout.getParent();
        // Replaces the current subscribe view in its parent with the panel's view. subscribeLayout
        // must have a parent, because the new view is added to that same parent.
        parent.removeView(subscribeLayout);
        subscribeLayout = subscribePanel.getView();
        subscribeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight == 0) {
                statusBarHeight = StatusBarCompat
                        .getStatusBarHeight(mActivity);
            }

            if (subscribeLayout.getPaddingTop() != statusBarHeight) {
                subscribeLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
        parent.addView(subscribeLayout);

        // The panel is refreshed only after its view is back in the layout.
        subscribePanel.refresh();

        // A GONE heart layout means the room UI is hidden, so the UI is hidden again, including
        // the new subscribe view.
        if (mHeartAnimatorLayout.getVisibility() == View.GONE) {
            setUiVisibility(View.GONE);
        }
    }

    private void loadStream(int roomId, boolean isReload) {
        // Records the request time, which onStreamUrlLoaded uses to measure how long the URL took.
        joinTime = System.currentTimeMillis();
        streamLoader.loadStreamUrl(roomId, 257, isReload);
    }

    RoutePopUpWindow.RouteListener xianluListener = new RoutePopUpWindow.RouteListener() {
        @Override
        public boolean onRouteSelected(int pos, DefinitionList.Definition route) {
            // Position 0 and 1 set the button label; any other position keeps the old label. The
            // stream switches in every case.
            if (pos == 0) {
                imb_xianlu.setText("主线");
            } else if (pos == 1) {
                imb_xianlu.setText("备线");
            }
            switchLine(imb_xianlu, route.getUrl());
            // Returns false to the popup for every selection.
            return false;
        }

        @Override
        public void onVisibilityChanged(int v) {
            imb_xianlu.setVisibility(v);
        }

    };

    StreamUrlLoader.StreamUrlCallback streamListener = new StreamUrlLoader.StreamUrlCallbackAdapter() {
        @Override
        public void onError(int code) {
            super.onError(code);
            // -1 marks a failed URL request in the monitor info.
            playerMonitorInfo.setGetStreamUrlTime(-1L);
            switch (code) {
                case 1:
                    // Error 1 on a non-Wi-Fi network shows the network hint. On Wi-Fi it closes
                    // the room only when nothing is playing. Other codes are ignored.
                    if (!NetWorkTypeUtils.isWifi()) {
                        showRoomClosed(R.string.network_exception_hint);
                    } else if (!player.isPlaying()) {
                        onRoomClosed(false);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStreamUrlLoaded(StreamInfo info, List streams, DefinitionList defaultLevel, boolean isFromCache) {
            super.onStreamUrlLoaded(info, streams, defaultLevel, isFromCache);
            playerMonitorInfo.setGetStreamUrlTime(System.currentTimeMillis() - joinTime);
            // The definition list fills the line popup before playback starts.
            onStreamLevelChanged(defaultLevel);
            playUrl = info.getPlayUrl();
            Logger.debug(">>>---getLivePlayUrl:" + playUrl + " defList.getPushLiveStreamType():" + defaultLevel.getPushLiveStreamType());
            playerMonitorInfo.setRoomId(roomId);
            playerMonitorInfo.setUpStreamId(playUrl);
            playerMonitorInfo.setmStreamType(defaultLevel.getPushLiveStreamType());
            playerMonitorInfo.setStreamResolution(info.getResolution());
            playerMonitorInfo.setStreamSourceType(info.getSourceType());
            playerMonitorInfo.setStreamDecode(2);
            // A freshly fetched URL for a room whose info lacks a domain or stream URI stops here,
            // because checkRoomInfo has already closed the room. A cached URL skips this check.
            if (!isFromCache && checkRoomInfo()) {
                return;
            }

            // While a DNS URL is pending, it stays on screen and this URL is not played. Otherwise
            // an idle player starts the URL, or closes the room when the URL is empty.
            if (!isUrlPending && player != null) {
                if (!player.isPlaying()) {
                    if (!TextUtils.isEmpty(playUrl)) {
                        playStream(playUrl);
                    } else {
                        onRoomClosed(false);
                    }
                } else {
                    // A player that is already playing keeps its stream; only the room flags and
                    // UI are restored.
                    roomClosed = false;
                    closeAnim = false;
                    resetRoomState();
                }

            }
            // Cleared on every path except the early return above, so the next loaded URL plays
            // normally.
            isUrlPending = false;
        }

        @Override
        public void onDnsUrlLoaded(String dnsPlayUrl) {
            super.onDnsUrlLoaded(dnsPlayUrl);
            // A pre-resolved address is played at once, and the loader is asked to confirm within
            // 3000 ms that it plays. An empty address falls back to a normal URL request.
            if (!TextUtils.isEmpty(dnsPlayUrl)) {
                Logger.info("秒开地址：" + dnsPlayUrl);
                playerMonitorInfo.setRoomId(roomId);
                playerMonitorInfo.setUpStreamId(dnsPlayUrl);
                playerMonitorInfo.setGetStreamUrlTime(0L);
                playStream(dnsPlayUrl);
                streamLoader.checkPlayable(dnsPlayUrl, 3000L);
            } else {
                isUrlPending = false;
                loadStream(roomId, false);
            }
        }

        @Override
        public void onPlayableChecked(String url, boolean isPlayable) {
            super.onPlayableChecked(url, isPlayable);
            // A failed check falls back to a normal URL request, unless the fragment is in the
            // background.
            if (!inBackground && !isPlayable) {
                isUrlPending = false;
                loadStream(roomId, false);
                Logger.info("DNSPOD--- dnsplay isnoplay");
            }
        }
    };

    public void onStreamLevelChanged(Object level) {
        // A DefinitionList sets the lines for the line popup. An Integer selects a line index. Other
        // types are ignored.
        if (level instanceof DefinitionList) {
            xianluPopup.setDefinitionList((DefinitionList) level);
        } else if (level instanceof Integer) {
            xianluPopup.setLineIndex((Integer) level);
        }
    }

    public boolean checkRoomInfo() {
        // Returns true and closes the room, stopping the player, when room info is present but its
        // domain is empty or "null" or its stream URI is empty. Valid info marks playback as
        // running. Null room info returns false.
        if (roomInfo != null) {
            if (TextUtils.isEmpty(roomInfo.getDomain())
                    || "null".equals(roomInfo.getDomain())
                    || TextUtils.isEmpty(roomInfo.getStreamUri())) {
                onRoomClosed(false);
                if (player != null) {
                    player.stop();
                }
                return true;
            } else {
                isPlayerStopped = false;
            }
        }
        return false;
    }

    public void switchLine(View view, String streamUrl) {
        // The timings of the old line are reported and released first, then measurement starts
        // again for the new URL with buffering already begun.
        LiveStatsReporter.getInstance().report(playerMonitorInfo, null);
        playerMonitorInfo.release();
        playerMonitorInfo.setJoinTime(System.currentTimeMillis());
        playerMonitorInfo.setRoomId(roomId);
        playerMonitorInfo.setUpStreamId(streamUrl);
        playerMonitorInfo.bufferBegin();
        // resetPlayer hides the texture view, so the old frame is not shown while the new line
        // buffers.
        resetPlayer();
        playStream(streamUrl);
    }

    private void playStream(String playUrl) {
        // Starting playback marks the room open and the UI live, restarts the chat presenter's
        // play state and shows the spinner before the URL is opened.
        isPlayerStopped = false;
        roomClosed = false;
        closeAnim = false;
        resetRoomState();
        chatPresenter.onStartPlay();
        showPlayerLoading();
        this.playUrl = playUrl;
        try {
            if (player != null) {
                Logger.info("DNSPOD---path=" + this.playUrl);
                // A playing stream is stopped before the new source is played.
                if (player.isPlaying()) {
                    player.stop();
                }
                UrlSource source = new UrlSource(playUrl);
                player.play(source);
                // Playback started while in the background is paused at once.
                if (inBackground) {
                    player.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    GiftPresenter.GiftCallback giftListener = new GiftPresenter.GiftCallbackAdapter() {
        @Override
        public void onGiftsLoaded(List gifts) {
            // The popup and the banner manager use the list as given. The chat adapter gets it
            // too, and is then updated with the gift config cached under key_gift_config when that
            // config parses.
            giftPopup.setGifts(gifts);
            if (chatAdapter != null) {
                chatAdapter.setGiftList(gifts);
                Observable.create(new Observable.OnSubscribe<List<Gifts>>() {
                            @Override
                            public void call(Subscriber<? super List<Gifts>> subscriber) {
                                String giftData = App.getInstance().getCache().getAsString("key_gift_config");
                                try {
                                    // An empty cache emits nothing. A parse failure emits null,
                                    // which onSafeNext skips, so the adapter keeps the loaded
                                    // list.
                                    if (!TextUtils.isEmpty(giftData))
                                        subscriber.onNext(JsonParser.getInstance().parseGifts(giftData));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onNext(null);
                                }
                                subscriber.onCompleted();
                            }
                        }
                ).compose(new LifecycleTransformer<List<Gifts>>(getActivity()).create())
                        .subscribe(new SimpleSubscriber<List<Gifts>>() {
                            @Override
                            public void onSafeNext(List<Gifts> response) {
                                super.onSafeNext(response);
                                if (response != null) {
                                    chatAdapter.setGiftList(response);
                                }
                            }
                        })
                ;

            }

            if (giftComponent != null) {
                giftComponent.setGiftList(gifts);
            }

        }

        @Override
        public void onStatusChanged(int type) {
            super.onStatusChanged(type);
            // Status 2 toasts a send failure, 3 shows the gift grid, 4 refreshes the balance and 7
            // shows a loading message. Unknown codes are ignored.
            switch (type) {
                case 8:
                    giftPresenter.loadGifts(roomId);
                    UmengAnalytics.onEvent(getActivity(), "eid_retry_gift", "GetAllItems: " + ConfigCenter.getInstance().resolveHost("configapi.calvavel.cn") + " + GetItemConfigs: -1");
                    // falls through to the failure message
                case 1:
                    giftPopup.showMessage("礼物列表获取失败,点击重试");
                    UmengAnalytics.onEvent(getActivity(), "eid_retry_gift", "GetAllItems: -1 + GetItemConfigs: " + ConfigCenter.getInstance().resolveHost("configapi.calvavel.cn"));
                    break;
                case 2:
                    ToastUtil.showToast("赠送失败");
                    break;
                case 3:
                    giftPopup.showGifts();
                    break;
                case 4:
                    giftPopup.refreshBalance();
                    break;
                case 7:
                    // Status 7 may arrive off the main thread, so the message is posted to the UI
                    // thread and shown only while the fragment is still added.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    giftPopup.showMessage(getString(R.string.getting_gift_list));
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSendGiftSuccess(MessageBase msg) {
            super.onSendGiftSuccess(msg);
            // Copies the sent gift into a local chat line with the user's own avatar and an orange
            // background, so the sender sees it right away.
            LiveChatMessage dbMsg = new LiveChatMessage();
            dbMsg.setUid(msg.getUid());
            dbMsg.setUsername(msg.getUsername());
            dbMsg.setType(msg.getType());
            dbMsg.setAvatar(LoginHelper.getUserAccount().avatar);
            dbMsg.setSendSelf(msg.isSendSelf());
            dbMsg.setItemType(msg.getItemType());
            dbMsg.setNumber(msg.getNumber());
            dbMsg.setBgDrawable(R.drawable.bg_msg_shape_orange);
            dbMsg.setNewGrade(msg.getNewGrade());
            chatSender.addLocalMessage(dbMsg, 0);
            Logger.debug("update Rank list ---- onSendGiftSucces");
            // The sender's gift also counts toward the rank list.
            onGiftReceived(msg.getUid(), msg.getItemType(), msg.getNumber());
        }
    };
    ChatListener chatListener = new ChatListener() {
        @Override
        public void onPullComGift(LiveChatMessage msg) {
            Logger.debug("update Rank list ---- onPullComGift");
            Logger.debug("add one msg ------ type : " + msg.getType() + ", context : " + msg.getContent());
            // Combo gifts update the rank counts and also appear in the chat list.
            onGiftReceived(msg.getUid(), msg.getGiftName(), msg.getNumber());
            onMessageReceived(msg);
        }

        @Override
        public void onPullBigGift(LiveChatMessage obj) {
            Logger.debug("update Rank list ---- onPullBigGift");
            Log.v("PLU", "----onPullBigGift____-mCloseAnim is " + closeAnim);
            // Big gifts are queued on the big-gift manager; clean mode stops that manager.
            playBigGift(obj);
        }

        @Override
        public void onPullBananaGift(LiveChatMessage msg) {
            Logger.debug("update Rank list ---- onPullBananaGift");
            onGiftReceived(msg.getUid(), msg.getGiftName(), msg.getNumber());
            Logger.info("----onReceive bananae");
            // Banana, shenlong, pay-danmu and global banners appear only while closeAnim is false,
            // so they stay hidden in clean mode and after the room closes.
            if (!closeAnim && giftComponent != null) {
                giftComponent.showBananaGift(msg);
            }
        }

        @Override
        public void onPullShenLongGift(LiveChatMessage msg) {
            Logger.debug("update Rank list ---- onPullShenLongGift");
            onGiftReceived(msg.getUid(), msg.getGiftName(), msg.getNumber());
            Logger.info("----onReceive shenlong");
            Log.v("PLU", "---onPullShenlong mCloseAnim is " + closeAnim);
            if (!closeAnim && giftComponent != null) {
                giftComponent.showShenLongGift(msg);
            }
        }

        @Override
        public void onPullPayDanmu(LiveChatMessage msg) {
            Logger.debug(">>>----onPullPayDanmu" + msg.getType());
            // Paid danmu skips both the banner and the rank update while animations are off.
            if (!closeAnim) {
                if (giftComponent != null) {
                    giftComponent.showPayDanmu(msg);
                    Logger.debug("add one msg ------ type : " + msg.getType() + ", context : " + msg.getContent());
                }
                Logger.debug("update Rank list ---- onPullPayDanmu");
                onGiftReceived(msg.getUid(), msg.getGiftName(), msg.getNumber());
            }
        }

        @Override
        public void onAddMessage(Object msg) {
            LiveChatMessage dbMsg = (LiveChatMessage) msg;
            Logger.debug("add one msg ------ type : " + dbMsg.getType() + ", context : " + dbMsg.getContent());
            onMessageReceived(dbMsg);
        }

        @Override
        public void onMessage(Object message) {
        }

        @Override
        public void onSendFail(String msg) {
            Logger.info("----base camera live activity onSned faik");
            if (!TextUtils.isEmpty(msg)) {
                // One exact failure text opens the recharge dialog; any other non-empty text is
                // toasted, and an empty one is ignored.
                if ("余额不足".equals(msg)) {
                    showRechargeDialog();
                } else {
                    ToastUtil.showToast(msg, 0);
                }
            }
        }

        @Override
        public void onReStartPlay() {
            Log.d("onReStartPlay", "showClosePannelWithHigh");
            // A play restart from the chat side shows the join prompt on the close panel, when one
            // exists.
            showHighPrompt();
        }

        @Override
        public void onLiveEnd() {
            // End of live: playback stops, touches on the controller are ignored, and hearts, gift
            // views and banners are cleared. onRoomClosed(true) shows the close message without
            // notifying the host.
            isPlayerStopped = true;
            hidePlayerLoading();
            onRoomClosed(true);
            controllerView.setClickable(false);
            player.stop();
            clearHeartAnim();
            clearGiftViews();
            if (giftComponent != null) {
                giftComponent.hideAll();
            }
        }

        @Override
        public void onRoomBanned() {
            // A banned room is closed for good through onRoomBlocked, which also disconnects the
            // chat.
            onRoomBlocked();
        }

        @Override
        public void onGetJoinRoom(String uid, String username) {
            Logger.info("increase smooth --onGetJoinRoom ------ people");
            // Join and leave events move the online counters by one each.
            updateViewerCount(true);
        }

        @Override
        public void onGetLeaveRoom(LiveChatMessage chatMsg) {
            Logger.info("increase smooth --onGetLeaveRoom ------ people");
            updateViewerCount(false);
        }

        @Override
        public void onPullGlobalChatInfo(List msgs) {
            // Global chat banners follow the same closeAnim rule as the other banners.
            Logger.verbose("----onPullGlobalChatInfo list size  is " + msgs.size() + " mCloseAnim is " + closeAnim);
            if (!closeAnim && giftComponent != null) {
                giftComponent.showGlobalChatInfo(msgs);
            }
        }

        @Override
        public void onShowDialog() {
            PluDialogFragment dialogFragment = new PluDialogFragment();
            dialogFragment.setMode(1);
            // The dialog is shown through the activity's fragment manager.
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        }
    };


    private void updateViewerCount(boolean isJoin) {
        if (chatPresenter != null) {
            if (isJoin) {
                // Both the total and the real counters change together; the label uses the
                // presenter's display count.
                onlinePresenter.totalCount++;
                onlinePresenter.realCount++;
            } else {
                onlinePresenter.totalCount--;
                onlinePresenter.realCount--;
            }
            if (showViewerCount) {
                // A negative display count shows as 0. Otherwise the count is rounded up and
                // formatted, so 12.3 becomes 13 before formatting.
                if (onlinePresenter.getDisplayCount() < 0) {
                    setSubscribeCount("观看中 0");
                } else {
                    setSubscribeCount("观看中 " + Utils.newNumFormat((int) Math.ceil(onlinePresenter.getDisplayCount())));
                }
            }
        }
    }

    private void showRechargeDialog() {
        UiTools.showAppDialog(getContext(),
                getContext().getResources().getString(R.string.recharge_info),
                getContext().getResources().getString(R.string.confirm),
                getContext().getResources().getString(
                        R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int idx) {
                        switch (idx) {
                            // Only the positive button logs the pay event and opens the recharge
                            // screen; every button dismisses the dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                String eventLabel = "龙珠随拍" + "，" + "付费弹幕";
                                MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", eventLabel);
                                Intent payIntent = new Intent(getContext(), RechargeActivity.class);
                                getActivity().startActivity(payIntent);
                                break;
                            default:
                                break;
                        }

                        dialog.dismiss();
                    }
                });
    }


    // Keeps the chat list opaque while active and fades it after 15 idle seconds
    public void scheduleChatFade(boolean mustShow) {
        // Activity in the current state only resets the count and makes sure the timer exists. A
        // call for the other state animates the change. Trace: the chat is visible, 15 ticks pass,
        // scheduleChatFade(false) fades it to 0.3; the next touch calls scheduleChatFade(true) and
        // fades it back in.
        if (mustShow == isChatVisible) {
            tickCount = 0;
            if (tickSubscription == null) {
                tickSubscription = Observable
                        .interval(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Long>() {
                            @Override
                            public void onNext(Long val) {
                                super.onNext(val);
                                tickCount++;
                                // Fifteen one-second ticks without activity fade the chat out, and
                                // the count starts over.
                                if (tickCount == 15) {
                                    tickCount = 0;
                                    scheduleChatFade(false);
                                }
                            }
                        });
            }
        } else {
            animateChatAlpha(mustShow);
        }
    }

    private void joinRoom(int roomId, RoomAware... presenters) {
        // Joins only when no room info is loaded. enterRoom clears roomInfo first, so each
        // enterRoom joins.
        if (roomInfo == null) {
            chatPresenter.joinRoom(roomId, presenters);
            setHeartLevel(this.roomId);
            // The room tip comes from AppConfig when set, otherwise from shared preferences. It is
            // appended once, and only when non-empty.
            if (isFirstTip) {
                String tip = null;
                if (AppConfig.cameraLiveRoomTip != null) {
                    tip = AppConfig.cameraLiveRoomTip;
                } else
                    tip = SharedPrefs.getString(getContext(), "cameralive_room", "");
                if (!TextUtils.isEmpty(tip)) {
                    LiveChatMessage msg = new LiveChatMessage();
                    msg.setType("roomtip");
                    msg.setContent(tip);
                    msg.setUsername("");
                    appendChatMessage(msg);
                }
                isFirstTip = false;
            }
        }
    }


    public void animateChatAlpha(boolean mustShow) {
        // Fades between 0.3 and 1 alpha over 400 ms and records the new state. With no chat list,
        // nothing happens and the state is not changed.
        if (mRecycleView != null)
            if (mustShow) {
                ObjectAnimator a = ObjectAnimator.ofFloat(mRecycleView, "alpha", 0.3f, 1f);
                a.setDuration(400L).start();
                isChatVisible = mustShow;
            } else {
                ObjectAnimator a = ObjectAnimator.ofFloat(mRecycleView, "alpha", 1f, 0.3f);
                a.setDuration(400L).start();
                isChatVisible = mustShow;
            }
    }

    /**
     * Synchronized, so messages from different callbacks reach the chat list one at a time.
     */
    private synchronized void onMessageReceived(LiveChatMessage message) {
        Logger.debug("add one msg ------ type : " + message.getType() + ", context : " + message.getContent());
        scheduleChatFade(true);
        // markSpecialUser also flags senders found in the cached special list. Its result is false
        // only for a message that arrived already flagged.
        boolean isSpecialUser = markSpecialUser(message);
        boolean isSpecialSelfGift = message.isFromSpecialUser() && message.isSendSelf() && message.getType().equals("gift");
        // The special-user banner gets messages that arrived flagged, special users' own gifts and
        // special users' chat. An ordinary message never reaches it.
        if (!isSpecialUser || isSpecialSelfGift || (message.isFromSpecialUser() && message.getType().equals("chat"))) {
            giftComponent.showSpecialUserMessage(message);
        }

        // The chat list drops only messages newly flagged special that are neither chat nor the
        // user's own gift. It also drops chat lines with empty content.
        if (!isSpecialUser || isSpecialSelfGift || !message.isFromSpecialUser() || message.getType().equals("chat")) {
            if (!message.getType().equals("chat") || !TextUtils.isEmpty(message.getContent())) {
                if (isAtBottom) {
                    appendChatMessage(message);
                } else {
                    if (message.getType().equals("userjoin")) {
                        appendChatMessage(message);
                    } else {
                        appendChatMessage(message);
                    }
                }
            }
        }
    }

    public boolean markSpecialUser(LiveChatMessage message) {
        // Returns true for any message that arrives without the special flag, whether or not its
        // uid is then found in the cached list and flagged, and false for one that arrives
        // flagged.
        boolean result = false;
        if (!message.isFromSpecialUser()) {
            List<String> specialUids = GlobalSettingLogic.getSpecialUserIdsFromCache();
            if (!TextUtils.isEmpty(message.getUid()) && specialUids.contains(message.getUid())) {
                result = message.isFromSpecialUser() ? false : true;
                message.setIsFromSpecialUser(true);
            } else {
                result = true;
            }
        }
        // A special message without a room name takes its domain as the name, or an empty name
        // when the domain is null or "null".
        if (message.isFromSpecialUser() && TextUtils.isEmpty(message.getRoomName())) {
            if (message.getDomain() != null && !"null".equals(message.getDomain())) {
                message.setRoomName(message.getDomain());
            } else {
                message.setRoomName("");
            }
        }
        return result;
    }

    private void appendChatMessage(LiveChatMessage message) {
        // At the bottom of the list, a new message smooth-scrolls to the last item. Otherwise the
        // list scrolls by 25 dp, about one line, so the reader's place moves with the added
        // message.
        if (mRecycleView == null) return;
        if (isAtBottom) {
            Logger.info("----canScrollVertical 1 true");
            chatAdapter.addMessage(message);
            Logger.debug("----recycleView top is " + mRecycleView.getTop() + "  bottom is " + mRecycleView.getBottom());
            mRecycleView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatAdapter.addMessage(message);
            mRecycleView.scrollBy(0, Utils.dip2px(getActivity(), 25.0F));
            Logger.info("----canScrollVertical 1 false");
        }
    }

    public void setListener(SuiPaiLiveListener listener) {
        // Must be called before onActivityCreated for the host to receive onViewReady.
        fragmentListener = listener;
    }

    private void onRoomClosed(boolean notify) {
        // Marks the room closed and stopped, hides popups, input, spinner and hearts, and stops
        // the player.
        isPlayerStopped = true;
        roomClosed = true;
        closeAnim = true;
        dismissPopup();
        updateInputState(true);
        hidePlayerLoading();
        restartPlayer();
        clearHeartAnim();
        // notify false tells the host about the exit. If the user is leaving, nothing more is
        // shown. notify true skips the host and goes straight to the close message.
        if (!notify && fragmentListener != null) {
            fragmentListener.onRoomExit(isLeaving, roomId);
            if (isLeaving) return;
        }
        showRoomMessage("主播休息一下");
    }

    public void restartPlayer() {
        // Pauses before stopping; the player remains usable for the next stream.
        if (player != null) {
            player.pause();
            player.stop();
        }
    }

    private void onRoomBlocked() {
        hidePlayerLoading();
        roomClosed = true;
        closeAnim = true;
        // Clears chat, hearts, gift views and animations, and removes the subscribe listeners, so
        // a banned room cannot be subscribed from its leftover panel.
        clearRoomState();
        if (giftComponent != null) {
            giftComponent.setBannerEnabled(false);
        }
        // The chat connection is closed before the banned message is shown.
        chatSender.disconnect();
        showRoomMessage("该房间已被封停");
    }

    private void clearRoomState() {
        chatAdapter.clear();
        clearHeartPresenter();
        clearHeartAnim();
        clearGiftViews();
        clearGiftAnim();
        clearSubscribeListeners();
    }

    private void clearSubscribeListeners() {
        // bindSubscribe puts these listeners back when the next room is entered.
        subscribePanel.setSubscribeClickListener((View.OnClickListener) null);
        subscribeBtn.setOnClickListener(null);
        clearGiftAnim();
    }

    public void clearGiftAnim() {
        // Stops the big-gift queue and detaches the super-gift animation callbacks.
        bigGiftManager.stop();
        mSuperGiftLandView.setOnGiftSuperAnimListener(null);
        mSuperGiftView.setOnGiftSuperAnimListener(null);
    }

    public void clearHeartPresenter() {
        heartPresenter.release();
    }


    private void playBigGift(LiveChatMessage msg) {
        // Big gifts are wrapped and queued; the manager plays them on the bound views.
        BigGiftMessage bigGiftMsg = new BigGiftMessage(msg);
        bigGiftManager.addGift(bigGiftMsg);
    }


    public void leaveRoom(boolean release) {
        // release true tears everything down: chat connection, player, presenters, listeners and
        // the EventBus registration. release false keeps the fragment reusable: it resets the
        // player, reconnects chat and re-enables hearts and banners. Both paths clear room data,
        // stop the fade timer, reset the UI and report the monitor info.
        isAudioOnly = false;
        if (chatPresenter != null) {
            chatPresenter.leaveRoom();
            clearRoomState();
            if (release) {
                chatSender.disconnect();
                if (player != null) {
                    // The listener is detached before release, so no player callback reaches this
                    // fragment during teardown.
                    player.setPlayerListener((PlayerEventListener) null);
                    player.release();
                    LiveRoomFactory.releasePlayer();
                }
                roomClosed = true;
                closeAnim = true;
                releaseResources();
                if (giftComponent != null) {
                    giftComponent.setBannerEnabled(false);
                }
                EventBus.getDefault().unregister(this);
            } else {
                roomClosed = false;
                closeAnim = false;
                resetPlayer();
                chatSender.connect();
                resumeHeartAnim();
                if (giftComponent != null) {
                    giftComponent.setBannerEnabled(true);
                }
            }
            // Detaching the rank view lets updateRankLayout add it to a fresh parent later.
            if (rankListView != null) {
                ViewGroup parent = (ViewGroup) rankListView.getParent();
                if (parent != null) parent.removeView(rankListView);
            }
            bigGiftManager.clear();
            streamLoader.release();
            giftPresenter.release();
            onlinePresenter.reset();
            Logger.info("-------CameraLiveFragment leaveRoom ---");
            // From here on, onRoomClosed(false) only notifies the host.
            isLeaving = true;

            if (tickSubscription != null) {
                tickSubscription.unsubscribe();
                tickSubscription = null;
            }

            if (giftPopup != null) {
                giftPopup.reset();
            }
            resetUi();
            RxUtils.unsubscribeIfNotNull(subscriptions);
            // The current stream's timings are sent before the monitor info is cleared.
            LiveStatsReporter.getInstance().report(playerMonitorInfo, null);
            playerMonitorInfo.release();
        }
    }

    public void enterRoom(boolean resetPlayer, String dnsUrl, int roomId, String sourceType) {
        // Entry point for each room. It resets timing, flags and lists, starts URL loading (DNS
        // address or loader), switches and joins the chat presenter, and rebinds the subscribe
        // controls. A roomId of 0 closes the room at once, but the rest still runs.
        Log.e("suipai", "reload");
        isPayGift = true;
        playerMonitorInfo.bufferBegin();
        playerMonitorInfo.setJoinTime(System.currentTimeMillis());
        // A sourceType of "10" records stream source type 2 in the monitor info; anything else
        // records 1.
        if ("10".equals(sourceType)) {
            playerMonitorInfo.setStreamSourceType(2);
        } else {
            playerMonitorInfo.setStreamSourceType(1);
        }
        this.roomId = roomId;
        // Clearing room info lets joinRoom join the new room.
        roomInfo = null;
        if (resetPlayer) {
            resetPlayer();
        }
        closeAnim = false;
        if (roomId == 0) {
            onRoomClosed(false);
        } else {
            isAudioOnly = false;
        }
        resetRoomState();
        // Play the pre-resolved address first when one is given
        if (!TextUtils.isEmpty(dnsUrl) && AdvertConfig.dnspodEnabled) {
            isUrlPending = true;
            // The resolved address comes back in onDnsUrlLoaded, which plays it or falls back to
            // loadStream.
            streamLoader.loadDnsUrl(dnsUrl);
        } else {
            isUrlPending = false;
            loadStream(this.roomId, false);
        }
        showViewerCount = true;
        // Chat, rank data and the rank view are reset so that nothing from the previous room is
        // shown.
        chatAdapter.clear();
        hasRankData = false;
        if (rankListView != null) {
            rankListView.setVisibility(View.GONE);
            rankListView.bindRoom(getFragmentManager(), roomId);
        }
        if (rankList == null) {
            rankList = new ArrayList<>();
        } else {
            rankList.clear();
        }
        chatPresenter.switchRoom(this.roomId);
        // The chat sender and the online, rank and subscribe presenters are passed in so that they
        // follow the new room.
        joinRoom(this.roomId, this.chatSender, onlinePresenter, rankPresenter, subscribePresenter);
        bindSubscribe();
        Logger.info("mOnlinePersonPresenter obj=" + onlinePresenter.toString());
    }

    private void clearAnimations(View... views) {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    /**
     * Hides the texture view before stopping, so the next stream stays invisible until its event
     * 265.
     */
    private void resetPlayer() {
        if (player != null) {
            if (player.getPlayerType() == PlayerCore.PlayerType.TEXTURE) {
                player.getVideoView().setAlpha(0.0F);
            }
            player.stop();
        }
    }

    public void resetRoomState() {
        // Marks the room live and removes the mask. Room UI is shown only when the subscribe panel
        // is closed and the room info is valid for RoomInfoUtils; audio-only rooms get it
        // INVISIBLE and keep the close panel up.
        isPlayerStopped = false;
        roomClosed = false;
        closeAnim = false;
        setMaskBackground(false);
        boolean hideClosePanel = true;
        if (!isPanelShown && !RoomInfoUtils.isInvalid(roomInfo)) {
            if (isAudioOnly) {
                hideClosePanel = false;
            }
            setUiVisibility(isAudioOnly ? View.INVISIBLE : View.VISIBLE);
        }
        // In every other case the close panel, if inflated, is hidden.
        if (closePanel != null && hideClosePanel) {
            closePanel.setVisibility(View.GONE);
            Log.d("notShowClosePannel", "notShowClosePannel");
        }
    }

    public void resetUi() {
        // Returns the input row, avatar, subscribe and line buttons, room text, top panel and
        // subscribe panel to their empty state for the next room.
        updateInputState(false);
        if (inputView != null) inputView.getText().clear();
        avatarImg.setImageResource(R.drawable.no_pic_personal_small);
        subscribeBtn.setVisibility(View.GONE);
        imb_xianlu.setVisibility(View.GONE);
        UiTools.cleanView(roomSubject, subscribeNum);
        topPanel.setVisibility(View.VISIBLE);
        subscribePanel.reset();
    }

    private void releaseResources() {
        // Final cleanup for leaveRoom(true): releases the gift, heart, online and chat presenters,
        // removes the layout listener, clears gift views and emoji data, and drops the host
        // listener.
        bigGiftManager.release();
        clearHeartPresenter();
        resumeHeartAnim();
        // The global layout listener is removed, so adjustContentHeight no longer runs.
        if (controllerContentView != null && layoutListener != null) {
            controllerContentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (chatPresenter != null) {
            Logger.info("---to release chat room");
            chatPresenter.release();
            // After this, callers that check chatPresenter skip their work.
            chatPresenter = null;
        }
        onlinePresenter.release();
        clearGiftViews();
        clearGiftAnim();
        clearEmojiAndHeart();
        if (giftPopup != null) giftPopup.release();
        if (giftComponent != null) {
            giftComponent.release();
        }
        fragmentListener = null;
    }

    private void clearEmojiAndHeart() {
        if (emojiList != null) emojiList.clear();
        if (mHeartAnimatorLayout != null){
            mHeartAnimatorLayout.resumeAnimation();
        }
    }

    public void clearGiftViews() {
        // Clears animations first, so that a running animation does not make a view visible again
        // after it is hidden.
        clearAnimations(mBigGiftLandBeitai, mBigGiftViewAbove, mBigGifViewBelow, mSuperGiftView, mSuperGiftLandView);
        mBigGiftViewAbove.setVisibility(View.INVISIBLE);
        mBigGiftLandBeitai.setVisibility((View.INVISIBLE));
        mBigGifViewBelow.setVisibility(View.INVISIBLE);
        mSuperGiftLandView.setVisibility(View.INVISIBLE);
        mSuperGiftView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Back in the foreground: the next prepare is not paused, network events are handled again
        // and the player resumes.
        inBackground = false;
        isResumed = true;

        Logger.debug(">>>------BaseCameraLiveActivity onResume");
        // The clipboard is cleared each time the screen comes back.
        UiTools.cleanClipboard(getContext());
        if (netReceiver != null) {
            netReceiver.register(getActivity().getApplicationContext());
            netReceiver.addListener(netListener);
        }

        // A pause since the last resume triggers one heart-count refresh.
        if (needsRejoin) {
            updateHeartCount(roomId);
            needsRejoin = false;
        }

        if (player != null) {
            player.resume();
        }
    }

    private NetReceiver.NetStateListener netListener = new NetReceiver.NetStateListener() {

        @Override
        public void onNetStateChanged(NetReceiver.NetState state) {
            // Only mobile networks give feedback, a toast about data use; unknown and Wi-Fi are
            // only logged.
            switch (state) {
                case NET_UNKNOWN:
                    Logger.info("----chattype global setting is readed is " + AppConfig.chatType);
                    Logger.debug("---net unkonw");
                    break;
                case NET_WIFI:
                    Logger.info("----chattype global setting is readed is " + AppConfig.chatType);
                    break;
                case NET_2G:
                case NET_3G:
                case NET_4G:
                    Toast.makeText(getActivity(), "当前正在使用3G/4G网络观看，正在消耗流量", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the player and hearts together with inBackground true means streams prepared
        // while away are paused too.
        inBackground = true;
        isResumed = false;
        if (player != null) {
            player.pause();
        }
        // Makes the next onResume refresh the heart count.
        needsRejoin = true;
        if (netReceiver != null) {
            netReceiver.removeListener(netListener);
            netReceiver.unregister(getActivity());
        }
        pauseHeartAnim();
    }

    @Subscribe
    public void onEventMainThread(NetChangeEvent event) {
        // Only handled while resumed. Type 0 tells the chat sender it is not on mobile data, types
        // 1 to 4 that it is, and other types are ignored.
        if (event != null && isResumed) {
            switch (event.getType()) {
                case 0:
                    chatSender.setMobileNetwork(false);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    chatSender.setMobileNetwork(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.verbose("----SuipaiLiveFragment onStop ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.verbose("-------SuipaiLiveFragent onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("-------CameraLiveFragment onDestroyView ---");
    }

    @Override
    public void onDestroy() {
        Logger.info("-------CameraLiveFragment onDestroy ---");
        super.onDestroy();
    }

    @Override
    public void onSubscribeResult(boolean subscribed, int resultCode, int count) {
        // The subscribe controls are enabled again whatever the result.
        setSubscribeEnabled(true);
        // A valid result updates the state, the panel and the close-panel button. A count of
        // INVALID_VALUE keeps the stored room count, for example 120 when the room info reported
        // 120.
        if (resultCode != SubscribePresenter.INVALID_VALUE) {
            isSubscribed = subscribed;
            setSubscribeState(subscribed, count == SubscribePresenter.INVALID_VALUE ? subscribeCount : count);
            updateSubscribeButton(subscribed);
        }
        // An INVALID_VALUE result code means no login: a toast is shown and the login dialog
        // opens.
        if (resultCode == SubscribePresenter.INVALID_VALUE) {
            ToastUtil.showToast("用户未登录", 0);
            requireLogin();
        }
    }

    public void onEvent(RoomEvent event) {
        // A room event asks the presenter to fetch this room's subscribe state again.
        refreshSubscribeState();
    }

    private void refreshSubscribeState() {
        subscribePresenter.refreshSubscribe(String.valueOf(roomId));
    }


    public void sendTip(String text) {
        // Tips are sent only while the chat presenter has not been released.
        if (!ObjectUtils.isAnyNull(chatPresenter)) {
            chatPresenter.sendTip(text);
        }
    }

    @Override
    public void setBackground(Bitmap bitmap) {
        // Ignores null or recycled bitmaps and a missing background view.
        if (bitmap != null&& video_bg!=null && !bitmap.isRecycled()) {
            video_bg.setImageBitmap(bitmap);
        }
    }



    @Nullable
    @BindView(R.id.video_bg)
    ImageView video_bg;

    @Override
    public void onRoomStatusChanged(boolean hasSwitch, boolean hasError, LivingRoomInfo newRoom) {
        // A new room object replaces the current info. A room switch closes the room and stops the
        // player. The error flag becomes the stopped state.
        if (newRoom != null) {
            roomInfo = newRoom;
        }
        if (hasSwitch) {
            onRoomClosed(false);
            if (player != null) {
                player.stop();
            }
        }
        isPlayerStopped = hasError;
    }

    @Override
    public void onRoomLoaded(LivingRoomInfo roomInfo) {
        bindRoomInfo(roomInfo);
        giftComponent.initOrientation(isPortrait);
        if (isFirstTip) {
            String tip = null;
            if (AppConfig.cameraLiveRoomTip != null) {
                tip = AppConfig.cameraLiveRoomTip;
            } else
                tip = SharedPrefs.getString(getContext(), "cameralive_room", "");
            if (!TextUtils.isEmpty(tip)) {
                LiveChatMessage msg = new LiveChatMessage();
                msg.setType("roomtip");
                msg.setContent(tip);
                msg.setUsername("");
                appendChatMessage(msg);
            }
            isFirstTip = false;
        }
        this.setRoomId(this.roomId);
        // The gift popup gets the room id as a string and a fixed source label.
        giftPopup.setRoomInfo(String.valueOf(roomId), "龙珠随拍");
        giftPresenter.loadGifts(Integer.valueOf(roomId));
    }

    public void setRoomId(int roomid) {
        this.roomId = roomid;
    }

    @Override
    public void setAudioOnlyMode(final boolean on) {
        // Runs on the UI thread, because resetRoomState changes views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isAudioOnly = on;
                resetRoomState();
            }
        });
    }

    @Override
    public void onRankList(ArrayList<RankInfo> list, int roomId) {
        // hasRankData is set even when the list is ignored. The list is applied only when it is
        // non-null, playback is running and it belongs to the current roomId, so a late list from
        // a previous room is dropped.
        hasRankData = true;
        if (list != null && !isPlayerStopped && this.roomId == roomId) {
            rankList.clear();
            rankList.addAll(list);
            if (rankListView != null) {
                rankListView.refresh();
            }
            updateRankLayout();
        }
    }

    @Override
    public void onRankEmpty() {
        hasRankData = false;
        // The rank view is hidden only when no earlier entries remain.
        if (rankListView != null && rankList.size() == 0) {
            rankListView.setVisibility(View.GONE);
        }
    }

    private void bindRoomInfo(LivingRoomInfo roomInfo) {

        // An open subscribe panel is refreshed before the new info is bound.
        if (isPanelShown && subscribePanel != null) {
            subscribePanel.refresh();
        }
        if (roomInfo != null) {
            this.roomInfo = roomInfo;
            chatAdapter.setGrade(roomInfo.getGrade());
            subscribeCount = roomInfo.getSubscribeCount();
            Logger.debug("头像" + this.roomInfo.getLogo());
            App.getImageLoader().displayImage(this.roomInfo.getLogo(), avatarImg,
                    avatarOptions);
            // The room name is shown as HTML, unless it is null or the literal "null".
            if (this.roomInfo.getRoomName() != null && !"null".equals(this.roomInfo.getRoomName())) {
                roomSubject.setText(Html.fromHtml(this.roomInfo.getRoomName()));
            }
            updateRoomInfo(this.roomInfo);
            Drawable drawable = null;
            int clienttype = this.roomInfo.getDevice();
            // Device 2 puts the icon_ios drawable right of the title and device 4 the icon_android
            // drawable; other values leave the title as it is.
            if (clienttype == 2) {
                drawable = ContextCompat.getDrawable(getContext(),
                        R.drawable.icon_ios);
            } else if (clienttype == 4) {
                drawable = ContextCompat.getDrawable(getContext(),
                        R.drawable.icon_android);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                title.setCompoundDrawables(null, null, drawable, null);
                title.setCompoundDrawablePadding(Utils.dip2px(mActivity, 2.0F));
            }
        }
        // Orientation is adjusted with whatever room info is held, which may be null when none was
        // given.
        adjustOrientation(this.roomInfo);
        // Making the heart layout visible also marks the UI as shown for toggleCleanMode.
        mHeartAnimatorLayout.setVisibility(View.VISIBLE);
    }

    public void updateRoomInfo(LivingRoomInfo roomInfo) {
        // Enables the subscribe controls that initChatUi disabled, and passes the room to the
        // panel.
        setSubscribeEnabled(true);
        subscribePanel.setRoomInfo(roomInfo);
    }

    public void setSubscribeEnabled(boolean enabled) {
        subscribePanel.setSubscribeEnabled(enabled);

        if (subscribeBtn != null) {
            subscribeBtn.setEnabled(enabled);
        }
    }

    public void adjustOrientation(LivingRoomInfo roomInfo) {
        // Acts only when Utils.isRotationEable is false. A landscape room seen in portrait forces
        // landscape. A room that is not landscape forces portrait. A landscape room already in
        // landscape is left alone.
        if (!Utils.isRotationEable(mActivity)) {
            int current = mActivity.getResources().getConfiguration().orientation;
            boolean isChanged = (roomInfo == null ? false : roomInfo.isLandscape()) && current == Configuration.ORIENTATION_PORTRAIT;
            if (isChanged) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isPortrait = false;
            } else if (!isChanged && !(roomInfo == null ? false : roomInfo.isLandscape())) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isPortrait = true;
            }
        }
    }

    @Override
    public void showSubscribeMessage(String msg) {
        // Subscribe messages are shown on the panel; the first one also clears firstSubscribeTip.
        subscribePanel.showMessage(msg);
        if (firstSubscribeTip) {
            firstSubscribeTip = false;
        }
    }

    public void showRoomClosed(int text) {
        // Shows the given string resource on the close panel and hides the spinner and banners.
        hidePlayerLoading();
        roomClosed = true;
        closeAnim = true;
        showRoomMessage(getString(text));
        if (giftComponent != null) {
            giftComponent.hideAll();
        }
    }

    public void updateSubscribeButton(boolean isSubscribed) {
        // Does nothing until the close panel exists. A logged-in subscriber has the subscribe row
        // hidden; everyone else sees an unselected subscribe button.
        if (closePanel != null) {
            if (LoginHelper.isLogin() && isSubscribed) {
                closeSubscribeLayout.setVisibility(View.GONE);
            } else {
                closeSubscribeText.setText("订阅");
                closeSubscribeText.setSelected(false);
                closeSubscribeText.setVisibility(View.VISIBLE);
                closeSubscribeLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void setSubscribeState(boolean isSubscribed, int subscribeCount) {
        // The top subscribe button is hidden while subscribed and shown otherwise; the panel gets
        // the state and count either way.
        if (subscribeBtn != null) {
            subscribePanel.setSubscribeState(isSubscribed, subscribeCount);
            if (isSubscribed) {
                subscribeBtn.setVisibility(View.GONE);
            } else {
                subscribeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setSubscribeCount(String subscribeCount) {
        // Empty text is ignored, so the label keeps its last value.
        if (!TextUtils.isEmpty(subscribeCount) && subscribeNum != null) {
            subscribeNum.setText(subscribeCount);
        }
    }

    public void showHighPrompt() {
        // Turns the close panel into a join prompt: mask on, go button shown, close row hidden. It
        // does nothing before the panel is inflated.
        if (closePanel != null) {
            setMaskBackground(true);
            closeTitleText.setText("主播喊你一起high");
            closeGoText.setVisibility(View.VISIBLE);
            closeRoomLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setShowViewerCount(boolean showViewer) {
        showViewerCount = showViewer;
    }

    @Override
    public void onAdvertLoaded(AdvertRoomDataBean data) {
        advertData = data;
        // The advert button stays hidden until its icon loads.
        mAdvertBtn.setVisibility(View.GONE);
        if (data != null && data.isShow()) {
            App.getImageLoader().loadImage(data.getAppIcon(),
                    avatarOptions, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    View view, FailReason failReason) {
                            mAdvertBtn.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            mAdvertBtn
                                    .setImageBitmap(loadedImage);
                            // The button is shown and the impression reported only while the UI is
                            // not hidden. A load failure or cancel keeps it hidden.
                            if (!uiHidden) {
                                mAdvertBtn.setVisibility(View.VISIBLE);
                                chatPresenter.reportAdvertShow(advertData.getId());
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri,
                                                       View view) {
                            mAdvertBtn.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void showGuide(boolean isShow) {
        setMaskBackground(true);
        // Inflates the guide stub, shows or hides the guide, routes its taps to clickListener and
        // stores false under KEY_GUIDE_CLEAR.
        ViewStub stub = (ViewStub) getView().findViewById(R.id.guide_clear_layout);
        stub.inflate();
        guideLayout = (RelativeLayout) getView().findViewById(R.id.rl_guide);
        guideSwitchImg = (ImageView) getView().findViewById(R.id.img_guide_switch);
        guideRotateImg = (ImageView) getView().findViewById(R.id.img_guide_rotate);
        guideLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        guideLayout.setOnClickListener(clickListener);
        SharedPrefs.putBoolean(mActivity, AppBrand.KEY_GUIDE_CLEAR, false);
    }

    private void showPlayerLoading() {
        Logger.debug("player loading --------- show loading");
        if (mPlayerLoading != null) {
            mPlayerLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayerLoading() {
        Logger.debug("player loading --------- hide loading");
        if (mPlayerLoading != null) {
            mPlayerLoading.setVisibility(View.GONE);
        }
    }

    public void onGiftReceived(String uid, String giftName, int giftCount) {

        // Adds the gift's weight times its count to the sender's rank entry and posts a GiftEvent
        // while isPayGift is true.
        int weight = giftPresenter.getGiftWeight(giftName);


        // A pay gift sets the static flag; nothing here sets it back to false.
        if (giftPresenter.isPayGift(giftName)) {
            isPayGift = true;
        }

        Logger.debug("update Rank list ---- uid :" + uid
                + " , gitName : "
                + giftName + " , giftName : "
                + giftCount + " , isPayGift : " + isPayGift);
        if (isPayGift) {
            EventBus.getDefault().post(new GiftEvent(uid, weight,
                    giftCount));
        }
        Logger.debug("贡献版 SuiPaiLiveFragment.GetPayGift" + isPayGift + giftName);

        if (rankList != null && rankList.size() > 0) {
            for (int mm = 0; mm < rankList.size(); mm++) {
                // Rank entries match by user id as a string; only the first match changes.
                if (String.valueOf(rankList.get(mm).getUserId()).equals(uid)) {
                    // With weight 10, 3 gifts and an existing count of 50, the entry becomes 10 ×
                    // 3 + 50 = 80 and its time is set to now.
                    int finalpoint = weight * giftCount + rankList.get(mm).getCount();
                    rankList.get(mm).setCount(finalpoint);
                    rankList.get(mm).setTime(System.currentTimeMillis());
                    break;
                }

            }
            // The view is refreshed whenever the list has entries, even when the sender is not
            // among them.
            if (rankListView != null) rankListView.refresh();
        }
    }

    /**
     * Host callbacks: onViewReady from onActivityCreated, onCloseClick from the close and return
     * controls, and onRoomExit from onRoomClosed(false) with the leaving flag and roomId.
     */
    public interface SuiPaiLiveListener {
        void onViewReady();
        void onCloseClick(View view);
        void onRoomExit(boolean userExit, int roomId);
    }

    /**
     * Turns gestures on the controller layer into clean-mode toggles and tap-to-dismiss.
     */
    private class FlingGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event makes the view receive the rest of the gesture,
            // which fling detection needs.
            return true;
        }

        // Swipe left enters clean mode, swipe right leaves it
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            boolean result = false;
            float xDistance = e2.getX() - e1.getX();
            float yDistance = e2.getY() - e1.getY();

            // Flings are ignored while the room is closed.
            if (!roomClosed) {
                // The threshold is 150 pixels of horizontal travel: a swipe from x=400 to x=200
                // (-200) enters clean mode, one from 200 to 400 leaves it, and 100 pixels does
                // nothing.
                if (xDistance < -150.0F) {
                    toggleCleanMode(true);
                    clearGiftViews();
                    giftComponent.setBannerEnabled(false);
                    closeAnim = true;
                    bigGiftManager.stop();
                } else if (xDistance > 150.0F) {
                    toggleCleanMode(false);
                    giftComponent.setBannerEnabled(true);
                    closeAnim = false;
                    bigGiftManager.start();
                }

                result = super.onFling(e1, e2, velocityX, velocityY);
            }

            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            hideSubscribePanel();
            // A tap closes the subscribe panel, the input row and the popup. The action buttons
            // come back only while animations are not switched off.
            updateInputState(closeAnim);
            dismissPopup();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            Logger.info("onScroll:" + distanceX);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public void showClosePanel(String message, Boolean isSubscribed, View.OnClickListener subscribeClickListener, LivingRoomInfo livingRoomInfo) {
        // The close panel is inflated once and its views and listeners are kept. The subscribe
        // listener passed on that first call stays attached.
        if (closePanel == null) {
            ViewStub stub = ((ViewStub) getView().findViewById(R.id.closePannel_layout));
            View view = stub.inflate();
            closePanel = view.findViewById(R.id.closePannel);
            closeTitleText = (TextView) view.findViewById(R.id.tv_close_title);
            closeSubscribeText = (TextView) view.findViewById(R.id.tv_close_subscribe);
            closeReturnText = (TextView) view.findViewById(R.id.tv_close_return);
            closeGoText = (TextView) view.findViewById(R.id.tv_room_go);
            closeSubscribeLayout = view.findViewById(R.id.ll_subscribe);
            closeRoomLayout = view.findViewById(R.id.ll_room_close);
            closeReturnText.setOnClickListener(clickListener);
            closeSubscribeText.setOnClickListener(subscribeClickListener);
            closeGoText.setOnClickListener(clickListener);
            new CloseSharePanel(mActivity, view, livingRoomInfo);
        }
        // Each call shows the panel in its closed-room form: go button and subscribe text hidden,
        // close row shown, chat list INVISIBLE, room UI hidden and mask on.
        closePanel.setVisibility(View.VISIBLE);
        closeGoText.setVisibility(View.GONE);
        if (mRecycleView != null)
            mRecycleView.setVisibility(View.INVISIBLE);
        closeSubscribeText.setVisibility(View.GONE);
        closeRoomLayout.setVisibility(View.VISIBLE);
        updateSubscribeButton(isSubscribed);
        closeTitleText.setText(message);
        setUiVisibility(View.GONE);
        setMaskBackground(true);
    }

    protected void showRoomMessage(String message) {
        // Marks the room closed, stops taps on the controller layer, shows the message on the
        // close panel and clears gift views and banners.
        dismissPopup();
        roomClosed = true;
        closeAnim = true;
        if (controllerView != null) {
            controllerView.setClickable(false);
        }
        showClosePanel(message, isSubscribed, subscribeClickListener, roomInfo);
        clearGiftViews();
        if (giftComponent != null) {
            giftComponent.hideAll();
        }
    }

    public void setUiVisibility(int uiVisibility) {
        // Applies the same visibility to the top panel, chat list, heart layout and content area;
        // each is null-checked.
        if (topPanel != null) {
            topPanel.setVisibility(uiVisibility);
        }
        if (mRecycleView != null) {
            mRecycleView.setVisibility(uiVisibility);
        }

        if (mHeartAnimatorLayout != null) {
            mHeartAnimatorLayout.setVisibility(uiVisibility);
        }
        if (controllerContentView != null) {
            controllerContentView.setVisibility(uiVisibility);
        }
        // Hiding also hides the subscribe view, input rows, rank view and advert, and sets
        // uiHidden.
        if (uiVisibility == View.GONE) {
            uiHidden = true;
            subscribePanel.getView().setVisibility(View.GONE);
            hideInputControls();
            hideEditControls();
            mHeartAnimatorLayout.clearHearts();
            if (rankListView != null) {
                rankListView.setVisibility(View.GONE);
            }
            mAdvertBtn.setVisibility(View.GONE);
        } else {
            // uiHidden is cleared before updateRankLayout, which would otherwise skip the rank
            // view. The advert returns only when its data says to show it.
            uiHidden = false;
            updateRankLayout();
            showInputControls();
            mHeartAnimatorLayout.destroyHearts();
            if (advertData != null && advertData.isShow()) {
                mAdvertBtn.setVisibility(View.VISIBLE);
            }
        }
    }



}
