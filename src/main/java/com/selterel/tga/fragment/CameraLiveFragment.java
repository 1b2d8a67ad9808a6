/*
 * Runs one live camera room screen. It fetches the room's info and stream address by room id and
 * plays the stream in a PLDroid texture view. Over the video it layers chat, barrage, big-gift
 * animations, a viewer count, follow state and a live-time clock. Player callbacks, chat-room
 * callbacks, network results and gestures all write shared flags such as isClosed,
 * isCloseAnimating, isLiveEnded and isInBackground, and later callbacks check these before
 * touching the UI. Timed work runs through a weakly held Handler whose ACTION_* messages
 * handleUiMessage dispatches, plus Rx subscriptions and Retrofit calls that are kept so onDestroy
 * can cancel them. onCreate runs before onCreateView, and onCreateView builds the views, the
 * player and the room panel in that order before the first requests go out.
 */
package com.selterel.tga.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.calvavel.player.util.NetReceiver;
import cn.calvavel.player.util.StreamMonitor;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.basedomain.entity.Message;
import com.selterel.tga.R;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.activity.ReportActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.SuiPaiLive.chat.ChatRoomManager;
import com.selterel.tga.clean.SuiPaiLive.chat.LiveMessageListener;
import com.selterel.tga.component.BarrageController;
import com.selterel.tga.component.ChatRoomController;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.component.PlayerStatsReporter;
import com.selterel.tga.component.RoomPanel;
import com.selterel.tga.config.AppConfig;
import com.selterel.basedomain.entity.clean.logger.PlayerMonitorInfo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.qnplayer.AspectLayout;
import com.selterel.tga.qnplayer.LivePlayerView;
import com.selterel.tga.qnplayer.PlayerInterface;
import com.selterel.tga.qnplayer.TextureVideoPlayer;
import com.selterel.tga.utils.EncryptUtil;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UMEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.BigGiftView;
import com.selterel.tga.view.popup.PopupMenu;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 主要是处理播放
 */
public class CameraLiveFragment extends Fragment {

    private static final String TAG = CameraLiveFragment.class.getSimpleName();

    /**
     * Number of steps the viewer counter takes to move from the previous polled count to the new
     * one; it also splits the poll delay into step delays, e.g. 30000 / 100 = 300 ms per step.
     */
    private static final int MAX_TICK_COUNT = 100;
    /**
     * Polling delays for the viewer count, chosen by room size in updateOnlineCount: under 1000
     * viewers 30 s, under 10000 viewers 90 s, otherwise 150 s.
     */
    private static final long MAX_ONLINE_INTERVAL = 150000;
    private static final long MID_ONLINE_INTERVAL = 90000;
    private static final long MIN_ONLINE_INTERVAL = 30000;
    /**
     * Panel auto-hide delay; ACTION_HIDE_PANEL compares it in seconds (15000 / 1000 = 15) against
     * a counter that goes up once per second.
     */
    private static final long HIDE_PANEL_DELAY = 15000;
    /**
     * After a stream retry, ACTION_REFRESH fires this long later and shows the disconnect notice
     * if the player is still not playing.
     */
    private static final long FETCH_STREAM_DELAY_MS = 30000;
    /**
     * Delay before each reconnect check scheduled through RxUtils.
     */
    private static final long RECONNECT_DELAY_MS = 4000;
    /**
     * Handler message codes, each dispatched by handleUiMessage; several are removed before being
     * sent again so that at most one of a kind is pending.
     */
    private static final int ACTION_ROOMINFO = 1;
    private static final int ACTION_REFRESH = 5;
    private static final int ACTION_BANNED = 6;
    private static final int ACTION_STREAM_END = 8;
    private static final int ACTION_FINISH = 9;
    private static final int ACTION_ERROR_HINT = 10;
    private static final int ACTION_UI_DELAY_TASK = 11;
    private static final int ACTION_HIDE_PANEL = 12;
    private static final int ACTION_ONLINE_COUNT = 13;
    private static final int ACTION_DELAY_JOIN = 14;
    private static final int ACTION_DNS_PLAY = 15;
    /**
     * Texts shown in the close panel through showError.
     */
    private static final String BANNED_NOTICE = "该房间已被封停";
    private static final String NOTICE_FINISHED = "主播休息一下";
    private static final String NOTICE_DISCONNECTED = "连接超时，请重试";
    /**
     * Set only by the first successful fetchRoomInfo and null until then; reconnect runs use the
     * null to decide whether to fetch room info again.
     */
    private LivingRoomInfo livingRoomInfo = null;
    /**
     * Retrofit calls started here; onDestroy cancels every one, and finished calls stay in the
     * list until then.
     */
    private List<Call> pendingCalls = new ArrayList<>();
    /**
     * Big-gift messages waiting for a free BigGiftView. Self-sent gifts go to the front and others
     * to the back, and the animation-end listener always takes index 0.
     */
    private ArrayList<LiveChatMessage> pendingChatMessages = new ArrayList<>();
    private PlayerInterface playerController;
    private PlayerMonitorInfo playerMonitorInfo;
    private ChatRoomManager chatRoomManager;
    /**
     * Non-null while a reconnect task is scheduled, so scheduleReconnect starts at most one task
     * at a time.
     */
    private Subscription reconnectSubscription;
    private LinearLayoutManager chatLayoutManager;
    private RecyclerView chatRecyclerView;
    protected Handler uiHandler;
    protected CompositeSubscription subscriptions;
    protected boolean isPaused;
    protected boolean isPlaybackCompleted;
    /**
     * Cleared by cancelReconnect; the pending reconnect task checks this flag and stops once it is
     * false.
     */
    private boolean isReconnecting;
    /**
     * isClosed blocks fling gestures and the creation of a chat room. isCloseAnimating makes gift
     * and barrage callbacks drop incoming messages. Both become true on close or error and return
     * to false in playStream; a left fling also sets isCloseAnimating.
     */
    private boolean isClosed;
    private boolean isCloseAnimating;
    /**
     * Used only in landscape, to mark whether gift channel 1 and channel 2 are occupied. vBelow
     * and vThird move between the two channels; vAbove is used only in portrait.
     */
    private boolean isLeftGiftActive;
    private boolean isRightGiftActive;
    /**
     * Orientation read once in initViews; it selects the portrait or the landscape gift layout.
     */
    private boolean isPortrait;
    private ImageView videoBackground;
    private View bufferingIndicator;
    private PopupMenu popupMenu;
    private BarrageController barrageController;
    private GestureDetector gestureDetector;
    private ChatAdapter chatAdapter;
    private LivePlayerView roomPanel;
    private RoomPanel followPanel;
    private ControlListener panelListener;
    /**
     * Runs the periodic watching report. A new executor replaces it on each successful room join,
     * and release shuts it down.
     */
    private ScheduledExecutorService heartbeatExecutor;
    private StreamMonitor streamMonitor;
    private boolean isSleepRequested;
    private boolean isDelayedStop;
    protected String videoPath;
    /**
     * Room id taken from the fragment arguments, or 0 when there are none; the heartbeat skips
     * reporting for 0.
     */
    private int roomId;
    /**
     * Current follow state, updated by follow status callbacks and read by the follow button and
     * the close panel.
     */
    private boolean isSubscribed;
    /**
     * Subscriber count from room info, used when a follow status callback has no count of its own.
     */
    private int subscribeCount = 0;
    /**
     * Play outcome events are sent only while this is true; each reconnect run clears it, and so
     * does a foreground ACTION_DNS_PLAY timeout.
     */
    private boolean isDnsTracking;
    /**
     * Offset between server and local clocks from EncryptUtil; it is added to local time before
     * the room's begin time is subtracted.
     */
    private long serverTimeDiff;
    /**
     * Seconds the room has been live. It is seeded once from room info and then grows by one on
     * each ACTION_ROOMINFO tick.
     */
    private long playbackElapsedSeconds = 0;
    private long onlineCheckIntervalMs;
    /**
     * Counter animation state: tickCount runs from 1 to MAX_TICK_COUNT, giftTickIntervalMs is the
     * delay between steps, onlineDelta is the change between the last two polls and
     * lastOnlineCount is the previous poll.
     */
    private int tickCount = 0;
    private long giftTickIntervalMs;
    private int onlineCount = 0;
    private int lastOnlineCount = 0;
    private int onlineDelta = 0;
    /**
     * Seconds counted since the last panel activity; setPanelAutoHide resets it to 0.
     */
    private long autoHideSeconds = 0;
    /**
     * True until the first polled viewer count arrives; while it is true, join and leave events
     * change the shown count directly.
     */
    private boolean isFirstOnlineUpdate = true;
    private boolean isFirstPlayTick = true;
    /**
     * Mirrors the panel open state reported by onPanelStateChanged; setPanelAutoHide compares
     * against it.
     */
    private boolean isChatEnabled = true;
    private boolean isFirstRoomTip = true;
    /**
     * Reconnect runs so far. It is reset when a run finds everything in place, when the third run
     * still fails, and by cancelReconnect.
     */
    private int reconnectAttempts = 0;
    /**
     * Heartbeat period: 1000 * 60 * 8 = 480000 ms, or eight minutes.
     */
    private long pvUploadIntervalMs = 1000 * 60 * 8;
    private NetReceiver netReceiver = NetReceiver.getInstance();
    /**
     * Last network state seen, so that a reconnect is scheduled only when the state type changes.
     */
    private NetReceiver.NetState lastNetState;
    /**
     * Starts true, so scheduleReconnect does nothing until playStream or checkStreamAvailable
     * clears it. It is set again when the live ends or the stream is missing.
     */
    private boolean isLiveEnded = true;
    /**
     * Whether the chat list shows its last item; updated whenever scrolling stops.
     */
    private boolean isListAtBottom = true;
    /**
     * True between onPause and onResume. While it is set, playback is paused right after it starts
     * and reconnect tasks stop.
     */
    private boolean isInBackground = false;

    /**
     * When the stream ends, this marks completion, closes the buffering time in the monitor and
     * asks the stream monitor to retry the same path, which comes back through onRetry.
     */
    PLMediaPlayer.OnCompletionListener onCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            ToastUtil.debugToast("QN 播放结束，重试");
            isPlaybackCompleted = true;
            hideBufferingIndicator();
            playerMonitorInfo.bufferEnd();
            streamMonitor.retry(videoPath);
        }
    };

    /**
     * Prepare can finish after onPause, so the player is paused here if the fragment is already in
     * the background.
     */
    PLMediaPlayer.OnPreparedListener onPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            playerMonitorInfo.bufferEnd();
            if (roomPanel != null) {
                roomPanel.setPanelOpen(false);
            }
            streamMonitor.reset();
            if (isInBackground) {
                plMediaPlayer.pause();
            }
        }
    };

    /**
     * On a player error this records a failure event only while isDnsTracking is set, then stops
     * the player and cancels any reconnect; cancelReconnect also puts the disconnect notice on
     * screen.
     */
    PLMediaPlayer.OnErrorListener onErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            PluLogUtil.eLog("onError what=" + i);
            if (isDnsTracking) {
                UMEvent.getInstance().onEventDnsPlay((byte) 0, "player_error");
            }
            playerMonitorInfo.bufferEnd();
            playerController.stop();
            hideBufferingIndicator();
            cancelReconnect();
            return false;
        }
    };

    PLMediaPlayer.OnInfoListener onInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
            PluLogUtil.log("onInfo what=" + i + ", extra=" + i1);

            // Codes 701 and 702 bracket buffering: the indicator and the monitor's buffer timing
            // follow them, and 702 also resets the stream monitor.
            if (i == 701) {
                // 开始缓冲
                PluLogUtil.log("onInfo: (MEDIA_INFO_BUFFERING_START)");
                showBufferingIndicator();
                playerMonitorInfo.bufferBegin();
            } else if (i == 702) {
                // 缓冲结束
                PluLogUtil.log("onInfo: (MEDIA_INFO_BUFFERING_END)");
                hideBufferingIndicator();
                playerMonitorInfo.bufferEnd();
                streamMonitor.reset();
            } else if (i == 3) {
                // Code 3 is handled like buffer end and also restores the texture's alpha, which
                // hidePlayerTexture sets to 0 when a new stream is chosen.
                hideBufferingIndicator();
                playerMonitorInfo.bufferEnd();
                streamMonitor.reset();
                // Alpha is restored only when the player view is a PLVideoTextureView and its
                // texture is fully transparent.
                if (playerController != null && playerController.getView() instanceof PLVideoTextureView) {
                    TextureView textureView = ((PLVideoTextureView) playerController.getView()).getTextureView();
                    if (textureView.getAlpha() == 0.0f) {
                        textureView.setAlpha(1.0f);
                    }
                }
            }
            return true;
        }
    };

    PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int i, int i1) {
            // Picks a display rotation from the video shape and the screen orientation. A portrait
            // screen with a wider video gives 270, a landscape screen with a taller video gives
            // 90, and matching shapes give 0. For example, 1280x720 on a portrait screen gives
            // 270.
            int videoRotation = 0;
            PluLogUtil.log("------mVideoPath11111111111111111 is w:" + i + "h:" + i1);
            hideBufferingIndicator();
            boolean isLandscape = i > i1;
            int screenOrientation = getResources().getConfiguration().orientation;
            int lastRotation = ((PLVideoTextureView) playerController.getView()).getDisplayOrientation();
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                //screenOrientation == portrait
                videoRotation = isLandscape ? 270 : videoRotation;
            } else {
                // screenOrientation == landscape
                videoRotation = isLandscape ? videoRotation : 90;
            }

            // The view's rotation is changed only when the new value differs from the current one.
            if (lastRotation != videoRotation) {
                ((PLVideoTextureView) playerController.getView()).setDisplayOrientation(videoRotation);
                PluLogUtil.log("onVideoSizeChanged: w:" + i + "h:" + i1 + "|lastRotation" + lastRotation + "|rotation:" + videoRotation);
            }

        }
    };

    /**
     * Chat-room callbacks; ChatRoomManager delivers them once the room join has succeeded.
     */
    LiveMessageListener chatMessageListener = new LiveMessageListener() {
        @Override
        public void onPullComGift(LiveChatMessage msg) {
            PluLogUtil.eLog(" add one msg ---- onPullComGift");
            // Common gifts only join the waiting queue; they start when a big-gift animation ends
            // and takes the head of the queue.
            enqueueGift(msg);
        }

        @Override
        public void onPullBigGift(LiveChatMessage msg) {
            Log.v("PLU", "----onPullBigGift____-mCloseAnim is " + isCloseAnimating);
            // While the screen is cleared or the room is closed, big gifts are dropped, not
            // queued.
            if (isCloseAnimating) {
                return;
            }

            PluLogUtil.log("----onPullBigGift_________________________");
            BigGiftView vBelow = roomPanel.getBelowGiftView();
            BigGiftView vAbove = roomPanel.getAboveGiftView();
            BigGiftView vThird = roomPanel.getSideGiftView();

            // Portrait uses two stacked views: the lower one first, then the upper one, and the
            // queue when both are running.
            if (isPortrait) {
                PluLogUtil.log("----isPortrait");
                if (!vBelow.isRunning()) {
                    PluLogUtil.log("----below not running to run");
                    bindGiftBanner(vBelow, msg);
                    showBigGift(vBelow, msg);
                } else {
                    if (!vAbove.isRunning()) {
                        PluLogUtil.log("----above is not running ");
                        bindGiftBanner(vAbove, msg);
                        showBigGift(vAbove, msg);
                    } else {
                        enqueueGift(msg);
                    }
                }
            } else { // horizontal mode
                // Landscape has two channels. When channel 1 is busy and channel 2 is free, a
                // running view whose image is already shown moves to channel 2, so channel 1 can
                // take the new gift in the other view. For example, vBelow running in channel 1
                // moves to channel 2 and vThird plays the new gift in channel 1, if vThird is
                // idle.
                if (isLeftGiftActive) {
                    if (isRightGiftActive) {
                        // No available slot
                        enqueueGift(msg);
                    } else {
                        if (vBelow.isRunning() && vBelow.isImageShown()) {
                            isRightGiftActive = true;
                            vBelow.setWhichPos(2);
                            vBelow.moveToSecondPos();
                            isLeftGiftActive = false;
                            if (!vThird.isRunning()) {
                                vThird.setWhichPos(1);
                                bindGiftBanner(vThird, msg);
                                showBigGiftWithCount(vThird, msg);
                                isLeftGiftActive = true;
                            } else {
                                enqueueGift(msg);
                            }
                        } else if (vThird.isRunning() && vThird.isImageShown()) {
                            isRightGiftActive = true;
                            vThird.setWhichPos(2);
                            vThird.moveToSecondPos();
                            isLeftGiftActive = false;
                            if (!vBelow.isRunning()) {
                                isLeftGiftActive = true;
                                vBelow.setWhichPos(1);
                                bindGiftBanner(vBelow, msg);
                                showBigGiftWithCount(vBelow, msg);
                            } else {
                                enqueueGift(msg);
                            }
                        } else {
                            enqueueGift(msg);
                        }
                    }
                } else {
                    // When channel 1 is free, the first idle view of vBelow then vThird takes the
                    // gift there; if neither is idle, the gift is queued.
                    if (!vBelow.isRunning()) {
                        isLeftGiftActive = true;
                        vBelow.setWhichPos(1);
                        bindGiftBanner(vBelow, msg);
                        showBigGiftWithCount(vBelow, msg);
                    } else {
                        if (!vThird.isRunning()) {
                            isLeftGiftActive = true;
                            vThird.setWhichPos(1);
                            bindGiftBanner(vThird, msg);
                            showBigGiftWithCount(vThird, msg);
                        } else {
                            enqueueGift(msg);
                        }
                    }
                }
                PluLogUtil.log("----is not portarit");
            }
        }

        @Override
        public void onReceiveBanana(LiveChatMessage msg) {
            PluLogUtil.log("----onReceive bananae");
            // Banana, dragon, paid danmu and banana-list effects all go to the barrage controller
            // and are skipped while isCloseAnimating is set.
            if (isCloseAnimating) {
                return;
            }

            if (barrageController != null) {
                barrageController.showBanana(msg);
            }
        }

        @Override
        public void onPullShenlong(LiveChatMessage msg) {
            PluLogUtil.log("----onReceive shenlong");
            Log.v("PLU", "---onPullShenlong m");
            if (isCloseAnimating) {
                return;
            }

            if (barrageController != null) {
                barrageController.showShenlong(msg);
            }
        }

        @Override
        public void onPullPayDanmu(LiveChatMessage msg) {
            PluLogUtil.eLog(">>>----onPullPayDanmu");
            if (isCloseAnimating) {
                return;
            }
            if (barrageController != null) {
                barrageController.showPayDanmu(msg);
            }
        }

        @Override
        public void onLiveFinished() {
            // When the live ends: mark it ended, replace any pending timeout check with the finish
            // message, stop the player, clear gift views and barrage, and drop all queued gifts.
            isLiveEnded = true;
            hideBufferingIndicator();
            if (uiHandler != null) {
                uiHandler.removeMessages(ACTION_REFRESH);
                uiHandler.sendEmptyMessage(ACTION_FINISH);
            }
            if (roomPanel != null) {
                // The restart button stays unclickable until onRestartPlay enables it again.
                roomPanel.getRestartButton().setClickable(false);
                playerController.stop();
            }

            if (roomPanel != null) {
                roomPanel.clearGiftViews();
                roomPanel.hidePanels();
            }
            if (barrageController != null) {
                barrageController.clear();
            }
            pendingChatMessages.clear();
        }

        @Override
        public void onShowPluDialog() {
            PluDialogFragment mPluDialogFragment = new PluDialogFragment();
            mPluDialogFragment.setMode(1);
            mPluDialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        }

        @Override
        public void onRoomBanned() {
            // Banned handling goes through the handler, so showBanned runs on the handler's looper
            // rather than on the callback's thread.
            uiHandler.sendEmptyMessage(ACTION_BANNED);
        }

        @Override
        public void onGetJoinRoom(String msgContent, String username) {
            PluLogUtil.log("increase smooth --onGetJoinRoom ------ people");
            // Join and leave events move the shown count only until the first poll arrives; see
            // changeViewerCount.
            changeViewerCount(true);
        }

        @Override
        public void onGetLeaveRoom(LiveChatMessage msg) {
            PluLogUtil.log("increase smooth --onGetLeaveRoom ------ people");
            changeViewerCount(false);
        }

        @Override
        public void onShowClosePanel() {

            Log.d("onReStartPlay", "showClosePannelWithHigh");
            roomPanel.showClosePanelWithHigh();
        }

        @Override
        public void onSendFail(String msg) {
            PluLogUtil.log("----base camera live activity onSned faik");
            if (!TextUtils.isEmpty(msg)) {
                // This exact server text opens the recharge dialog; any other non-empty text is
                // shown as a toast.
                if ("余额不足".equals(msg)) {
                    CameraLiveFragment.this.showRechargeDialog();
                } else {
                    ToastUtil.showToast(msg, 0);
                }
            }
        }

        @Override
        public void onReceiveData(Object msg) {
            // not implements
        }

        @Override
        public void onPullMessage(Object msg) {
            LiveChatMessage messageInfo = (LiveChatMessage) msg;
            PluLogUtil.eLog("chat message --- onPullMessage " + messageInfo.toString());
            dispatchMessage(messageInfo);
        }

        @Override
        public void onPullBananaList(List messageList) {
            if (isCloseAnimating) {
                return;
            }

            if (barrageController != null) {
                barrageController.showBananaList(messageList);
            }
        }
    };

    /**
     * Called when a big-gift view finishes; msgId is the channel that view held. It takes the head
     * of the queue and starts it in a free view, and removes it from the queue only when it
     * actually starts.
     */
    BigGiftView.OnBigGiftAnimationListener bigGiftAnimListener = new BigGiftView.OnBigGiftAnimationListener() {
        @Override
        public void onGiftAnimationEnd(int msgId) {
            PluLogUtil.log("---onAnimationFinished");
            if (isCloseAnimating ||
                    pendingChatMessages == null ||
                    pendingChatMessages.size() == 0) {
                return;
            }

            LiveChatMessage msg = pendingChatMessages.get(0);
            BigGiftView vBelow = roomPanel.getBelowGiftView();
            BigGiftView vAbove = roomPanel.getAboveGiftView();
            BigGiftView vThird = roomPanel.getSideGiftView();
            // Portrait: the lower view first, then the upper view. If both are still running, the
            // message stays queued for the next end event.
            if (isPortrait) {
                if (!vBelow.isRunning()) {
                    bindGiftBanner(vBelow, msg);
                    vBelow.play(msg.getNumber());
                    pendingChatMessages.remove(msg);
                } else {
                    if (!vAbove.isRunning()) {
                        bindGiftBanner(vAbove, msg);
                        vAbove.play(msg.getNumber());
                        pendingChatMessages.remove(msg);
                    } else {
                        PluLogUtil.log("----strill busy gift");
                    }
                }
            } else {
                // 第一个礼物通道停止
                if (msgId == 1) {
                    // Channel 1 ended: it is marked free, then refilled by whichever of vBelow or
                    // vThird is idle.
                    isLeftGiftActive = false;
                    if (!vBelow.isRunning()) {
                        isLeftGiftActive = true;
                        vBelow.setWhichPos(1);
                        bindGiftBanner(vBelow, msg);
                        showBigGiftWithCount(vBelow, msg);
                        pendingChatMessages.remove(msg);
                    } else if (!vThird.isRunning()) {
                        isLeftGiftActive = true;
                        vThird.setWhichPos(1);
                        bindGiftBanner(vThird, msg);
                        showBigGiftWithCount(vThird, msg);
                        pendingChatMessages.remove(msg);
                    }
                } else if (msgId == 2) {
                    // 第二个礼物通道停止的处理方式
                    isRightGiftActive = false;
                    // Channel 2 ended: a shown view still in channel 1 moves to channel 2, and the
                    // queued gift plays in channel 1 in the other view if that view is idle. If
                    // neither view qualifies, channel 2 stays free and the message stays queued.
                    if (vBelow.isRunning() && vBelow.isImageShown()) {
                        isRightGiftActive = true;
                        vBelow.setWhichPos(2);
                        vBelow.moveToSecondPos();
                        isLeftGiftActive = false;
                        if (!vThird.isRunning()) {
                            isLeftGiftActive = true;
                            vThird.setWhichPos(1);
                            bindGiftBanner(vThird, msg);
                            showBigGiftWithCount(vThird, msg);
                            pendingChatMessages.remove(msg);
                        }
                    } else if (vThird.isRunning() && vThird.isImageShown()) {
                        isRightGiftActive = true;
                        vThird.setWhichPos(2);
                        vThird.moveToSecondPos();
                        isLeftGiftActive = false;
                        if (!vBelow.isRunning()) {
                            isLeftGiftActive = true;
                            vBelow.setWhichPos(1);
                            bindGiftBanner(vBelow, msg);
                            showBigGiftWithCount(vBelow, msg);
                            pendingChatMessages.remove(msg);
                        }
                    }
                }
            }
        }
    };

    /**
     * Callbacks from the room panel UI.
     */
    LivePlayerView.LivePlayerListener playerEventListener = new LivePlayerView.LivePlayerListener() {

        @Override
        public void onBackClick(View view) {
            // Lets the host know through ControlListener that the view is going away.
            super.onBackClick(view);
            if (panelListener != null) {
                panelListener.onViewDestroyed(view);
            }
        }

        @Override
        public void onToggle(Boolean isOpen) {
            super.onToggle(isOpen);
            if (playerController != null) {
                playerController.toggle(isOpen.booleanValue());
            }
        }

        @Override
        public void onGiftClick(View view) {
            super.onGiftClick(view);
            popupMenu.showAt(view);
        }

        @Override
        public void onReportClick(View view) {
            super.onReportClick(view);
            if (LoginManager.isLogin()) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ReportActivity.class);
                intent.putExtra(ApiKeys.ROOM_ID, roomId);
                getContext().startActivity(intent);
            } else {
                showLoginRequired();
            }
        }

        @Override
        public void onStreamSelected(View view, String url) {
            super.onStreamSelected(view, url);

            // Switching streams first reports the stats for the old stream, then resets the
            // monitor for the new url and starts timing its buffering.
            PlayerStatsReporter.getInstance().report(playerMonitorInfo, null);
            playerMonitorInfo.release();
            playerMonitorInfo.setJoinTime(System.currentTimeMillis());
            playerMonitorInfo.setRoomId(roomId);
            playerMonitorInfo.setUpStreamId(url);
            playerMonitorInfo.bufferBegin();
            // The texture becomes transparent until onInfo reports code 3, and the player stops
            // before the new path starts.
            hidePlayerTexture();
            playStream(url);
        }

        @Override
        public boolean onSendMessage(View view, boolean isPayment, String text) {
            // Returns the login state. When the user is logged in but no chat room has been joined
            // yet, nothing is sent and true is still returned.
            boolean ret = LoginManager.isLogin();
            if (ret) {
                if (chatRoomManager != null) {
                    if (isPayment) {
                        chatRoomManager.sendPayMessage(text, false);
                    } else {
                        chatRoomManager.sendMessage(text);
                    }
                    PluLogUtil.log("---to send mLiveChatMessage");
                }
                ToastUtil.debugToast("isPayment:" + isPayment + "||" + text);
            } else {
                showLoginRequired();
            }
            return ret;
        }

        @Override
        public void onPanelStateChanged(boolean isOpen) {
            super.onPanelStateChanged(isOpen);
            // Tracks whether the chat panel is open, for setPanelAutoHide.
            isChatEnabled = isOpen;
        }

        @Override
        public void onRestartPlay() {
            super.onRestartPlay();
            Log.d("onReStartPlay", "onReStartPlay Start");
            // Restart re-enables the button, refreshes the layout and fetches the stream address
            // again; clearing isLiveEnded lets reconnects be scheduled again.
            if (roomPanel != null) {
                roomPanel.getRestartButton().setClickable(true);
                roomPanel.refreshLayout(getActivity());
            }

            fetchStreamUrl(roomId, true);
            isLiveEnded = false;
        }

        @Override
        public void onOrientationRequest(int orientation) {
            super.onOrientationRequest(orientation);
            // The orientation change waits 500 ms and is applied on the main thread; its
            // subscription joins the composite so that onDestroy cancels it if it is still
            // pending.
            Subscription subscription = Observable.just(orientation).delay(500, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Integer value) {
                    applyOrientation(value);
                }

                public void applyOrientation(Integer orientation) {
                    // getActivity returns null once the fragment is detached, so the request is
                    // skipped in that case.
                    if (getActivity() != null) {
                        getActivity().setRequestedOrientation(orientation);
                    }
                }
            });
            addSubscription(subscription);
        }
    };

    /**
     * StreamMonitor callbacks. Recovery hides the indicator, a timeout shows the disconnect
     * notice, and a retry replays the url and schedules an ACTION_REFRESH check 30 s later,
     * replacing any earlier one.
     */
    StreamMonitor.StreamMonitorListener streamEventListener = new StreamMonitor.StreamMonitorListener() {

        @Override
        public void onRecovered() {
            hideBufferingIndicator();
        }

        @Override
        public void onTimeout() {
            hideBufferingIndicator();
            showError(NOTICE_DISCONNECTED);
        }

        @Override
        public void onRetry(String url) {
            playStream(url);
            if (uiHandler != null) {
                uiHandler.removeMessages(ACTION_REFRESH);
                uiHandler.sendEmptyMessageDelayed(ACTION_REFRESH, FETCH_STREAM_DELAY_MS);
            }
        }
    };

    private ChatRoomController.GiftPanelListener giftPanelListener = new ChatRoomController.GiftPanelListener() {
        @Override
        public void onGiftPanelToggle(boolean mGiftIsttodisplay) {
            // Showing the gift panel also shows the chat list. Hiding it sets the chat list
            // INVISIBLE, so the list keeps its layout space.
            if (mGiftIsttodisplay) {
                if (roomPanel != null) {
                    roomPanel.onGiftPanelShown();
                    roomPanel.getChatListView().setVisibility(View.VISIBLE);
                }
            } else {
                if (roomPanel != null) {
                    roomPanel.onGiftPanelHidden();
                    roomPanel.getChatListView().setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onGiftListLoaded(View view, String type, List<Gifts> giftInfoList) {
            // The loaded gift list goes to both the chat adapter and the barrage controller.
            if (chatAdapter != null) {
                chatAdapter.setGiftList(giftInfoList);
            }
            if (barrageController != null) {
                barrageController.setGifts(giftInfoList);
            }
        }

        @Override
        public void onGiftSent(View view, Message message) {
            // Builds a local copy of a sent gift from the sender's message, using the current
            // user's avatar and an orange background, and adds it through the chat room manager.
            LiveChatMessage msg = new LiveChatMessage();
            msg.setUid(message.getUid());
            msg.setUsername(message.getUsername());
            msg.setType(message.getType());
            msg.setAvatar(LoginManager.getUser().avatar);
            msg.setSendSelf(message.isSendSelf());
            msg.setItemType(message.getItemType());
            msg.setNumber(message.getNumber());
            msg.setBgDrawable(R.drawable.bg_msg_shape_orange);
            chatRoomManager.addLocalMessage(msg, 0L);
        }

        @Override
        public void onText(String content) {
        }
    };

    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checks in order: close any popup, ignore the click when room info is missing or the
            // click comes too fast, require login, refuse the user's own room, then toggle follow.
            dismissPopup();
            if (livingRoomInfo == null || Utils.isFastClick()) {
                return;
            }
            if (!LoginManager.isLogin()) {
                showLoginRequired();
                return;
            }
            if (LoginManager.getUser().uid.equals(livingRoomInfo.getUserId())) {
                ToastUtil.showToast("不能订阅自己的房间", 0);
                return;
            }
            if (isSubscribed) {
                unfollowRoom();
            } else {
                followRoom();
            }
        }
    };

    private RoomPanel.RoomPanelListener roomPanelListener = new RoomPanel.RoomPanelListener() {
        @Override
        public void onFollowStatus(boolean status, int flag, int subCnt) {
            // A flag of -1 leads to a not-logged-in toast and a login prompt, and the state is
            // left unchanged. Any other flag applies the state, with a subCnt of -1 replaced by
            // the subscriber count from room info.
            if (roomPanel != null) {
                roomPanel.setSubEnable(true);
                if (flag != -1) {
                    isSubscribed = status;
                    if (subCnt == -1) {
                        subCnt = subscribeCount;//如果接口获取不到则使用播放器初始化值
                    }
                    roomPanel.setSubscribeState(status, subCnt);
                    roomPanel.setSubscribed(isSubscribed);
                }
                if (flag == -1) {
                    ToastUtil.showToast("用户未登录", 0);
                    showLoginRequired();
                }
            }
        }

        @Override
        public void onFollowStart() {
        }

        @Override
        public void onFollowFinish() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the follow helper, the weak handler, the server time offset and the stream
        // monitor before any view exists.
        super.onCreate(savedInstanceState);
        followPanel = new RoomPanel();
        followPanel.setListener(roomPanelListener);
        uiHandler = new FragmentHandler(this);
        serverTimeDiff = EncryptUtil.init(getContext()).getServerTimeDiff();
        streamMonitor = new StreamMonitor();
        streamMonitor.setListener(streamEventListener);
        roomId = getArguments() == null ? 0 : getArguments().getInt(ApiKeys.ROOM_ID);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fragment_camera_live holds the clean camera room's views (SuiPaiLiveFragment), of other types
        View root = inflater.inflate(R.layout.fragment_qn_camera_live, container, false);
        // Order matters here. initViews creates the chat adapter and monitor info that initPlayer
        // uses, and initPlayer creates roomPanel, which initPanelListeners needs.
        initViews(root);
        initPlayer(root);
        initPanelListeners();
        if (panelListener != null) {
            panelListener.onViewCreated(root);
        }

        // Touches on the root view go to the gesture detector; GestureListener.onDown returns
        // true, so fling and tap events follow.
        gestureDetector = new GestureDetector(getActivity(), new GestureListener());
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // Registers for LoginEvent so that onEvent rechecks follow status; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        PlayerStatsReporter.getInstance();
        // Both requests ask for room info. The first stores it and sets up the room; the second
        // only starts playback from its stream uri.
        addCall(fetchRoomInfo(roomId));
        addCall(fetchStreamUrl(roomId, false));
        return root;
    }

    private void initViews(View root) {
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        videoBackground = (ImageView) root.findViewById(R.id.video_bg);
        bufferingIndicator = root.findViewById(R.id.buffering_indicator);
        popupMenu = new PopupMenu(getContext());
        // Tapping a chat item inserts an @mention of its sender into the input.
        chatAdapter = new ChatAdapter(getContext(), 1);
        chatAdapter.setOnChatItemClickListener(new ChatAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PluLogUtil.log("====onItemClick pos is " + position);
                mentionUser(position);
            }
        });
        // Created here because initPlayer ends by starting its buffering timer.
        playerMonitorInfo = new PlayerMonitorInfo();
    }

    private void initPlayer(View root) {
        PLVideoTextureView videoView = (PLVideoTextureView) root.findViewById(R.id.VideoView);
        AspectLayout layout = (AspectLayout) root.findViewById(R.id.alayout_qn);
        // Player options are set before the listeners and the path; get-av-frame-timeout is given
        // 10 * 1000 = 10000.
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("get-av-frame-timeout", 10 * 1000);

        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(2);
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.setOnInfoListener(onInfoListener);
        videoView.setOnErrorListener(onErrorListener);
        videoView.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        videoView.requestFocus();

        // TextureVideoPlayer wraps the view; onVideoSizeChanged and playStream cast its view back
        // to PLVideoTextureView.
        playerController = new TextureVideoPlayer(videoView);
        initLiveView(layout);

        chatLayoutManager = new LinearLayoutManager(getActivity());
        // Stacked from the end, so new messages appear at the bottom.
        chatLayoutManager.setStackFromEnd(true);
        chatRecyclerView = roomPanel.getChatListView();
        chatRecyclerView.setLayoutManager(chatLayoutManager);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setAdapter(chatAdapter);

        // Any touch on the chat list goes through setPanelAutoHide(true). The listener returns
        // false, so the list still scrolls.
        chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setPanelAutoHide(true);
                return false;
            }
        });
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int itemCount = lm.getItemCount();
                // The list counts as at the bottom when the last visible position reaches the last
                // item; for example, 20 items with position 19 visible.
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= itemCount - 1) { // 到底部
                    isListAtBottom = true;
                } else {
                    isListAtBottom = false;
                }
                PluLogUtil.log("---onScrollStateChange isListBottom is " + isListAtBottom);
            }
        });

        // Buffering timing starts here and ends on prepare, buffer end, code 3, completion or
        // error.
        playerMonitorInfo.bufferBegin();
    }

    private void initPanelListeners() {
        popupMenu.setListener(giftPanelListener);
        bindClickListeners();
    }

    private void bindClickListeners() {
        roomPanel.setOnFollowClickListener(followClickListener);
        roomPanel.setBigGiftListener(bigGiftAnimListener);
    }

    /**
     * Called from release so the panel views stop calling back into this fragment.
     */
    private void unbindClickListeners() {
        roomPanel.setOnFollowClickListener((View.OnClickListener) null);
        roomPanel.setBigGiftListener((BigGiftView.OnBigGiftAnimationListener) null);
    }

    private void initLiveView(View root) {
        // Builds the panel and the barrage controller only once; later calls keep the existing
        // panel.
        if (roomPanel == null) {
            roomPanel = new LivePlayerView(playerEventListener, getContext(), "LIVE", root);
            roomPanel.init();
            barrageController = new BarrageController(roomPanel.getBananaContainer(), roomPanel.getShenlongContainer(),
                    roomPanel.getDanmuContainer(), roomPanel.getPayDanmuContainer());
            barrageController.setPortrait(isPortrait);
        }
    }

    /**
     * Returns true when the stream cannot play: an empty or "null" domain, or an empty stream uri,
     * posts ACTION_STREAM_END and stops the player. A usable stream clears isLiveEnded and returns
     * false. With no room info yet, it returns false and changes nothing.
     */
    public boolean checkStreamAvailable() {
        boolean errStream = false;
        if (livingRoomInfo != null) {
            if (TextUtils.isEmpty(livingRoomInfo.getDomain()) || "null".equals(livingRoomInfo.getDomain()) || TextUtils.isEmpty(livingRoomInfo.getStreamUri())) {
                uiHandler.sendEmptyMessage(ACTION_STREAM_END);
                if (playerController != null) {
                    playerController.stop();
                }
                errStream = true;
            } else {
                isLiveEnded = false;
            }
        }
        return errStream;
    }

    private void handleUiMessage(android.os.Message msg) {
        // Messages can outlive the views, so nothing runs once roomPanel or the handler is gone.
        if (roomPanel == null || uiHandler == null) {
            return;
        }
        switch (msg.what) {
            case ACTION_ROOMINFO:
                // 计算并刷新直播时长
                if (livingRoomInfo != null && playbackElapsedSeconds == 0) {
                    // Seeded only while the counter is 0: local time plus the server offset minus
                    // the begin time, in ms, divided by 1000. For example, a begin time 3725000 ms
                    // in the past gives 3725, which shows as 01:02:06 after the increment. A begin
                    // time in the future leaves 0.
                    String beginTime = String.valueOf(livingRoomInfo.getBeginTime());
                    try {
                        playbackElapsedSeconds = System.currentTimeMillis() + serverTimeDiff;
                        playbackElapsedSeconds -= Long.parseLong(beginTime);
                        if (playbackElapsedSeconds <= 0) {
                            playbackElapsedSeconds = 0;
                        } else {
                            playbackElapsedSeconds /= 1000;
                            playbackElapsedSeconds = playbackElapsedSeconds > 0 ? playbackElapsedSeconds : 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each tick adds one second and posts itself again 1 s later. onPause removes the
                // pending tick, and onResume restarts it from the stored value.
                playbackElapsedSeconds++;
                String liveTime = String.format("%02d", playbackElapsedSeconds / 3600) + ":"
                        + String.format("%02d", playbackElapsedSeconds % 3600 / 60) + ":"
                        + String.format("%02d", playbackElapsedSeconds % 60);
                roomPanel.setLiveTime(liveTime);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ACTION_ROOMINFO), 1000);
                // The first tick also closes the panel, once.
                if (isFirstPlayTick) {
                    isFirstPlayTick = false;
                    roomPanel.setPanelOpen(false);
                }
                break;
            case ACTION_REFRESH:
                // Posted 30 s after a retry: if playback still has not started, the disconnect
                // notice replaces the player.
                if (playerController != null && !playerController.isPlaying()) {
                    hideBufferingIndicator();
                    showError(NOTICE_DISCONNECTED);
                }
                break;
            case ACTION_BANNED:
                showBanned();
                break;
            case ACTION_STREAM_END:
                onStreamEnded(false);
                break;
            case ACTION_FINISH:
                onStreamEnded(true);
                break;
            case ACTION_ERROR_HINT:
                showErrorHint(R.string.network_exception_hint);
                break;
            case ACTION_UI_DELAY_TASK:
                // Moves the displayed viewer count one step toward the latest poll every
                // giftTickIntervalMs, until 100 steps are done.
                if (tickCount < MAX_TICK_COUNT) {
                    tickCount++;
                    refreshViewerEstimate(tickCount, onlineDelta);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ACTION_UI_DELAY_TASK), giftTickIntervalMs);
                }
                break;
            case ACTION_HIDE_PANEL:
                // Counts seconds until autoHideSeconds reaches 15, then turns auto-hide off.
                // Because the count resets to 0 and the first post comes after 1 s, the switch
                // happens about 16 s after the last reset.
                if (autoHideSeconds == HIDE_PANEL_DELAY / 1000) {
                    setPanelAutoHide(false);
                    uiHandler.removeMessages(ACTION_HIDE_PANEL);
                    autoHideSeconds = 0;
                } else {
                    autoHideSeconds++;
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ACTION_HIDE_PANEL), 1000);
                }
                break;
            case ACTION_ONLINE_COUNT:
                addCall(fetchOnlineCount());
                break;
            case ACTION_DELAY_JOIN:
                subscribeRoomJoin();
                break;
            case ACTION_DNS_PLAY:
                // Reports a play outcome for the current path: success when playing; otherwise a
                // timeout, sent only in the foreground, which also ends tracking.
                if (playerController != null && playerController.isPlaying()) {
                    PluLogUtil.log("DNSPOD--- dnsplay isplay");
                    UMEvent.getInstance().onEventDnsPlay((byte) 1, "unknown");
                } else {
                    PluLogUtil.log("DNSPOD--- dnsplay isnoplay");
                    if (!isInBackground) {
                        isDnsTracking = false;
                        UMEvent.getInstance().onEventDnsPlay((byte) 0, "player_timeout");
                    }
                }
                break;
        }
    }

    private void scheduleReconnect() {
        PluLogUtil.log("reconnect-----------isLiveEnd" + isLiveEnded);
        // There is nothing to reconnect once the live has ended.
        if (isLiveEnded) {
            return;
        }

        isReconnecting = true;
        // Only one reconnect task exists at a time; further calls while it is pending only set
        // isReconnecting.
        if (reconnectSubscription == null) {
            reconnectSubscription = RxUtils.executeTaskDelayed(RECONNECT_DELAY_MS, new RxUtils.RxTaskListener() {
                @Override
                public boolean onTask() {
                    // Runs after RECONNECT_DELAY_MS. It stops when the live has ended, the app is
                    // in the background or cancelReconnect has run. Otherwise it refetches what is
                    // missing: room info when none is stored, and the stream when the player is
                    // not playing.
                    boolean reconnectFlag = false;
                    isDnsTracking = false;
                    reconnectAttempts++;
                    PluLogUtil.log("reconnect----------------------time=" + reconnectAttempts);
                    if (isLiveEnded || isInBackground || !isReconnecting) {
                        reconnectSubscription = null;
                        return reconnectFlag;
                    }
                    if (uiHandler == null) {
                        return reconnectFlag;
                    }

                    boolean isHasNet = false;
                    boolean isRoomInfo = false;
                    boolean isPlay = false;
                    if (NetWorkTypeUtils.getNetType() != NetWorkTypeUtils.NETWORK_NONE) {
                        isHasNet = true;
                    }

                    if (livingRoomInfo == null) {
                        addCall(fetchRoomInfo(roomId));
                    } else {
                        isRoomInfo = true;
                    }
                    if (playerController != null) {
                        if (!playerController.isPlaying()) {
                            addCall(fetchStreamUrl(roomId, false));
                        } else {
                            hideBufferingIndicator();
                            isPlay = true;
                        }
                    }
                    // The returned flag is true unless room info, playback and network are all
                    // present. For example, no network while playing with room info gives true; on
                    // the third run the flag is turned false, the disconnect notice is shown and
                    // the count resets.
                    if (isRoomInfo && isPlay && isHasNet) {
                        reconnectFlag = false;
                    } else {
                        reconnectFlag = true;
                    }
                    PluLogUtil.log("reconnect----------------------time=" + reconnectAttempts + "isRoomInfo:" + isRoomInfo + "/isPlay:" + isPlay + "/isHasNet:" + isHasNet + "/isReconnect:" + reconnectFlag);
                    if (reconnectFlag) {
                        if (reconnectAttempts >= 3) {
                            reconnectFlag = false;
                            showError(NOTICE_DISCONNECTED);
                            reconnectAttempts = 0;
                            reconnectSubscription = null;
                        }
                    } else {
                        reconnectAttempts = 0;
                        reconnectSubscription = null;
                    }
                    return reconnectFlag;
                }
            });
            addSubscription(reconnectSubscription);
        }
    }

    public void cancelReconnect() {
        // Stops any pending reconnect, resets the attempt count and also puts the disconnect
        // notice on screen.
        isReconnecting = false;
        showError(NOTICE_DISCONNECTED);
        if (reconnectSubscription != null) {
            reconnectSubscription.unsubscribe();
            reconnectSubscription = null;
        }
        reconnectAttempts = 0;
    }

    /**
     * Tears down the room: chat list, chat room, panel, barrage, listeners, gift queue and
     * heartbeat. isClosed is set first so that a late join result does not create a new chat room.
     */
    private void release() {
        isClosed = true;
        isCloseAnimating = true;
        chatAdapter.clear();
        if (chatRoomManager != null) {
            PluLogUtil.log("---to release chat room");
            chatRoomManager.release();
            chatRoomManager = null;
        }
        if (roomPanel != null) {
            roomPanel.release();
            roomPanel.clearGiftViews();
            roomPanel.hidePanels();
            roomPanel.dismissPopups();
        }

        if (barrageController != null) {
            barrageController.clear();
        }
        unbindClickListeners();
        pendingChatMessages.clear();
        stopHeartbeat();
    }

    /**
     * Before the first polled count, join and leave events change both onlineDelta and
     * onlineCount, and the shown figure is their sum, with a floor of 0. For example, a count of
     * 10 and one join show 11 + 1 = 12.
     */
    private void changeViewerCount(boolean isIncrease) {
        if (isIncrease) {
            onlineDelta = onlineDelta + 1;
            onlineCount = onlineCount + 1;
        } else {
            onlineDelta = onlineDelta - 1;
            onlineCount = onlineCount - 1;
        }
        if (roomPanel != null && isFirstOnlineUpdate) {
            if ((onlineDelta + onlineCount) < 0) {
                roomPanel.setOnlineText("观看中 " + 0);
            } else {
                roomPanel.setOnlineText("观看中 " + Utils.newNumFormat((int) Math.ceil(onlineDelta + onlineCount)));
            }
        }
    }

    /**
     * Self-sent gifts jump the queue; all others wait in arrival order.
     */
    private void enqueueGift(LiveChatMessage msg) {
        if (msg.isSendSelf()) {
            pendingChatMessages.add(0, msg);
        } else {
            pendingChatMessages.add(msg);
        }
    }

    /**
     * Fills in the icon, sender and gift text. showBigGift and showBigGiftWithCount fill the same
     * fields and then play with the message's number.
     */
    private void bindGiftBanner(BigGiftView view, LiveChatMessage msg) {
        view.setGiftIcon(msg.getItemType(), msg.getNewBannerIcon());
        view.setSenderName(msg.getUsername());
        view.setSendWhat(StringUtil.copy("送", msg.getGiftName()));
    }

    private void showBigGift(BigGiftView view, LiveChatMessage msg) {
        view.setSenderName(msg.getUsername());
        view.setSendWhat("送" + msg.getGiftName());
        view.setGiftIcon(msg.getItemType(), msg.getNewBannerIcon());
        view.play(msg.getNumber());
    }

    private void showBigGiftWithCount(BigGiftView view, LiveChatMessage msg) {
        view.setSenderName(msg.getUsername());
        view.setSendWhat("送" + msg.getGiftName());
        view.setGiftIcon(msg.getItemType(), msg.getNewBannerIcon());
        view.play(msg.getNumber());
    }

    public void pausePlayer() {
        if (playerController != null) {
            playerController.pause();
            playerController.stop();
        }
    }

    /**
     * Routes one incoming message to the barrage, the chat list, both or neither. markSpecialUser
     * returns true for messages that did not arrive flagged as special, and it may flag them here
     * by uid.
     */
    private void dispatchMessage(LiveChatMessage msg) {
        boolean isSelfSpecialGift = true;
        setPanelAutoHide(true);
        boolean isLocal = markSpecialUser(msg);
        if (!msg.isFromSpecialUser() || !msg.isSendSelf() || !msg.getType().equals("gift")) {
            isSelfSpecialGift = false;
        }

        // The barrage gets messages that arrived flagged special, the user's own special gifts,
        // and special chat messages. A plain chat from an ordinary user skips the barrage.
        if (!isLocal || isSelfSpecialGift || msg.isFromSpecialUser() && msg.getType().equals("chat")) {
            barrageController.showMessage(msg);
        }

        // The chat list gets everything except messages flagged special here that are neither chat
        // nor the user's own special gift. For example, a gift sent by someone else from a listed
        // uid is shown nowhere.
        if (!isLocal || isSelfSpecialGift || !msg.isFromSpecialUser() || msg.getType().equals("chat")) {
            // Both branches append; appendChatMessage handles the scroll difference itself.
            if (isListAtBottom) {
                PluLogUtil.eLog("chat list view is ------------  bottom");
                appendChatMessage(msg);
            } else {
                PluLogUtil.eLog("chat list view is ------------ not bottom");
                if (msg.getType().equals("userjoin")) {
                    appendChatMessage(msg);
                } else {
                    appendChatMessage(msg);
                }
            }
        }
    }

    /**
     * isLocal is true exactly when the message did not arrive flagged special; such a message is
     * flagged here if its uid is non-empty and in the cached special id list. A flagged message
     * without a room name gets the domain, or an empty name when the domain is null or "null".
     */
    public boolean markSpecialUser(LiveChatMessage msg) {
        boolean isLocal = false;
        if (!msg.isFromSpecialUser()) {
            List<String> specialIds = GlobalSettingLogic.getSpecialUserIdsFromCache();
            if (!TextUtils.isEmpty(msg.getUid()) && specialIds.contains(msg.getUid())) {
                if (!msg.isFromSpecialUser()) {
                    isLocal = true;
                }
                msg.setIsFromSpecialUser(true);
            } else {
                isLocal = true;
            }
        }
        if (msg.isFromSpecialUser() && TextUtils.isEmpty(msg.getRoomName())) {
            if (msg.getDomain() != null && !"null".equals(msg.getDomain())) {
                msg.setRoomName(msg.getDomain());
            } else {
                msg.setRoomName("");
            }
        }
        return isLocal;
    }

    private void appendChatMessage(LiveChatMessage msg) {
        // At the bottom, the list follows the new message; otherwise it adds the message and
        // scrolls by 25 dp.
        if (isListAtBottom) {
            PluLogUtil.log("----canScrollVertical 1 true");
            chatAdapter.addMessage(msg);
            PluLogUtil.eLog("----recycleView top is " + chatRecyclerView.getTop() + "  bottom is " +
                    chatRecyclerView.getBottom());
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatAdapter.addMessage(msg); // 添加消息后 不自动滑到底部
            chatRecyclerView.scrollBy(0, Utils.dip2px(getActivity(), 25));
            PluLogUtil.log("----canScrollVertical 1 false");
        }
    }

    private void mentionUser(int position) {
        // Taps are ignored when the list is empty. Tapping the user's own message shows a toast
        // instead, and a message with an alias name inserts a fixed string resource instead of the
        // username.
        if (chatAdapter.getItemCount() > 0) {
            setPanelAutoHide(true);
            LiveChatMessage msg = (LiveChatMessage) chatAdapter.getItem(position);
            if (LoginManager.getUser().uid.equals(msg.getUid())) {
                ToastUtil.showToast(getString(R.string.str_atinfo));
                return;
            }
            String userName = msg.getUsername();
            if (!TextUtils.isEmpty(msg.getAliaName())) {
                userName = getString(R.string.str_zhubo);
            }
            roomPanel.appendInput("@" + userName + ":");
        }
    }

    /**
     * Called with each polled or room-info count. It shows the count, picks the next poll delay by
     * size and reschedules the poll. After the first call it also starts the step animation from
     * the previous count; for example, 500 then 600 gives onlineDelta 100, a 30000 ms delay and
     * 300 ms steps.
     */
    private void updateOnlineCount(int onlineCnt) {
        onlineCount = onlineCnt;
        roomPanel.setOnlineText("观看中 " + Utils.newNumFormat(onlineCount));
        if (onlineCnt < 1000) {
            onlineCheckIntervalMs = MIN_ONLINE_INTERVAL;
        } else if (onlineCnt < 10000) {
            onlineCheckIntervalMs = MID_ONLINE_INTERVAL;
        } else {
            onlineCheckIntervalMs = MAX_ONLINE_INTERVAL;
        }

        if (uiHandler != null) {
            uiHandler.removeMessages(ACTION_ONLINE_COUNT);
            uiHandler.sendEmptyMessageDelayed(ACTION_ONLINE_COUNT, onlineCheckIntervalMs);
        }
        if (isFirstOnlineUpdate) {
            isFirstOnlineUpdate = false;
            lastOnlineCount = onlineCount;
        } else {
            tickCount = 0;
            onlineDelta = onlineCount - lastOnlineCount;
            lastOnlineCount = onlineCount;
            giftTickIntervalMs = onlineCheckIntervalMs / MAX_TICK_COUNT;
            if (uiHandler != null) {
                uiHandler.removeMessages(ACTION_UI_DELAY_TASK);
                uiHandler.sendEmptyMessage(ACTION_UI_DELAY_TASK);
            }
        }
    }

    /**
     * The shown value is onlineCount - delta + delta * tick / 100, rounded up with a floor of 0.
     * With onlineCount 600 and delta 100, tick 1 shows 501 and tick 100 shows 600.
     */
    private void refreshViewerEstimate(int tick, int delta) {
        double tmp = (double) (delta * tick + (onlineCount - delta) * MAX_TICK_COUNT)
                / MAX_TICK_COUNT;
        if (tmp <= 0) {
            tmp = 0;
        }
        if (roomPanel != null) {
            roomPanel.setOnlineText("观看中 " + Utils.newNumFormat((int) Math.ceil(tmp)));
        }
    }

    /**
     * When isAutoHide matches the chat panel state, this restarts the ACTION_HIDE_PANEL countdown
     * from 0, one post per second. Otherwise it passes the flag straight to the panel. The
     * countdown calls this with false when it ends.
     */
    public void setPanelAutoHide(boolean isAutoHide) {
        if (isAutoHide == isChatEnabled && uiHandler != null) {
            autoHideSeconds = 0;
            uiHandler.removeMessages(ACTION_HIDE_PANEL);
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ACTION_HIDE_PANEL), 1000);
        } else if (roomPanel != null) {
            roomPanel.setAutoHide(isAutoHide);
        }
    }

    /**
     * isFinished is true for ACTION_FINISH and false for ACTION_STREAM_END. Both mark the room
     * ended and closed, stop the player and clear the gift views. Only the stream-end path
     * notifies ControlListener, and it returns before showing the notice when isSleepRequested is
     * set.
     */
    private void onStreamEnded(boolean isFinished) {
        isLiveEnded = true;
        isClosed = true;
        isCloseAnimating = true;
        dismissPopup();
        hideBufferingIndicator();
        pausePlayer();
        if (roomPanel != null) {
            roomPanel.clearGiftViews();
        }
        if (!isFinished && panelListener != null) {
            panelListener.onOrientationChanged(isSleepRequested, roomId);
            if (isSleepRequested) {
                return;
            }
        }
        showError(NOTICE_FINISHED);
        if (isDelayedStop) {
        }
    }

    /**
     * Network failure path: closes the room, shows the given string resource and clears the
     * barrage.
     */
    private void showErrorHint(int errorResId) {
        hideBufferingIndicator();
        isClosed = true;
        isCloseAnimating = true;
        showError(getString(errorResId));
        if (barrageController != null) {
            barrageController.clear();
        }
    }

    /**
     * A banned room is fully released before the notice is shown.
     */
    private void showBanned() {
        hideBufferingIndicator();
        isClosed = true;
        isCloseAnimating = true;
        release();
        showError(BANNED_NOTICE);
    }

    /**
     * Dismisses popups, then shows the close panel with the current follow state and room info. It
     * also disables restart, hides the panels and clears the barrage.
     */
    protected void showError(String msg) {
        dismissPopup();
        isClosed = true;
        isCloseAnimating = true;
        roomPanel.getRestartButton().setClickable(false);
        roomPanel.showClosePanel(msg, Boolean.valueOf(isSubscribed), followClickListener, livingRoomInfo);
        if (roomPanel != null) {
            roomPanel.hidePanels();
        }

        if (barrageController != null) {
            barrageController.clear();
        }
    }

    /**
     * Keeps the call so that onDestroy can cancel it.
     */
    private void addCall(Call call) {
        pendingCalls.add(call);
    }

    /**
     * 获取房间在线人数
     */
    private Call fetchOnlineCount() {
        // Polls the viewer count. The body is JSON text whose integer "result" goes to
        // updateOnlineCount, which schedules the next poll; without that key, no next poll is
        // scheduled here.
        return ApiClient.getInstance().getRoomOnlineCount(roomId, new ApiCallback() {
            @Override
            public void success(Object data, Response response) throws Exception {
                onRoomOnline((String) data, response);
            }

            public void onRoomOnline(String data, Response response) throws Exception {
                super.success(data, response);
                PluLogUtil.eLog(" room on line : " + data);
                JSONObject result = new JSONObject(data);
                if (null != result && result.has("result")) {
                    int count = result.getInt("result");
                    updateOnlineCount(count);
                }
            }
        });
    }

    /**
     * Reuses the room info request, and only a non-empty stream uri starts playback.
     */
    private Call fetchStreamUrl(int roomId, boolean isBackup) {
        // the room's stream address comes with its info
        return ApiClient.getInstance().getRoomInfo(roomId, new ApiCallback<LivingRoomInfo>() {
            @Override
            public void success(LivingRoomInfo data, Response response) throws Exception {
                if (!TextUtils.isEmpty(data.getStreamUri())) {
                    playStream(data.getStreamUri());
                }
            }
        });
    }

    private Call fetchRoomInfo(int id) {
        // Only the first successful result sets up the room. It records a page view, stores the
        // info, checks follow state when logged in, checks the stream, fills the panel, seeds the
        // viewer count, starts the live clock, joins the room and shows the room tip once.
        return ApiClient.getInstance().getRoomInfo(id, new ApiCallback<LivingRoomInfo>() {
            @Override
            public void success(LivingRoomInfo data, Response response) throws Exception {
                onRoomInfo(data, response);
            }

            public void onRoomInfo(LivingRoomInfo data, Response response) throws Exception {
                super.success(data, response);
                if (livingRoomInfo == null) {
                    recordWatchPV(roomId);
                    livingRoomInfo = data;
                    if (LoginManager.isLogin()) {
                        checkFollowStatus();
                    }

                    // The return value only drives a log line; checkStreamAvailable posts the
                    // stream-end handling itself.
                    if (checkStreamAvailable()) {
                        Log.d("onReStartPlay", "actionRoomInfo onReStartPlay domim or steamUri = null");
                    }
                    roomPanel.setRoomInfo(data);
                    updateOnlineCount(data.getOnlineCount());
                    subscribeCount = data.getSubscribeCount();

                    // The clock starts here only if it has not counted yet.
                    if (playbackElapsedSeconds == 0) {
                        PluLogUtil.eLog("-----mReconnectCount ==0 ");
                        uiHandler.removeMessages(ACTION_ROOMINFO);
                        uiHandler.sendEmptyMessageDelayed(ACTION_ROOMINFO, 1000);
                    }

                    subscribeRoomJoin();

                    if (isFirstRoomTip) {
                        String roomTip = "";
                        // The room tip text comes from AppConfig when set, otherwise from
                        // preferences; an empty tip adds nothing.
                        if (AppConfig.roomTip != null) {
                            roomTip = AppConfig.roomTip;
                        } else {
                            roomTip = PreferenceHelper.getString(getContext(), "cameralive_room", "");
                        }

                        if (!TextUtils.isEmpty(roomTip)) {
                            LiveChatMessage msg = new LiveChatMessage();
                            msg.setType("roomtip");
                            msg.setContent(roomTip);
                            msg.setUsername("");
                            appendChatMessage(msg);
                        }
                        isFirstRoomTip = false;
                    }

                    // Reads the saved value from the app cache off the main thread; 500 ms later
                    // it hands that value and the room id to the panel and the popup.
                    Subscription subscription = RxUtils.executeTaskDelayed(new RxRunnable<Boolean>() {
                        private int savedValue = 0;

                        @Override
                        protected Boolean doInBackground(Object... params) throws Exception {
                            savedValue = (int) App.getInstance().getCache().get(ApiKeys.KEY_SAVED_VALUE, 0);
                            return true;
                        }

                        @Override
                        public void onNext(Boolean isEmpty) {
                            super.onNext(isEmpty);
                            if (roomPanel != null) {
                                roomPanel.setRoomId(roomId);
                                roomPanel.setSavedValue(savedValue);
                            }
                            popupMenu.setRoomInfo(String.valueOf(roomId), "星云直播");
                            roomPanel.refreshLayout(getActivity());
                        }
                    }, 500);
                    addSubscription(subscription);
                }
            }

            @Override
            public void failure(int code, Object response) throws Exception {
                // On failure, ACTION_ERROR_HINT is posted only when there is no network, and a
                // reconnect is scheduled either way while the handler exists.
                super.failure(code, response);
                PluLogUtil.log("连接超时");
                if (uiHandler != null) {
                    if (NetWorkTypeUtils.getNetType() == NetWorkTypeUtils.NETWORK_NONE) {
                        uiHandler.sendEmptyMessage(ACTION_ERROR_HINT);
                    }
                    scheduleReconnect();
                }
            }
        });
    }

    /**
     * Joins the room on the server. On success it creates the chat room once, unless the room is
     * closed, and restarts the heartbeat; errors are ignored.
     */
    public void subscribeRoomJoin() {
        addSubscription(
                ApiClient.getInstance().joinRoom(roomId).compose(new RxCommonTransformer<LivingRoomJoin>()).subscribe(
                        new Subscriber<LivingRoomJoin>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(LivingRoomJoin livingRoomJoin) {
                                onJoinSuccess(livingRoomJoin);
                            }

                            public void onJoinSuccess(LivingRoomJoin joinObj) {
                                if (chatRoomManager == null && !isClosed) {
                                    chatRoomManager = new ChatRoomManager(getContext(), roomId, chatMessageListener);
                                }
                                startHeartbeat();
                            }
                        }
                )
        );
    }

    /**
     * Records a page view for the room with an empty callback.
     */
    private Call recordWatchPV(int roomId) {
        PluLogUtil.eLog("-----noti watching lving success");
        return ReportLogic.recordPVAndUV("" + roomId, new ApiCallback<>());
    }

    private void followRoom() {
        if (followPanel != null) {
            followPanel.follow(String.valueOf(roomId));
        }
    }

    private void unfollowRoom() {
        if (followPanel != null) {
            followPanel.unfollow(String.valueOf(roomId));
        }
    }

    private void checkFollowStatus() {
        if (followPanel != null) {
            followPanel.checkFollow(String.valueOf(roomId));
        }
    }

    /**
     * Each call shuts down and replaces the executor, so only one heartbeat runs. The first report
     * goes out at once, then one every 480000 ms.
     */
    private void startHeartbeat() {
        if (heartbeatExecutor == null) {
            heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        } else {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        heartbeatExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (roomId == 0) {
                    return;
                }
                ApiClient.getInstance().reportWatching(roomId, new ApiCallback());
            }
        }, 0, pvUploadIntervalMs, TimeUnit.MILLISECONDS);
    }

    private void stopHeartbeat() {
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
    }

    /**
     * Starts a stream. It clears the ended and closed flags so callbacks resume, resets rotation
     * to 0, prepares the panel and shows buffering. Then it stops any current playback, sets the
     * path and starts. In the background, the start is followed by a pause. Exceptions are
     * printed, not rethrown.
     */
    private void playStream(final String path) {
        isLiveEnded = false;
        isClosed = false;
        isCloseAnimating = false;
        roomPanel.prepareForPlay();
        ((PLVideoTextureView) playerController.getView()).setDisplayOrientation(0);
        roomPanel.onPlayStart();
        showBufferingIndicator();
        videoPath = path;
        try {
            if (playerController != null) {
                PluLogUtil.log("------mVideoPath11111111111111111 is " + videoPath);
                PluLogUtil.log("DNSPOD---path=" + videoPath);
                if (playerController.isPlaying()) {
                    playerController.stop();
                }
                playerController.setVideoPath(videoPath);

                playerController.start();
                if (isInBackground) {
                    playerController.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the picture until onInfo code 3 restores the alpha, then stops playback.
     */
    private void hidePlayerTexture() {
        if (playerController != null) {
            View player = playerController.getView();
            if (player instanceof PLVideoTextureView) {
                ((PLVideoTextureView) player).getTextureView().setAlpha(0);
            }
            playerController.stop();
        }
    }

    /**
     * EventBus delivers LoginEvent here, and follow state is checked again after login.
     */
    public void onEvent(LoginEvent event) {
        checkFollowStatus();
    }

    /**
     * Closes the panel before showing the login dialog.
     */
    public void showLoginRequired() {
        roomPanel.togglePanel(Boolean.valueOf(false));
        Utils.showLoginDialog(getContext());
    }

    /**
     * The positive button records an analytics event and opens RechargeActivity; both buttons
     * dismiss the dialog.
     */
    private void showRechargeDialog() {
        UiTools.showAppDialog(getContext(), getContext().getResources().getString(R.string.recharge_info),
                getContext().getResources().getString(R.string.confirm),
                getContext().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //跳转到充值
                                String pay_info = "星云直播" + "，" + "付费弹幕";

                                MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", pay_info);
                                Intent intent = new Intent(getContext(), RechargeActivity.class);
                                getActivity().startActivity(intent);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:

                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    private void hideBufferingIndicator() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
    }

    private void showBufferingIndicator() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The field is reassigned from RxUtils on each add, and onDestroy unsubscribes whatever it
     * holds.
     */
    protected void addSubscription(Subscription subscription) {
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
        subscriptions.add(subscription);
    }

    protected void dismissPopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    /**
     * Sets the background flag first so that later prepare and play paths pause themselves. Then
     * it pauses playback and stops both network listening and the live clock.
     */
    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
        playerController.pause();
        isPaused = true;
        if (netReceiver != null) {
            netReceiver.removeListener(netStateListener);
            netReceiver.unregister(getActivity().getApplicationContext());
        }
        if (roomPanel != null) {
            roomPanel.onPause();
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(ACTION_ROOMINFO);
        }
    }

    @Override
    public void onResume() {
        // Network listening resumes on every resume, and any state change it then reports can
        // schedule a reconnect. Only a return from onPause refreshes the panel, restarts the clock
        // and starts a player that is not playing.
        super.onResume();
        isInBackground = false;
        PluLogUtil.eLog(">>>------BaseCameraLiveActivity onResume");
        UiTools.cleanClipboard(getContext());
        if (netReceiver != null) {
            netReceiver.register(getActivity().getApplicationContext());
            netReceiver.addListener(netStateListener);
        }

        if (isPaused) {
            if (roomPanel != null) {
                PluLogUtil.log("-------fromBack stack resume like mLiveChatMessage");
                roomPanel.refresh(roomId);
            }

            isPaused = false;
            if (uiHandler != null) {
                uiHandler.removeMessages(ACTION_ROOMINFO);
                uiHandler.sendEmptyMessage(ACTION_ROOMINFO);
            }
            if (!playerController.isPlaying()) {
                playerController.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        PluLogUtil.log("-------CameraLiveFragment onDestroyView ---");
    }

    @Override
    public void onDestroy() {
        // Order: release the room, cancel Rx work, cancel the calls, then drop every handler
        // message so no delayed action runs on a destroyed fragment.
        PluLogUtil.log("-------CameraLiveFragment onDestroy ---");
        // leaving the room stops its chat poll and watch heartbeat
        release();
        RxUtils.unsubscribeIfNotNull(subscriptions);
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Mobile, Wi-Fi and unknown states schedule a reconnect when the state differs from the last
     * one. Mobile states also show a data-usage toast on every report. Any other state only
     * updates lastNetState.
     */
    private NetReceiver.NetStateListener netStateListener = new NetReceiver.NetStateListener() {
        @Override
        public void onNetStateChanged(NetReceiver.NetState s) {
            switch (s) {
                case NET_3G:
                case NET_2G:
                case NET_4G:
                    PluLogUtil.eLog("-----net 2 3 4 no ");
                    Toast.makeText(CameraLiveFragment.this.getActivity(), "当前正在使用3G/4G网络观看，正在消耗流量", Toast.LENGTH_SHORT).show();
                    if (lastNetState != s) {
                        scheduleReconnect();
                    }
                    break;
                case NET_WIFI:
                    PluLogUtil.eLog("---net wifi");
                    PluLogUtil.log("----chattype global setting is readed is " + AppConfig.chatType);
                    if (lastNetState != s) {
                        scheduleReconnect();
                    }
                    break;
                case NET_UNKNOWN:
                    PluLogUtil.log("----chattype global setting is readed is " + AppConfig.chatType);
                    PluLogUtil.eLog("---net unkonw");
                    if (lastNetState != s) {
                        scheduleReconnect();
                    }
                    break;
            }
            lastNetState = s;
        }
    };

    /**
     * Host hooks: view created, stream ended (with the sleep flag and the room id), and back
     * pressed on the panel.
     */
    public interface ControlListener {
        void onViewCreated(View view);

        void onOrientationChanged(boolean isSleeping, int roomId);

        void onViewDestroyed(View view);
    }

    //================================================================================
    // 处理Handler消息
    //================================================================================


    static class FragmentHandler extends Handler {
        /**
         * Held weakly so queued delayed messages do not keep a destroyed fragment alive; a message
         * for a collected fragment is dropped.
         */
        WeakReference<CameraLiveFragment> fragmentRef;

        public FragmentHandler(CameraLiveFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            CameraLiveFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleUiMessage(msg);
            }
        }
    }

    /**
     * Gestures on the root view: horizontal flings of more than 150 px toggle the cleared screen,
     * and a tap toggles the controls.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (!isClosed) {
                // A left fling hides the panels and barrage and sets isCloseAnimating, so gift and
                // barrage callbacks drop messages until a right fling clears it. Flings are
                // ignored while the room is closed.
                if (diffX < -150) {// 向左
                    roomPanel.setClearScreen(true);
                    if (roomPanel != null) {
                        roomPanel.hidePanels();
                    }
                    barrageController.setHidden(true);
                    isCloseAnimating = true;
                    PluLogUtil.log("onTouch LEFT" + diffX);
                    Log.v("PLU", "---mCloseAnim is " + isCloseAnimating);
                } else if (diffX > 150) { // 向右
                    roomPanel.setClearScreen(false);
                    barrageController.setHidden(false);
                    isCloseAnimating = false;
                    Log.v("PLU", "----mCloseANim is " + isCloseAnimating);
                }
                result = super.onFling(e1, e2, velocityX, velocityY);
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap toggles the controls, opens or closes the panel based on isCloseAnimating, and
            // dismisses popups.
            roomPanel.toggleControls();
            roomPanel.togglePanel(Boolean.valueOf(isCloseAnimating));
            dismissPopup();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            PluLogUtil.log("onScroll:" + distanceX);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
