/*
 * Runs a live broadcast from the phone camera: it reads the room from the launching intent,
 * configures a KSYStreamer to push to the room's upstream URL, and keeps the broadcast screen up
 * to date (elapsed time, viewer count, likes, chat input and emoji panel). Background threads,
 * timers and network callbacks hand their work to one MessageHandler, which routes integer message
 * codes into handleMessage on the main thread. A once-per-second executor samples upload bitrate
 * and encoded frames to drive a poor-network countdown. Streamer status callbacks and a reconnect
 * Timer re-fetch the push URL and restart the stream. endLive tears everything down: it stops
 * every timer, stops the stream, and either reports the close to the server or shows the end
 * panel.
 */
package com.selterel.tga.clean.SuiPaiPushStream;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvavel.player.detection.netease.detector.NeteaseDetector;
import cn.calvavel.player.util.NetReceiver;

import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.view.CameraGLSurfaceView;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.SuiPaiLive.chatroom.ChatRoomManager;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.component.BarrageController;
import com.selterel.tga.component.ChatRoomController;
import com.selterel.tga.component.LikeController;
import com.selterel.tga.component.PushRoomController;
import com.selterel.tga.component.StreamStatsReporter;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.config.AppConstants;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.net.NetConfig;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.GiftApi;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.StatusBarCompat;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UMEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.BigGiftView;
import com.selterel.tga.view.CircleImageView;
import com.selterel.tga.view.GiftSuper;
import com.selterel.coreviews.heart.HeartAnimSurfaceView;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.NoScrollHorizontalScrollView;
import com.selterel.tga.view.PluEditText;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.RoomHeadPanel;
import com.selterel.tga.view.SoftInputListener;
import com.selterel.tga.view.SwitchButtonText;
import com.selterel.tga.view.ToggleMenu;
import com.selterel.tga.view.TopLayout;
import com.selterel.tga.view.emoji.EmotionKeyboard;
import com.selterel.emoji.EmojiUtil;
import com.selterel.emoji.Emotion;
import com.selterel.livecore.emojitab.EmojiGridAdapter;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.livecore.emojitab.gridpager.GridViewPagerDataAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

/**
 * Most state lives in the fields declared after the methods. Work that arrives off the main thread
 * reaches the UI through handler messages or runOnUiThread.
 */
public class SuipaiPushStreamActivity extends MvpActivity implements PushStreamView {
    @Override
    protected void setupLayout() {
        // The @BindView fields that initData and the later methods read are bound against this
        // layout in onCreate.
        setContentView(R.layout.activity_living_room_jsy);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchToHideKeyboard(false);

        // screenAspectRatio is height divided by width. For example, 1920 by 1080 gives about
        // 1.78, which is above the 1.5 cut in initStreamer and selects the 0.7F watermark
        // arguments.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenAspectRatio = (float)dm.heightPixels / dm.widthPixels;

        initEmotionPanel();

        // danmuAdapter backs the chat RecyclerView. showPendingMessages appends to it and scrolls
        // to its last item.
        danmuAdapter = new ChatAdapter(this, 3);
        recyclerView.setAdapter(danmuAdapter);

        // readRoomInfo fills roomInfo, roomId and upStreamUrl, which showRoomInfo, loadGiftConfig,
        // startLiveTimers and subscribeRoomJoin all read, so it has to stay ahead of them.
        readRoomInfo();
        initStreamer();
        // Both controllers must exist before loadGiftConfig, which calls
        // chatRoomController.joinRoom, and before any push starts, because startPushStream calls
        // pushRoomController.startPush.
        chatRoomController = new ChatRoomController();
        pushRoomController = new PushRoomController();

        // headPanelController has to be built before showRoomInfo and onAfterBind, which call
        // setRoomInfo and setPanelListener on it without null checks.
        headPanelController = new RoomHeadPanel(this, subPanel, 2);
        headPanelController.setShowDetail(false);

        showRoomInfo(roomInfo);
        loadGiftConfig();

        // The handler must exist before startLiveTimers, which posts to it without a null check.
        // It is created on the main thread, so its messages are handled there.
        handler = new MessageHandler(this);

        //下面这段是为了控制静音
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any system-wide microphone mute at start. msgMicMute later reapplies the micMuted
        // flag each time the push is restarted.
        audioManager.setMicrophoneMute(false);

        initGiftDanmu();
        onAfterBind();
        startLiveTimers(roomInfo);

        subscribeRoomJoin();

        // Runs last so the status bar inset is added to userInfoLayout's margin after the views
        // are bound.
        adjustForStatusBar();
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getPushController();
    }

    /**
     * Asks the dagger ComponentBuilder for a PushStreamPresenter, attaches this activity as its
     * view, and returns it. createComponent hands that same object to the base class.
     */
    public PushStreamPresenter attachPresenter(ComponentBuilder component) {
        PushStreamPresenter presenter = component.providePushStreamPresenter();
        presenter.attachView(this);
        return presenter;
    }

    public PushStreamController getPushController() {
        return pushStreamController;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder module) {
        return attachPresenter(module);
    }

    private void initEmotionPanel() {
        // The builder ties the emoji button and the keyboard button to the same edit text and
        // content view, so EmotionKeyboard can swap between the soft keyboard and emotionLayout.
        emotionKeyboard = EmotionKeyboard.with(activity)
                .setEmotionView(emotionLayout)
                .bindContentView(parentContentView)
                .bindEditText(tvMsgInput)
                .bindEmotionButton(imgEmoji)
                .bindKeyboardButton(findViewById(R.id.ly_keyboard))
                .build();
        // The grid size is set before getPageSize is read, so the emoji list is split into pages
        // that match a 4 by 7 grid.
        myviewpager.setGridSize(4, 7);
        long beginTime = System.currentTimeMillis();
        List emojiss = EmojiUtil.getInstance().getEmotionList(activity.getApplicationContext(),
                myviewpager.getPageSize(), R.drawable.btn_emoji_delet);
        myviewpager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Emotion>(emojiss) {
            @Override
            public BaseAdapter getGridAdapter(List<Emotion> datalist, int pageNo) {
                // The last argument is 4 × 48 dp converted to pixels. At density 3.0 that is 576.
                return new EmojiGridAdapter(activity.getApplicationContext(), datalist, 4,
                        (int) (4 * 48 * getResources().getDisplayMetrics().density));
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, int pageNo) {
                Emotion item = (Emotion) adapterView.getAdapter().getItem(position);
                String text = item.getName();
                // Items with an empty name are ignored, whether they are emoji or delete keys.
                if (!TextUtils.isEmpty(text)) {
                    Editable editable = tvMsgInput.getText();
                    String content = editable.toString();
                    int start = tvMsgInput.getSelectionStart();
                    // The delete key is an emoji item with the delete drawable. It removes the
                    // length of the emoji just before the cursor, ending at the cursor, and does
                    // nothing if the cursor is closer to the start than that length.
                    if (item.getResId() == R.drawable.btn_emoji_delet) {
                        int emojiLength = EmojiUtil.getInstance().getLastEmojiLength(content.substring(0, Math.max(start, 0)));
                        if (start >= emojiLength) {
                            editable.delete(start - emojiLength, start);
                        }
                    } else {
                        // Inserts the span returned by EmojiUtil at the cursor instead of
                        // appending, so emoji land where the user is typing.
                        editable.insert(start, EmojiUtil.getInstance().getEmojiText(activity.getApplicationContext(),
                                item.getResId(), text));
                    }
                }

            }
        });
        // Restyles both send buttons after every edit. They are grey with black text while the
        // input is empty and blue with white text otherwise.
        tvMsgInput.addTextChangedListener(new TextWatcher() {
            CharSequence mCharSequence;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mCharSequence = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    btSend.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
                    btSend.setBackgroundResource(R.drawable.corner_bg_grey_button3);
                    btSendKeyboard.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
                    btSendKeyboard.setBackgroundResource(R.drawable.corner_bg_grey_button3);
                } else {
                    btSend.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btSend.setBackgroundResource(R.drawable.corner_bg_blue_shallow_button);
                    btSendKeyboard.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btSendKeyboard.setBackgroundResource(R.drawable.corner_bg_blue_shallow_button);
                }
            }
        });

        // Runs only when keyboard visibility actually flips. While the keyboard is up, the close
        // button, the head panel and the like counter are hidden; on close, only the close button,
        // roomHeadPanel and likeTv come back.
        emotionKeyboard.setKeyboardVisibilityListener(new EmotionKeyboard.KeyboardVisibilityListener() {

            @Override
            public void onVisibilityChanged(boolean preVisible, final boolean visible) {
                if (preVisible != visible) {
                    if (visible) {
                        findViewById(R.id.ib_close).setVisibility(View.GONE);
                        // The expanded head panel is hidden here and is not reshown when the
                        // keyboard closes. It reappears through headPanelController.show() when
                        // roomHeadPanel is tapped.
                        headPanelController.getPanelView().setVisibility(View.GONE);
                        roomHeadPanel.setVisibility(View.INVISIBLE);
                        likeTv.setVisibility(View.INVISIBLE);
                    } else {
                        findViewById(R.id.ib_close).setVisibility(View.VISIBLE);
                        roomHeadPanel.setVisibility(View.VISIBLE);
                        likeTv.setVisibility(View.VISIBLE);
                    }
                    // The cursor change is posted 100 ms later. visible is final so the delayed
                    // Runnable can read it.
                    tvMsgInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvMsgInput.setCursorVisible(visible);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Resumes the camera and encoder and stamps resumedAtMs. That stamp is set only when streamer
     * is non-null, and the pause check below reads it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (streamer != null) {
            streamer.onResume();
            resumedAtMs = System.currentTimeMillis();
        }

        if (netReceiver != null) {
            netReceiver.register(getApplicationContext());
            netReceiver.addListener(netStateListener);
        }

        // A pause shorter than 5 s keeps the broadcast and posts a tick. A longer one posts
        // msgUserClosed, which ends the live with code 101. For example, pausedAtMs 10000 and
        // resumedAtMs 13000 gives a gap of 3000, so the live continues; a resume at 16000 gives
        // 6000 and ends it.
        if (wasPaused) {
            if (resumedAtMs - pausedAtMs < 5 * 1000) {
                if (handler != null) {
                    handler.sendEmptyMessage(msgTick);
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(msgUserClosed);
                }
            }
        }

        // Reset so a later onResume without a pause in between does not re-run the 5 s check.
        wasPaused = false;
    }

    /**
     * The network listener is removed before the receiver is unregistered, mirroring the
     * register-then-add order in onResume. The pause time is recorded for the onResume gap check.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (netReceiver != null) {
            netReceiver.removeListener(netStateListener);
            netReceiver.unregister(getApplicationContext());
        }

        PluLogUtil.log(SuipaiPushStreamActivity.class, "-----onPause to send END LIVE");
        streamer.onPause();
        wasPaused = true;
        pausedAtMs = System.currentTimeMillis();
    }

    /**
     * The roomInfo argument is not read. The method starts four things: msgStreamOpened 4 s later,
     * the first msgTick 1 s later, an immediate online-count query, and the bitrate sampler.
     * LikeController is created only once.
     */
    private void startLiveTimers(LivingRoomInfo roomInfo) {
        handler.sendEmptyMessageDelayed(msgStreamOpened, 4000);
        if (likeController == null) {
            likeController = new LikeController(this, roomId, likeTv);
        }
        handler.sendMessageDelayed(handler.obtainMessage(msgTick), 1000);
        handler.sendEmptyMessage(msgOnlineQuery);
        setBitrateMonitoring(true);
    }

    /**
     * With true, any running executor is shut down and replaced, so only one sampler ever runs.
     * With false, a running executor is shut down and dropped.
     */
    public void setBitrateMonitoring(boolean startMonitor) {
        if (bitrateExecutor != null && !startMonitor) {//停止监控码率
            bitrateExecutor.shutdownNow();
            bitrateExecutor = null;
        } else {
            if (bitrateExecutor == null) {
                bitrateExecutor = Executors.newSingleThreadScheduledExecutor();
            } else {
                bitrateExecutor.shutdownNow();
                bitrateExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // Samples once per second starting at once. Deltas over one second give per-second
            // rates: uploaded KB going from 1200 to 1325 gives (125) × 8 = 1000 kbps, and the
            // encoded-frame delta is frames per second.
            bitrateExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    int kbytes = streamer.getUploadedKBytes();
                    uploadBitrateKbps = (kbytes - lastUploadedKBytes) * 8;
                    lastUploadedKBytes = kbytes;

                    long encodedFrames = streamer.getEncodedFrames();
                    long encFps = encodedFrames - lastEncodedFrames;
                    lastEncodedFrames = encodedFrames;

                    // Only the very first sample can be skipped, and only if nothing was uploaded
                    // yet. firstCheckStream is cleared after that first run either way.
                    if (!firstCheckStream || uploadBitrateKbps > 0) {  //首次状态认为正常，码率大于0方开始采集
                        // countFrame is always networkRangeFps + 1, so the countFrame test in
                        // checkStreamStatus always passes. The verdict then depends on whether
                        // encFps reaches minFps.
                        checkStreamStatus(networkRangeFps + 1, (int) encFps);
                    }
                    firstCheckStream = false;
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 检测直播的网络状态，较差时开始倒计时关闭直播
     *
     * @param countFrame 帧数阈值
     * @param countFps   编码FPS
     */
    public void checkStreamStatus(int countFrame, int countFps) {
        // countStream follows the poor-network countdown's remaining seconds. Once it falls to 1
        // or below, the next sample resets it and posts msgWeakNetwork through
        // showWeakNetworkPanel, which ends the live.
        if (countStream <= 1) {
            countStream = networkTimeout;
            showWeakNetworkPanel();
        }
        // A verdict is taken only every checkTimes + 1 samples. If checkTimes were 3,
        // countFrameStream goes 2, 1, 0, -1; the fourth sample decides and resets the counter to
        // 3.
        if (--countFrameStream < 0) {
            PluLogUtil.log("countStreamStatus:" + countFrame + "||" + countFps + "countStream：" + countStream);
            countFrameStream = NetConfig.checkTimes;
            // A good sample cancels any running countdown. A bad one reports the stream stats and
            // posts msgCountdown, which starts a countdown only if none is running.
            if (countFrame > networkRangeFps && countFps >= minFps) {
                handler.sendEmptyMessage(msgCancelCountdown);
            } else {
                NeteaseDetector.getInstance().streamUrl = upStreamUrl;
                // The report strings combine the values. With encFps 12, networkRangeFps 15 and
                // 1000 kbps, they read "12fps" and "16fps1000Kbps".
                StreamStatsReporter.getInstance().report(1, countFps + "fps", countFrame + "fps" + uploadBitrateKbps + "Kbps");
                handler.sendEmptyMessage(msgCountdown);
            }

        }
    }

    /**
     * Posts msgWeakNetwork from the UI thread. handleMessage turns it into endLive with code 104
     * and a ConnectionClosedByPoorNetwork reason.
     */
    public void showWeakNetworkPanel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PluLogUtil.log("------onStreamStatusWeak　to showStreamOffPanel");
                handler.sendEmptyMessage(msgWeakNetwork);
            }
        });
    }

    /**
     * Builds the BarrageController once and enables it each time the method is called.
     */
    private void initGiftDanmu() {
        if (giftDanmuManager == null) {
            giftDanmuManager = new BarrageController(supergift, null, null, paydanmuContainer);
        }
        giftDanmuManager.setEnabled(true);
    }

    /**
     * A null room leaves the header untouched. The room name goes through Html.fromHtml, so markup
     * in it is rendered rather than shown raw.
     */
    public void showRoomInfo(LivingRoomInfo room) {
        if (room == null) {
            return;
        }
        App.getImageLoader().displayImage(room.getLogo(), ivPersonal);
        roomSubject.setText(Html.fromHtml(room.getRoomName()));
        headPanelController.setRoomInfo(room);
    }

    /**
     * Joins the chat room first, then reads the cached gift config on a background task. A missing
     * cache entry yields a null list. onNext keeps the result in the task's own field, and
     * onCompleted copies it to giftList and pushes it to giftListPresenter when that exists.
     */
    private void loadGiftConfig() {
        chatRoomController.joinRoom("" + roomId);
        RxUtils.executeTask(new RxRunnable() {
            private List gifts;

            @Override
            protected Object doInBackground(Object[] args) throws Exception {
                return loadGifts(args);
            }

            @Override
            public void onNext(Object giftsList) {
                setGifts((List) giftsList);
            }

            protected List<Gifts> loadGifts(Object... args) throws Exception {
                String gift = App.getInstance().getCache().getAsString("key_gift_config");
                List<Gifts> gifts = null;
                if (gift != null) {
                    gifts = GiftApi.getInstance().parseGiftConfig(gift);
                }
                return gifts;
            }

            @Override
            public void onCompleted() {
                giftList = gifts;
                if (giftListPresenter != null) {
                    giftListPresenter.updateGifts(giftList);
                }
            }

            public void setGifts(List<Gifts> gifts) {
                this.gifts = gifts;
            }
        });

    }

    /**
     * Wires the listeners that need bound views and headPanelController. This is called from
     * initData after both exist.
     */
    protected void onAfterBind() {
        // On each scroll-state change, the list counts as at the bottom when the last visible
        // position is at least count - 1. For example, 20 items with item 19 visible qualifies. An
        // empty list also qualifies, since findLastVisibleItemPosition then returns -1. Reaching
        // the bottom flushes pendingMessages and hides the unread counter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int count = manager.getItemCount();
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1) {
                    listAtBottom = true;
                    if (pendingMessages.size() > 0) {
                        tvMsgNum.setVisibility(View.GONE);
                        showPendingMessages(pendingMessages);
                    }
                } else {
                    listAtBottom = false;
                }
                PluLogUtil.log("---onScrollStateChange isListBottom is " + listAtBottom);
            }
        });
        roomHeadPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headPanelController.show();
            }
        });
        // The collapsed header and like counter swap visibility with the expanded head panel, so
        // only one of them shows at a time.
        headPanelController.setPanelListener(new RoomHeadPanel.HeadPanelListener() {
            @Override
            public void onPanelShow() {
                roomHeadPanel.setVisibility(View.INVISIBLE);
                likeTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPanelHide() {
                roomHeadPanel.setVisibility(View.VISIBLE);
                likeTv.setVisibility(View.VISIBLE);
            }
        });

        toggleTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeToast();
            }
        });

        // A keyboard change while the send bar is visible closes the send bar and the emoji panel.
        // The return value is what UiTools reports about the keyboard, not what this method did.
        tvMsgInput.setOnSoftInputListener(new SoftInputListener() {
            @Override
            public boolean onSoftInputChanged(boolean isKeyboardShown) {
                if (rlSendTop.getVisibility() == View.VISIBLE) {
                    hideDanmuControl();
                    if (emotionKeyboard != null) {
                        emotionKeyboard.hideEmotionLayout();
                    }
                }
                boolean keyShown = false;
                if (UiTools.isKeyboardShown(parentContentView)) {
                    PluLogUtil.eLog("---isKeyboardvisible true");
                    keyShown = true;
                } else {
                    PluLogUtil.eLog("---isKeyboardvisible false");
                }
                return keyShown;
            }
        });

    }

    /**
     * Shows the formatted HH:MM:SS string built by the msgTick case in the head panel.
     */
    public void showElapsedTime(String msg) {
        headPanelController.setElapsedTime(msg);
    }

    /**
     * Runs on the main thread, called only through MessageHandler. The cases match the msg*
     * constants; msgMicMute is also posted as the literal 4 by streamStatusListener.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case msgStreamOpened:
                streamOpened = true;
                break;
            case msgTick:
                // Each tick adds one second, formats HH:MM:SS and reposts itself 1 s later, so the
                // chain stops once liveEnded is set. For example, elapsedSec 3725 shows 01:02:05.
                if (!liveEnded) {
                    elapsedSec++;
                    String timeText = String.format("%02d", elapsedSec / 3600) + ":"
                            + String.format("%02d", elapsedSec % 3600 / 60) + ":"
                            + String.format("%02d", elapsedSec % 60);
                    showElapsedTime(timeText);
                    handler.sendMessageDelayed(handler.obtainMessage(msgTick), 1000);
                }
                break;
            case msgReconnect:
                onStreamUnstable();
                break;
            case msgMicMute:
                // Reapplies the micMuted flag and then (re)starts pushing. Posted after a
                // successful URL fetch and on streamer status 1000.
                audioManager.setMicrophoneMute(micMuted);
                startPushStream();
                break;
            case msgWeakNetwork:
                // Each end-live case passes quitImmediate true, eventId 2, its own error code, and
                // a reason built from logPrefix. closeLiveRequest sends these to the server.
                endLive(true, "当前网络不稳定，请切换网络", 2, 104,
                        StringUtil.copy(logPrefix, "ConnectionClosedByPoorNetwork"));
                break;
            case msgReconnectFail:
                endLive(true, "当前网络不稳定，请切换网络", 2, 103, StringUtil.copy(logPrefix, "ConnectionRetryFail",
                        lastStatusCode));
                break;
            case msgUserClosed:
                PluLogUtil.log(SuipaiPushStreamActivity.class, "---receive end live mLiveChatMessage");
                endLive(true, "直播已结束", 2, 101, StringUtil.copy(logPrefix, "UserClosed"));
                break;
            case msgNoCamera:
                endLive(true, "无摄像头授权，请检查应用详情", 2, 105,
                        StringUtil.copy(logPrefix, "NoCameraPermission"));
                break;
            case msgNoMicrophone:
                endLive(true, "无麦克风权限，请检查应用详情", 2, 106,
                        StringUtil.copy(logPrefix, "NoMicrophonePermission"));
                break;
            case msgOnlineSmooth:
                // Advances the viewer-count animation by one of smoothSteps steps, spaced
                // smoothDelayMs apart, until it reaches the target.
                if (smoothStep < smoothSteps) {
                    smoothStep++;
                    smoothOnlineCount(smoothStep, onlineDelta);
                    handler.sendMessageDelayed(handler.obtainMessage(msgOnlineSmooth), smoothDelayMs);
                }
                break;
            case msgCountdown:
                // Only one countdown runs at a time, lasting networkTimeout seconds with 1 s
                // ticks. Each tick writes the remaining seconds into countStream, which
                // checkStreamStatus reads, and toasts them while strictly between 0 and
                // networkTimeout. onFinish resets countStream and clears the reference.
                if (poorNetworkCountdown == null) {
                    poorNetworkCountdown = new CountDownTimer(networkTimeout * 1000, 1000) {
                        @Override
                        public void onTick(final long millisUntilFinished) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countStream = (int) (millisUntilFinished / 1000);
                                    if (countStream < networkTimeout && countStream > 0) {
                                        ToastUtil.showToast(" 当前网络状况差，直播将在" + String.valueOf(countStream) + "秒后关闭");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFinish() {
                            countStream = networkTimeout;
                            poorNetworkCountdown = null;
                        }
                    };
                    poorNetworkCountdown.start();
                }
                break;
            case msgCancelCountdown:
                // Resets countStream to the full timeout, so checkStreamStatus will not end the
                // live until a new countdown drains it again.
                countStream = networkTimeout;
                if (poorNetworkCountdown != null) {
                    poorNetworkCountdown.cancel();
                    poorNetworkCountdown = null;
                }
                break;
            case msgOnlineQuery:
                fetchOnlineCount();
                break;
            default:
                break;
        }
    }

    /**
     * Computes N - d + d × k / S, where N is the new count, d the change, k the step and S
     * smoothSteps. Going from 200 to 300 (d = 100, S = 100) shows 201 at step 1, 250 at step 50
     * and 300 at step 100. A drop from 300 to 200 shows 299 at step 1. Negative values are clamped
     * to 0 and the result is rounded up.
     */
    private void smoothOnlineCount(int count, int mIncre) {
        double updateNum = (double) (mIncre * count + (mOnlineCount - mIncre) * smoothSteps) / smoothSteps;
        PluLogUtil.log("increase smooth --onLineChangeSmooth ------count : " + count + " , increasePeople : " + mIncre + ", mOnlineCount：" + mOnlineCount + " , updateNum : " + updateNum);
        showOnlineCount((int) Math.ceil(updateNum < 0.0D ? 0.0D : updateNum));
    }

    public void showOnlineCount(int count) {
        tvSubscribeNum.setText("观看中 " + Utils.newNumFormat(count));
    }

    /**
     * Ignored after liveEnded. A URL fetched by requestPushUrl replaces the one the streamer
     * holds. Clearing torchRequested lets the next unstable event switch the torch off again.
     */
    private void startPushStream() {
        if (!liveEnded) {
            if (upStreamUrl != null) {
                streamer.updateUrl(upStreamUrl);
            }

            streamer.startStream();
            pushRoomController.startPush(roomId);
            torchRequested = false;
        }
    }

    /**
     * Expects a JSON body with an integer "result". Without it, updateOnlineCount is not called,
     * so no next query is scheduled and polling stops.
     */
    private void fetchOnlineCount() {
        ApiClient.getInstance().getRoomOnlineCount(roomId, new ApiCallback() {
            @Override
            public void success(Object o, Response response) throws Exception {
                onResponse((String) o, response);
            }

            public void onResponse(String response, Response response2) throws Exception {
                super.success(response, response2);
                PluLogUtil.eLog(" room on line : " + response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject != null && jsonObject.has("result")) {
                    int online = jsonObject.getInt("result");
                    updateOnlineCount(online);
                }
            }

        });
    }

    /**
     * The poll interval grows with the audience: under 1000 viewers it is 30 s, under 10000 it is
     * 90 s, and otherwise 150 s. The next msgOnlineQuery is scheduled here, so each response
     * drives the next request.
     */
    private void updateOnlineCount(int online) {
        mOnlineCount = online;
        showOnlineCount((int) Math.ceil(mOnlineCount));
        //根据观众数量决定查询间隔
        if (mOnlineCount < 1000) {
            mCheckOnlineInterval = 30 * 1000;
        } else if (mOnlineCount < 10000) {
            mCheckOnlineInterval = 30 * 3 * 1000;
        } else {
            mCheckOnlineInterval = 30 * 5 * 1000;
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msgOnlineQuery, mCheckOnlineInterval);
        }

        //分步平滑更新显示的观众数
        if (mFirstOnlineCallback) {
            mFirstOnlineCallback = false;
            mLastOnlineCount = mOnlineCount;
        } else {
            smoothStep = 0;
            onlineDelta = mOnlineCount - mLastOnlineCount;
            mLastOnlineCount = mOnlineCount;
            if (onlineViewCount < mOnlineCount) {
                onlineViewCount = mOnlineCount;
            }
            smoothDelayMs = mCheckOnlineInterval / smoothSteps;
            handler.removeMessages(msgOnlineSmooth);
            handler.sendEmptyMessage(msgOnlineSmooth);
        }
    }

    /**
     * Handles each msgReconnect while the live is on. It counts the attempt, switches the torch
     * off once per push start, requests a fresh push URL on streamTimer's thread, and reports the
     * last URL error if there was one. The toast shows reconnectCount + 1, so the first attempt
     * reads 2.
     */
    private void onStreamUnstable() {
        if (!liveEnded) {
            reconnectCount++;
            // torchRequested becomes true here and is cleared only by startPushStream, so the
            // torch is forced off at most once per push start.
            if (!torchRequested) {
                torchRequested = !torchRequested;
                if (flashOpened) {
                    toggleTorch();
                }
            }
            if (streamTimer != null) {
                streamTimer.schedule(new UrlRequestTask(), 0);
            }

            if (urlErrorCode > 0) {
                NeteaseDetector.getInstance().streamUrl = upStreamUrl;
                StreamStatsReporter.getInstance().report(2, String.valueOf(urlErrorCode),
                        StreamStatsReporter.getErrorDescription(urlErrorCode));
            }
            Toast.makeText(this, "网络不稳定,正在重试连接" + (reconnectCount + 1) + "...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at most one reconnect timer. It fires at once and then every reconnectPeriodMs,
     * posting msgReconnect each time. Once reconnectCount, raised by each handled msgReconnect and
     * zeroed on status 0, reaches maxReconnectCount, it posts msgReconnectFail and cancels itself.
     */
    private void scheduleReconnect() {
        if (!liveEnded && reconnectTimer == null) {
            reconnectCancelled = false;
            if (reconnectTimer == null) {
                reconnectTimer = new Timer();
            }
            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // reconnectCancelled is set by status 0 and by the give-up branch, so ticks
                    // already queued on the timer thread do nothing after either.
                    if (!reconnectCancelled) {
                        if (reconnectCount >= maxReconnectCount) {
                            reconnectCancelled = true;
                            handler.sendEmptyMessage(msgReconnectFail);
                            reconnectTimer.cancel();
                            reconnectTimer.purge();
                            reconnectTimer = null;
                            UMEvent.getInstance().onEventLiveEnd("endlive.error,net monitor");
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(msgReconnect);
                            }
                        }
                    }
                }
            }, 0, reconnectPeriodMs);
        }
    }

    /**
     * Runs on streamTimer's thread through UrlRequestTask. Status 0 takes the new upStreamUrl and
     * posts msgMicMute to restart the push. A non-zero status or a failed request sets
     * urlErrorCode to 301 and starts the reconnect loop. A body without "status", or a destroyed
     * activity, does nothing.
     */
    private void requestPushUrl() {
        ApiClient.getInstance().getUpStreamUrl(upStreamUrl, new ApiCallback() {

            @Override
            public void success(Object o, Response response) throws Exception {
                onResponse((String) o, response);
            }

            public void onResponse(String t, Response response) throws Exception {
                super.success(t, response);
                if (!isDestroyed()) {
                    JSONObject jsonObject = new JSONObject(t);

                    if (jsonObject != null && jsonObject.has("status")) {
                        int status = jsonObject.getInt("status");
                        if (status != 0) {
                            urlErrorCode = 301;
                            PluLogUtil.log("----sendGet url status !=0 sendReconnectInternal");
                            scheduleReconnect();
                        } else {
                            upStreamUrl = jsonObject.getString("upStreamUrl");
                            handler.sendEmptyMessage(msgMicMute);
                        }
                    }
                }
            }

            @Override
            public void failure(int status, Object errorMessage) throws Exception {
                super.failure(status, errorMessage);
                urlErrorCode = 301;
                PluLogUtil.log("----sendGet url fail sendReconnectInternal");
                scheduleReconnect();
            }
        });
    }

    /**
     * Flips the torch through the streamer and keeps flashOpened and the button icon in step with
     * it.
     */
    private void toggleTorch() {
        PluLogUtil.eLog("-----trueLight ----mIsFlashOpened is " + flashOpened);
        if (flashOpened) {
            streamer.toggleTorch(false);
            flashOpened = false;
            ToastUtil.showToastText(this, "闪光灯已关");
            ibLightToggle.setImageResource(R.drawable.ic_camera_light_on);
        } else {
            streamer.toggleTorch(true);
            ToastUtil.showToastText(this, "闪光灯已开");
            ibLightToggle.setImageResource(R.drawable.ic_camera_light_off);
            flashOpened = true;
        }
    }

    /**
     * Runs once; liveEnded is set first so the tick, the reconnect path and startPushStream all
     * stop. All callers shown pass quitImmediate true, except the codec open failure path.
     */
    public void endLive(final boolean quitImmediate, final String endTip, final int eventId, final int errorcode,
            final String errormsg) {
        if (!liveEnded) {
            liveEnded = true;
            if (handler != null) {
                // The countdown is also cancelled directly a few lines below, since
                // removeCallbacksAndMessages later clears the handler queue.
                handler.sendEmptyMessage(msgCancelCountdown);
            }
            // Stopping the sampler first keeps checkStreamStatus from posting new countdown or
            // weak-network messages during teardown.
            setBitrateMonitoring(false);
            if (streamTimer != null) {
                streamTimer.cancel();
                streamTimer.purge();
                streamTimer = null;
            }
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer.purge();
                reconnectTimer = null;
            }
            if (poorNetworkCountdown != null) {
                poorNetworkCountdown.cancel();
                poorNetworkCountdown = null;
            }
            // With quitImmediate, the end panel is shown once the server answers the close
            // request. Otherwise it is shown now, but only for a non-empty tip; the codec failure
            // path passes null and shows none.
            if (quitImmediate) {
                closeLiveRequest(endTip, eventId, errorcode, errormsg);
            } else {
                if (!TextUtils.isEmpty(endTip)) {
                    // likeController is read here, before releaseResources sets it to null further
                    // down.
                    showEndPanel(endTip, elapsedSec, onlineViewCount, likeController.likeCount);
                }
            }
            stopRecord();
            parentContentView.setClickable(false);
            // Drops every pending message, including the next tick, the online query and smoothing
            // steps, so nothing reschedules after the end.
            handler.removeCallbacksAndMessages(null);
            PluLogUtil.log("---end live to-release chat ");
            releaseResources();
            if (pushRoomController != null) {
                pushRoomController.stopPush();
            }
        }
    }

    /**
     * Destroys the like controller and the gift presenter and nulls both, so a repeated call does
     * nothing.
     */
    private void releaseResources() {
        if (likeController != null) {
            likeController.destroy();
        }
        likeController = null;
        if (giftListPresenter != null) {
            giftListPresenter.release();
            giftListPresenter = null;
        }
    }

    /**
     * Wraps requestPushUrl so onStreamUnstable can run it on streamTimer's background thread.
     */
    private class UrlRequestTask extends TimerTask {
        @Override
        public void run() {
            requestPushUrl();
        }
    }

    /**
     * Set in onPause and read in onResume. Together they decide whether a return from the
     * background continues or ends the live.
     */
    private boolean wasPaused;
    private long pausedAtMs;
    private long resumedAtMs;

    /**
     * The status listener is detached after stopping, so no further status callbacks can trigger
     * reconnects once the live has ended.
     */
    private void stopRecord() {
        PluLogUtil.eLog(">>>>>>>>stopRecord---begin");
        PluLogUtil.log(SuipaiPushStreamActivity.class, "---stopRecord");
        streamer.stopStream();
        streamer.setOnStatusListener(null);
        PluLogUtil.eLog(">>>>>>>>stopRecord---over");
    }

    private void setEndMask(boolean showMask) {
        if (endMaskView != null) {
            if (showMask) {
                endMaskView.setBackgroundResource(R.color.black_mask);
            } else {
                endMaskView.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * The ViewStub is inflated only on the first call, because it is replaced after inflation.
     * Later calls, such as those from repeated close-request results, reuse the cached TextViews.
     * The live controls are hidden so only the end panel remains.
     */
    public void showEndPanel(String endTip, long elapsedSecs, int peakViewerCount, int upvotes) {

        if (livingEndPanel == null) {
            ((ViewStub) findViewById(R.id.endPannel)).inflate();
            livingEndPanel = findViewById(R.id.living_end_pannel);
            setEndMask(true);
            endTitleView = (TextView) findViewById(R.id.tv_end_title);
            endTimeView = (TextView) findViewById(R.id.tv_end_timecount);
            endViewsView = (TextView) findViewById(R.id.tv_end_views);
            endLikesView = (TextView) findViewById(R.id.tv_end_likes);
            findViewById(R.id.tv_end_gohome).setOnClickListener(clickListener);
            findViewById(R.id.tv_end_moreliving).setOnClickListener(clickListener);
        }

        endTitleView.setText(endTip);
        // Builds the duration from the non-zero units only. 3725 s gives 1小时2分钟5秒, 60 s gives 1分钟,
        // and 0 s gives 0秒.
        String start = "";
        if (elapsedSecs / 3600 > 0) {
            start += (elapsedSecs / 3600 + "小时");
        }
        if (elapsedSecs % 3600 / 60 > 0) {
            start += (elapsedSecs % 3600 / 60 + "分钟");
        }
        if (elapsedSecs % 60 > 0) {
            start += (elapsedSecs % 60 + "秒");
        }
        if (elapsedSecs == 0) {
            start = "0秒";
        }
        endTimeView.setText("已直播" + start);
        // A negative count, such as the -1 passed when the server gave no like count, is shown as
        // "--".
        String views = peakViewerCount >= 0 ? peakViewerCount + "\n最高观众人数" : "--\n最高观众人数";
        endViewsView.setText(views);
        String likes = upvotes >= 0 ? upvotes + "\n赞" : "--\n赞";
        endLikesView.setText(likes);
        middlePannel.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.GONE);
        bottomControlPanel.setVisibility(View.GONE);
        livingEndPanel.setVisibility(View.VISIBLE);
        rlSendTop.setVisibility(View.GONE);
    }

    /**
     * Sends the end-live report. The retry counter is a field, so the same callback can resend
     * itself on failure and keep counting.
     */
    private void closeLiveRequest(final String endTip, final int eventId, final int errorcode, final String errormsg) {
        endLiveRetryCount = 0;
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void success(Object o, Response response) throws Exception {
                onResponse((String) o, response);
            }

            public void onResponse(String t, Response response) throws Exception {
                super.success(t, response);
                PluLogUtil.eLog("end live result ---------- " + t);
                endLiveRetryCount = 0;
                if (!isDestroyed()) {
                    JSONObject jsonObject = new JSONObject(t);

                    // Only result 1 reads the server's viewer and like counts. Otherwise likeCount
                    // stays -1 and the panel shows "--" for likes.
                    if (jsonObject != null && jsonObject.has("result")) {
                        int ret = jsonObject.getInt("result");
                        int likeCount = -1;
                        if (ret == 1) {//表示成功
                            if (jsonObject.has("mOnlineCount")) {
                                mOnlineCount = jsonObject.getInt("mOnlineCount");
                            }
                            if (jsonObject.has("itemCount")) {
                                likeCount = jsonObject.getInt("itemCount");
                            }
                            if (jsonObject.has("watchCount")) {
                            }
                            // The server's like count replaces the local one only when it is
                            // positive.
                            if (likeCount > 0 && likeController != null) {
                                likeController.setLikeCount(likeCount, false);
                            }
                        }
                        PluLogUtil.log("==close live success");
                        showEndPanel(endTip, elapsedSec, onlineViewCount, likeCount);
                    }
                }
            }

            @Override
            public void failure(int status, Object errorMessage) throws Exception {
                super.failure(status, errorMessage);
                // Each failure shows the end panel, with a camera-permission tip when
                // cameraAllowed is false, then resends with the same callback. The fourth failure
                // stops, so at most four requests go out in total.
                if (!isDestroyed()) {
                    PluLogUtil.log("==close live failure");
                    String cannotCloseTip = "";
                    if (!cameraAllowed) {
                        cannotCloseTip = "无摄像头授权，请检查应用详情";
                    } else {
                        cannotCloseTip = "直播已结束";
                    }
                    showEndPanel(cannotCloseTip, elapsedSec, onlineViewCount, -1);
                    if (++endLiveRetryCount > 3) {
                        ToastUtil.debugToast("end live fail");
                    } else {
                        PluLogUtil.log("==close live failure");
                        ToastUtil.debugToast("end live fail,正在重发" + endLiveRetryCount);
                        ApiClient.getInstance().endLive(this, eventId, errorcode, errormsg);
                    }
                }
            }
        };
        ApiClient.getInstance().endLive(apiCallback, eventId, errorcode, errormsg);
    }

    /**
     * Appends the queued messages in one batch, scrolls to the newest, and empties the list.
     * Callers pass the pendingMessages field, so it is cleared in place.
     */
    private void showPendingMessages(List pendingMessages) {
        danmuAdapter.addMessages(pendingMessages);
        recyclerView.scrollToPosition(danmuAdapter.getItemCount() - 1);
        pendingMessages.clear();
    }

    /**
     * Swaps the send bar out for the bottom control panel. INVISIBLE keeps the send bar's space in
     * the layout.
     */
    private void hideDanmuControl() {
        PluLogUtil.log("-------------hideDanmuControl");
        rlSendTop.setVisibility(View.INVISIBLE);
        bottomControlPanel.setVisibility(View.VISIBLE);
        PluLogUtil.log("-------------hideDanmuControl-ok");
    }

    /**
     * Only announces the adapter's current size, 14, 16 or 18, as small, medium or large. Any
     * other size toasts an empty string.
     */
    private void showFontSizeToast() {
        int size = danmuAdapter.getTextSize();
        String subject = "";
        if (size == 14) {
            subject = "显示小字体";
        } else if (size == 16) {
            subject = "显示中字体";
        } else if (size == 18) {
            subject = "显示大字体";
        }
        ToastUtil.showToast(subject);
    }

    /**
     * From KitKat on, the status bar height is both added to userInfoLayout's top margin and set
     * as its top padding. A 72 px status bar gives a margin increased by 72 and a padding of 72.
     */
    private void adjustForStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            middlePannel.setFitsSystemWindows(true);
            statusBarHeight = StatusBarCompat.getStatusBarHeight(activity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin += statusBarHeight;
                userInfoLayout.setLayoutParams(layoutParams);
            }
            if (userInfoLayout.getPaddingTop() != statusBarHeight) {
                userInfoLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    private void readRoomInfo() {
        // The "room_info" extra is dereferenced immediately, so this activity needs it in the
        // launching intent.
        roomInfo = (LivingRoomInfo) getIntent().getSerializableExtra("room_info");
        upStreamUrl = roomInfo.getUpStreamUrl();
        roomId = roomInfo.getRoomId();
        streamDomain = roomInfo.getDomain();
        playId = roomInfo.getPlayId();
    }

    /**
     * Keeps the screen on for the whole broadcast. The real upstream URL is applied later by
     * updateUrl in startPushStream, not through this config.
     */
    private void initStreamer() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        builder.setmUrl(" ");
        builder.setDefaultLandscape(false);
        builder.setVideoResolution(1);
        builder.setFrameRate(15);
        builder.setAudioBitrate(32);
        if (AppConfig.hardwareEncode) {
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.HARDWARE);
        } else {
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        }
        //根据网络类型设置视频码率
        String networkType = NetWorkTypeUtils.getNetworkType(getApplicationContext());
        // Unknown network types keep the 500 default. The minimum is 3/5 and the starting rate 4/5
        // of the maximum, so 4G (800) gives 480 and 640, and 2G (250) gives 150 and 200.
        int bitrate = 500;
        switch (networkType) {
            case "2G":
                bitrate = 250;
                break;
            case "3G":
                bitrate = 500;
                break;
            case "4G":
                bitrate = 800;
                break;
            case "WIFI":
                bitrate = 1000;
                break;
            default:
                break;
        }
        if (bitrate > 0) {
            builder.setMaxAverageVideoBitrate(bitrate);
            builder.setMinAverageVideoBitrate(bitrate * 3 / 5);
            builder.setInitAverageVideoBitrate(bitrate * 4 / 5);
        }
        builder.setEnableStreamStatModule(true);
        builder.setSampleAudioRateInHz(44100);
        builder.setDefaultFront(false);
        builder.setAutoAdjustBitrate(true);
        streamer = new KSYStreamer(this);
        streamer.setConfig(builder.build());
        streamer.setDisplayPreview(surfaceView);
        streamer.setOnStatusListener(streamStatusListener);
        streamer.setMuteAudio(false);
        streamer.enableDebugLog(false);
        // Tall screens (height over 1.5 × width) get the 0.7F watermark variant, others 0.5F. The
        // remaining arguments are the same.
        if (screenAspectRatio > 1.5) {
            streamer.showWaterMarkLogo(AppConstants.waterMarkLogo, 0.7F, 0.1F, 0.2F, 0.02F, 0.7F);
        } else {
            streamer.showWaterMarkLogo(AppConstants.waterMarkLogo, 0.5F, 0.1F, 0.2F, 0.02F, 0.7F);
        }
    }

    /**
     * The reconnect timer period, converted from NetConfig's seconds to milliseconds.
     */
    public static int reconnectPeriodMs = NetConfig.reconnectInterval * 1000;
    /**
     * Non-null only while a poor-network countdown runs. The msgCountdown case checks it to avoid
     * starting a second one.
     */
    private CountDownTimer poorNetworkCountdown;
    private Timer reconnectTimer;
    /**
     * Created with the activity and used by onStreamUnstable to run URL requests off the main
     * thread. endLive cancels and nulls it, after which no further requests are scheduled.
     */
    private Timer streamTimer = new Timer();
    private LivingRoomInfo roomInfo;
    private List<Gifts> giftList;
    private ChatRoomManager giftListPresenter;
    private LikeController likeController;
    private PushRoomController pushRoomController;
    ChatRoomController chatRoomController;
    PushStreamController pushStreamController;

    private String streamDomain;
    private String upStreamUrl;

    private int roomId = 0;
    private int playId;

    private BarrageController giftDanmuManager;
    private ChatAdapter danmuAdapter;
    private AudioManager audioManager;

    private EmotionKeyboard emotionKeyboard;
    private RoomHeadPanel headPanelController;
    @BindView(com.selterel.tga.R.id.rl_send_top) FrameLayout rlSendTop;
    @BindView(com.selterel.tga.R.id.bottom_control_panel) TextView bottomControlPanel;
    @BindView(com.selterel.tga.R.id.chat_list_view) RecyclerView recyclerView;
    @BindView(com.selterel.tga.R.id.ib_close) ImageButton ibClose;
    @BindView(com.selterel.tga.R.id.like_tv) TextView likeTv;
    @BindView(com.selterel.tga.R.id.user_info_layout) RelativeLayout userInfoLayout;
    @BindView(com.selterel.tga.R.id.bt_send) Button btSend;
    @BindView(com.selterel.tga.R.id.surfaceView) CameraGLSurfaceView surfaceView;
    @BindView(com.selterel.tga.R.id.tv_feed_count) TextView tvFeedCount;
    @BindView(com.selterel.tga.R.id.iv_personal) CircleImageView ivPersonal;
    @BindView(com.selterel.tga.R.id.room_subject) TextView roomSubject;
    @BindView(com.selterel.tga.R.id.tv_subscribe_num) TextView tvSubscribeNum;
    @BindView(com.selterel.tga.R.id.room_head_panel) RelativeLayout roomHeadPanel;
    @BindView(com.selterel.tga.R.id.subscribe_iv_personal) CircleImageView subscribeIvPersonal;
    @BindView(com.selterel.tga.R.id.icon_grade) ImageView iconGrade;
    @BindView(com.selterel.tga.R.id.tv_title) TextView tvTitle;
    @BindView(com.selterel.tga.R.id.title_layout) LinearLayout titleLayout;
    @BindView(com.selterel.tga.R.id.tv_room_desc) TextView tvRoomDesc;
    @BindView(com.selterel.tga.R.id.tv_subscribe_status) Button tvSubscribeStatus;
    @BindView(com.selterel.tga.R.id.rl_subscribe_bg) RelativeLayout rlSubscribeBg;
    @BindView(com.selterel.tga.R.id.btn_subscribe_report) Button btnSubscribeReport;
    @BindView(com.selterel.tga.R.id.btn_layout) LinearLayout btnLayout;
    @BindView(com.selterel.tga.R.id.alive_info) TextView aliveInfo;
    @BindView(com.selterel.tga.R.id.alive_time) TextView aliveTime;
    @BindView(com.selterel.tga.R.id.location_text) TextView locationText;
    @BindView(com.selterel.tga.R.id.live_phone) TextView livePhone;
    @BindView(com.selterel.tga.R.id.sub_panel) FrameLayout subPanel;
    @BindView(com.selterel.tga.R.id.tv_msg_num) TextView tvMsgNum;
    @BindView(com.selterel.tga.R.id.bigGiftBelow) BigGiftView bigGiftBelow;
    @BindView(com.selterel.tga.R.id.bigGiftAbove) BigGiftView bigGiftAbove;
    @BindView(com.selterel.tga.R.id.paydanmu_container) LinearLayout paydanmuContainer;
    @BindView(com.selterel.tga.R.id.danmuContainer) NoScrollHorizontalScrollView danmuContainer;
    @BindView(com.selterel.tga.R.id.supergift) GiftSuper supergift;
    @BindView(com.selterel.tga.R.id.list) ResizeLayout list;
    @BindView(com.selterel.tga.R.id.resizelayout) RelativeLayout parentContentView;
    @BindView(com.selterel.tga.R.id.switch_btn) SwitchButtonText switchBtn;
    @BindView(com.selterel.tga.R.id.tv_msg_input) PluEditText tvMsgInput;
    @BindView(com.selterel.tga.R.id.img_emoji) ImageView imgEmoji;
    @BindView(com.selterel.tga.R.id.rl_send_et) RelativeLayout rlSendEt;
    @BindView(com.selterel.tga.R.id.myviewpager) GridViewPager myviewpager;
    @BindView(com.selterel.tga.R.id.ly_keyboard) TextView lyKeyboard;
    @BindView(com.selterel.tga.R.id.bt_send_keyboard) Button btSendKeyboard;
    @BindView(com.selterel.tga.R.id.emotion_layout) RelativeLayout emotionLayout;
    @BindView(com.selterel.tga.R.id.middle_pannel) LinearLayout middlePannel;
    @BindView(com.selterel.tga.R.id.toggle_input_btn) ImageView toggleInputBtn;
    @BindView(com.selterel.tga.R.id.menu_toggle) ImageButton menuToggle;
    @BindView(com.selterel.tga.R.id.ib_mic_toggle) ImageButton ibMicToggle;
    @BindView(com.selterel.tga.R.id.ib_light_toggle) ImageButton ibLightToggle;
    @BindView(com.selterel.tga.R.id.ib_camera_switch) ImageButton ibCameraSwitch;
    @BindView(com.selterel.tga.R.id.togglemenu) ToggleMenu togglemenu;
    @BindView(com.selterel.tga.R.id.toggle_text_size) ImageView toggleTextSize;
    @BindView(com.selterel.tga.R.id.heartview) HeartAnimSurfaceView heartview;
    @BindView(com.selterel.tga.R.id.container) TopLayout container;

    /**
     * Owned by this activity. Timer, executor and network-callback threads post to it to reach
     * handleMessage.
     */
    private MessageHandler handler;
    /**
     * Together with reconnectCount, this bounds the reconnect loop in scheduleReconnect.
     */
    private final int maxReconnectCount = NetConfig.maxReconnectTimes;
    private int reconnectCount = 0;
    private boolean reconnectCancelled;
    /**
     * Last status from the streamer. It goes into the ConnectionRetryFail reason sent when
     * reconnects give up.
     */
    private int lastStatusCode;
    /**
     * Set to 301 when a push URL request fails. onStreamUnstable reports it on every later
     * attempt.
     */
    private int urlErrorCode;
    private KSYStreamer streamer;
    /**
     * Kilobits per second over the last sampler second, computed from the uploaded-KB delta.
     */
    private int uploadBitrateKbps;
    int lastUploadedKBytes;
    private int lastLinkMilliTimes = 0;
    private int lastLostPacketCount = 0;
    private int lastDiscardDataPacketCount = 0;
    private int lastSentDataPacketCount = 0;
    private int giftCount = 0;
    private int reconnectCountOnce;
    private int statusBarHeight;
    private long mCheckOnlineInterval;
    /**
     * Message codes for handleMessage. Each value must stay distinct, and 4 must keep matching the
     * literal used in streamStatusListener.
     */
    private final int msgStreamOpened = 0;
    private final int msgTick = 1;
    private final int msgReconnect = 3;
    private final int msgMicMute = 4;
    private final int msgWeakNetwork = 5;
    private final int msgReconnectFail = 6;
    private final int msgUserClosed = 7;
    private final int msgNoCamera = 8;
    private final int msgNoMicrophone = 10;
    private final int msgOnlineSmooth = 11;
    protected final int msgCountdown = 12;
    protected final int msgCancelCountdown = 13;
    private final int msgNoWeakNetwork = 14;
    private final int msgOnlineQuery = 15;
    long lastEncodedFrames = 0;
    private int smoothStep = 0;
    /**
     * The number of steps in the viewer-count animation, and the divisor that spreads it across
     * the poll interval.
     */
    private int smoothSteps = 100;
    private long smoothDelayMs = 0;
    private int mOnlineCount = 0;
    private boolean mFirstOnlineCallback = true;
    private int mLastOnlineCount = 0;
    private int onlineDelta = 0;
    /**
     * The peak viewer count, raised in updateOnlineCount and shown on the end panel.
     */
    private int onlineViewCount = 0;
    private int danmuCount = 0;

    /**
     * Once set by endLive, it stops the tick chain, reconnect handling, push restarts, and any
     * second endLive.
     */
    private boolean liveEnded = false;
    /**
     * True after onStreamUnstable has turned the torch off once. startPushStream clears it.
     */
    private boolean torchRequested = false;
    private boolean flashOpened = false;
    private boolean pushPaused = false;
    private boolean streamOpened = false;
    private boolean micMuted = false;
    private float screenAspectRatio;
    private boolean cameraAllowed = true;
    private long elapsedSec = 0;
    private MyDialog errorDialog = null;
    protected int networkTimeout = NetConfig.checkInterval * NetConfig.checkTimes;//认为网络已完全中断的时间
    protected int countStream = networkTimeout;//当前的网络中断时间
    protected int minFps = NetConfig.minFps;//帧率低于该值，就算网络差
    protected int networkRangeFps = NetConfig.frameThreshold;
    protected int countFrameStream = NetConfig.checkTimes;//检测网络状态的总次数
    /**
     * Lets the sampler skip its first run while nothing has been uploaded yet.
     */
    protected boolean firstCheckStream = true;
    private String logPrefix = "Android::Jsy[v1.3]::";
    private List pendingMessages = new ArrayList();
    private ArrayList<LiveChatMessage> chatMessages = new ArrayList<>();

    private boolean listAtBottom = true;
    private int endLiveRetryCount = 0;

    private NetReceiver netReceiver = NetReceiver.getInstance();
    /**
     * Registered in onResume and removed in onPause. On 2G, 3G or 4G it shows a mobile-data toast;
     * other states are only logged.
     */
    private NetReceiver.NetStateListener netStateListener = new NetReceiver.NetStateListener() {
        @Override
        public void onNetStateChanged(NetReceiver.NetState netState) {
            switch (netState) {
                case NET_2G:
                case NET_3G:
                case NET_4G:
                    PluLogUtil.eLog("-----net 2 3 4 no ");
                    Toast.makeText(SuipaiPushStreamActivity.this, "当前正在使用3G/4G网络观看，正在消耗流量", Toast.LENGTH_SHORT).show();
                    break;
                case NET_WIFI:
                    PluLogUtil.eLog("---net wifi");
                    break;
                case NET_UNKNOWN:
                    PluLogUtil.eLog("---net unkonw");
                    break;
            }
        }
    };

    private TextView endTitleView;
    private TextView endTimeView;
    private TextView endViewsView;
    private TextView endLikesView;
    private View endMaskView;

    /**
     * Both end-panel buttons just finish the activity. The unread-counter view flushes the queued
     * chat messages.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_end_gohome:
                    finish();
                    break;
                case R.id.tv_end_moreliving:
                    finish();
                    break;
                case R.id.tv_msg_num:
                    tvMsgNum.setVisibility(View.GONE);
                    showPendingMessages(pendingMessages);
                    break;
            }
        }
    };
    View livingEndPanel;

    /**
     * Holds the activity weakly, so delayed messages do not keep a finished activity alive.
     * Messages that arrive after it is collected are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<SuipaiPushStreamActivity> activityRef;

        public MessageHandler(SuipaiPushStreamActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuipaiPushStreamActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Lets streamer status callbacks show debug toasts through the UI thread.
     */
    public void showDebugToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.debugToast(SuipaiPushStreamActivity.this, msg);
            }
        });
    }

    /**
     * The bitrate sampler owned by setBitrateMonitoring. It is null when not monitoring.
     */
    protected ScheduledExecutorService bitrateExecutor;

    /**
     * Every status is logged and saved in lastStatusCode before the switch. Statuses without a
     * case trigger the reconnect loop only when msg is non-null.
     */
    public OnStatusListener streamStatusListener = new OnStatusListener() {
        @Override
        public void onStatus(int status, int codecId, int frameCount, String msg) {
            Log.d("SuiPaiPush", "------------mOnErrorListener callback: onError, what = " + status);
            lastStatusCode = status;
            switch (status) {
                // Stream open success: stops the reconnect timer, drops any queued push restart
                // (what 4), and zeroes reconnectCount so the retry budget starts over.
                case 0: {
                    if (reconnectTimer != null) {
                        reconnectCancelled = true;
                        handler.removeMessages(4);
                        reconnectTimer.cancel();
                        reconnectTimer.purge();
                        reconnectTimer = null;
                    }
                    Log.d("SuiPaiPush", "KSYVIDEO_OPEN_STREAM_SUCC");
                    reconnectCount = 0;
                    PluLogUtil.eLog("--------open stream success ");
                    break;
                }
                // Posts the push-restart message, which applies the mic mute flag and starts the
                // stream.
                case 1000:
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }
                    break;
                case -1002:
                    Log.d("SuiPaiPush", "KSYVIDEO_ENCODED_FRAME_THRESHOLD");
                    showDebugToast("-----KSYVIDEO_ENCODED_FRAMES_THRESHOLD");
                    break;
                case -1004:
                    // endLive runs on the UI thread with quitImmediate false and a null tip, so no
                    // end panel or server report is made before finish closes the screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endLive(false, null, 0, 0, null);
                        }
                    });
                    finish();
                    showDebugToast("---mLiveChatMessage is KSYVIDEO_CODEC_OPEN_FAILED");
                    break;
                case -1005:
                    showDebugToast(" mLiveChatMessage is KSYVIDEO_CODEC_GUESS_FORMAT_FAILED");
                    break;
                case -2001:

                    // Skipped when the activity is finishing or destroyed, so the dialog is not
                    // shown on a closing window. The dialog is built once and reused, and its
                    // button finishes the activity.
                    if (isFinishing() || isDestroyed()) {
                        break;
                    }
                    showDebugToast(" mLiveChatMessage is open camera fail");
                    if (errorDialog == null) {
                        errorDialog = new MyDialog.Builder(activity).setTitle("提示").setMessage("摄像头打开失败！")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).create();
                    }
                    errorDialog.show();
                    break;
                case -2002:
                    showDebugToast("mLiveChatMessage is KSYVIDEO_CAMERA_DISABLED");

                    break;
                case -1003:
                    showDebugToast("-----编码失败");
                    break;
                case -1001:
                    showDebugToast("-----KSYVIDEO_AUTH_FAILED");
                    break;
                case 3003:
                    showDebugToast("\"----mLiveChatMessage is \"+\"KSYVIDEO_EST_BW_DROP\"");
                    break;
                case 3002:
                    showDebugToast("--mLiveChatMessage is KSYVIDEO_EST_BW_RAISE");
                    break;
                case 3001:
                    // Only counted and shown in a debug toast. It does not start reconnects.
                    reconnectCountOnce++;
                    showDebugToast("net work not good count is " + reconnectCountOnce);
                    break;
                case 14:
                    // Status 14 re-runs the room join request.
                    subscribeRoomJoin();
                    break;
                default:
                    if (msg != null) {
                        PluLogUtil.log("---handleMsg default sendReconnectInternal");
                        scheduleReconnect();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(SuipaiPushStreamActivity.this, "--tuiliu fail");
                            }
                        });

                    }
                    break;
            }
        }
    };

    /**
     * Joins the room through the API and registers the subscription with the base class. The
     * joined-room result and any error are not used here.
     */
    public void subscribeRoomJoin() {
        Subscription subscription =
                ApiClient.getInstance().joinLivingRoom(roomId).compose(new RxCommonTransformer<>())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                onRoomJoined((LivingRoomJoin) o);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            public void onRoomJoined(LivingRoomJoin joinRoom) {
                            }
                        });
        addSubscription(subscription);
    }

    /**
     * The PushStreamView message callbacks below do nothing in this activity.
     */
    @Override
    public void onChatMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    public void onGiftMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    public void onLikeMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    public void onJoinMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    public void onSystemMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through SuipaiPushStreamActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onListLoaded(List mList) {
    }

    @Override
    public void onListEmpty() {
    }

    @Override
    public void onConnectionReset() {
    }

    @Override
    public void onStatusText(String subGroup, String type) {
    }

    @Override
    public void onPaidMessageAdded(LiveChatMessage mLiveChatMessage) {
    }

    @Override
    public void onStreamReady() {
    }

    /**
     * Shows a PluDialogFragment in mode 1 on the support fragment manager, under the tag
     * "dialogFragment".
     */
    @Override
    public void showPluDialog() {
        PluDialogFragment pluDialogFragment = new PluDialogFragment();
        pluDialogFragment.setMode(1);
        pluDialogFragment.show(getSupportFragmentManager(), "dialogFragment");
    }
    @Override
    public void onDataLoaded(Object t) {}
    @Override
    public void onDataFailed(Object t) {}
    @Override
    public void onMessageText(String msg) {}
}
