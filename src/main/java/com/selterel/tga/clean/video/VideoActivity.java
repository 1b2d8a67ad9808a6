/*
 * Plays one video, picked by a media id, with a player view, a related-video or album list,
 * comment posting, following its room and sharing. initData resolves the media id, builds the
 * player container, then the player, then requests the video info. On success, bindVideoInfo asks
 * the presenter for a play target, which arrives at onPlayUrl or onPlayPath. The player callback,
 * the gesture and touch listeners and the flow alert all share state: resumePosition, flowPaused,
 * relatedVideos and currentPosition. Each related-list selection resets resumePosition and asks
 * for a new play target, so playback can move between entries without restarting the activity.
 */
package com.selterel.tga.clean.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.player.VideoPlayer;
import cn.calvavel.player.model.PathPlayInfo;
import cn.calvavel.player.model.PlayerError2;
import cn.calvavel.player.model.UrlPlayInfo;
import cn.calvavel.player.core.PlayerCallback;

import com.selterel.basedomain.entity.CommentInfo;
import com.selterel.basedomain.entity.VideoInfo;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.liveroom.player.LiveRoomPlayerFactory;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.view.flowalert.FlowUseAlert;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.component.FollowManager;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.adapter.VideoListAdapter;
import com.selterel.tga.player.PlayerState;
import com.selterel.tga.player.VideoPlayerView;
import com.selterel.tga.fragment.VideoCommentListFragment;
import com.selterel.tga.fragment.VideoRelatedListFragment;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.scrolltab.ScrollTab;
import com.selterel.tga.view.scrolltab.ScrollTabListener;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.tga.wxapi.WXEntryActivity;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The screen controller for one video. It handles button clicks and key presses, and serves as the
 * scroll-tab listener for the pager. It receives play targets and definition lists through the
 * overridden onPlayUrl, onPlayPath and onDefinitionChanged.
 */
public class VideoActivity extends MvpActivity implements ViewPager.OnPageChangeListener,
    View.OnClickListener, VideoView, ScrollTabListener {

    /**
     * playNextVideo calls this with the index of the entry it starts. PagerAdapter.getItem
     * registers the related fragment as the listener by casting it, so that fragment must
     * implement this interface.
     */
    public static interface PlayPositionListener {
        void onPositionSelected(int position);
    }

    private final String TAG = VideoActivity.class.getSimpleName();
    public SharedView sharedView;
    private VideoPlayerView videoPlayerView;
    private ViewGroup playerLayout;
    private RelativeLayout playerContainer;
    private ScrollTab tabBar;
    private ViewPager viewPager;
    private LinearLayout pageLayout;
    public TabHolderListFragment commentFragment = null;
    public TabHolderListFragment relatedFragment = null;
    /**
     * Set on the first call to loadRelatedFragment, so later calls to bindVideoInfo never send the
     * related or album request again.
     */
    private Boolean relatedLoaded = false;
    private ListView relatedListView;
    private VideoListAdapter relatedAdapter;
    private VideoInfo videoInfo;

    public View commentMask;

    private ImageView shareButton;
    private Button fullShareButton;
    private ImageView subscribeButton;
    private Button fullSpeakButton;
    private TextView playCountText;
    private ImageView playerBg;
    private Button commentPostButton;
    private ClearEditText commentInput;

    LinearLayout mainLayout;

    private PlayerTouchListener playerTouchListener;
    private GestureDetector gestureDetector;
    private View rightMask;

    /**
     * Takes precedence over the MEDIA_ID extra when it is non-empty. A "domain" query parameter on
     * a VIEW intent overrides both.
     */
    String defaultMediaId;
    private String mediaId;
    private String videoTitle;
    private String coverImageUrl;
    private int playCount;
    /**
     * Set in bindVideoInfo with Boolean.parseBoolean, so only the text "true", in any letter case,
     * marks an album. The PagerAdapter constructor, onCompletion and loadRelatedFragment read it.
     */
    private Boolean isAlbum;
    private String albumId;
    private String roomId;
    private int videoId;
    private List<VideoInfo> relatedVideos = new ArrayList<>();
    private VideoPlayer player;
    /**
     * Passed as the start position of every URL play in onPlayUrl.
     */
    private int seekPosition = 0;
    /**
     * Position taken from the player when playback is interrupted. onPlayUrl and onPlayPath seek
     * to it if it is nonzero and then set it back to 0, so each value is used at most once.
     */
    private long resumePosition = 0;
    private PlayerState playerState;
    private View playerView;
    private TextView fullSubscribeText;
    /**
     * Index in relatedVideos of the entry marked as playing. onTabSelected sets it, and
     * playNextVideo advances from it.
     */
    private int currentPosition;
    VideoPresenter videoPresenter;
    LoginNavigator loginNavigator;
    private FollowManager followManager;
    private ShareHelper shareHelper;
    private ShareParamsMapper shareParamsMapper;
    private PagerAdapter pagerAdapter;
    private FlowUseAlert flowUseAlert;

    /**
     * Returns the presenter that injection fills in during initComponent.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return getVideoPresenter();
    }

    private PlayPositionListener positionListener;

    public void setPositionListener(PlayPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps for all the buttons handled below.
        if (Utils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.share_btn:
                shareVideo();
                break;
            case R.id.player_full_speak_btn:
                // The input is made focusable and given focus before the soft keyboard is toggled,
                // so the keyboard opens for the comment field inside the full-screen comment mask.
                videoPlayerView.showCommentMask();
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.player_full_share_btn:
                shareVideo();
                break;
            case R.id.comment_post_btn:
                postComment();
                break;
        }
    }

    /**
     * Returns true only when the tracked top activity exists, the app is in the foreground, the
     * top activity is a VideoActivity, and that activity's media id equals the argument. In every
     * other case it returns false.
     */
    public static boolean isPlayingMedia(String mediaId) {
        if (ActivityTracker.getTopActivity() != null && Utils.isApplicationForground(ActivityTracker.getTopActivity())
                && ActivityTracker.getTopActivity() instanceof VideoActivity) {
            return ((VideoActivity) ActivityTracker.getTopActivity()).isSameMedia(String.valueOf(mediaId));
        } else {
            return false;
        }
    }

    /**
     * Compares the argument against the stored id, so the argument must not be null.
     */
    public boolean isSameMedia(String mediaId) {
        return mediaId.equals(this.mediaId);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs injection after the base component setup. The injected presenter and navigator are
        // used from then on.
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QtVideoActivity.applyArgs(this);
        pageLayout = (LinearLayout) findViewById(R.id.page);
        tabBar = (ScrollTab) findViewById(R.id.view_pager_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        Bundle bundle = getIntent().getExtras();
        // Precedence example: if defaultMediaId is "12", the intent has MEDIA_ID "34" and a VIEW
        // uri has domain=56, the result is "56". Without the uri the result is "12". With an empty
        // default it is "34".
        mediaId = defaultMediaId;

        Intent intent = getIntent();
        String action = intent.getAction();

        if (TextUtils.isEmpty(defaultMediaId) && bundle != null) {
            mediaId = bundle.getString("MEDIA_ID");
        }

        // VIEW intents skip the empty-id check. Any other intent with no id shows a toast and
        // returns before the player is built. The activity stays open but has no player.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String domain = uri.getQueryParameter("domain");
                if (domain != null) {
                    mediaId = domain;
                }
            }
        } else if (TextUtils.isEmpty(mediaId)) {
            DialogUtil.showToast(this, "无效的视频ID!", Toast.LENGTH_SHORT);
            return;
        }

        // Order matters here. initPlayer adds the player into playerLayout, which
        // initPlayerContainer creates. loadVideoInfo does nothing until videoPlayerView exists.
        initPlayerContainer();
        initPlayer();
        loadVideoInfo();
        afterCreate();
        setUmengTag(TAG);
        initFlowAlert();
    }

    //各种原因导致的流量弹窗
    private void initFlowAlert() {
        flowUseAlert = new FlowUseAlert(this);
        flowUseAlert.setCallback(new FlowUseAlert.FlowUseCallback() {
            @Override
            public void onBeforeAlert() {
                if (player != null && videoPresenter != null) {
                    resumePosition = player.getCurrentPosition();
                    player.stop();
                    flowPaused = true;
                }

            }

            @Override
            public void onContinueWatch() {
                //重新进行播放
                if (player != null && videoPresenter != null) {
                    flowPaused = false;
                    if (videoInfo != null) {
                        videoPresenter.loadPlayUrl(videoInfo.getMediaSource(), videoInfo.getSourceId(), String.valueOf(mediaId));
                    }
                }
            }

            @Override
            public void onAlertStateChanged(boolean isShow) {
                // Tells the player whether the alert is on screen.
                player.setAlertShowing(isShow);
            }
        });
    }

    /**
     * Sizes the container to the full screen width and half that height. For example, a
     * 1080-pixel-wide screen gives a 1080×540 box. It inflates the player layout into the
     * container and keeps its inner group for initPlayer to fill.
     */
    private void initPlayerContainer() {
        shareButton = (ImageView) findViewById(R.id.share_btn);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        playCountText = (TextView) findViewById(R.id.play_count_text);
        sharedView = new SharedView(this);

        RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View playerRoot = getLayoutInflater().inflate(R.layout.splayer, null);
        playerLayout = (ViewGroup) playerRoot.findViewById(R.id.layout_videolayout);
        playerContainer = (RelativeLayout) findViewById(R.id.playerContainer);
        ViewGroup.LayoutParams containerParams = playerContainer.getLayoutParams();
        containerParams.width = ScreenUtil.getInstance().getScreenWidth();
        containerParams.height = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.5F);
        playerContainer.setLayoutParams(containerParams);
        playerContainer.addView(playerRoot, paramsLayout);
        mainLayout = (LinearLayout) findViewById(R.id.video_main_layout);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Shows the loader and fetches the video info for mediaId. Info with a room id goes on to
     * bindVideoInfo. Info without one shows the error layout with a message, and tapping it
     * finishes the activity. A failed request hides the loader and shows the retry layout from
     * showRequestError.
     */
    private void loadVideoInfo() {
        if (videoPlayerView != null) {
            if (videoPlayerView != null) {
                videoPlayerView.getmLoad().setVisibility(View.VISIBLE);
            }
            ApiClient.getInstance().getVideoInfo((Object) mediaId, new ApiCallback<VideoInfo>() {
                @Override
                public void success(VideoInfo data, Response response) throws Exception {
                    super.success(data, response);
                    videoInfo = data;
                    if (!TextUtils.isEmpty(videoInfo.getRoomId())) {
                        bindVideoInfo();
                    } else {
                        View view = videoPlayerView.getErrorLayout();
                        view.setVisibility(View.VISIBLE);
                        TextView customNoticeBtn = (TextView) view.findViewById(R.id.player_error_text);
                        customNoticeBtn.setText(getString(R.string.click_back));
                        if (videoPlayerView != null) {
                            if (videoPlayerView.getVisibility() == View.VISIBLE) {
                                videoPlayerView.getmLoad().setVisibility(View.GONE);
                            }
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void failure(int statusCode, Object data) throws Exception {
                    super.failure(statusCode, data);
                    if (videoPlayerView != null) {
                        if (videoPlayerView.getVisibility() == View.VISIBLE) {
                            videoPlayerView.getmLoad().setVisibility(View.GONE);
                        }
                    }
                    showRequestError();
                }
            });
        }
    }

    /**
     * Shows the error layout with the request-error text. Tapping it hides the layout and runs the
     * whole info fetch again. The player's onError also uses this, so a playback error is retried
     * by loading the info again.
     */
    private void showRequestError() {
        View view = videoPlayerView.getErrorLayout();
        view.setVisibility(View.VISIBLE);

        TextView reloadVideo = (TextView) view.findViewById(R.id.player_error_text);
        reloadVideo.setText(getString(R.string.request_error));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayerView.getErrorLayout().setVisibility(View.GONE);
                loadVideoInfo();
            }
        });
    }

    @Override
    protected void afterCreate() {
        // The same touch listener is set on the player container and on the page.
        // PlayerTouchListener tells them apart by view id.
        shareButton.setOnClickListener(this);

        gestureDetector = new GestureDetector(this, new GestureListener());
        playerTouchListener = new PlayerTouchListener();
        playerContainer.setOnTouchListener(playerTouchListener);
        pageLayout.setOnTouchListener(playerTouchListener);
    }

    private void initPlayer() {
        // The player's view goes inside playerLayout. The callback is attached before
        // VideoPlayerView wraps the player. Playback state starts at 1; onPrepared later sets 2
        // and onCompletion sets 4.
        player = LiveRoomPlayerFactory.create(this, 1);
        RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        playerView = player.getView();
        playerView.setLayoutParams(paramsLayout);
        playerView.setVisibility(View.VISIBLE);

        playerLayout.addView(playerView);
        playerLayout.setBackgroundColor(Color.BLACK);

        player.setCallback(playerCallback);

        videoPlayerView = new VideoPlayerView(this, playerView, player, playerContainer);
        playerState = new PlayerState();
        videoPlayerView.setmPlayerState(playerState);
        videoPlayerView.initViews();
        videoPlayerView.initControls();
        videoPlayerView.playState.setState(1);

        videoPlayerView.getmLoad().setVisibility(View.VISIBLE);

        rightMask = videoPlayerView.getRightMask();
        // The right mask holds the full-screen share, subscribe and speak controls. The comment
        // mask holds the comment input and its post button.
        fullShareButton = (Button) rightMask.findViewById(R.id.player_full_share_btn);
        fullSubscribeText = (TextView) rightMask.findViewById(R.id.player_full_subscribe_btn);

        commentMask = videoPlayerView.getCommentMask();
        fullSpeakButton = (Button) rightMask.findViewById(R.id.player_full_speak_btn);
        commentPostButton = (Button) commentMask.findViewById(R.id.comment_post_btn);
        commentInput = (ClearEditText) commentMask.findViewById(R.id.comment_input);

        playerBg = videoPlayerView.getPlayerBg();

        // The cover image is shown only when coverImageUrl is non-null and non-empty.
        if (coverImageUrl != null && !"".equals(coverImageUrl)) {
            DisplayImageOptions coverOptions = ImageOptionsBuilder.createBuilder(false).build();
            App.getImageLoader().displayImage(coverImageUrl, playerBg, coverOptions);
            videoPlayerView.showPlayerBg();
        }

        fullShareButton.setOnClickListener(this);
        fullSpeakButton.setOnClickListener(this);
        commentPostButton.setOnClickListener(this);

        videoPlayerView.setBackEvent(null);

        initRelatedList();
        videoPlayerView.showHeaderMask();
        videoPlayerView.showBottomMask();
    }

    /**
     * Tapping a row plays the entry at that index through setStatusBarLightMode and then closes
     * the list.
     */
    private void initRelatedList() {
        relatedListView = videoPlayerView.getSpecialListView();

        relatedListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        setStatusBarLightMode(position);
                        videoPlayerView.hideSpecialList();
                    }
                });
    }

    /**
     * A null or empty list is ignored. Otherwise the shared relatedVideos list is refilled in
     * place, so an adapter already holding it only needs to be notified. On the first load the
     * adapter is created, and the entry whose id equals mediaId parsed as an int is marked. If the
     * id does not parse, StringUtil.INVALID skips the marking.
     */
    public void onRelatedListLoaded(List<VideoInfo> tempList) {
        if (tempList != null && tempList.size() > 0) {
            if (relatedVideos != null) {
                relatedVideos.clear();
                relatedVideos.addAll(tempList);
            }

            if (videoPlayerView != null) {
                videoPlayerView.onSpecialListLoaded();
            }

            if (relatedAdapter == null && relatedVideos != null) {

                relatedAdapter = new VideoListAdapter(activity, relatedVideos);
                relatedListView.setAdapter(relatedAdapter);

                int tabId = StringUtil.parseInt(mediaId);
                if (tabId != StringUtil.INVALID) {
                    onTabSelected(tabId);
                }
            } else if (relatedAdapter != null) {
                relatedAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Plays the related entry at index i, which must be within the list. It marks the entry, stops
     * the current playback, shows the loader, and asks the presenter for the entry's play URL
     * using its own id. If the entry has no source id, no request is sent.
     */
    private void setStatusBarLightMode(int i) {
        if (relatedVideos != null && relatedVideos.size() != 0) {

            VideoInfo videoInfo = relatedVideos.get(i);
            if (videoInfo != null) {
                int id = videoInfo.getId();
                onTabSelected(id);
                pausePlayer();
                // A different entry starts from the beginning, not at the previous one's position.
                resumePosition = 0;
                videoPlayerView.getmLoad().setVisibility(View.VISIBLE);
                String sourceId = videoInfo.getSourceId();
                if (sourceId != null) {
                    videoPresenter.loadPlayUrl(videoInfo.getMediaSource(), sourceId, String.valueOf(id));
                }
            }
        }
    }

    /**
     * Releases the player view before the player itself, then clears the player field so later
     * null checks skip it. Finally it releases the factory.
     */
    public void releaseResources() {
        sharedView = null;
        if (videoPlayerView != null) {
            videoPlayerView.release();
        }

        if (player != null) {
            player.release();
            player = null;
        }
        LiveRoomPlayerFactory.release();
    }

    @Override
    protected void onDestroy() {
        if (flowUseAlert != null) {
            flowUseAlert.stopListening();
        }
        super.onDestroy();
        releaseResources();
    }

    public VideoPresenter getVideoPresenter() {
        return videoPresenter;
    }

    /**
     * Callbacks from the player. Most of them only update videoPlayerView and the shared
     * resumePosition.
     */
    private PlayerCallback playerCallback = new PlayerCallback() {

        @Override
        public void onPrepared(Bundle arg0) {
            // On prepare, it hides the cover, sets state 2, switches the start button to the pause
            // icon, starts the progress updates, and clears both the loader and the error layout.
            videoPlayerView.hidePlayerBg();
            videoPlayerView.playState.setState(2);
            videoPlayerView.getmStartBtn().setImageDrawable(getResources()
                    .getDrawable(R.drawable.control_icon_pause));
            videoPlayerView.startProgressUpdate();
            videoPlayerView.getmLoad().setVisibility(View.GONE);
            videoPlayerView.getErrorLayout().setVisibility(View.GONE);
        }

        @Override
        public void onInfo(int what, Object extra, int e) {
            super.onInfo(what, extra, e);
            if (player != null) {
                // Every info event refreshes resumePosition. The next onPlayUrl or onPlayPath for
                // the same entry seeks to the last value recorded here while it is nonzero.
                resumePosition = player.getCurrentPosition();
                LogUtil2.debug("on buffer current position --- " + resumePosition);
                // Info code 260 shows the loader, and 261 hides it. Other codes only record the
                // position.
                switch (what) {
                    case 260:
                        videoPlayerView.getmLoad().setVisibility(View.VISIBLE);
                        break;
                    case 261:
                        videoPlayerView.getmLoad().setVisibility(View.GONE);
                        break;
                }
            }
        }

        @Override
        public void onError(PlayerError2 error) {
            videoPlayerView.getmLoad().setVisibility(View.GONE);
            videoPlayerView.getErrorLayout().setVisibility(View.VISIBLE);
            // Sets the retry click on the error layout, then shows the player's message in a long,
            // centred toast.
            showRequestError();

            Toast toast = Toast.makeText(getApplicationContext(), error.getMessage(),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        @Override
        public void onCompletion() {
            videoPlayerView.playState.setState(4);
            videoPlayerView.resetProgress();
            // An album with a non-empty related list moves on to the next entry automatically.
            // Otherwise it leaves full screen and shows the cover again.
            if (isAlbum && relatedVideos != null && relatedVideos.size() > 0) {
                playNextVideo();
            } else {
                videoPlayerView.exitFullScreen();
                videoPlayerView.showPlayerBg();
            }
        }

        @Override
        public void onDecodeEvent(int what, int extra) {
            super.onDecodeEvent(what, extra);
            if (videoPlayerView != null) {
                // Code 0 shows the decode info together with extra. Code 1 leaves full screen.
                // Other codes are ignored.
                if (what == 0) {
                    videoPlayerView.showDecodeInfo(true, extra);
                } else if (what == 1) {
                    videoPlayerView.exitFullScreen();
                }
            }
        }

        @Override
        public void onNetVideoInfo(TVK_NetVideoInfo TVK_NetVideoInfo) {
            super.onNetVideoInfo(TVK_NetVideoInfo);
            // Passes the player's net video info to the presenter together with the current media
            // id.
            videoPresenter.handleNetVideoInfo(mediaId, TVK_NetVideoInfo);
        }

    };

    /**
     * True from onBeforeAlert until onContinueWatch. While it is set, play results from the
     * presenter are discarded.
     */
    private boolean flowPaused;

    OnPlayerListener playerListener = new OnPlayerListener() {

        @Override
        public void onVideoPrepared(Bundle data) {
            super.onVideoPrepared(data);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onError(PlayerError error) {
            super.onError(error);
        }
    };


    /**
     * Picks the index after currentPosition and wraps to 0 at the end. With 5 entries,
     * currentPosition 2 gives 3, and currentPosition 4 gives 0. It then plays that index and
     * notifies the position listener.
     */
    private void playNextVideo() {
        int nextPos = 0;
        LogUtil2.debug("------nextPos is " + nextPos + " curert pos is " + currentPosition);
        if (relatedVideos != null && relatedVideos.size() > 0) {
            if (relatedVideos.size() > currentPosition + 1) {
                nextPos = currentPosition + 1;
            }
            setStatusBarLightMode(nextPos);

            if (positionListener != null) {
                positionListener.onPositionSelected(nextPos);
            }
        }
    }

    /**
     * Flags the entry whose id matches as playing and clears the flag on all others. It records
     * the matching index and updates the title and the adapter. With no match, every flag is
     * cleared, but the title and currentPosition stay the same. With duplicate ids, every
     * duplicate is flagged and the last one becomes current.
     */
    private void onTabSelected(int id) {
        VideoInfo current = null;
        if (relatedVideos != null && relatedVideos.size() != 0) {
            for (int i = 0; i < relatedVideos.size(); i++) {
                if (id == relatedVideos.get(i).getId()) {
                    relatedVideos.get(i).setPalying(true);
                    current = relatedVideos.get(i);
                    currentPosition = i;
                } else {
                    relatedVideos.get(i).setPalying(false);
                }
            }
            if (current != null) {
                videoPlayerView.setTitle(current.getTitle());
                if (relatedAdapter == null) {
                    relatedAdapter = new VideoListAdapter(activity, relatedVideos);
                    relatedListView.setAdapter(relatedAdapter);
                } else {
                    relatedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Backs the one-page pager. The constructor reads isAlbum to choose the page title, so it must
     * be built after bindVideoInfo sets that flag. getCount is the length of titles, which is 1,
     * so the pager asks getItem only for position 0.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private String[] titles = new String[]{"相关视频"};
        private SparseArrayCompat<ScrollTabListener> fragments;
        private ScrollTabListener scrollTabListener;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            if (isAlbum) {
                titles[0] = "专辑";
            } else {
                titles[0] = "相关视频";
            }

            fragments = new SparseArrayCompat<>();
        }

        public void setScrollTabListener(ScrollTabListener scrollTabListener) {
            this.scrollTabListener = scrollTabListener;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Each call overwrites the public relatedFragment field and registers the fragment
                // as the PlayPositionListener. The cast fails unless the fragment implements that
                // interface.
                relatedFragment = VideoRelatedListFragment.newInstance(position, mediaId, albumId, roomId);
                fragments.put(position, relatedFragment);
                if (scrollTabListener != null) {
                    relatedFragment.setScrollTabListener(scrollTabListener);
                }
                setPositionListener((PlayPositionListener) relatedFragment);
                return relatedFragment;
            }
            // Any position other than 0 builds a comment fragment and stores it in
            // commentFragment, which postComment reads.
            commentFragment = VideoCommentListFragment.newInstance(position, mediaId, roomId);
            fragments.put(position, commentFragment);
            if (scrollTabListener != null) {
                commentFragment.setScrollTabListener(scrollTabListener);
            }
            return commentFragment;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {

    }

    /**
     * A first, non-repeated back press leaves full screen and is consumed. If the screen came from
     * WeChat, the flag is cleared and the main screen is started, but the press is not consumed.
     * It then goes to the player view and, if still not handled, to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil2.info("on key down ----------- video : " + keyCode);
        boolean isDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (videoPlayerView != null && videoPlayerView.isFullScreen()) {
                videoPlayerView.exitFullScreen();
                isDown = true;
            } else if (WXEntryActivity.fromWeChat) {
                WXEntryActivity.fromWeChat = false;
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.activity_close_enter_in, R.anim.activity_close_enter_out);
            }
        }

        if (!isDown && videoPlayerView != null) {
            isDown = videoPlayerView.onKeyDown(keyCode, event);
        }

        if (!isDown) {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * Copies the fetched info into fields and asks for the play URL. It sets up following and
     * checks the follow state when logged in. It builds the pager once and requests the related
     * list once. isAlbum, albumId and roomId are set before initViewPager because the pager
     * adapter reads them.
     */
    private void bindVideoInfo() {
        videoTitle = videoInfo.getTitle();
        coverImageUrl = videoInfo.getImg();
        playCount = videoInfo.getPlayCount();
        isAlbum = Boolean.parseBoolean(videoInfo.getIsAblum());
        roomId = videoInfo.getRoomId();
        videoId = videoInfo.getId();
        LogUtil2.debug("video info detail-------" + videoInfo.getId() + "----" + videoInfo.getRoomDomain() + "--------" + videoInfo.getMediaSource());

        if (isAlbum) {
            albumId = videoInfo.getAblumId();
        }
        videoPlayerView.setTitle(videoTitle);
        playCountText.setText(playCount + "");

        if (videoInfo != null) {
            videoPresenter.loadPlayUrl(videoInfo.getMediaSource(), videoInfo.getSourceId(), String.valueOf(mediaId));
        }

        followManager = new FollowManager();
        followManager.setFollowListener(followListener);
        subscribeButton.setOnClickListener(subscribeClickListener);
        fullSubscribeText.setOnClickListener(subscribeClickListener);
        if (LoginHelper.isLogin()) {
            followManager.checkFollow(roomId);
        }

        if (pagerAdapter == null) {
            initViewPager();
        }
        loadRelatedFragment();
    }

    /**
     * Stops playback outright instead of pausing it. setStatusBarLightMode uses it before
     * switching entries.
     */
    public void pausePlayer() {
        player.stop();
    }

    /**
     * Ignored while the flow alert holds playback. A non-empty URL is played with type 2 and a
     * start position of seekPosition. The player then seeks to a pending resumePosition, cast to
     * int, and clears it. A null or empty URL hides the loader and error layout and shows a
     * not-supported message.
     */
    @Override
    public void onPlayUrl(String url) {
        if (flowPaused) return;
        if (url != null && !url.equals("")) {
            if (player != null) {
                UrlPlayInfo urlPlayInfo = new UrlPlayInfo();
                urlPlayInfo.setType(2);
                urlPlayInfo.setUrl(url);
                urlPlayInfo.setStartPosition(seekPosition);
                player.play(urlPlayInfo);
                if (resumePosition != 0) {
                    player.seekTo((int) resumePosition);
                    resumePosition = 0;
                }
                MobclickAgent.onEvent(this, "eid_video_playcount");
            }
        } else {
            videoPlayerView.getmLoad().setVisibility(View.GONE);
            videoPlayerView.getErrorLayout().setVisibility(View.GONE);
            DialogUtil.showMessage(getBaseContext(), "暂不支持播放");
        }
    }

    @Override
    public void onPlayPath(String path) {
        if (flowPaused) return;
        // Unlike onPlayUrl, a path is never checked for emptiness. It is handed to the player view
        // and then played.
        videoPlayerView.setPathString(path);
        PathPlayInfo pathPlayInfo = new PathPlayInfo();
        pathPlayInfo.setPath(path);
        if (player != null) {
            player.play(pathPlayInfo);
            if (resumePosition != 0) {
                player.seekTo((int) resumePosition);
                resumePosition = 0;
            }
            MobclickAgent.onEvent(this, "eid_video_playcount");
        }
    }

    @Override
    public void onDefinitionChanged(DefinitionList.Definition difinition, List<DefinitionList.Definition> list) {
        // Passes the chosen definition and the available ones to the player view.
        videoPlayerView.setDefinitions(difinition, list);
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount, int firstChildTop) {
    }

    /**
     * Touches on the player container are always consumed. DOWN and MOVE go to the gesture
     * detector. UP hides the keyboard, then closes the open list, else the comment mask, else
     * hides the floating views and passes UP on. Because UP reaches the detector only in that last
     * branch, a tap that closes a list or mask does not also toggle the masks.
     */
    private class PlayerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean flag = true;
            if (v.getId() == R.id.playerContainer) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 将控制器上的手势交给手势侦测器
                        gestureDetector.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideKeyboard(commentInput.getWindowToken());
                        if (videoPlayerView.isSpecialListShowing()) {
                            videoPlayerView.hideSpecialList();
                        } else if (videoPlayerView.isCommentMaskShowing()) {
                            UiTools.closeKeybord(commentInput);
                            videoPlayerView.hideCommentMask();
                        } else {
                            videoPlayerView.hideFloatingViews();
                            gestureDetector.onTouchEvent(event);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        gestureDetector.onTouchEvent(event);
                        break;
                    default:
                        break;
                }
            } else {
                // On the page, UP only hides the keyboard. The listener returns false so the
                // page's own touch handling still runs.
                if (v.getId() == R.id.page) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            hideKeyboard(commentInput.getWindowToken());
                            break;
                    }
                }
                flag = false;
            }
            return flag;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayerView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtil2.debug("onConfigurationChanged：竖屏");
                // In portrait, a non-empty comment draft switches the pager to item 1 before the
                // player view adjusts for portrait.
                if (!TextUtils.isEmpty(commentInput.getText().toString())) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                }
                videoPlayerView.onPortrait();
            } else {
                videoPlayerView.onLandscape();
                LogUtil2.debug("onConfigurationChanged：横屏");
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * 用户按下按键后滚动屏幕
         *
         * @param e1 第1个ACTION_DOWN MotionEvent
         * @param e2 最后一个ACTION_MOVE MotionEvent
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // While the player is locked or a menu is showing, scrolls are consumed and change
            // nothing.
            if (videoPlayerView.isLocked() || videoPlayerView.isMenuShowing()) {
                return true;
            }
            float new_x;
            float new_y;
            int rawY;
            int mHeight;
            int mWidth;
            float half;
            new_x = e1.getX();
            new_y = e1.getRawY();
            rawY = (int) e2.getRawY();
            mWidth = getWindowManager().getDefaultDisplay().getWidth();
            mHeight = playerContainer.getHeight();
            half = (float) (mWidth / 2.0);
            // The start X decides the side: the right half changes volume and the left half
            // changes brightness, and exactly half does neither. The amount is the upward drag
            // over the container height. For example, a 135-pixel drag up on a 540-pixel container
            // gives 0.25, and a drag down gives a negative value.
            if (new_x > half) {
                videoPlayerView.changeVolume((new_y - rawY) / mHeight);

            } else if (new_x < half) {
                videoPlayerView.changeBrightness((new_y - rawY) / mHeight);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 用户(轻触触摸屏后)松开，由一个1个MotionEvent ACTION_UP触发
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Toggles the control masks using the header mask's visibility. The right mask is
            // shown or hidden only in full screen.
            if (videoPlayerView.getHeaderMask().getVisibility() == View.VISIBLE) {
                videoPlayerView.hideHeaderMask();
                videoPlayerView.hideBottomMask();
                videoPlayerView.hideFloatingViews();
                if (videoPlayerView.isFullScreen()) {
                    videoPlayerView.hideRightMask();
                }
            } else {
                videoPlayerView.showHeaderMask();
                if (videoPlayerView.isFullScreen()) {
                    videoPlayerView.showRightMask();
                }
                videoPlayerView.showBottomMask();
            }
            return super.onSingleTapUp(e);
        }

    }

    /**
     * Builds the adapter with this activity as scroll-tab listener, binds it to the pager and tab
     * bar, and refreshes the tabs so they reflect the adapter's title.
     */
    private void initViewPager() {
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setScrollTabListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabBar.setViewPager(viewPager);
        tabBar.setOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        tabBar.refreshTabs();

    }

    /**
     * For an album it requests a page of album entries by room and album id. Otherwise it requests
     * entries related to mediaId. The request is sent only when relatedFragment is a
     * VideoRelatedListFragment. relatedLoaded becomes true either way, so later calls do nothing.
     */
    private void loadRelatedFragment() {
        if (!relatedLoaded) {
            if (isAlbum) {
                if (relatedFragment != null && relatedFragment instanceof VideoRelatedListFragment) {
                    ((VideoRelatedListFragment) relatedFragment).requestPage(roomId, albumId, 0, 20, 1);
                }
            } else {
                if (relatedFragment != null && relatedFragment instanceof VideoRelatedListFragment) {
                    ((VideoRelatedListFragment) relatedFragment).requestRelated(mediaId);
                }
            }
            relatedLoaded = true;
        }

    }

    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastClick()) return;
            if (LoginHelper.isLogin()) {
                // The selected state of the subscribe button, set by followListener, decides
                // between unfollow and follow. A user who is not logged in is sent to login
                // instead.
                if (subscribeButton.isSelected()) {
                    followManager.unfollow(roomId);
                } else {
                    followManager.follow(roomId);
                }
            } else {
                GlobleUtil global = new GlobleUtil(VideoActivity.this);
                global.toLogin();
            }
        }
    };

    /**
     * Both subscribe views mirror the follow state. Their click listeners are removed while a
     * follow request is running and restored when it ends, so taps cannot start overlapping
     * requests.
     */
    private FollowManager.FollowListener followListener = new FollowManager.FollowListener() {
        @Override
        public void onFollowStateChanged(boolean subscribe, int roomId, int fansCount) {
            subscribeButton.setSelected(subscribe);
            fullSubscribeText.setSelected(subscribe);
        }

        @Override
        public void onRequestStart() {
            subscribeButton.setOnClickListener(null);
            fullSubscribeText.setOnClickListener(null);
        }

        @Override
        public void onRequestEnd() {
            subscribeButton.setOnClickListener(subscribeClickListener);
            fullSubscribeText.setOnClickListener(subscribeClickListener);
        }
    };


    @Override
    public void onResume() {
        // A paused player resumes before the base onResume. The follow state is checked again
        // because the login or follow state may have changed while the screen was away.
        if (player != null) {
            if (player.isPaused()) {
                player.resume();
            }
        }
        super.onResume();
        if (null != followManager && LoginHelper.isLogin()) {
            followManager.checkFollow(roomId);
        }
        if (null != sharedView) {
            sharedView.refresh();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pauses only a player that is playing, so onResume's isPaused check finds it paused
            // and resumes it.
            if (player.isPlaying()) {
                player.pause();
            }
        }
        super.onPause();
    }

    /**
     * A user who is not logged in is sent to login. The trimmed text must be non-empty and at most
     * 135 characters; for example, 136 characters shows the too-long toast. During the request,
     * the full-screen speak button is disabled and selected. On success, the returned comment goes
     * to the comment fragment when there is one.
     */
    private void postComment() {
        if (!LoginHelper.isLogin()) {
            loginNavigator.navigateToLogin(this, true);
        } else {
            String comment = commentInput.getText().toString().trim();
            if (comment != null && !"".equals(comment) && comment.length() != 0) {
                if (!TextUtils.isEmpty(comment) && (comment.length() > 135)) {
                    DialogUtil.showToast(activity, "评论内容过长，请编辑输入", Toast.LENGTH_SHORT);
                    return;
                }
                fullSpeakButton.setClickable(false);
                fullSpeakButton.setSelected(true);

                ApiCallback callback = new ApiCallback<CommentInfo>() {
                    @Override
                    public void success(CommentInfo data, Response response) throws Exception {
                        super.success(data, response);
                        if (commentFragment instanceof VideoCommentListFragment) {
                            ((VideoCommentListFragment) commentFragment).onCommentSent(data);
                        }
                        fullSpeakButton.setClickable(true);
                        fullSpeakButton.setSelected(false);
                    }

                    @Override
                    public void failure(int statusCode, Object data) throws Exception {
                        super.failure(statusCode, data);
                        fullSpeakButton.setClickable(true);
                        fullSpeakButton.setSelected(false);
                        DialogUtil.showToast(activity, "评论发表失败！", Toast.LENGTH_SHORT);
                    }
                };

                ApiClient.getInstance().postComment(mediaId, roomId, null, comment, callback);
            } else {
                DialogUtil.showToast(activity, "评论内容不能为空", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Creates the share helper, with room type 7, and the mapper on first use. Nothing is shown
     * until videoInfo has loaded. A room id that does not parse, for example "abc" or null, falls
     * back to 0 because of the NumberFormatException.
     */
    private void shareVideo() {
        if (null == shareHelper) {
            shareHelper = new ShareHelper(this);
            shareHelper.setRoomType(7);
        }
        if (null == shareParamsMapper) {
            shareParamsMapper = new ShareParamsMapper(activity);
        }
        if (null != videoInfo) {
            int roomId = 0;
            try {
                roomId = Integer.valueOf(videoInfo.getRoomId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareHelper.show(getSupportFragmentManager(), shareParamsMapper.buildFromVideo(videoInfo), getClassName(), roomId);
        }
    }

}
