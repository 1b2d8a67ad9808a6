/*
 * Runs a host's live broadcast screen: it configures a KSYStreamer camera push stream, joins a
 * chat room whose manager is chosen from the join response, and renders chat, gifts, rank and
 * online counts through a LivingRoomController. Most timed work goes through ActivityHandler
 * messages handled in handleMsg: a one-second chronometer, minute-by-minute rank refreshes,
 * online-count polling with smoothed display steps, reconnect intervals and the end-of-live paths.
 * A background scheduled executor samples uploaded bytes and encoded frames once a second and
 * feeds countStreamStatus, which either confirms the stream or starts a weak-network countdown.
 * Reconnection runs on a java.util.Timer that posts reconnect messages until reconnectAttempt
 * reaches maxReconnectCount, and endLive is guarded by isLiveEnded so its teardown of timers,
 * stream and chat runs once.
 */
package com.selterel.tga.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.player.detection.netease.check.PLNetCheckPresent;

import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.basedomain.entity.RankInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseCompatActivity;
import com.selterel.tga.clean.event.GiftEvent;
import com.selterel.tga.clean.rx.RetryWithDelay;
import com.selterel.tga.clean.rx.transformer.LifecycleTransformer;
import com.selterel.tga.component.BannerManager;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.RecordReporter;
import com.selterel.tga.component.RoomStats;
import com.selterel.tga.component.StreamManager;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.logic.message.BaseSuipaiChatMsgManager;
import com.selterel.tga.logic.message.SuipaiChatRoom;
import com.selterel.tga.logic.message.SuipaiComLiveChatManager;
import com.selterel.tga.logic.message.SuipaiRoomInfoInterface;
import com.selterel.tga.logic.message.SuipaiWebSocketChatRoom;
import com.selterel.tga.net.AppConstants;
import com.selterel.tga.net.ServerConfig;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.net.bean.entity.SendGiftReqInfo;
import com.selterel.tga.qnplayer.LivingRoomController;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UMEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.BigGiftView;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.NoScrollHorizontalScrollView;
import com.selterel.tga.view.SwitchButtonText;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.StringFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class LivingRoomJSYActivity extends BaseCompatActivity {
    /**
     * Message "what" codes switched on in handleMsg. Some senders and cases use the bare numbers
     * 7, 8 and 12 instead of these names, so renumbering a constant also means changing those
     * literals.
     */
    private final int Handle_Msg_AllowMicToggle = 0;
    private final int Handle_Msg_Chronometer = 1;
    private final int Handle_Msg_OnReconnectInterval = 3;
    private final int Handle_Msg_RESTART = 4;
    private final int Handle_Msg_NetworkWrong = 5;
    private final int Handle_Msg_OnReconnectTimeout = 6;
    private final int Handle_Msg_EndLive = 7;
    private final int Handle_Msg_NoCameraPermission = 8;
    private final int Handle_Msg_NoMicPermission = 10;
    private final int Handle_Msg_SmoothOnline = 11;
    protected final int Handle_Msg_CheckStream = 12;
    protected final int Handle_Msg_Validate_Stream = 13;
    private final int Handle_Msg_RetryJoin = 14;
    private final int Handle_Msg_Query_OnlineCount = 15;
    private final int Handle_Msg_Rank = 16;


    /**
     * 24 * 3600 = 86400, the duration value sent with every blockUser request.
     */
    private static long ROOM_BLOCK_DURATION = 24 * 3600;

    /**
     * Period in milliseconds of the reconnect Timer in sendReconnectInternal, derived from a
     * seconds constant; for example 5 seconds becomes 5000 ms between reconnect messages.
     */
    public static int reconnectInterval = AppConstants.reconnectIntervalSeconds * 1000;

    /**
     * Prefix joined by StringUtil.copy to the reason text (UserClosed, ConnectionRetryFail and so
     * on) that endLive passes to the stop-live request.
     */
    public static String errorPrefix = "Android::Jsy[v1.3]::";


    /**
     * Static, so it is shared by every instance of this screen. initView sets it true, a
     * successful rank fetch sets it false, and a gift that the loader marks as rank-relevant sets
     * it true again; while it is false, refreshRank only reschedules itself.
     */
    public static boolean needRefreshRank = true;

    /**
     * Encoded-frame total at the previous one-second sample; subtracting it from the new total
     * gives the frames produced during that second.
     */
    long lastFrameCount;
    /**
     * Length in seconds of the weak-network countdown, and also the value weakCountdown is reset
     * to whenever the stream is confirmed healthy or the countdown finishes.
     */
    protected int weakTimeoutSeconds = AppConstants.weakCheckCount * AppConstants.streamCheckFrequency;
    /**
     * Lowered by the countdown timer's ticks; when a status sample finds it at 1 or below,
     * countStreamStatus resets it and ends the live through onStreamStatusWeak.
     */
    protected int weakCountdown = weakTimeoutSeconds;
    protected int minStreamFps = AppConstants.minStreamFps;
    protected int targetFps = AppConstants.targetFps; //目标帧率
    /**
     * Decremented once per status sample, and the stream is judged only when it drops below zero,
     * so a check happens every streamCheckFrequency + 1 samples; with a frequency of 5 the counter
     * goes 4, 3, 2, 1, 0, -1 and the sixth sample triggers the check.
     */
    protected int streamCheckCounter = AppConstants.streamCheckFrequency; //统计fps频率
    /**
     * Lets the very first sample be skipped when nothing has been uploaded yet, so a slow start is
     * not counted as a bad second.
     */
    protected boolean isFirstStatusSample = true;  //首次采样
    private KSYStreamer streamer;
    /**
     * Set once by endLive and never cleared here; startRecord, reconnect, sendReconnectInternal
     * and the chronometer all stop doing work after it is set.
     */
    private boolean isLiveEnded;
    private String upstreamUrl;//推流地址
    private int roomId = 0;//房间号
    private String domain;//房间域名
    private int playId;//房间playid
    private int spareCount = 0;
    /**
     * Set true when the stream opens or the attempt limit is reached; a reconnect Timer run that
     * is already queued sees it and returns without posting anything.
     */
    private boolean reconnectDone;
    /**
     * Non-null exactly while a reconnect loop is scheduled. The status callback, the timer thread
     * and endLive all cancel and clear it inside synchronized blocks on the activity.
     */
    private Timer reconnectTimer;
    /**
     * Set to 301 when fetching a fresh push URL fails; while it is positive, each reconnect
     * reports it through StreamManager.
     */
    private int reconnectErrorCode;
    /**
     * Last status code from the streamer, including the success code 0; it is appended to the
     * reason sent when reconnecting gives up.
     */
    private int lastErrorCode;
    /**
     * Incremented by each reconnect and reset to 0 when the stream opens again; the reconnect
     * Timer stops once it reaches maxReconnectCount.
     */
    private int reconnectAttempt = 0;
    private final int maxReconnectCount = AppConstants.maxReconnectCount;
    /**
     * Online-count smoothing: smoothStep runs from 0 to smoothTotal, and each step waits
     * smoothStepDelay = smoothDelay / smoothTotal ms, so with a 30000 ms poll interval the 100
     * steps are 300 ms apart and span the whole interval.
     */
    private int smoothStep = 0;
    private int smoothTotal = 100;
    private long smoothStepDelay = 0;
    private long smoothDelay;
    /**
     * onlineCount is the latest server value, adjusted by chat join and leave events;
     * lastOnlineCount is the previous server value, and onlineDelta is the difference that the
     * smoothing steps spread out.
     */
    private int onlineCount = 0;
    /**
     * True until the first server count arrives; until then the displayed number is the running
     * join/leave delta rather than a server value.
     */
    private boolean isFirstOnlineUpdate = true;
    private int lastOnlineCount = 0;
    private int onlineDelta = 0;
    /**
     * Failed gift-config loads so far; the first two failures schedule a retry, the third does
     * not.
     */
    private int giftRetryCount = 0;
    private BaseSuipaiChatMsgManager chatManager;
    private LivingRoomController livingRoomController;
    private GLSurfaceView previewView;
    private LinearLayout payDanmuContainer;
    private NoScrollHorizontalScrollView danmuScroll;
    private BigGiftView bigGiftBelow;
    private BigGiftView bigGiftAbove;
    private RecyclerView chatList;
    private Button sendButton;
    private LiveChatMessage pendingMessage;
    private ImageButton micToggleButton;
    private ImageButton cameraSwitchButton;
    private ChatAdapter messageAdapter;
    private ImageButton closeButton;
    private ImageButton lightToggleButton;
    private EditText messageInput;
    private TextView likeText;
    private RelativeLayout subscribeLayout;
    private GiftSuper superGiftView;
    private BannerManager bannerManager;
    private RoomStats roomStats;
    private RecordReporter recordReporter;
    /**
     * Read from the "can_use_jsy_hard" preference; only the value 1 selects hardware encoding, and
     * any other value, including the default -1, selects software encoding with slight beauty on.
     */
    private int hardEncodeFlag = -1;
    private boolean hasStarted = false;
    /**
     * Big-gift messages that arrived while both big-gift views were busy; bigGiftListener plays
     * the head of this list when an animation ends.
     */
    private ArrayList<LiveChatMessage> bigGiftQueue = new ArrayList<>();
    private GestureDetector gestureDetector;
    private List<Gifts> giftList;
    private ComponentInitializer giftLoader;
    /**
     * Whether the chat list is scrolled to its last item; appendChatMessage adds new messages
     * directly when true and holds them in pendingScrollMessages when false.
     */
    private boolean isListBottom = true;
    /**
     * Resends of the stop-live request after failures; reset to 0 at the start of each
     * requestEndLive and on success.
     */
    private int endLiveRetryCount = 0;
    private LinearLayoutManager chatLayoutManager;
    /**
     * Raw list of chat messages held while the user reads older ones; flushed into the adapter
     * through appendPendingMessages.
     */
    private List pendingScrollMessages = new ArrayList();
    private ArrayList<RankInfo> rankList = new ArrayList<>();
    /**
     * Set when a touch on the chat list ends more than 30 pixels above where it started; together
     * with pending messages it makes a return to the bottom flush the unread ones.
     */
    private boolean userScrolledUp;
    /**
     * Screen height divided by width, computed in initViews and read in setUpStreamer to choose
     * the watermark size; a 1920x1080 screen gives about 1.78.
     */
    private float screenRatio;
    /**
     * Sends the chat text when the keyboard's send action fires; returning false leaves the
     * editor's own handling of the action in place.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                sendChatMessage();
            }

            return false;
        }
    };
    BigGiftView.OnBigGiftAnimationListener bigGiftListener = new BigGiftView.OnBigGiftAnimationListener() {

        @Override
        public void onGiftAnimationEnd(int what) {
            // Nothing queued means nothing to do when an animation finishes.
            if (bigGiftQueue == null || bigGiftQueue.size() == 0) {
                return;
            }

            LiveChatMessage message = bigGiftQueue.get(0);

            // The below view is tried first. The message leaves the queue only when a view accepts
            // it, so if both views are still running it stays at the head for the next animation
            // end.
            if (!bigGiftBelow.isRunning()) { //below is not running run it;
                bigGiftBelow.play(message.getNumber());
                bigGiftQueue.remove(message);
            } else if (!bigGiftAbove.isRunning()) {
                bigGiftAbove.play(message.getNumber());
                bigGiftQueue.remove(message);
            } else {
                Logger.debug("----strill busy gift");
            }
        }
    };
    /**
     * True from the first reconnect of a cycle until startRecord runs, so the torch is turned off
     * only once per restart cycle.
     */
    private boolean isRecordRestarting = false;
    private boolean isFlashOn = false;
    /**
     * Chooses the tip text shown when the stop-live request fails.
     */
    private boolean hasCameraPermission = true;
    private boolean isDanmuMode;
    /**
     * wasStopped, stopTime and resumeTime let onResume tell a short interruption from a long one.
     */
    private boolean wasStopped;
    private ActivityHandler uiHandler;
    private Timer statusTimer = new Timer();
    private long stopTime;
    private long resumeTime;
    /**
     * Upload rate in kilobits per second: the KB uploaded during one one-second sample multiplied
     * by 8.
     */
    private int uploadKbps;
    private AudioManager audioManager;
    /**
     * Weak-network countdown; non-null exactly while it runs, so Handle_Msg_CheckStream starts at
     * most one at a time.
     */
    private CountDownTimer jsyCallBackCountDown;
    /**
     * Seconds counted by the chronometer message; shown formatted as HH:MM:SS and passed to the
     * end-of-live screen.
     */
    private long liveSeconds = 0;
    /**
     * Built once on the first camera-open failure and shown again on later ones.
     */
    private MyDialog cameraErrorDialog = null;
    /**
     * Highest online count seen from join events or server updates, shown on the end screen.
     */
    private int peakOnline = 0;
    private boolean isDestroyed = false;
    /**
     * Counts status 3001 reports; only used in the debug toast text.
     */
    private int weakNetCount;
    /**
     * Becomes true 4 seconds after startRoomTimers; until then the mic button only shows a toast.
     */
    private boolean canMicToggle;
    /**
     * Mute state chosen by the host; applied to the streamer on toggle and to the system
     * microphone each time Handle_Msg_RESTART restarts the stream.
     */
    private boolean isMicMuted;
    private LivingRoomInfo roomInfo;
    /**
     * Streamer status callback. UI work from here goes through showDebugToast, runOnUiThread or
     * uiHandler messages rather than touching views directly.
     */
    public OnStatusListener streamStatusListener = new OnStatusListener() {
        @Override
        public void onStatus(int what, int msg1, int msg2, String extra) {
            Log.d("LivingRoomJSYActivity", "------------mOnErrorListener callback: onError, what = " + what);
            // Recorded for every code, including success, so the retry-failure reason carries the
            // most recent one.
            lastErrorCode = what;
            switch (what) {
                case 0: //推流打开成功
                    // Locks on the activity because sendReconnectInternal's timer thread and
                    // endLive also cancel and clear reconnectTimer.
                    synchronized (LivingRoomJSYActivity.this) {
                        if (reconnectTimer != null) {
                            // Marking the loop done makes an already queued timer run return, and
                            // removing pending restarts keeps a second startStream from following
                            // the one that just succeeded.
                            reconnectDone = true;
                            uiHandler.removeMessages(Handle_Msg_RESTART);
                            reconnectTimer.cancel();
                            reconnectTimer.purge();
                            reconnectTimer = null;
                        }
                    }
                    Log.d("LivingRoomJSYActivity", "KSYVIDEO_OPEN_STREAM_SUCC");
                    // A successful open gives the next failure a full set of reconnect attempts.
                    reconnectAttempt = 0;
                    Logger.info("--------open stream success ");
                    break;

                case -2002:
                    showDebugToast("mLiveChatMessage is KSYVIDEO_CAMERA_DISABLED");
                    break;

                case -1005:
                    showDebugToast(" mLiveChatMessage is KSYVIDEO_CODEC_GUESS_FORMAT_FAILED");
                    break;

                case -2001:
                    // A dialog cannot be shown on a finishing or invalid activity, so the failure
                    // is dropped in that case.
                    if( isFinishing() || isActivityInvalid() ){
                        return;
                    }
                    //摄像头打开失败
                    showDebugToast( " mLiveChatMessage is open camera fail" );
                    // Confirming the dialog finishes the activity, which leads to onDestroy ending
                    // the live.
                    if(cameraErrorDialog == null){
                        cameraErrorDialog = new MyDialog.Builder(activity).setTitle("提示").setMessage("摄像头打开失败！").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
                    }
                    cameraErrorDialog.show();

                    break;

                //编码失败
                case -1003:
                    showDebugToast("-----编码失败");
                    Log.e("LivingRoomJSYActivity", "---------KSYVIDEO_ENCODED_FRAMES_FAILED");
                    break;

                case -1002:
                    Log.d("LivingRoomJSYActivity", "KSYVIDEO_ENCODED_FRAME_THRESHOLD");
                    showDebugToast("-----KSYVIDEO_ENCODED_FRAMES_THRESHOLD");
                    break;

                case -1010:
                case -1009:
                    break;

                // Posts a restart; handleMsg then reapplies the mic mute state and calls
                // startRecord, which is the only place startStream is called.
                case 1000:
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(Handle_Msg_RESTART);
                    }
                    break;

                // Finishes the activity; the debug toast is posted to the UI thread and still
                // shows.
                case -1004:
                    finish();
                    showDebugToast("---mLiveChatMessage is KSYVIDEO_CODEC_OPEN_FAILED");
                    break;

                case -1001:
                    showDebugToast("-----KSYVIDEO_AUTH_FAILED");
                    Log.d("LivingRoomJSYActivity", "KSYVIDEO_AUTH_ERROR");
                    break;

                // Joins the chat room again through the same path as initView.
                case 14:
                    joinChatRoom();
                    break;

                case 3003:
                    showDebugToast( "\"----mLiveChatMessage is \"+\"KSYVIDEO_EST_BW_DROP\"" );
                case 3002:
                    showDebugToast( "--mLiveChatMessage is KSYVIDEO_EST_BW_RAISE" );
                    break;

                // Counted only for the debug toast; it does not start a reconnect.
                case 3001:
                    weakNetCount++;
                    showDebugToast( "net work not good count is " + weakNetCount );
                    break;

                // Any other code starts the reconnect loop only when extra is non-null;
                // sendReconnectInternal itself returns at once if a loop is already running or the
                // live has ended.
                default:
                    if (extra != null) {
                        Logger.debug("---handleMsg default sendReconnectInternal");
                        sendReconnectInternal();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(LivingRoomJSYActivity.this, "--tuiliu fail");
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Uploaded KB total at the previous sample, subtracted from the next reading to get one
     * second's upload.
     */
    int lastUploadedKBytes;
    /**
     * Single-thread scheduler running the one-second status sampler; setStatusMonitorEnabled
     * replaces or shuts it down.
     */
    protected ScheduledExecutorService statusExecutor;
    /**
     * Receives events from whichever chat manager onJoinRoomSuccess created. Each gift callback
     * first calls onGiftReceived to update rank contributions and then routes the message to its
     * display: chat list, big-gift views or banners.
     */
    SuipaiChatRoom chatRoomCallback = new SuipaiChatRoom() {
        @Override
        public void onPullComGift(LiveChatMessage mLiveChatMessage) {
            onGiftReceived(mLiveChatMessage.getUid(), mLiveChatMessage.getGiftName(), mLiveChatMessage.getNumber());
            dispatchMessage(mLiveChatMessage);
        }

        @Override
        public void onPullBigGift(LiveChatMessage mLiveChatMessage) {
            Logger.debug("----onPullBigGift");
            onGiftReceived(mLiveChatMessage.getUid(), mLiveChatMessage.getGiftName(), mLiveChatMessage.getNumber());
            // Two big-gift views allow two animations at once; a third gift arriving while both
            // run waits in bigGiftQueue. showBigGift fills the view's fields and
            // showCountedBigGift fills them again and starts playback with the count.
            if (!bigGiftBelow.isRunning()) {
                Logger.debug("----below not running to run");
                showBigGift(bigGiftBelow, mLiveChatMessage);
                showCountedBigGift(bigGiftBelow, mLiveChatMessage);
            } else if (!bigGiftAbove.isRunning()) {
                Logger.debug("----above is not running ");
                showBigGift(bigGiftAbove, mLiveChatMessage);
                showCountedBigGift(bigGiftAbove, mLiveChatMessage);
            } else {
                bigGiftQueue.add(mLiveChatMessage);
            }
        }

        @Override
        public void onPullBananaGift(LiveChatMessage mLiveChatMessage) {
            Logger.debug("----onReceive bananae");
            onGiftReceived(mLiveChatMessage.getUid(), mLiveChatMessage.getGiftName(), mLiveChatMessage.getNumber());
            if (bannerManager != null) {
                bannerManager.showBananaGift(mLiveChatMessage);
            }
        }

        @Override
        public void onPullShenLongGift(LiveChatMessage mLiveChatMessage) {
            Logger.debug("----onReceive shenlong");
            onGiftReceived(mLiveChatMessage.getUid(), mLiveChatMessage.getGiftName(), mLiveChatMessage.getNumber());
            if (bannerManager != null) {
                bannerManager.showShenLongGift(mLiveChatMessage);
            }
        }

        @Override
        public void onPullPayDanmu(LiveChatMessage mLiveChatMessage) {
            Logger.debug("----onPayDanmu");
            onGiftReceived(mLiveChatMessage.getUid(), mLiveChatMessage.getGiftName(), mLiveChatMessage.getNumber());
            if (bannerManager != null) {
                bannerManager.showPayDanmu(mLiveChatMessage);
            }
        }

        @Override
        public void onRoomClose() {

        }

        @Override
        public void onJoinRoomSuccess(LivingRoomJoin messageBody) {
            // Parameters for chatManager.setup: the host's user id and play id, plus the server
            // domain and port on the WebSocket path.
            Map<String, Object> params = new HashMap<>();
            params.put("masterId", roomInfo.getUserId());
            params.put("playId", roomInfo.getPlayId());
            // Re-read from preferences on every join, so a changed setting takes effect on the
            // next join.
            AppConfig.chatroomType = SharedPrefs.getString(getApplicationContext(), "chatroom_type", "0");
            // Joins can repeat (status 14, retry messages), so the previous manager is released
            // before a new one replaces it.
            if (chatManager != null) {
                chatManager.release();
            }
            // The WebSocket manager is used only when both the server's chattype and the locally
            // stored chatroom type equal webSocketChatType; any other pair falls back to the
            // common manager. The WebSocket path also rewrites the global ServerConfig.baseUrl
            // from the server domain.
            if (messageBody.getChattype().equals(AppConfig.webSocketChatType) && AppConfig.chatroomType.equals(AppConfig.webSocketChatType)) {
                Logger.debug("---ws chat manager");
                chatManager = new SuipaiWebSocketChatRoom(LivingRoomJSYActivity.this, roomId, 2, chatRoomCallback);
                ServerConfig.baseUrl = StringUtil.copy("http://", messageBody.getServerdomain(), "/");
                params.put("domain", messageBody.getServerdomain());
                params.put("port", messageBody.getServerport());
            } else {
                Logger.info("----com chat manager");
                chatManager = new SuipaiComLiveChatManager(LivingRoomJSYActivity.this, roomId, 2, chatRoomCallback);
            }
            // The gift list may have loaded before the join or may arrive later; initGiftLoader's
            // completion pushes it to chatManager in the second case.
            if (giftList != null) {
                chatManager.setGiftList(giftList);
            }
            // setup must run before setupWebSocket, which only the WebSocket manager has.
            chatManager.setup(params);
            if (chatManager instanceof SuipaiWebSocketChatRoom) {
                ((SuipaiWebSocketChatRoom) chatManager).setupWebSocket();
            }
        }

        @Override
        public void onJoinRoomFail() {
            ToastUtil.showToast(LivingRoomJSYActivity.this,
                    "加入房间失败！");
            // Removing a pending retry before posting a new one keeps repeated failures to a
            // single retry 3 seconds out.
            uiHandler.removeMessages(Handle_Msg_RetryJoin);
            uiHandler.sendEmptyMessageDelayed(Handle_Msg_RetryJoin, 3 * 1000);
        }

        @Override
        public void onSendMessageSuccess(Object obj) {

        }

        @Override
        public void onSendMessageFail(String failMessage) {
            Logger.debug("----base camera live activity onSned faik");
            if (!TextUtils.isEmpty(failMessage)) {
                ToastUtil.showToast(LivingRoomJSYActivity.this, failMessage, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onLiveEnd() {
            // popView is false, so no stop-live request is sent; the end screen is shown directly
            // with this message.
            endLive(false, "您的房间已被断流", 2, 0, "");
        }

        @Override
        public void onLiveRoomReOpen() {
        }

        @Override
        public void onConnectState(boolean isConnect, Object object) {

        }

        @Override
        public void onGetJoinRoom(String userId, String userName) {
            Logger.debug("living room increase smooth --onGetJoinRoom ------ people");
            // A join raises both the running delta and the count and updates the peak. The
            // controller shows the delta, floored at 0, only before the first server count; after
            // that updateOnlineCount and the smoothing steps drive the display.
            onlineDelta += 1;
            onlineCount += 1;
            peakOnline = peakOnline > onlineCount ? peakOnline : onlineCount;
            if( livingRoomController != null && isFirstOnlineUpdate ){
                if( onlineDelta < 0 ){
                    onlineDelta = 0;
                }
                livingRoomController.setNum( onlineDelta );
            }
        }

        @Override
        public void onGetLeaveRoom(LiveChatMessage mLiveChatMessage) {
            Logger.debug("living room increase smooth --onGetLeaveRoom ------ people");
            // A leave lowers both values, so onlineCount can drift below the last server figure
            // until the next poll replaces it.
            onlineDelta -= 1;
            onlineCount -= 1;
            if( livingRoomController != null && isFirstOnlineUpdate ){
                if( onlineDelta < 0 ){
                    onlineDelta = 0;
                }
                livingRoomController.setNum( onlineDelta );
            }
        }

        @Override
        public void onPullMessage(Object o) {
            LiveChatMessage msg = (LiveChatMessage) o;
            dispatchMessage(msg);
        }

        @Override
        public void onPullGlobalChatInfo(List list) {
            if (bannerManager != null) {
                // Summon items are dropped before the banner sees the list; items with a null type
                // are kept.
                ArrayList<MessageBase> filteredList = new ArrayList<>();
                for (int i = 0, size = list.size(); i < size; i++) {
                    MessageBase message = (MessageBase) list.get(i);
                    //跳过召唤类消息
                    if (message.getItemType() == null || !message.getItemType().equals("summon")) {
                        filteredList.add(message);
                    }
                }
                bannerManager.showGlobalChatInfo(filteredList);
            }
        }
    };

    private MyDialog blockDialog;

    private ArrayList<String> blockedUserIds = new ArrayList<>();

    /**
     * Passed to RecordReporter; onFeedCallback shows the activity count and a tip naming rooms
     * with new activity.
     */
    SuipaiRoomInfoInterface roomInfoCallback = new SuipaiRoomInfoInterface() {
        @Override
        public void onRoomInfoCallback(int roomInfoState) {

        }

        @Override
        public void onFeedCallback(int flag, int act_cnt, int new_cnt, String[] roomsName) {
            // The reporter can call back after the screen is torn down, so the callback is ignored
            // then.
            if( isActivityInvalid() ){
                return;
            }
            Logger.info(">>>onFeedCallback----Activity:" + act_cnt + "  newCount:" + new_cnt);
            livingRoomController.setActivityCount(act_cnt);
            // Names are joined with a trailing comma each, and anything longer than 20 characters
            // is cut to its first 18; "roomA,roomB,roomC,roomD," (24 characters) becomes
            // "roomA,roomB,roomC,". When fewer names than new_cnt were sent, "..." and the count
            // are added and the two-index span form is used.
            if (new_cnt > 0 && roomsName.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (String name : roomsName) {
                    builder.append(name + ",");
                }
                String content = builder.toString();
                if (content.length() > 20) {
                    content = content.substring(0, 18);
                }
                SpannableStringBuilder builders = null;

                if (roomsName.length >= new_cnt) {
                    Integer[] index = {0};
                    int[] colors = {getResources().getColor(R.color.process_bg_orange)};
                    builders = StringUtil.getColorSpan(index, colors, content, getString(R.string.living_toast_feed_one));
                } else {
                    content += "...";
                    Integer[] index = {0, 2};
                    int[] colors = {getResources().getColor(R.color.process_bg_orange)};
                    builders = StringUtil.getColorSpan(index, colors, content, getString(R.string.living_toast_deng), String.valueOf(new_cnt), getString(R.string.living_toast_feed_new));
                }

                if (livingRoomController != null) {
                    livingRoomController.showFeedTip(builders);
                }
            }

        }
    };

    /**
     * The launching intent must carry a LivingRoomInfo under "room_info"; roomId, upstreamUrl,
     * domain and playId read here are used by every later request.
     */
    private void initIntentData() {
        roomInfo = (LivingRoomInfo) getIntent().getSerializableExtra("room_info");
        Logger.info("living room info ------ " + roomInfo.toString());
        upstreamUrl = roomInfo.getUpStreamUrl();
        roomId = roomInfo.getRoomId();
        domain = roomInfo.getDomain();
        playId = roomInfo.getPlayId();
    }

    /**
     * Uses the gift and danmu views found in initViews, so it must run after that; the manager is
     * created once and reused.
     */
    private void initBannerView() {
        if (bannerManager == null) {
            bannerManager = new BannerManager(
                    superGiftView, null, danmuScroll, payDanmuContainer
            );
            bannerManager.setHostMode(true);
        }
        bannerManager.setBannerEnabled(true);
    }

    /**
     * Gifts come from two sources: a network load through ComponentInitializer, and a background
     * parse of the cached "key_gift_config" string that sets giftList for the chat manager.
     */
    private void initGiftLoader() {
        giftLoader = new ComponentInitializer();
        giftLoader.setGiftEventListener(new ComponentInitializer.GiftEventListener() {
            @Override
            public void onGiftsLoaded(final List<Gifts> gifts) {
                if (messageAdapter != null) {
                    messageAdapter.setGiftList(gifts);
                    // The adapter gets the network list at once; the cached config is then parsed
                    // and, when present, replaces it in the adapter and banner. A parse error
                    // falls back to the network list, and an empty cache only completes without
                    // replacing anything.
                    Observable.create(new Observable.OnSubscribe<List<Gifts>>() {
                        @Override
                        public void call(Subscriber<? super List<Gifts>> subscriber) {
                            String giftsString = App.getInstance().getCache().getAsString("key_gift_config");
                            try {
                                if (!TextUtils.isEmpty(giftsString)) {
                                    subscriber.onNext(JsonParser.getInstance().parseGifts(giftsString));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onNext(gifts);
                            }
                            subscriber.onCompleted();
                        }
                    }).compose(new LifecycleTransformer<List<Gifts>>(activity).create()).
                            subscribe(new SimpleSubscriber<List<Gifts>>(this) {
                                @Override
                                public void onSafeNext(List<Gifts> gifts) {
                                    super.onSafeNext(gifts);
                                    messageAdapter.setGiftList(gifts);
                                    if (bannerManager != null) {
                                        bannerManager.setGiftList(gifts);
                                    }
                                }
                            });
                }
                if (bannerManager != null) {
                    bannerManager.setGiftList(gifts);
                }
            }

            @Override
            public void onGiftSent(SendGiftReqInfo giftInfo, String mySelf, int myRemaining) {

            }

            @Override
            public void onGiftLoadFailed(int code) {
                // Failures 1 and 2 schedule a retry 3 seconds later; the third failure schedules
                // nothing.
                giftRetryCount++;
                if (giftRetryCount < 3) {
                    if (uiHandler != null) {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //重试
                                giftLoader.loadGifts("" + roomId);
                            }
                        }, 3000);
                    }
                }
            }
        });
        giftLoader.loadGifts("" + roomId);
        // Runs the cache parse in the background; results stay null when no cached string exists,
        // and onCompleted assigns whatever was parsed.
        RxUtils.executeTask(new RxRunnable<List<Gifts>>() {
            private List<Gifts> results;

            @Override
            protected List<Gifts> doInBackground(Object[] objects) throws Exception {
                String giftsString;
                giftsString = App.getInstance().getCache().getAsString("key_gift_config");
                if (giftsString != null) {
                    List<Gifts> gifts = JsonParser.getInstance().parseGifts(giftsString);
                    return gifts;
                }
                return null;
            }

            @Override
            public void onNext(List<Gifts> gifts) {
                this.results = gifts;
            }

            @Override
            public void onCompleted() {
                // Also covers a join that finished first: the existing chat manager receives the
                // list here.
                LivingRoomJSYActivity.this.giftList = results;
                if (chatManager != null) {
                    chatManager.setGiftList(giftList);
                }
            }
        });
    }

    /**
     * Called from initView, status 14 and the retry message. Retries follow RetryWithDelay with
     * the shown arguments and toast on each retry. If the join still errors, a result with
     * chattype "0" is built so the chat still starts through onJoinRoomSuccess, followed by a rank
     * refresh and an online-count query as on success.
     */
    public void joinChatRoom() {
        Subscription subscription = ApiClient.getInstance().joinRoom(roomId)
                .retryWhen(new RetryWithDelay(-1, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LivingRoomJSYActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("加入聊天中");
                            }
                        });
                    }
                }))
                .compose(new RxCommonTransformer<>()).subscribe(new Subscriber<LivingRoomJoin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("加入房间成功");
                        LivingRoomJoin joinResult = new LivingRoomJoin();
                        joinResult.setChattype("0");
                        onJoinSuccess(joinResult);
                    }

                    @Override
                    public void onNext(LivingRoomJoin livingRoomJoin) {
                        onJoinSuccess(livingRoomJoin);
                    }

                    private void onJoinSuccess(LivingRoomJoin livingRoomJoin) {
                        chatRoomCallback.onJoinRoomSuccess(livingRoomJoin);
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(Handle_Msg_Rank);
                        }
                        fetchOnlineCount();
                    }


                });
        // Kept in subscriptions, tied to the activity's lifecycle.
        subscriptions.add(subscription);


    }

    /**
     * Enables the mic toggle after 4 seconds, creates RoomStats once for the like counter, starts
     * the chronometer a second from now and turns on the status sampler.
     */
    private void startRoomTimers(LivingRoomInfo roomInfo) {
        uiHandler.sendEmptyMessageDelayed(Handle_Msg_AllowMicToggle, 4 * 1000);

        if (roomStats == null) {
            roomStats = new RoomStats(this, roomId, likeText);
            roomStats.setController(livingRoomController);
        }

        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(Handle_Msg_Chronometer), 1000);
        setStatusMonitorEnabled(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reset per screen because the flag is static and may be false from an earlier broadcast.
        needRefreshRank = true;
        configureWindow(false);
        setContentView(R.layout.activity_living_room_jsy);
        EventBus.getDefault().register(this);
        initToolbar((Toolbar) null);
        Logger.debug("----INIT LIVIINGJSY");
        // Order matters: the intent data feeds initViews (grade), initViews sets previewView and
        // screenRatio for setUpStreamer, and uiHandler must exist before startRoomTimers and
        // joinChatRoom post messages.
        initIntentData();
        initViews();
        setUpStreamer();
        livingRoomController.setRoomInfo(roomInfo);
        initGiftLoader();
        // Created on the main thread, so its messages run on the main looper.
        uiHandler = new ActivityHandler(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any system microphone mute left from before; the host's own mute is applied on
        // each restart.
        audioManager.setMicrophoneMute(false);
        initBannerView();
        bindListeners();
        startRoomTimers(roomInfo);
        joinChatRoom();
    }

    /*-----------------init views-----------------*/
    private void initViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height over width as a float, e.g. 1920 / 1080 = 1.78; used only for the watermark
        // choice in setUpStreamer.
        screenRatio = metrics.heightPixels / (float) (metrics.widthPixels);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.info("----width : " + screenWidth + ",-----height: " + screenHeight + ", --------比例: " + screenHeight / screenWidth);
        previewView = (GLSurfaceView) findView(R.id.surfaceView);
        livingRoomController = new LivingRoomController(this, getSupportFragmentManager(), previewView);
        livingRoomController.setUp();
        livingRoomController.setOnLivingRoomControllerListener(controllerListener);
        payDanmuContainer = (LinearLayout) findViewById(R.id.paydanmu_container);
        danmuScroll = (NoScrollHorizontalScrollView) findViewById(R.id.danmuContainer);
        bigGiftBelow = (BigGiftView) livingRoomController.findViewById(R.id.bigGiftBelow);
        bigGiftAbove = (BigGiftView) livingRoomController.findViewById(R.id.bigGiftAbove);
        superGiftView = (GiftSuper) livingRoomController.findViewById(R.id.supergift);


        chatList = livingRoomController.getmRecycleView();
        chatLayoutManager = new LinearLayoutManager(this);
        // Items stack from the bottom, so a short chat list sits against its input area.
        chatLayoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(chatLayoutManager);
        chatList.setHasFixedSize(true);
        messageAdapter = new ChatAdapter(this, 3);
        messageAdapter.setGrade(roomInfo.getGrade());
        chatList.setAdapter(messageAdapter);
        sendButton = (Button) livingRoomController.findViewById(R.id.bt_send);
        messageInput = (EditText) livingRoomController.findViewById(R.id.tv_msg_input);


        cameraSwitchButton = (ImageButton) livingRoomController.findViewById(R.id.ib_camera_switch);
        lightToggleButton = (ImageButton) livingRoomController.findViewById(R.id.ib_light_toggle);
        micToggleButton = (ImageButton) livingRoomController.findViewById(R.id.ib_mic_toggle);
        closeButton = (ImageButton) livingRoomController.findViewById(R.id.ib_close);
        likeText = livingRoomController.getLikeTv();
        subscribeLayout = (RelativeLayout) livingRoomController.findViewById(R.id.rl_subscribe);

        ((SwitchButtonText) findViewById(R.id.switch_btn)).setOnSwitchToggleListener(new SwitchButtonText.OnSwitchToggleListener() {
            @Override
            public void onToggle(boolean isChecked) {
                isDanmuMode = isChecked;
                messageInput.setHint(isChecked ? String.format(getString(R.string.toggle_danmu_livingroom), StringFormatter.format(AppConfig.payDanmuPrice, false)) : "回复点什么给热情的粉丝吧");
            }
        });

        livingRoomController.findViewById(R.id.bt_send_keyboard).setOnClickListener(this);
        // After a scroll settles, the list counts as at the bottom when the last visible item is
        // the last one; returning there after a manual upward scroll with queued messages asks the
        // controller to flush the unread ones.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 布局到列表底部那个位置说明我们已经在浏览末尾的消息。
                if ((chatLayoutManager.findLastVisibleItemPosition() >= chatLayoutManager.getItemCount() - 1)) {
                    isListBottom = true;
                    if (userScrolledUp && pendingScrollMessages.size() > 0) {
                        livingRoomController.flushUnreadMessages();
                    }
                } else {
                    isListBottom = false;
                }
                Logger.debug("---onScrollStateChange isListBottom is " + isListBottom);
            }

        });
        // Remembers the y of ACTION_DOWN; an ACTION_UP more than 30 pixels higher marks an upward
        // drag. Returning false leaves scrolling to the list.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下时手指的Y坐标
                        lastY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastY - event.getY() > 30) {
                            userScrolledUp = true;
                        }
                        break;
                }

                return false;
            }
        });

        // A tap on a chat item opens the block dialog for that message's sender.
        messageAdapter.setOnChatItemClickListener(new ChatAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                onChatItemLongClick(position);
            }
        });

    }

    /**
     * bind listeners.
     */
    private void bindListeners() {
        // The activity itself is the click listener; onClick dispatches on the view id or the
        // controller view.
        closeButton.setOnClickListener(this);
        lightToggleButton.setOnClickListener(this);
        micToggleButton.setOnClickListener(this);
        bigGiftAbove.setOnBigGiftAnimationListener(bigGiftListener);
        bigGiftBelow.setOnBigGiftAnimationListener(bigGiftListener);
        cameraSwitchButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        livingRoomController.getControllerView().setOnClickListener(this);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // ListTouchListener feeds the gesture detector so a single tap on the list hides the input
        // and panels.
        chatList.setOnTouchListener(new ListTouchListener());
        messageInput.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Lets the controller query visible chat items, close the screen, load held messages and
     * change beauty levels.
     */
    LivingRoomController.LivingRoomControllerListener controllerListener = new LivingRoomController.LivingRoomControllerListener() {
        @Override
        public int getCount(View view) {
            // Falls back to 14 when the adapter does not exist yet.
            return messageAdapter != null ? messageAdapter.getVisibleCount() : 14;
        }

        @Override
        public void onClose() {
            finish();
        }

        @Override
        public void onLoadMore() {
            // Pushes the held messages into the adapter and empties the held list.
            appendPendingMessages(pendingScrollMessages);
        }

        @Override
        public void onBeautyChanged(int level) {
            if (null != streamer) {
                if (hardEncodeFlag != 1) {
                    String msg = level == 0 ? getString(R.string.str_meiyan_off) : getString(R.string.str_meiyan_on);
                    ToastUtil.showToast(msg);
                }
                switch (level) {
                    case 0:
                        streamer.setBeautyFilter(0);
                        break;
                    case 1:
                        streamer.setBeautyFilter(19);
                        break;
                    case 2:
                        streamer.setBeautyFilter(17);
                        break;
                    case 3:
                        streamer.setBeautyFilter(16);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Does nothing until a chat manager exists after the join. The input text is read as-is and is
     * not cleared here.
     */
    private void sendChatMessage() {
        Logger.info(">>>>sendMsg");
        if (chatManager != null) {
            if (isDanmuMode) {
                chatManager.sendPayDanmu(UiTools.getString(messageInput), true);
            } else {
                chatManager.sendMessage(UiTools.getString(messageInput));
            }
            Logger.debug("---to send mLiveChatMessage");
        }
    }
    /*------------------------rank-----------------------*/

    private void refreshRank() {
        if (roomId != 0) {
            Logger.info("贡献榜" + needRefreshRank);
            if (!needRefreshRank) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessageDelayed(Handle_Msg_Rank, 1000 * 60);
                }
                return;
            }
            ApiClient.getInstance().getRankList(roomId, new ApiCallback<String>() {

                @Override
                public void success(String data, Response response) throws Exception {
                    super.success(data, response);
                    Logger.info("贡献成功" + data);
                    // Cleared so later ticks skip the request until a rank-relevant gift sets the
                    // flag again.
                    needRefreshRank = false;
                    rankList.clear();
                    rankList.addAll(JsonParser.getInstance().parseRankList(data));
                    livingRoomController.setRankList(rankList, 0);
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(Handle_Msg_Rank, 1000 * 60);
                    }
                }

                @Override
                public void failure(int responseStatusCode, Object failureMessage) throws Exception {
                    super.failure(responseStatusCode, failureMessage);
                    // On failure the old list is kept and the rank view is passed View.GONE.
                    livingRoomController.setRankList(rankList, View.GONE);
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(Handle_Msg_Rank, 1000 * 60);
                    }
                }
            });
        }
    }

    /**
     * Keeps the screen on and builds the streamer config. The config URL is a single space; the
     * real push URL is applied by updateUrl in startRecord.
     */
    private void setUpStreamer() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        logDebug("setUpEnvironment mLivingUrl = " + upstreamUrl);
        //设置推流url
        builder.setmUrl(" ");
        builder.setDefaultLandscape(false);
        //设置视频的分辨率
        builder.setVideoResolution(1);
        //设置视频的帧率
        builder.setFrameRate(15);
        builder.setAudioBitrate(32);

        //设置视频码率
        int bitrate = 500;       //默认码率
        // Bitrate by network type: 2G 250, 3G 500, 4G 800, WIFI 1000, any other type keeps 500.
        // For 4G the max is 800, the min 800 * 2 / 8 = 200 and the initial 800 * 5 / 8 = 500.
        String nt = NetWorkTypeUtils.getNetworkType(getApplicationContext());
        if (nt.equals("2G")) {
            bitrate = 250;
        } else if (nt.equals("3G")) {
            bitrate = 500;
        } else if (nt.equals("4G")) {
            bitrate = 800;
        } else if (nt.equals("WIFI")) {
            bitrate = 1000;
        }
        logDebug("setUpEnvironment @@@@@@@@@@@@@@@@" + bitrate);
        if (bitrate > 0) {
            //设置视频的最大码率
            builder.setMaxAverageVideoBitrate(bitrate);
            //设置视频的最小码率
            builder.setMinAverageVideoBitrate(bitrate * 2 / 8);
            //设置视频的初始码率
            builder.setInitAverageVideoBitrate(bitrate * 5 / 8);
        }
        // Read before the encode method and the slight-beauty setting, both of which depend on it.
        hardEncodeFlag = SharedPrefs.getInt(activity, "can_use_jsy_hard", -1);
        Logger.info(">>>KSYStreamerConfig---isUseHard" + hardEncodeFlag);
        builder.setEncodeMethod(hardEncodeFlag == 1 ? KSYStreamerConfig.ENCODE_METHOD.HARDWARE : KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        //打开实时码率统计功能
        builder.setEnableStreamStatModule(true);
        //设置SDK的音频采样率
        builder.setSampleAudioRateInHz(44100);
        //设置是否是前置摄像头
        builder.setDefaultFront(false);
        builder.setAutoAdjustBitrate( true );

        checkPermissions();
        // The status listener is attached here, so statuses including 1000 reach
        // streamStatusListener from this point on.
        streamer = new KSYStreamer(this);
        //将事先创建好的config set到streamer
        streamer.setConfig(builder.build());
        //将摄像头捕获的图像在surfaceView上预览
        streamer.setDisplayPreview(previewView);
        streamer.setOnStatusListener(streamStatusListener);
        //是否mute麦克风,false为不mute，采集音频推流。
        streamer.setMuteAudio(false);
        //是否打开sdk内部的日志
        streamer.enableDebugLog(false);
        streamer.setIsSlightBeauty(hardEncodeFlag != 1);
        // Above a 1.5 height-to-width ratio (e.g. 1.78 on 1920x1080) the first watermark argument
        // is 0.7, otherwise 0.5.
        if( screenRatio > 1.5 ){
            streamer.showWaterMarkLogo( AppBrand.watermarkLogo, 0.7f, 0.1f, 0.2f, 0.02f, 0.7f );
        } else{
            streamer.showWaterMarkLogo( AppBrand.watermarkLogo, 0.5f, 0.1f, 0.2f, 0.02f, 0.7f );
        }

    }

    /**
     * Posts to the UI thread, so streamer and timer callbacks can call it from any thread.
     */
    public void showDebugToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.debugToast(LivingRoomJSYActivity.this, msg);
            }
        });

    }

    /**
     * Detaches the status listener after stopping, so later streamer statuses no longer reach
     * streamStatusListener and cannot start a reconnect.
     */
    private void stopRecord() {
        Logger.info(">>>>>>>>stopRecord---begin");
        Logger.debug("---stopRecord");
        streamer.stopStream();
        streamer.setOnStatusListener( null );
        Logger.info(">>>>>>>>stopRecord---over");

    }

    /**
     * Does nothing after the live has ended. The URL is updated first, when one is known, then the
     * stream starts; the reporter is created once and restarted with roomId each time, and the
     * restart cycle flag is cleared.
     */
    private void startRecord() {
        if (isLiveEnded) {
            return;
        }
        if( upstreamUrl != null ) streamer.updateUrl( upstreamUrl );
        streamer.startStream();
        if( recordReporter == null ){
            recordReporter = new RecordReporter( roomInfoCallback );
        }
        recordReporter.start( roomId );
        logDebug("startRecord 222");
        isRecordRestarting = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (streamer != null) {
            streamer.onResume();
            resumeTime = System.currentTimeMillis();
        }
        if (wasStopped) {
            if (resumeTime - stopTime < 5000) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(Handle_Msg_Chronometer);
                }
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(7);
                }
            }
        }
        wasStopped = false;
    }

    private void logDebug(String msg) {
        Log.i("DebugTag", "LivingRoomJSYActivity, " + msg);
    }

    /**
     * The flag and icon change only when toggleTorch reports success; otherwise a failure toast
     * leaves the state as it was.
     */
    private void toggleLight() {
        logDebug("TrunLight @@@@@@");
        Logger.info("-----trueLight ----mIsFlashOpened is " + isFlashOn);
        if (isFlashOn) {
            if (streamer.toggleTorch(false)) {
                isFlashOn = false;
                ToastUtil.showToastText(this, "闪光灯已关");
                lightToggleButton.setImageResource(R.drawable.ic_camera_light_on);

            } else {
                ToastUtil.showToastText(this, "关闭闪关灯失败");
            }
        } else {

            if (streamer.toggleTorch(true)) {
                ToastUtil.showToastText(this, "闪光灯已开");
                lightToggleButton.setImageResource(R.drawable.ic_camera_light_off);
                isFlashOn = true;
            } else {
                ToastUtil.showToastText(this, "打开闪关灯失败");
            }
        }
    }

    @Override
    public void onClick(View target) {
        Log.i("LivingRoomJSYActivity", "-------living room jsy activity onClick");
        if (target.getId() == R.id.ib_close) {
            livingRoomController.hideInputPanel();
            onCloseClicked(false);
        } else if (target.getId() == R.id.ib_light_toggle) {
            toggleLight();
        } else if (target.getId() == R.id.ib_camera_switch) {
            if (!Utils.isFastClick(2500)) {
                if (isFlashOn) toggleLight(); //关掉闪光灯
                streamer.switchCamera();
            }
            Log.i("ss", "_______________________ib_camera_switch");
        } else if (target.getId() == R.id.bt_send || target.getId() == R.id.bt_send_keyboard) {
            sendChatMessage();
            logDebug("R.id.bt_send 1");
        } else if (target == livingRoomController.getControllerView()) {
            logDebug("mLivingRoomController.getControllerView() 1");
            livingRoomController.setControllerVisible(true);
            livingRoomController.hidePanels();
            livingRoomController.hideInputPanel();
        } else if (target.getId() == R.id.ib_mic_toggle) {
            logDebug("@@@ mic setting, mAudioManager.isMicrophoneMute() = " + audioManager.isMicrophoneMute());

            // The mic toggle is locked until Handle_Msg_AllowMicToggle sets canMicToggle, 4
            // seconds after the room timers start.
            if (!canMicToggle) {
                ToastUtil.showToast(this, "3秒再开启静音吧");
                return;
            }
            if (streamer != null) {
                // The flag is flipped first; the streamer mute and the button icon then follow it,
                // and Handle_Msg_RESTART reuses it.
                isMicMuted = !isMicMuted;
                if (isMicMuted) {
                    streamer.setMuteAudio( true );
                    micToggleButton.setImageResource(R.drawable.ic_camera_micphone_on);
                    ToastUtil.showToast(this, "麦克风已关");
                } else {
                    streamer.setMuteAudio( false );
                    micToggleButton.setImageResource(R.drawable.ic_camera_micphone_off);
                    ToastUtil.showToast(this, "麦克风已开");
                }
            }


        }else if (target.getId() == R.id.rl_user_info) {
            if (subscribeLayout.getVisibility() != View.VISIBLE) {
                subscribeLayout.setVisibility(View.VISIBLE);
            } else {
                subscribeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Ignores empty adapters, missing items and "roomtip" messages; an already blocked uid gets a
     * toast instead of the dialog.
     */
    protected void onChatItemLongClick(int position) {
        if (messageAdapter == null || messageAdapter.getItemCount() <= 0 || messageAdapter.getItem(position) == null) {
            return;
        }
        final LiveChatMessage chatMessage = (LiveChatMessage) messageAdapter.getItem(position);
        if (!chatMessage.getType().equals("roomtip")) {
            if (blockedUserIds.contains(chatMessage.getUid())) {
                ToastUtil.showToast(R.string.str_has_blocked);
                return;
            }
            // 每次重建对话框，确保屏蔽的是当前点击的用户
            blockDialog = new MyDialog.Builder(activity)
                    .setMessageRes(R.string.str_block)
                    .setPositiveButtonRes(R.string.commit, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockUser(chatMessage);
                            dialog.dismiss();
                        }
                    }).setNegativeButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            blockDialog.show();
        }
    }

    /**
     * Sends the block request only for a known room; the uid joins blockedUserIds only after the
     * server reports success, so a failed block can be retried.
     */
    private void blockUser(final LiveChatMessage chatMessage) {
        if (roomId != 0) {
            ApiClient.getInstance().blockUser(roomId, chatMessage.getUid(), ROOM_BLOCK_DURATION, new ApiCallback<String>() {

                @Override
                public void success(String data, Response response) throws Exception {
                    super.success(data, response);
                    ToastUtil.showToast(R.string.str_block_success);
                    blockedUserIds.add(chatMessage.getUid());
                }

                @Override
                public void failure(int responseStatusCode, Object failureMessage) throws Exception {
                    super.failure(responseStatusCode, failureMessage);
                    ToastUtil.showToast(R.string.str_block_failed);
                }
            });
        }
    }

    /**
     * Fills the view's icon, sender, "送" + gift text and avatar without starting playback.
     */
    private void showBigGift(BigGiftView view, LiveChatMessage mLiveChatMessage) {
        view.setGiftIcon(mLiveChatMessage.getItemType(), mLiveChatMessage.getNewBannerIcon());
        view.setSenderName(mLiveChatMessage.getUsername());
        view.setSendWhat(StringUtil.copy("送", mLiveChatMessage.getGiftName()));
        view.setSendHead(mLiveChatMessage.getAvatar());
    }

    /**
     * Same fields as showBigGift, then plays with the gift count; the avatar is set after play
     * starts.
     */
    private void showCountedBigGift(BigGiftView view, LiveChatMessage mLiveChatMessage) {
        view.setSenderName(mLiveChatMessage.getUsername());
        view.setSendWhat("送" + mLiveChatMessage.getGiftName());
        view.setGiftIcon(mLiveChatMessage.getItemType(), mLiveChatMessage.getNewBannerIcon());
        view.play(mLiveChatMessage.getNumber());
        view.setSendHead(mLiveChatMessage.getAvatar());

    }

    /**
     * Returns true for messages not already flagged special on arrival, whether or not their uid
     * is then found in the cached special list; returns false only for messages already flagged.
     * Special messages without a room name get the domain, unless it is null or the text "null",
     * in which case the name is an empty string.
     */
    public boolean checkSpecialUser(LiveChatMessage mLiveChatMessage) {

        boolean isChecking = false;
        if (!mLiveChatMessage.isFromSpecialUser()) {
            List<String> specialUserIds = GlobalSettingLogic.getSpecialUserIdsFromCache();
            if (!TextUtils.isEmpty(mLiveChatMessage.getUid()) && specialUserIds.contains(mLiveChatMessage.getUid())) {
                if (!mLiveChatMessage.isFromSpecialUser()) {
                    isChecking = true;
                }
                mLiveChatMessage.setIsFromSpecialUser(true);
            } else {
                isChecking = true;
            }
        }

        if (mLiveChatMessage.isFromSpecialUser() && TextUtils.isEmpty(mLiveChatMessage.getRoomName())) {
            if (mLiveChatMessage.getDomain() != null && !"null".equals(mLiveChatMessage.getDomain())) {
                mLiveChatMessage.setRoomName(mLiveChatMessage.getDomain());
            } else {
                mLiveChatMessage.setRoomName("");
            }
        }
        return isChecking;
    }

    /**
     * From checkSpecialUser: a message flagged special on arrival goes to both the special-user
     * banner and the chat list; a newly flagged special message goes to both only when its type is
     * "chat"; an ordinary message goes to the chat list only.
     */
    private void dispatchMessage(LiveChatMessage mLiveChatMessage) {
        boolean isChecking = checkSpecialUser(mLiveChatMessage);

        if (!isChecking || (mLiveChatMessage.isFromSpecialUser() && mLiveChatMessage.getType().equals("chat"))) {
            bannerManager.showSpecialUserMessage(mLiveChatMessage);
        }

        if (!isChecking || !mLiveChatMessage.isFromSpecialUser() || mLiveChatMessage.getType().equals("chat")) {
            appendChatMessage(mLiveChatMessage);
        }
    }

    /**
     * At the bottom, the message is added and the list scrolls to it. Otherwise it is held, the
     * unread count is updated, and once more than 100 are held (the 101st) the controller is asked
     * to flush.
     */
    private void appendChatMessage(LiveChatMessage mLiveChatMessage) {
        if (isListBottom) {
            Logger.debug("----canScrollVertical 1 true");
            messageAdapter.addMessage(mLiveChatMessage);
            chatList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        } else {

            pendingScrollMessages.add(mLiveChatMessage);
            if (pendingScrollMessages.size() > 100) {
                livingRoomController.flushUnreadMessages();
            } else {
                livingRoomController.setUnreadCount(pendingScrollMessages.size());
            }
            Logger.debug("----canScrollVertical 1 false");
        }
    }

    /**
     * Adds every held message, scrolls to the new end, then empties the same list so messages are
     * not added twice.
     */
    private void appendPendingMessages(List pending) {
        messageAdapter.addMessages(pending);
        chatList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        pending.clear();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("-----onPause to send END LIVE");
        streamer.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
        stopTime = System.currentTimeMillis();
        Logger.info("@@@   onStop ");
        if (uiHandler != null) {
            uiHandler.removeMessages(Handle_Msg_Chronometer);
        }
    }

    /**
     * Nulls both references after releasing them, so the second call that endLive makes after
     * onDestroy finds nothing to release.
     */
    private void releaseChat() {
        if (roomStats != null) {
            roomStats.release();
        }
        roomStats = null;
        if (chatManager != null) {
            chatManager.release();
            chatManager = null;
        }
    }

    /**
     * Runs its teardown once. popView true sends the stop-live request, whose callback shows the
     * end screen; false shows the end screen directly, and only when popMsg is non-empty. It then
     * stops the stream, disables controller clicks, clears every pending handler message
     * (chronometer, rank, online polling, smoothing), releases chat and stops the reporter.
     */
    public void endLive(boolean popView, String popMsg, int typeId, int code, String msg) {
        if (isLiveEnded) return;
        isLiveEnded = true;

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(Handle_Msg_Validate_Stream);
        }
        // Passing false shuts the sampler down, so no further status samples post weak or restart
        // messages.
        setStatusMonitorEnabled(false);
        if (statusTimer != null) {//shutdown streamStatus
            statusTimer.cancel();
            statusTimer.purge();
            statusTimer = null;
        }
        synchronized (this) {
            if (reconnectTimer != null) { //shutdown timer if exist
                reconnectTimer.cancel();
                reconnectTimer.purge();
                reconnectTimer = null;
            }
        }
        if (jsyCallBackCountDown != null) {
            jsyCallBackCountDown.cancel();
            jsyCallBackCountDown = null;
        }
        //传递exitcode
        if (popView) {
            requestEndLive(popMsg, typeId, code, msg);
        } else {
            if (!TextUtils.isEmpty(popMsg)) {
                livingRoomController.showLiveEnd(popMsg, liveSeconds, peakOnline, roomStats.watchCount);
            }
        }

        stopRecord();
        livingRoomController.getControllerView().setClickable(false);
        uiHandler.removeCallbacksAndMessages(null);
        Logger.debug("---end live to-release chat ");
        releaseChat();
        if( recordReporter != null ) recordReporter.stop();
    }

    /**
     * Drops big gifts still waiting, so no queued animation plays after teardown.
     */
    private void clearBigGiftQueue() {
        if (bigGiftQueue != null) {
            bigGiftQueue.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        streamer.onDestroy();
        releaseChat();
        releaseGiftAnimations();
        clearBigGiftQueue();

        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        endLive(true, "直播已结束", 2, 101, StringUtil.copy(errorPrefix, "UserClosed"));
        Logger.info("-----liveRoomJSYActivity onDestroy");
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (livingRoomController != null) {
            livingRoomController.release();
        }
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer.purge();
            statusTimer = null;
        }
        // Drops the listener references held by this activity and the input view.
        editorActionListener = null;
        if (messageInput != null) {
            messageInput.setOnEditorActionListener(null);
            messageInput = null;
        }
    }

    /**
     * After the live has ended the button just closes the screen. Otherwise a confirmation dialog
     * appears; confirming stops gift animations and posts message 7, which ends the live as
     * user-closed and sends the stop-live request.
     */
    private void onCloseClicked(final boolean isCloserDown) {
        if (isLiveEnded) {
            finish();
            return;
        }
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("您确定要结束直播吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                releaseGiftAnimations();

                uiHandler.sendEmptyMessage(7);
                UMEvent.getInstance().onEventLiveEnd("endlive,nomal,user close");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        MyDialog mClosePopupWindow = builder.create();
        mClosePopupWindow.show();
    }

    /**
     * Runs from ReconnectTask. A response with status 0 replaces upstreamUrl and posts a restart;
     * a nonzero status or a failed request sets error code 301 and keeps the reconnect loop going.
     * A response without "status" does nothing.
     */
    private void requestStreamUrl() {

        ApiClient.getInstance().getUpStreamUrl(upstreamUrl, new ApiCallback<String>() {

            @Override
            public void success(String jsonData, Response response) throws Exception {
                super.success(jsonData, response);
                if( isActivityInvalid() ){
                    return;
                }
                JSONObject json = new JSONObject(jsonData);
                if( json != null && json.has("status") ){
                    int status = json.getInt("status");
                    if (status != 0) {
                        logDebug("sendGetUrl_FAILED 00000000");
                        reconnectErrorCode = 301;
                        Logger.debug("----sendGet url status !=0 sendReconnectInternal");
                        sendReconnectInternal();

                    } else {
                        logDebug("sendGetUrl_SUCCESS, oldurl = " + upstreamUrl);
                        upstreamUrl = json.getString("upStreamUrl");
                        logDebug("sendGetUrl_SUCCESS, newurl = " + upstreamUrl);
                        uiHandler.sendEmptyMessage(Handle_Msg_RESTART);
                    }
                }
            }

            @Override
            public void failure(int responseStatusCode, Object failureMessage) throws Exception {
                super.failure(responseStatusCode, failureMessage);
                logDebug("sendGetUrl_FAILED 00000000");
                reconnectErrorCode = 301;
                Logger.debug("----sendGet url fail sendReconnectInternal");
                sendReconnectInternal();
            }
        });
    }

    /**
     * Handles each Handle_Msg_OnReconnectInterval. It counts the attempt, turns the torch off once
     * per restart cycle, asks for a fresh push URL on the status timer, reports any pending error
     * code, and toasts. The toast shows attempt + 1, so the first reconnect displays 2.
     */
    private void reconnect() {
        if (isLiveEnded) {  //录像已经终止直接返回
            logDebug("reconnect mIsLivingEnd = true");
            return;
        }
        reconnectAttempt++;


        logDebug("reconnect 1");
        if (!isRecordRestarting) {
            isRecordRestarting = !isRecordRestarting;
            logDebug("stopRecord 122");
            if (isFlashOn) toggleLight();

        }
        logDebug("reconnect 2");
        // statusTimer is null after endLive, so no URL request is made then.
        if (statusTimer != null) {
            statusTimer.schedule(new ReconnectTask(), 0);
        }
        logDebug("reconnect 3");
        if (reconnectErrorCode > 0) {
            PLNetCheckPresent netCheckPresent = PLNetCheckPresent.getInstance( );
            netCheckPresent.streamUrl = upstreamUrl;
            StreamManager streamManager = StreamManager.getInstance( );
            streamManager.report( 2, String.valueOf( reconnectErrorCode ), StreamManager.getErrorMessage( reconnectErrorCode ) );
        }
        Toast.makeText(this, "网络不稳定,正在重试连接" + (reconnectAttempt + 1) + "...", Toast.LENGTH_SHORT).show();
        logDebug("reconnect 4");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.debug("---onBackPress");
    }

    /**
     * Back never reaches super; it opens the close dialog and is reported as handled. Other keys
     * go to super, but the method returns false for them whatever super returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) super.onKeyDown(keyCode, event);
        Logger.info("----onKeyDown key code is " + keyCode);
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClicked(false);
            result = true;
        }
        return result;
    }

    /**
     * Detaches the animation listeners first so finishing animations stop pulling from
     * bigGiftQueue, then clears the two big-gift animations and releases the banner manager.
     */
    public void releaseGiftAnimations() {
        superGiftView.setOnGiftSuperAnimListener(null);
        bigGiftAbove.setOnBigGiftAnimationListener(null);
        bigGiftBelow.setOnBigGiftAnimationListener(null);
        clearAnimations(bigGiftAbove, bigGiftBelow);
        if (bannerManager != null) {
            bannerManager.release();
        }
    }

    /**
     * 清空所有动画
     */
    private void clearAnimations(View... views) {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("----LivingYSY result code is " + resultCode + " request code is " + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    dispatchMessage(pendingMessage);
                    break;
            }
        }
    }

    /**
     * Passing true replaces any existing executor with a new single-thread one that samples every
     * 1000 ms, starting immediately; passing false with a running executor shuts it down. Each
     * sample turns byte and frame deltas into uploadKbps and frames per second, e.g. 1200 to 1262
     * KB gives 62 * 8 = 496 kbps.
     */
    public void setStatusMonitorEnabled(boolean start) {
        if (statusExecutor != null && !start) {
            statusExecutor.shutdownNow();
            statusExecutor = null;
        } else {
            if (statusExecutor == null) {
                statusExecutor = Executors.newSingleThreadScheduledExecutor();
            } else {
                statusExecutor.shutdownNow();
                statusExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            statusExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    int thisKBytes = streamer.getUploadedKBytes();
                    uploadKbps = (thisKBytes - lastUploadedKBytes) * 8;
                    lastUploadedKBytes = thisKBytes;
                    long totalEncodedFrames = streamer.getEncodedFrames();

                    int growFrameCounts = (int) (totalEncodedFrames - lastFrameCount);
                    lastFrameCount = totalEncodedFrames;

                    if (isFirstStatusSample && uploadKbps <= 0) {
                        //首次无上传数据时跳过
                    } else {
                        // The target passed is targetFps + 1, so in countStreamStatus the first
                        // test (target <= this.targetFps) is false and a weak second is decided by
                        // curFps < minStreamFps alone.
                        countStreamStatus(targetFps + 1, growFrameCounts);
                    }
                    isFirstStatusSample = false;
                }

            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * First ends the live if the weak countdown has run down to 1 or below. Then, every
     * streamCheckFrequency + 1 samples, a low frame rate reports through StreamManager and posts
     * Handle_Msg_CheckStream to start the countdown, while a good rate posts
     * Handle_Msg_Validate_Stream to cancel it. With minStreamFps 10, a check sample of 8 frames
     * starts the countdown.
     */
    public void countStreamStatus(int targetFps, int curFps) {
        if (weakCountdown <= 1) {
            weakCountdown = weakTimeoutSeconds;
            onStreamStatusWeak();
        }

        streamCheckCounter--;

        if (streamCheckCounter < 0) {
            Logger.debug("countStreamStatus:" + targetFps + "||" + curFps + "countStream：" + weakCountdown);
            streamCheckCounter = AppConstants.streamCheckFrequency;
            if (targetFps <= this.targetFps || curFps < minStreamFps) {
                PLNetCheckPresent netCheckPresent = PLNetCheckPresent.getInstance( );
                netCheckPresent.streamUrl = upstreamUrl;
                StreamManager streamManager = StreamManager.getInstance( );
                streamManager.report( 1, curFps + "fps", targetFps + "fps" + uploadKbps + "Kbps" );
                uiHandler.sendEmptyMessage( Handle_Msg_CheckStream );
            } else {

                uiHandler.sendEmptyMessage(Handle_Msg_Validate_Stream);
            }
        }
    }

    /**
     * Posts the network-wrong message, which ends the live with code 104.
     */
    public void onStreamStatusWeak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("------onStreamStatusWeak　to showStreamOffPanel");
                uiHandler.sendEmptyMessage(Handle_Msg_NetworkWrong);
            }
        });
    }

    private void sendReconnectInternal() {
        if (isLiveEnded || reconnectTimer != null) {  //直播已结束或已在重连，直接返回
            return;
        }
        reconnectDone = false;
        if (reconnectTimer == null)
            reconnectTimer = new Timer();
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (reconnectDone) return;
                if (reconnectAttempt >= maxReconnectCount) {//有限尝试
                    reconnectDone = true;


                    uiHandler.sendEmptyMessage(Handle_Msg_OnReconnectTimeout);
                    synchronized (LivingRoomJSYActivity.this) {
                        if (reconnectTimer != null) {
                            reconnectTimer.cancel();
                            reconnectTimer.purge();
                            reconnectTimer = null;
                        }
                    }
                    UMEvent.getInstance().onEventLiveEnd("endlive.error,net monitor");
                } else if (uiHandler != null) {

                    uiHandler.sendEmptyMessage(Handle_Msg_OnReconnectInterval);
                }
            }
        }, 0, reconnectInterval);
    }


    /**
     * Holds the activity weakly, so delayed messages such as the chronometer and rank refresh do
     * not keep it alive; once it is collected, messages are dropped.
     */
    private static class ActivityHandler extends Handler {

        WeakReference<LivingRoomJSYActivity> activityRef;

        public ActivityHandler(LivingRoomJSYActivity activity) {
            activityRef = new WeakReference<LivingRoomJSYActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LivingRoomJSYActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMsg(msg);
            }
        }
    }

    /**
     * Requests a new push URL from the statusTimer thread.
     */
    private class ReconnectTask extends TimerTask {

        public void run() {
            requestStreamUrl();
        }
    }

    /**
     * A single tap on the chat list hides the input and panels and shows the controller; scrolls
     * pass through unchanged.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return super.onScroll( e1, e2, distanceX, distanceY );
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean result = super.onSingleTapUp(e);
            livingRoomController.hideInputPanel();
            livingRoomController.hidePanels();
            livingRoomController.setControllerVisible(true);
            Logger.debug("----result is " + result);
            return result;
        }
    }

    /**
     * Feeds down, move and up events to the gesture detector and marks an upward drag of more than
     * 30 pixels; returning false leaves the list's own scrolling intact.
     */
    private class ListTouchListener implements View.OnTouchListener {
        int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (v == chatList) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = (int) event.getY();
                        gestureDetector.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        gestureDetector.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastY - event.getY() > 30) {
                            userScrolledUp = true;
                        }
                        gestureDetector.onTouchEvent(event);
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    }

    /**
     * Runs on the main thread through ActivityHandler. Restart applies the host's mute state to
     * the system microphone before startRecord, so a restarted stream keeps the chosen mute.
     */
    public void handleMsg(Message msg) {
        switch (msg.what) {

            case Handle_Msg_RESTART:

                audioManager.setMicrophoneMute( isMicMuted );
                startRecord();
                break;
            case Handle_Msg_Chronometer:
                if (!isLiveEnded) {
                    liveSeconds++;
                    // Formats HH:MM:SS; 3725 seconds gives 01:02:05. The message reposts itself
                    // every second until the live ends; onStop removes it and onResume or endLive
                    // decide what follows.
                    String time = String.format("%02d", liveSeconds / 3600) + ":" +
                            String.format("%02d", (liveSeconds % 3600) / 60) + ":" +
                            String.format("%02d", liveSeconds % 60);
                    livingRoomController.setLiveTime(time);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(Handle_Msg_Chronometer), 1000);
                }
                break;
            case Handle_Msg_OnReconnectInterval:
                reconnect();
                break;
            case Handle_Msg_NetworkWrong:
                logDebug("Handle_Msg_NetworkWrong, end");
                endLive(true, "当前网络不稳定，请切换网络", 2, 104, StringUtil.copy(errorPrefix, "ConnectionClosedByPoorNetwork"));
                break;
            case Handle_Msg_OnReconnectTimeout:
                endLive(true, "当前网络不稳定，请切换网络", 2, 103, StringUtil.copy(errorPrefix, "ConnectionRetryFail", lastErrorCode));
                break;
            case 7:
                Logger.debug("---receive end live mLiveChatMessage");
                endLive(true, "直播已结束", 2, 101, StringUtil.copy(errorPrefix, "UserClosed"));
                break;
            case 8:
                endLive(true, "无摄像头授权，请检查应用详情", 2, 105, StringUtil.copy(errorPrefix, "NoCameraPermission"));
                break;
            case Handle_Msg_NoMicPermission:
                endLive(true, "无麦克风权限，请检查应用详情", 2, 106, StringUtil.copy(errorPrefix, "NoMicrophonePermission"));
                break;
            case Handle_Msg_AllowMicToggle:
                canMicToggle = true;
                break;
            case Handle_Msg_SmoothOnline: {
                // Steps 1 to smoothTotal each move the displayed count a little nearer the new
                // server value, one step every smoothStepDelay ms.
                if (smoothStep >= smoothTotal) {
                    break;
                }
                smoothStep++;
                smoothOnlineCount(smoothStep, onlineDelta);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(Handle_Msg_SmoothOnline), smoothStepDelay);
            }
            break;
            case Handle_Msg_Rank:
                refreshRank();
                break;
            case Handle_Msg_RetryJoin:
                joinChatRoom();
                break;
            case Handle_Msg_Validate_Stream: {
                // A healthy stream restores the full countdown and stops any running weak-network
                // countdown.
                weakCountdown = weakTimeoutSeconds;
                if (jsyCallBackCountDown != null) {//关闭停播
                    jsyCallBackCountDown.cancel();
                    jsyCallBackCountDown = null;
                }
            }
            break;
            case 12: { //弱网倒计时，结束前每秒提示
                if (jsyCallBackCountDown == null) {
                    // With a 15-second timeout, ticks set weakCountdown to 14, 13 and so on down
                    // to 1, and toast each of those values; the next status sample that sees 1 or
                    // less ends the live. onFinish resets the value and clears the reference.
                    jsyCallBackCountDown = new CountDownTimer(weakTimeoutSeconds * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    weakCountdown = (int) (millisUntilFinished / 1000);
                                    if (weakCountdown < weakTimeoutSeconds && weakCountdown > 0) {
                                        ToastUtil.showToast(" 当前网络状况差，直播将在" + String.valueOf(weakCountdown) + "秒后关闭");
                                    }
                                }
                            });
                        }

                        public void onFinish() {
                            weakCountdown = weakTimeoutSeconds;
                            jsyCallBackCountDown = null;
                        }
                    };
                    jsyCallBackCountDown.start();
                }
            }
            break;
            case Handle_Msg_Query_OnlineCount: //get onlineCount
                fetchOnlineCount();
                break;
        }
    }

    /**
     * A success with a "result" field hands the count to updateOnlineCount, which schedules the
     * next poll. A failure retries after smoothDelay, or after 30 seconds before any count has
     * been received.
     */
    private void fetchOnlineCount() {
        ApiClient.getInstance().getOnlineCount(roomId, new ApiCallback<String>() {
            @Override
            public void success(String successBody, Response response) throws Exception {
                super.success(successBody, response);
                Logger.info(" room on line : " + successBody);
                JSONObject json = new JSONObject(successBody);
                if (json == null || !json.has("result")) {
                    return;
                }
                int result = json.getInt("result");
                updateOnlineCount(result);

            }

            @Override
            public void failure(int responseStatusCode, Object failureMessage) throws Exception {
                super.failure(responseStatusCode, failureMessage);
                if (uiHandler != null && !isLiveEnded) {
                    uiHandler.removeMessages(Handle_Msg_Query_OnlineCount);
                    uiHandler.sendEmptyMessageDelayed(Handle_Msg_Query_OnlineCount, smoothDelay > 0 ? smoothDelay : 30 * 1000);
                }
            }
        });
    }

    /**
     * Sets the display and the poll interval: under 1000 viewers 30 s, under 10000 90 s, otherwise
     * 150 s (2500 gives 90 s). The first call only records the baseline; later calls take the
     * delta from the previous count and start 100 smoothing steps spread over the interval, e.g.
     * 90000 / 100 = 900 ms each.
     */
    private void updateOnlineCount(int result) {
        onlineCount = result;
        livingRoomController.setNum(((int) Math.ceil((double) onlineCount)));
        if (onlineCount < 1 * 1000) {
            smoothDelay = 30 * 1000;
        } else if (onlineCount < 10 * 1000) {
            smoothDelay = 90 * 1000;
        } else {
            smoothDelay = 150 * 1000;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(Handle_Msg_Query_OnlineCount);
            uiHandler.sendEmptyMessageDelayed(Handle_Msg_Query_OnlineCount, smoothDelay);
        }
        if (isFirstOnlineUpdate) {
            isFirstOnlineUpdate = false;
            lastOnlineCount = onlineCount;
        } else {
            smoothStep = 0;
            onlineDelta = onlineCount - lastOnlineCount;
            lastOnlineCount = onlineCount;
            if (peakOnline < onlineCount) {
                peakOnline = onlineCount;
            }
            smoothStepDelay = smoothDelay / smoothTotal;
            uiHandler.removeMessages(Handle_Msg_SmoothOnline);
            uiHandler.sendEmptyMessage(Handle_Msg_SmoothOnline);
        }
    }

    /**
     * Shows onlineCount - delta + delta * step / smoothTotal, rounded up and floored at 0. Going
     * from 200 to 260 gives delta 60; step 50 shows 230 and step 100 shows 260.
     */
    private void smoothOnlineCount(int step, int delta) {
        if (livingRoomController != null) {
            double updateNum = (delta * step + (onlineCount - delta) * smoothTotal) / ((double) smoothTotal);
            Logger.debug("increase smooth --onLineChangeSmooth ------count : " + step + " , increasePeople : " + delta + ", mOnlineCount：" + onlineCount + " , updateNum : " + updateNum);
            updateNum = updateNum < 0 ? 0 : updateNum;
            livingRoomController.setNum((int) Math.ceil(updateNum));
        }
    }

    /**
     * Looks up the gift's per-unit contribution. A rank-relevant gift sets needRefreshRank, and
     * while it is set a GiftEvent is posted on EventBus. The controller always gets contribution *
     * count, e.g. 10 * 3 = 30.
     */
    public void onGiftReceived(String userId, String giftName, int count) {
        Logger.info("update Rank list ---- uid :" + userId + " , gitName : " + giftName + " , giftName : " + count);
        int giftContribution = giftLoader.getContribution(giftName);
        Logger.info("贡献 " + giftName + "" + giftLoader.needsRankRefresh(giftName));
        if (giftLoader.needsRankRefresh(giftName)) {
            needRefreshRank = true;
        }
        if (needRefreshRank) {
            EventBus.getDefault().post(new GiftEvent(userId, giftContribution, count));
        }
        livingRoomController.addContribution(userId, giftContribution * count);
    }

    /*------------------------jsy api--------------------*/
    private void requestEndLive(String popMsg, int typeId, int code, String msg) {
        endLiveRetryCount = 0;//每次需要重置
        ApiCallback<String> callback=new ApiCallback<String>(){
            @Override
            public void success(String successBody, Response response) throws Exception {
                super.success(successBody, response);
                Logger.info("end live result ---------- " + successBody);
                endLiveRetryCount = 0;
                if( isActivityInvalid() ){
                    return;
                }

                JSONObject json = new JSONObject(successBody);
                if (json == null || !json.has("result")) {
                    return;
                }
                int realWatchCount = -1;
                int result = json.getInt("result");
                if (result == 1) {
                    if (json.has("mOnlineCount")) {
                        onlineCount = json.getInt("mOnlineCount");
                    }
                    if (json.has("itemCount")) {
                        realWatchCount = json.getInt("itemCount");
                    }
                    if (json.has("watchCount")) {
                    }
                    if (realWatchCount > 0 && roomStats != null) {
                        roomStats.setWatchCount(realWatchCount, false);
                    }
                }
                Logger.debug("==close live success");
                livingRoomController.showLiveEnd(popMsg, liveSeconds, peakOnline, realWatchCount);
            }

            @Override
            public void failure(int responseStatusCode, Object failureMessage) throws Exception {
                super.failure(responseStatusCode, failureMessage);
                if( isActivityInvalid() ){
                    return;
                }
                Logger.debug("==close live failure");
                String tip = !hasCameraPermission ? "无摄像头授权，请检查应用详情" : "直播已结束";
                livingRoomController.showLiveEnd(tip, liveSeconds, peakOnline, -1);
                if (++endLiveRetryCount > 3) {
                    ToastUtil.debugToast("end live fail");
                } else {
                    Logger.debug("==close live failure");
                    ToastUtil.debugToast("end live fail,正在重发" + endLiveRetryCount);
                    ApiClient.getInstance().stopLive(this, typeId, code, msg);
                }
            }
        };
        ApiClient.getInstance().stopLive(callback,typeId, code, msg);


    }

    /**
     * Checks RECORD_AUDIO (stored in camera_perm) and then CAMERA (stored in record_perm),
     * returning false with a toast at the first one missing. An exception while checking is
     * printed and the method returns true.
     */
    private boolean checkPermissions() {
        try{
            int camera_perm = PermissionChecker.checkCallingOrSelfPermission( this, permission.RECORD_AUDIO );
            int record_perm = PermissionChecker.checkCallingOrSelfPermission( this, permission.CAMERA );
            if (camera_perm != PermissionChecker.PERMISSION_GRANTED) {
                Log.e("LivingRoomJSYActivity", "do not have AudioRecord permission, please check");
                Toast.makeText(LivingRoomJSYActivity.this, "do not have AudioRecord permission, please check", Toast.LENGTH_LONG).show();
                return false;
            } else {
                if (record_perm != PermissionChecker.PERMISSION_GRANTED) {
                    Log.e("LivingRoomJSYActivity", "do not have CAMERA permission, please check");
                    Toast.makeText(LivingRoomJSYActivity.this, "do not have CAMERA permission, please check", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        } catch( Exception e ){
            e.printStackTrace();
        }
        return true;

    }
    /**
     * Delivered on the main thread by EventBus after the register call in initView; network change
     * types 1, 2 and 3 show a tip only while this screen is in the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event){
        if( event != null && ActivityTracker.isForeground(this) ){
            switch( event.getType() ){
                case 1:
                case 2:
                case 3:
                    ToastUtil.showToast(getString(R.string.net_tips));
            }
        }
    }
}
