/*
 * A base screen for playing one video room: a subclass supplies the layout, views and player, and
 * this class wraps the player in a VideoPlayerView and wires up chat, follow, report and gesture
 * handling. initView reads the intent extras, lets the subclass build its views, then creates and
 * sets up the player, so a coverImage assigned in initViews is already there when setupPlayer
 * loads the blurred cover. A MessageHandler holding a weak reference passes delayed messages into
 * dispatchMessage. That method drives the per-second time label, the auto-hiding user-info panel,
 * the anchor-away exit, online-count polling and the smoothed count animation. Chat history and
 * sends go through ApiClient, keyed by playId and the playback position in seconds. The lifecycle
 * methods pause and resume the player, chat and network listener, and onDestroy clears every
 * pending message before releasing the player and chat.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.player.VideoPlayer;
import cn.calvavel.player.util.NetReceiver;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LiveVideoMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PeopleVideo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseCompatActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.component.ChatMessageManager;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.component.FollowManager;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.net.IntentKeys;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.qnplayer.VideoPlayerView;
import com.selterel.tga.qnplayer.listener.OnPlayerControllerStateListener;
import com.selterel.tga.player.PlayerState;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.StackBlurUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.utils.common.LogUtils;
import com.selterel.utils.android.ScreenSize;
import com.selterel.utils.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses decide how the live/fullscreen state is shown, which layout and views to use and
 * which player to build. This base answers the chat manager callbacks and the player view's action
 * callbacks.
 */
public abstract class BaseCameraVideoActivity extends BaseCompatActivity implements ChatMessageManager.Callback,
        VideoPlayerView.OnPlayerActionListener {
    /**
     * Holds the player state captured in onPause, which onResume reads: only the value 2 leads to
     * a resume. It is static, so every instance of every subclass in the process shares it. It
     * starts at 1, which onResume skips.
     */
    protected static int playState = 1;

    protected View loadingView;
    protected String coverUrl;
    @Inject
    ScreenSize imageSizeProvider = new ScreenSize();
    protected TextView likeText;
    protected VideoPlayer player;
    protected VideoPlayerView playerView;
    protected SimpleDraweeView coverImage;
    public SharedView shareView;
    private TextView subjectView;
    private DisplayImageOptions imageOptions;
    protected int roomId;
    protected PeopleVideo peopleVideo;
    private boolean subscribed;
    protected FollowManager subscribeManager;
    protected int retryCount;
    /**
     * Read from the intent with a default of 0; it keys every chat history request and every sent
     * message.
     */
    protected int playId;
    /**
     * The online-count poll interval in milliseconds, picked by showOnlineCount from tiers of the
     * current count.
     */
    private long delayMillis;
    /**
     * Always delayMillis / 100, so the 100 smoothing steps of message 11 together span one poll
     * interval.
     */
    private long smoothIntervalMillis;
    protected String avatarUrl;
    protected String anchorUid;
    protected int authorId;
    private GestureDetector gestureDetector;

    /**
     * Message codes handled by dispatchMessage: 1 ticks the time label, 2 hides the user-info
     * panel, 3 shows it and schedules a hide, and 5 handles an absent anchor. The codes 11
     * (smoothing step) and 13 (poll) are used as bare numbers.
     */
    protected final int msgTypeOne = 1;
    protected final int msgTypeTwo = 2;
    protected final int msgTypeThree = 3;
    protected final int msgTypeFive = 5;

    protected boolean autoPlay = true;
    /**
     * True while the user-info detail panel is visible; messages 2 and 3 keep it in step with that
     * panel.
     */
    protected boolean controlsShown = false;
    private boolean firstLoad = true;
    protected MessageHandler handler;
    protected ChatMessageManager chatManager = null;
    protected LivingRoomInfo roomInfo = null;
    protected long startTime = 0;
    protected int position = 0;
    protected boolean visible = true;
    protected int tipCount = 0;

    protected long videoSeconds = 0;
    /**
     * videoSeconds is rewritten once a second by message 1 from the player view position in
     * milliseconds.
     */
    protected long lastPosition = -1;

    /**
     * Counts taken from room info; used as the fallback follower count when a follow callback
     * reports -1.
     */
    private int subscribeCount = 0;
    /**
     * Smoothing state: lastOnlineCount is the previous polled value, onlineDelta the change since
     * then, smoothStep runs from 0 to 100, and onlineCount is the latest polled value.
     */
    private int lastOnlineCount = 0;
    private int onlineDelta = 0;
    private int smoothStep = 0;
    private int onlineCount = 0;

    public BaseCameraVideoActivity() {
    }

    protected abstract void setLiveState(boolean isLive);

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void initView(Bundle bundle) {
        configureWindow(false);
        setContentView(getLayoutId());
        // Needed for onEventMainThread to get LoginEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        imageOptions = ImageOptionsBuilder.createBuilder(false).build();
        // Runs before initViews, so subclasses already see coverUrl and playId when they build
        // their views.
        readIntentExtras();

        initViews();

        // The subclass builds the player; setupPlayer then wraps it in a view, which must exist
        // before bindPlayerListeners touches playerView.
        player = createPlayer();
        setupPlayer(player);
        bindPlayerListeners();

        // Created before the first poll so that the response can schedule message 13 (next poll)
        // and message 11 (smoothing).
        handler = new MessageHandler(this);
        loadOnlineCount();
    }

    protected abstract VideoPlayer createPlayer();

    /**
     * A missing cover URL leaves coverUrl null, which loadCoverBlur treats like an empty one and
     * shows a bundled placeholder.
     */
    private void readIntentExtras() {
        coverUrl = getIntent().getStringExtra(IntentKeys.COVER_URL);
        playId = getIntent().getIntExtra(IntentKeys.PLAY_ID, 0);
    }

    /**
     * subscribeRoom, unsubscribeRoom and syncSubscribe do nothing until this has created the
     * manager, and results come back through subscribeListener.
     */
    protected void initSubscribe() {
        subscribeManager = new FollowManager();
        subscribeManager.setFollowListener(this.subscribeListener);
    }

    /**
     * The first call builds and initializes a "VOD" player view. Later calls only swap the new
     * player into the existing view, so its chat list and controls stay in place.
     */
    protected void setupPlayer(VideoPlayer newPlayer) {
        initToolbar((Toolbar) null);

        if (playerView == null) {
            playerView = new VideoPlayerView(this, "VOD", newPlayer);
            playerView.init();
        } else {
            playerView.setPlayer(newPlayer);
        }
        PlayerState playerState = new PlayerState();
        playerState.setOnStateChangeListener(new PlayerState.OnStateChangeListener() {
            @Override
            public void onStateChanged(PlayerState state) {

            }
        });
        playerView.setOnTouchListener(touchListener);

        likeText = playerView.likeController.getLikeTv();
        playerView.setPlayerState(playerState);
        // State 1 is the starting state; onPause later copies whatever state the view has reached
        // into playState.
        playerView.getPlayerState().setState(1);
        playerView.setOnPlayerControllerState(playerControllerListener);

        // bindRoomInfo writes the room name into this view.
        subjectView = (TextView) playerView.findViewById(R.id.room_subject);

        // Uses coverUrl, which readIntentExtras filled earlier in initView.
        loadCoverBlur();
        bindPlayerListeners();
    }

    /**
     * The report button opens ReportActivity for roomId only when logged in; otherwise it starts
     * the login flow. Close, send, keyboard-send and error-view clicks go to this activity's
     * onClick. The player view and the chat list share touchListener, which feeds the gesture
     * detector.
     */
    private void bindPlayerListeners() {
        playerView.setOnReportBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(BaseCameraVideoActivity.this, ReportActivity.class);
                    intent.putExtra(IntentKeys.ROOM_ID, BaseCameraVideoActivity.this.roomId);
                    startActivity(intent);
                } else {
                    goToLogin();
                }
            }
        });

        playerView.closeButton.setOnClickListener(this);
        playerView.sendButton.setOnClickListener(this);
        playerView.findViewById(R.id.bt_send_keyboard).setOnClickListener(this);
        playerView.getErrorView().setOnClickListener(this);
        playerView.setClickable(true);
        playerView.setOnTouchListener(touchListener);
        playerView.chatListView.setOnTouchListener(touchListener);

        playerView.chatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (KeyEvent.KEYCODE_BACK == actionId) {
                    sendChatMessage();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        playerView.setOnSubBtnClickListener(subClickListener);
    }

    /**
     * Dispatches on view id, except that the controller view is matched by identity. Both the
     * close button and the end/close screens finish with result code 4.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            if (this.playerView != null) {
                this.playerView.refreshController();
            }

            exitRoom();
        } else if (view.getId() == R.id.bt_send) {
            sendChatMessage();
        } else if (view == this.playerView.getControllerView()) {
            if (this.playerView != null) {
                this.playerView.refreshController();
            }
            if (this.chatManager != null) {
                this.chatManager.hideInput();
            }
        } else if (view.getId() == R.id.rl_user_info) {

            if (controlsShown) {
                this.handler.sendEmptyMessage(msgTypeTwo);
            } else {
                this.handler.removeMessages(msgTypeTwo);
                this.handler.removeMessages(msgTypeThree);
                this.handler.sendEmptyMessageDelayed(msgTypeThree, 0);
            }
        } else if (view.getId() == R.id.tv_end_gohome || view.getId() == R.id.tv_close_gohome) {
            //返回
            setResult(4);
            finish();
        } else if (view.getId() == R.id.tv_end_moreliving || view.getId() == R.id.tv_close_moreliving) {
            //观看更多直播
            setResult(4);
            finish();
        } else if (view.getId() == R.id.bt_send_keyboard) {
            sendChatMessage();
        }
    }

    /**
     * A logged-out user gets the login dialog. Without a chat manager, which bindRoomInfo creates,
     * the typed text is dropped.
     */
    private void sendChatMessage() {
        if (!LoginManager.isLogin()) {
            Utils.showLoginDialog(activity);
        } else if (chatManager != null) {
            String content = UiTools.getString(playerView.chatInput);
            chatManager.sendMessage(content);
        }
    }

    /**
     * Every touch refreshes the controller. The detector is made lazily on first touch and fed
     * only down, up and move events. Returning false means the touched view still handles the
     * event itself.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (playerView != null) {
                playerView.refreshController();
            }
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(BaseCameraVideoActivity.this, new GestureListener());
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    gestureDetector.onTouchEvent(motionEvent);
                    break;
                case MotionEvent.ACTION_UP:
                    gestureDetector.onTouchEvent(motionEvent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    gestureDetector.onTouchEvent(motionEvent);
                    break;

                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Only switches a GONE view to VISIBLE, so a loading view set to INVISIBLE stays hidden.
     */
    protected void showLoading() {
        if (this.loadingView != null && loadingView.getVisibility() == View.GONE) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The room id goes to the follow manager as a string; the outcome arrives in
     * subscribeListener.onFollowStateChanged.
     */
    private void subscribeRoom() {
        if (this.subscribeManager != null) {
            this.subscribeManager.follow(String.valueOf(this.roomId));
        }
    }

    private void unsubscribeRoom() {
        if (this.subscribeManager != null) {
            this.subscribeManager.unfollow(String.valueOf(this.roomId));
        }
    }

    /**
     * Creates the manager only once. It needs playerView's chat views and anchorUid, which
     * bindRoomInfo sets just before calling this.
     */
    protected void initChatManager() {
        if (this.chatManager == null) {
            this.chatManager = new ChatMessageManager(this, this.playId, this.playerView.chatListView,
                    this.playerView.sendButton, this.playerView.chatInput, anchorUid);
        }
    }

    /**
     * Asks the server for the current follow state; called after a login event and after request
     * 1003 returns RESULT_OK.
     */
    protected void syncSubscribe() {
        if (this.subscribeManager != null) {
            this.subscribeManager.checkFollow(String.valueOf(this.roomId));
        }
    }

    /**
     * Starts one round of the polling loop. The JSON "result" integer goes to showOnlineCount,
     * which schedules message 13 and so calls this again. A response without "result" schedules
     * nothing, which ends the loop, as does onDestroy clearing the handler.
     */
    protected void loadOnlineCount() {
        ApiClient.getInstance().getRoomOnlineCount(this.roomId, new ApiCallback<String>() {

            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);

                LogUtils.info(" room on line : " + s);
                JSONObject obj = new JSONObject(s);
                if (obj != null) {
                    if (obj.has("result")) {
                        int result = obj.getInt("result");
                        showOnlineCount(result);
                    }
                }
            }
        });
    }

    /**
     * 显示直播间在线人数，并按人数安排下次刷新
     *
     * @param onlineNum
     */
    private void showOnlineCount(int onlineNum) {
        // The full new number is shown at once, but message 11 sent below soon overwrites it with
        // step 1 of the smoothing.
        playerView.onlineCountText.setText("观看中 " + Utils.newNumFormat(onlineNum));
        // Tiers: below 1000 viewers poll every 30 s, below 10000 every 90 s, and otherwise every
        // 150 s. For example, 5000 viewers gives 90000 ms.
        if (onlineNum < 1000) {
            delayMillis = 30 * 1000;
        } else if (onlineNum < 10000) {
            delayMillis = 90 * 1000;
        } else {
            delayMillis = 150 * 1000;
        }
        if (handler != null) {
            this.handler.sendEmptyMessageDelayed(13, delayMillis);
        }
        firstLoad = false;
        smoothStep = 0;
        onlineCount = onlineNum;
        // On the first response lastOnlineCount is 0, so the delta equals the whole count and the
        // animation climbs from 0.
        onlineDelta = onlineCount - lastOnlineCount;
        lastOnlineCount = onlineCount;
        // For example, 90000 ms gives 900 ms per step, so 100 steps end as the next poll arrives.
        smoothIntervalMillis = delayMillis / 100;
        // Removing pending smoothing steps first restarts the animation instead of running two
        // chains at once.
        handler.removeMessages(11);
        handler.sendEmptyMessage(11);
    }

    protected void bindRoomInfo() {
        if (roomInfo != null) {
            // A name that is the literal text "null" is skipped as well as a real null.
            if (roomInfo.getRoomName() != null && !"null".equals(roomInfo.getRoomName())) {
                this.subjectView.setText(Html.fromHtml(roomInfo.getRoomName()));
            }
            App.getImageLoader().displayImage(roomInfo.getLogo(), this.playerView.getAvatarImg());
            // anchorUid must be set before initChatManager, which passes it to the new chat
            // manager.
            anchorUid = roomInfo.getUserId();
            initChatManager();
            this.playerView.setRoomInfo(roomInfo);
            this.playerView.onlineCountText.setText("观看中 " + Utils.newNumFormat(roomInfo.getOnlineCount()));

            subscribeCount = roomInfo.getSubscribeCount();
        }
    }

    /**
     * Keeps the screen on only while in the foreground. The player is resumed only if it is not
     * finished and the state saved in onPause was 2. The network listener is registered here and
     * removed in onPause, so the data-usage toast appears only while visible. subscriptions is
     * replaced when it has already been unsubscribed.
     */
    @Override
    public void onResume() {
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.chatManager != null) {
            LogUtils.debug("------PeopleVideoDetailActivity onResume resumeChat");
            chatManager.resumeChat();
        } else {
            LogUtils.debug("-----PeopleVideoDetailActivity onResume chatMessageManager is null");
        }

        if (this.playerView != null && !this.playerView.isFinished()) {
            if (playState != 1) {
                if (playState == 2) {
                    this.playerView.resume();
                }
            }
        }
        if (netReceiver != null) {
            netReceiver.register(this);
            netReceiver.addListener(netStateListener);
        }

        if (shareView != null) {
            shareView.refresh();
        }

        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.playerView != null) {
            // Capturing the state before pausing records what the player was doing, not the paused
            // state that pause() produces.
            playState = playerView.getPlayerState().getState();
            this.playerView.pause();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.chatManager != null) {
            chatManager.pauseChat();
        }
        if (netReceiver != null) {
            netReceiver.removeListener(netStateListener);
            netReceiver.unregister(this);
        }
    }

    /**
     * Fetches stored messages for the range, packs the list into a Bundle under "msgs" for
     * onMessagesLoaded, and reports failures through onMessagesLoadFailed.
     */
    @Override
    public void onRequestMessages(long startPosition, long endPosition) {
        ApiCallback<ArrayList<LiveVideoMessage>> callback = new ApiCallback<ArrayList<LiveVideoMessage>>() {
            @Override
            public void success(ArrayList<LiveVideoMessage> momentModels, Response response) throws Exception {
                super.success(momentModels, response);
                if (chatManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("msgs", momentModels);
                    chatManager.onMessagesLoaded(bundle);
                }
            }

            @Override
            public void failure(int statusCode, Object errorMsg) throws Exception {
                super.failure(statusCode, errorMsg);
                if (chatManager != null) {
                    chatManager.onMessagesLoadFailed();
                }
            }
        };

        ApiClient.getInstance().getVideoMessages(playId, startPosition, endPosition, callback);
    }

    @Override
    public void onSendMessage(final String content) {
        // The position is in whole seconds, and 0 becomes 1. For example, sending at 800 ms gives
        // 0 s, which is stored as 1.
        long curPos = playerView.getVedioPosition() / 1000;
        if (curPos == 0) {
            curPos = 1;
        }
        final long pos = curPos;
        LogUtils.debug("--------current pos is " + pos + "    videoPosition is " + playerView.getVedioPosition());
        ApiCallback<LiveVideoMessage> callback = new ApiCallback<LiveVideoMessage>() {
            @Override
            public void success(LiveVideoMessage liveVideoMessage, Response response) throws Exception {
                super.success(liveVideoMessage, response);
                if (playerView != null) {
                    playerView.refreshController();
                }

                // Only when the result code is 1 is the returned message filled with the local
                // account, content, playId and position. The chat manager receives the message
                // either way.
                if (liveVideoMessage.getResultCode() == 1) {
                    liveVideoMessage.setType("chat");
                    liveVideoMessage.setSendSelf(true);
                    liveVideoMessage.setUid(LoginManager.getUserAccount().uid);
                    liveVideoMessage.setUsername(LoginManager.getUserAccount().username);
                    liveVideoMessage.setContent(content);
                    liveVideoMessage.setPlayId(playId);
                    liveVideoMessage.setPosition(pos);
                    liveVideoMessage.setAvatar(LoginManager.getUserAccount().avatar);
                }

                if (chatManager != null) {
                    chatManager.onMessageSent(liveVideoMessage);
                }
            }

            @Override
            public void failure(int statusCode, Object errorMsg) throws Exception {
                super.failure(statusCode, errorMsg);
                if (playerView != null) {
                    playerView.refreshController();
                }
                if (chatManager != null) {
                    chatManager.onMessageSendFailed();
                }
            }
        };
        ApiClient.getInstance().sendVideoMessage(playId, pos, content, callback);
    }

    /**
     * The seek progress is in milliseconds. The history window is the minute holding the new
     * position, moved to the next minute when the second within the minute is 58 or 59, and capped
     * at the video duration.
     */
    @Override
    public void onSeekTo(SeekBar seekBar, long progress) {
        if (playerView != null) {
            if (this.chatManager != null) {
                this.chatManager.seekTo(progress);
            }
            long durationSec = progress / 1000;
            long maxDuraSec = playerView.getDuration() / 1000;
            long fromPlaySec = durationSec / 60;
            long fromRequestSec = 0;
            // For example, 125000 ms gives 125 s, minute 2 and remainder 5, so the window is 120
            // to 180. A position of 178 s has remainder 58, so it becomes 180 to 240.
            fromRequestSec = durationSec % 60 >= 58 ? (fromPlaySec + 1) : fromPlaySec;
            fromRequestSec = fromRequestSec * 60;
            long toRequestSec = fromRequestSec + 60;

            // For a 150 s video, the 120 to 180 window is cut to 120 to 150.
            if (fromRequestSec + 60 > maxDuraSec) {
                toRequestSec = maxDuraSec;
            }
            if (this.chatManager != null) {
                this.chatManager.loadMessages((long) fromRequestSec, toRequestSec);
            }
        }
    }

    public void exitRoom() {
        setResult(4);
        finish();
    }

    public void goToLogin() {
        new GlobleUtil(this).toLogin();
    }

    /**
     * Reached through message 5; shows a tip that is not cancelable and then leaves for the main
     * screen.
     */
    protected void showAnchorAway() {
        hideLoading();
        playerView.showTip("主播不在", false);
        backToMainDelayed();
    }

    // 稍后回到首页
    private void backToMainDelayed() {
        // Waits 1500 ms, then skips the navigation if the activity is no longer valid, so a screen
        // the user already closed is not replaced by MainActivity.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityInvalid()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1500);
    }

    /**
     * Does nothing without coverImage. An empty URL shows a bundled placeholder. Otherwise the
     * merchant id comes from the top tracked activity, defaulting to 2. The bitmap is loaded at
     * screen size and blurred, and a failed load shows a different bundled image.
     */
    private void loadCoverBlur() {
        if (coverImage != null) {
            if (TextUtils.isEmpty(coverUrl)) {
                coverImage.setImageURI("drawable://2130837627");
            } else {
                BaseCompatActivity base = (BaseCompatActivity) ActivityTracker.getTopActivity();
                int merchantid = 2;
                if (base != null) {
                    merchantid = base.getMerchantId();
                }
                ImageLoadUtils.loadBitmap(coverUrl, new ResizeOptions(imageSizeProvider.getWidth(), imageSizeProvider.getHeight()), new ImageLoadUtils.BitmapCallback(merchantid, coverUrl) {
                    @Override
                    protected void onSafeResultImpl(Bitmap result) {
                        // With no scheduler given, Observable.just runs the blur map and the
                        // subscriber on the thread that delivers the bitmap.
                        Observable.just(result).map(new Func1<Bitmap, Bitmap>() {
                            @Override
                            public Bitmap call(Bitmap bitmap) {
                                return blur(bitmap);
                            }

                            private Bitmap blur(Bitmap bitmap) {
                                Bitmap blurbitmap = StackBlurUtil.doStackBlur(coverImage, bitmap, 1, 36, true);
                                return blurbitmap;
                            }
                        }).subscribe(new SimpleSubscriber<Bitmap>() {
                            @Override
                            public void onSafeNext(Bitmap blurbitmap) {
                                super.onSafeNext(blurbitmap);
                                coverImage.setImageBitmap(blurbitmap);
                            }
                        });
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        coverImage.setImageURI("drawable://2130838715");
                    }
                });
            }
        }
    }

    private void releaseChat() {
        if (chatManager != null) {
            chatManager.release();
        }
    }

    /**
     * Stops the like animation before releasing the view; this expects playerView to exist.
     */
    public void releasePlayer() {
        if (playerView.likeController != null) {
            playerView.likeController.stopAnimation();
        }
        playerView.release();
    }

    @Override
    public void onClose() {
        setResult(4);
        finish();
    }

    @Override
    public void onPlayerStateChanged(int state) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onShare(String url, String type) {

    }

    @Override
    public void onChatMessageClick(final LiveChatMessage liveChatMessage) {

    }

    @Override
    public int getPlayPosition() {
        // The player's position is narrowed to int by the cast.
        return (int) player.getCurrentPosition();
    }

    @Override
    public int getPlayDuration() {
        return (int) player.getDuration();
    }

    /**
     * Clearing all handler messages stops the time ticks, polling and smoothing chains, so none of
     * them run against the released player or chat.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
        releaseChat();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Releases chat and tells the manager the user is leaving, then lets the player view handle
     * back and finishes with result code 4, the same code as the other exits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseChat();
        if (chatManager != null) {
            chatManager.onExit();
        }
        playerView.onBack();
        setResult(4);
        finish();
        LogUtils.debug("----this finish");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches defer to the superclass, so no key is handled here.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Replaced in onResume when it has been unsubscribed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Returning from request 1003 with RESULT_OK refreshes the follow state.
                case 1003:
                    syncSubscribe();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onScreenModeChanged(Boolean isVerticalFullScreen) {
        setLiveState(isVerticalFullScreen);
    }

    @Override
    public void onGiftSelected(View view, String giftName) {

    }

    @Override
    public void onClickGifts(View view) {

    }

    /**
     * Refreshes the controller and re-lays out the player view for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.playerView != null) {
            this.playerView.refreshController();
        }
        if (this.playerView != null) {
            this.playerView.refreshController();
            this.playerView.updateLayout();
        }

    }

    /**
     * A horizontal fling longer than 150 px to the left shows the side panel, one longer than 150
     * px to the right hides it, and shorter flings change nothing. A single tap toggles the
     * controller.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float disX = e2.getX() - e1.getX();
            float disY = e2.getY() - e1.getY();
            if (disX < -150) {
                playerView.setPanelVisibility(View.VISIBLE);
                LogUtils.debug("onTouch LEFT" + disX);
            } else if (disX > 150) {
                playerView.setPanelVisibility(View.GONE);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            playerView.toggleController();
            return super.onSingleTapUp(e);
        }
    }

    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case msgTypeOne:
                // Formats hh:mm:ss from whole seconds; for example, 3725 s shows 01:02:05. Once
                // started, message 1 posts itself again every 1000 ms until onDestroy clears the
                // handler.
                videoSeconds = (playerView.getVedioPosition()) / 1000;
                playerView.setTimeText(StringUtils.concat(String.format("%02d", videoSeconds / 3600), ":", String.format("%02d", videoSeconds % 3600 / 60), ":", String.format("%02d", videoSeconds % 60)));
                handler.sendMessageDelayed(handler.obtainMessage(msgTypeOne), 1000);
                break;
            case msgTypeTwo:
                controlsShown = false;
                playerView.userInfoDetail.setVisibility(View.GONE);
                break;
            case msgTypeThree:
                controlsShown = true;
                playerView.userInfoDetail.setVisibility(View.VISIBLE);
                // The panel hides itself 3000 ms after showing, unless onClick removes this
                // message first.
                handler.sendEmptyMessageDelayed(msgTypeTwo, 3000);
                break;
            case msgTypeFive:
                showAnchorAway();
                break;
            case 13:
                loadOnlineCount();
                break;
            case 11:
                // Runs at most 100 steps, each spaced smoothIntervalMillis apart; at 100 the chain
                // stops until the next poll restarts it.
                if (smoothStep < 100) {
                    ++smoothStep;
                    updateOnlineCount(smoothStep, onlineDelta);
                    handler.sendMessageDelayed(handler.obtainMessage(11), smoothIntervalMillis);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows previous + delta * step / 100. For example, previous 200 and new 300 give delta 100,
     * so step 50 shows 250 and step 100 shows 300. Values at or below 0 show 0, and fractions are
     * rounded up.
     */
    private void updateOnlineCount(int count, int increasePeople) {
        if (playerView != null) {
            double onLineChangeSmooth = (( double )(count * increasePeople + (onlineCount - increasePeople) * 100)) / 100;
            double updateNum = onLineChangeSmooth <= 0 ? 0 : onLineChangeSmooth;
            LogUtils.debug("increase smooth --onLineChangeSmooth ------count : " + count + " , increasePeople : " + increasePeople + ", onlineCount : " + onlineCount + " , updateNum : " + updateNum);
            playerView.onlineCountText.setText("观看中 " + Utils.newNumFormat((int)Math.ceil(updateNum)));
        }
    }

    /**
     * Static and holding only a weak reference, so queued delayed messages do not keep a finished
     * activity alive; once the activity is collected, messages are dropped. It is built in
     * initView on the main thread, whose looper it uses.
     */
    static class MessageHandler extends Handler {

        WeakReference<BaseCameraVideoActivity> activityRef;

        public MessageHandler(BaseCameraVideoActivity camera) {
            activityRef = new WeakReference<>(camera);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseCameraVideoActivity player = activityRef.get();
            if (player != null) {
                player.dispatchMessage(msg);
            }
        }
    }

    /**
     * Re-enables the button on every callback. A result of -1 means the user is not logged in, so
     * a toast is shown and login starts. A count of -1 falls back to subscribeCount from room
     * info. While a request runs, the button's click listener is removed so repeated taps send
     * nothing.
     */
    private FollowManager.FollowListener subscribeListener = new FollowManager.FollowListener() {

        @Override
        public void onFollowStateChanged(boolean newSubscribed, int result, int count) {
            playerView.setSubEnable(true);
            if (result != -1) {
                subscribed = newSubscribed;
                int displaySubCount = count == -1 ? subscribeCount : count;
                playerView.setSubscribeState(newSubscribed, displaySubCount);
            }
            // 检测是否登录
            if (result == -1) {
                ToastUtils.showToast(activity, R.string.subscribe_no_login, Toast.LENGTH_SHORT);
                goToLogin();
                return;
            }
        }

        @Override
        public void onRequestStart() {
            playerView.subscribeButton.setOnClickListener(null);
        }

        @Override
        public void onRequestEnd() {
            playerView.subscribeButton.setOnClickListener(subClickListener);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only event type 0 triggers a follow-state refresh.
        if (event.getType() == 0) {
            syncSubscribe();
        }
    }

    /**
     * Ignores taps before room info arrives and rapid repeat taps. Logged-out users go to login,
     * following one's own room is refused with a toast, and otherwise the tap follows or unfollows
     * according to the current subscribed flag.
     */
    private View.OnClickListener subClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (roomInfo == null || Utils.isFastClick()) {
                return;
            }

            // 检测是否登录
            if (!LoginManager.isLogin()) {
                goToLogin();
                return;
            }
            // 检查是否订阅自己
            if (LoginManager.getUserAccount().uid.equals(roomInfo.getUserId())) {
                ToastUtils.showToast(activity, R.string.subscribe_room_prevent_yourself, Toast.LENGTH_SHORT);
                return;
            }
            if (subscribed) {
                unsubscribeRoom();
            } else {
                subscribeRoom();
            }
        }
    };

    private NetReceiver.NetStateListener netStateListener = new NetReceiver.NetStateListener() {
        @Override
        public void onNetStateChanged(NetReceiver.NetState state) {
            // Any of the 2G, 3G or 4G states shows a toast warning that mobile data is being used;
            // other states show nothing.
            switch (state) {
                case NET_2G:
                case NET_3G:
                case NET_4G:
                    Toast.makeText(BaseCameraVideoActivity.this, "当前正在使用3G/4G网络观看，正在消耗流量", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared receiver, registered in onResume and unregistered in onPause.
     */
    private NetReceiver netReceiver = NetReceiver.getInstance();

    private OnPlayerControllerStateListener playerControllerListener = new OnPlayerControllerStateListener() {
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                // Controller state 3 pauses the like animation; other states leave it running.
                case 3:
                    if (playerView.likeController != null) {
                        playerView.likeController.pauseAnimation();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
