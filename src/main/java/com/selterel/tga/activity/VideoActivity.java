/*
 * Plays one on-demand video in a fixed-ratio player area, with a two-page pager below it holding a
 * related or album list and a comment list. Startup works out the media id from the intent, builds
 * the player and its control view, then fetches the video details. The fetch callback binds
 * fields, starts playback, queries subscription state and creates the pager. Playback always goes
 * through play(), either from a source id or from an .mp4 path found by a room lookup, and player
 * callbacks drive the loading, error and completion views. A shared playlist, its current index
 * and a saved buffer position tie list taps, auto-advance and retry together.
 */
package com.selterel.tga.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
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

import cn.calvavel.player.PlayerController;
import cn.calvavel.player.data.Definition;
import cn.calvavel.player.data.PathDataSource;
import cn.calvavel.player.data.PlayerError;
import cn.calvavel.player.data.VodDataSource;
import cn.calvavel.player.listener.PlayerListener;
import cn.calvavel.player.listener.PlayerState;
import cn.calvavel.player.util.NetReceiver;

import com.selterel.basedomain.entity.CommentInfo;
import com.selterel.basedomain.entity.Url;
import com.selterel.basedomain.entity.VideoInfo;
import com.selterel.basedomain.entity.VideoRoom;
import com.selterel.tga.R;
import com.selterel.tga.adapter.VideoListAdapter;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.account.login.QtLoginActivity;
import com.selterel.tga.clean.app.ActivityStack;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.utils.ToastUtils;
import com.selterel.tga.clean.liveroom.player.LiveRoomManager;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.component.ImageOptionsFactory;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.component.SubscribeManager;
import com.selterel.tga.videoplayer.PlayStyle;
import com.selterel.tga.videoplayer.PlayerStateHolder;
import com.selterel.tga.videoplayer.VideoPlayerView;
import com.selterel.tga.fragment.VideoCommentListFragment;
import com.selterel.tga.fragment.VideoRelatedListFragment;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.popup.PopupHelper;
import com.selterel.tga.view.scrolltab.ScrollTab;
import com.selterel.tga.view.scrolltab.ScrollTabListener;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.tga.wxapi.WXEntryActivity;
import com.selterel.utils.common.AppUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qtinject.andjump.api.QtInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 视频播放
 */
public class VideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ScrollTabListener {

    private final String TAG = VideoActivity.class.getSimpleName();
    private ScrollTab scrollTab;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TextView playCountText;
    private String mediaId;
    private String albumId;
    private String sourceId;
    private String imgUrl;
    private Button fullSpeakBtn;
    private Button fullShareBtn;
    private Button commentPostBtn;
    private TextView fullSubscribeBtn;
    private ImageView playerBg;
    private int playCount;
    private ImageView shareBtn;
    private ImageView subscribeBtn;
    private String roomImg;
    private ClearEditText commentInput;
    private VideoInfo videoInfo;
    private String title;
    private String roomName;
    private String roomDesc;
    private Boolean isAlbum;
    private String roomId;
    private View playerView;
    private String roomDomain;
    private int videoId;
    private int currentIndex;
    private View rightMask;
    private GestureDetector gestureDetector;
    private RelativeLayout playerContainer;
    private LinearLayout pageLayout;
    private TouchListener touchListener;

    private PlayerController player;
    private ViewGroup playerContainerInner;
    private VideoPlayerView playerController;
    private PlayerStateHolder playerState;
    private ListView listView;
    /**
     * Starts as an empty list and is only cleared and refilled, never reassigned, so the null
     * checks on it below always pass.
     */
    private List<VideoInfo> playList = new ArrayList<>();
    /**
     * Passed as the start offset for source playback; nothing here changes it from 0.
     */
    private int startPosition = 0;
    /**
     * Last playback position recorded by onInfo. play() seeks to it when it is non-zero and then
     * clears it, so a retried play resumes near where it stopped. playItem clears it first, so a
     * newly chosen item starts from the beginning.
     */
    private long bufferPosition = 0L;
    public View commentMask;
    LinearLayout mainLayout;
    public SharedView shareView;

    private Boolean relatedLoaded = false;// 相关视频标志位

    private VideoListAdapter adapter;

    private SubscribeManager favoriteHelper;
    private PopupHelper dialog;
    /**
     * Set to the first pager fragment in getItem; playNext tells it which list index began
     * playing.
     */
    private PageSelectListener playNextListener;
    private boolean commentLoaded = false;// 评论是否加载过

    public void setPageSelectListener(PageSelectListener listener) {
        playNextListener = listener;
    }

    public interface PageSelectListener {
        public void onPageSelect(int position);
    }

    @QtInject
    String mediaIdExtra;
    private NetReceiver netReceiver = NetReceiver.getInstance();

    /**
     * Only the mobile data states produce a warning toast; every other state is ignored.
     * Registered in onResume and removed in onPause.
     */
    private NetReceiver.NetChangeListener netListener = new NetReceiver.NetChangeListener() {

        @Override
        public void onNetChanged(NetReceiver.NetState netState) {
            switch (netState) {
                case NET_2G:
                case NET_3G:
                case NET_4G:
                    Logger.debug("-----net 2 3 4 no ");
                    Toast.makeText(VideoActivity.this, "当前正在使用3G/4G网络观看，正在消耗流量", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets the layout, injects extras and hides the title bar, then resolves the media id before
     * any other setup.
     */
    @SuppressLint("NewApi")
    @Override
    public void initPage(Bundle savedInstanceState) {

        setContentLayout(R.layout.activity_video, true);
        QtVideoActivity.inject(this);
        setTitleBarVisible(false);
        pageLayout = (LinearLayout) findViewById(R.id.page);
        scrollTab = (ScrollTab) findViewById(R.id.view_pager_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        Bundle extras = getIntent().getExtras();

        // The media id is resolved in order: the injected extra, then the "MEDIA_ID" bundle extra
        // when the first is empty, and for VIEW intents the "domain" query parameter overrides
        // both when present.
        mediaId = mediaIdExtra;

        Intent intent = getIntent();
        String action = intent.getAction();
        if (TextUtils.isEmpty(mediaId) && extras != null) {
            mediaId = extras.getString("MEDIA_ID");
        }
        // For a VIEW intent setup continues even if no id was found. For any other intent an empty
        // id shows a toast and returns before any view, player or request is set up.
        if (Intent.ACTION_VIEW.equals(action)) {

            Uri uri = intent.getData();

            if (uri != null) {
                String aId = uri.getQueryParameter("domain");
                if (aId != null)
                    mediaId = aId;
            }
        } else if (TextUtils.isEmpty(mediaId)) {
            ToastUtils.show(this, "无效的视频ID!", Toast.LENGTH_SHORT);
            return;
        }
        // Order matters: initViews creates playerContainerInner, which initPlayer adds the video
        // view to. loadVideoInfo does nothing until playerController exists, and bindListeners
        // needs the views found in initViews.
        initViews();

        initPlayer();

        loadVideoInfo();

        bindListeners();

        setPageName(TAG);
    }

    /**
     * The player layout is inflated on its own and added to fill playerContainer; its inner group
     * later receives the video view.
     */
    private void initViews() {
        shareBtn = (ImageView) findViewById(R.id.share_btn);
        subscribeBtn = (ImageView) findViewById(R.id.subscribe_btn);
        playCountText = (TextView) findViewById(R.id.play_count_text);

        shareView = new SharedView<VideoActivity>(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View view = getLayoutInflater().inflate(R.layout.splayer, null);
        playerContainerInner = (ViewGroup) view.findViewById(R.id.layout_videolayout);
        playerContainer = (RelativeLayout) findViewById(R.id.playerContainer);

        // The player area is as wide as the screen and half as tall. A 1080-pixel-wide screen
        // gives a 1080 by 540 area.
        ViewGroup.LayoutParams paramsPlayer = playerContainer.getLayoutParams();
        paramsPlayer.width = ScreenUtils.getInstance().getScreenWidth();
        paramsPlayer.height = (int) (ScreenUtils.getInstance().getScreenWidth() * 0.5f);
        playerContainer.setLayoutParams(paramsPlayer);
        playerContainer.addView(view, params);
        mainLayout = (LinearLayout) findViewById(R.id.video_main_layout);
    }

    private void bindListeners() {
        shareBtn.setOnClickListener(this);
        // One TouchListener instance serves both the player area and the page, and it tells them
        // apart by view id.
        gestureDetector = new GestureDetector(this, new GestureListener());
        touchListener = new TouchListener();
        playerContainer.setOnTouchListener(touchListener);
        pageLayout.setOnTouchListener(touchListener);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    private void initPlayer() {
        player = LiveRoomManager.createPlayer(this, 1);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //获取播放器内容view
        playerView = player.getVideoView();
        playerView.setLayoutParams(params);
        playerView.setVisibility(View.VISIBLE);
        playerContainerInner.addView(playerView);
        playerContainerInner.setBackgroundColor(Color.BLACK);

        player.setPlayerListener(playerListener);

        // The state holder is attached before the controller's views and listeners are
        // initialised. Its state is then set to 1, which onPrepared later replaces with 2 and
        // onCompletion with 4.
        playerController = new VideoPlayerView(this, "VOD", playerView, player, playerContainer);
        playerState = new PlayerStateHolder();
        playerController.setmPlayerState(playerState);
        playerController.initViews();
        playerController.initListeners();
        playerController.mPlayerState.setState(1);

        playerController.getmLoad().setVisibility(View.VISIBLE);

        // The full-screen buttons and the comment input belong to the controller's masks, so they
        // are looked up inside those masks rather than in the activity layout.
        rightMask = playerController.getRightMask();
        fullShareBtn = (Button) rightMask.findViewById(R.id.player_full_share_btn);
        fullSubscribeBtn = (TextView) rightMask.findViewById(R.id.player_full_subscribe_btn);
        commentMask = playerController.getCommentMask();
        fullSpeakBtn = (Button) rightMask.findViewById(R.id.player_full_speak_btn);
        commentPostBtn = (Button) commentMask.findViewById(R.id.comment_post_btn);
        commentInput = (ClearEditText) commentMask.findViewById(R.id.comment_input);
        playerBg = playerController.getPlayerBg();

        // imgUrl is assigned in bindVideoInfo, so the cover image is loaded here only when it is
        // already set.
        if (imgUrl != null && !"".equals(imgUrl)) {
            DisplayImageOptions options = ImageOptionsFactory.createBuilder(false).build();
            App.getImageLoader().displayImage(imgUrl, playerBg, options);
            playerController.showPlayerBg();
        }
        fullShareBtn.setOnClickListener(this);
        fullSpeakBtn.setOnClickListener(this);
        commentPostBtn.setOnClickListener(this);
        playerController.setBackEvent(null);

        initPlaylist();
        playerController.showControls();
        playerController.showBottomBar();
    }

    private void initPlaylist() {
        // Tapping a playlist row plays the video at that position in playList and closes the list.
        listView = playerController.getSpecialListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View arg1, int position, long arg3) {
                playItem(position);
                playerController.hidePlaylist();
            }
        });
    }

    /**
     * A null or empty list is ignored and the previous list stays. The first non-empty list
     * creates the adapter and, if mediaId parses as an int, highlights the video now playing.
     * Later lists reuse the adapter and only refresh it, without marking again.
     */
    public void onVideoListLoaded(List list) {
        if (list != null && list.size() > 0) {
            if (playList != null) {
                playList.clear();
            }
            playList.addAll(list);
            playerController.enablePlaylist();
            if (adapter == null) {
                adapter = new VideoListAdapter(mContext, playList);
                listView.setAdapter(adapter);
                int playingId = AppUtils.parseInt(mediaId);
                if (playingId != AppUtils.INVALID_INT) {
                    markPlaying(playingId);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * position must be a valid index, since playList.get throws for an index outside the list.
     */
    private void playItem(int position) {
        if (playList != null && playList.size() != 0) {
            VideoInfo info = playList.get(position);
            if (info != null) {
                int id = info.getId();
                markPlaying(id);
                // The current stream is stopped and the loading view shown before the new source
                // is resolved. If the item has no source id, nothing further starts.
                pausePlayer();
                bufferPosition = 0L;
                playerController.getmLoad().setVisibility(View.VISIBLE);
                String sourceM3u8 = info.getSourceId();
                if (sourceM3u8 != null) {
                    // Items with media source 3 are resolved by a room lookup on the item id,
                    // which plays asynchronously; other items play their source id directly.
                    if (info.getMediaSource() == 3) {
                        loadRoomUrl(id + "");
                    } else {
                        play(sourceM3u8, null);
                    }
                }
            }
        }
    }

    /**
     * Drops the dialog and share view, releases the control view and the player, then asks
     * LiveRoomManager to release its player too. onDestroy calls it after super.onDestroy.
     */
    public void release() {
        dialog = null;
        shareView = null;
        if (playerController != null) {
            playerController.release();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        LiveRoomManager.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Advances to the item after currentIndex and wraps to the first. With 3 items and
     * currentIndex 2, the check 3 > 3 fails, so nextpos is 0. With currentIndex 0, nextpos is 1.
     * The pager fragment is then told the new index.
     */
    private void playNext() {
        Logger.info("------nextPos is 0 curert pos is " + currentIndex);
        if (playList != null) {
            if (playList.size() > 0) {
                int nextpos = 0;
                if (playList.size() > currentIndex + 1) {
                    nextpos = currentIndex + 1;
                }
                playItem(nextpos);
                if (playNextListener != null) {
                    playNextListener.onPageSelect(nextpos);
                }
            }
        }
    }

    /**
     * Sets the playing flag on every item whose id equals playingId and clears it on the rest.
     * With duplicate ids the last match decides currentIndex and the title. If no item matches,
     * all flags are cleared but the title, index and adapter are left as they were.
     */
    private void markPlaying(int playingId) {
        if (playList != null && playList.size() != 0) {
            VideoInfo changed = null;
            for (int i = 0; i < playList.size(); i++) {
                if (playingId == playList.get(i).getId()) {
                    playList.get(i).setPalying(true);
                    changed = playList.get(i);
                    currentIndex = i;
                } else {
                    playList.get(i).setPalying(false);
                }

            }
            if (changed != null) {
                playerController.setTitle(changed.getTitle());
                if (adapter == null) {
                    adapter = new VideoListAdapter(mContext, playList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Turns vertical drags into volume and brightness changes and toggles the overlay controls on
     * tap. Touches reach it only through TouchListener on the player area.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While the controls are locked or a seek is running, drags are consumed without any
            // change.
            if (playerController.isLocked() || playerController.isSeeking()) {
                return true;
            }
            float startX = e1.getX();
            float startY = e1.getY();
            int endX = (int) e2.getY();
            int winWidth = getWindowManager().getDefaultDisplay().getWidth();
            int contentHeight = playerContainer.getHeight();
            // dis is the vertical distance from the drag start to the current point, positive when
            // moving up, divided by the player area height. A 135-pixel upward drag in a 540-pixel
            // area passes 0.25. Drags that start in the right half change volume, the left half
            // brightness, and a start exactly on the middle changes neither.
            float dis = startY - endX;
            if (startX > (winWidth / 2.0)) {
                playerController.adjustVolume(dis / contentHeight);
            } else if (startX < (winWidth / 2.0)) {
                playerController.adjustBrightness(dis / contentHeight);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The header mask's visibility serves as the toggle. If it is shown, every overlay is
            // hidden. Otherwise the controls and bottom bar are shown, plus the right mask in full
            // screen.
            if (playerController.getHeaderMask().getVisibility() == View.VISIBLE) {
                playerController.hideControls();
                playerController.hideBottomBar();
                playerController.hideSideMasks();
                if (playerController.isFullScreen()) {
                    playerController.hideRightMask();
                }
            } else {
                playerController.showControls();
                if (playerController.isFullScreen()) {
                    playerController.showRightMask();
                }
                playerController.showBottomBar();
            }

            return super.onSingleTapUp(e);
        }
    }

    /**
     * Up to two offscreen pages are kept, so with only two pages both can stay created once built.
     * The activity is handed to the adapter as the scroll listener for both fragments.
     */
    private void initViewPager() {
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPageListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        scrollTab.setViewPager(viewPager);
        scrollTab.setOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        scrollTab.updateTabs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug("on key down ----------- video : " + keyCode);
        // Only the first event of a repeated back press is handled here. In full screen it leaves
        // full screen and consumes the event. Otherwise, if WXEntryActivity.needBackToMain is set,
        // the flag is cleared and MainActivity is started, and the press still falls through to
        // the controller and the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (playerController != null && playerController.isFullScreen()) {
                playerController.exitFullScreen();
                return true;
            }
            if (WXEntryActivity.needBackToMain) {
                WXEntryActivity.needBackToMain = false;
                startActivity(new Intent(this, MainActivity.class));
                super.overridePendingTransition(R.anim.activity_close_enter_in, R.anim.activity_close_enter_out);
            }
        }
        // Any key not consumed above is offered to the control view before the default handling.
        if (playerController != null && playerController.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a successful details response. It copies the fields and starts playback: a room
     * lookup for media source 3, otherwise the source id. It then wires subscription and queries
     * it when logged in, builds the pager only once, and loads the related or album list.
     */
    private void bindVideoInfo() {
        title = videoInfo.getTitle();
        imgUrl = videoInfo.getImg();
        playCount = videoInfo.getPlayCount();
        sourceId = videoInfo.getSourceId();
        roomImg = videoInfo.getRoomImg();
        roomName = videoInfo.getRoomName();
        roomDesc = videoInfo.getRoomDesc();
        // isAlbum is a Boolean that is unboxed here and in PagerAdapter, so it decides both the
        // first tab title and which list loadRelated requests.
        isAlbum = videoInfo.getIsAblum();
        roomId = videoInfo.getRoomId();
        videoId = videoInfo.getId();
        roomDomain = videoInfo.getRoomDomain();
        Logger.info("video info detail-------" + videoInfo.getId() + "----" + videoInfo.getRoomDomain() + "--------" + videoInfo.getMediaSource());
        if (isAlbum) {
            albumId = videoInfo.getAblumId();
        }
        playerController.setTitle(title);
        playCountText.setText(playCount + "");
        if (videoInfo.getMediaSource() == 3) {
            loadRoomUrl(mediaId);
        } else {
            play(sourceId, null);
        }

        // A new SubscribeManager is created on every bind, including binds after a retry.
        favoriteHelper = new SubscribeManager();
        favoriteHelper.setListener(favoriteListener);
        subscribeBtn.setOnClickListener(clickListener);
        fullSubscribeBtn.setOnClickListener(clickListener);

        if (LoginManager.isLoggedIn()) {
            favoriteHelper.querySubscribeState(roomId);
        }

        if (pagerAdapter == null) {
            initViewPager();
        }
        loadRelated();
    }

    /**
     * While a request runs, both subscribe buttons lose their click listener, so a second request
     * cannot start; they get it back when the request finishes. The selected state of both buttons
     * follows the reported state.
     */
    private SubscribeManager.SubscribeListener favoriteListener = new SubscribeManager.SubscribeListener() {
        @Override
        public void onSubscribeStateChanged(boolean isFavorite, int total, int type) {
            subscribeBtn.setSelected(isFavorite);
            fullSubscribeBtn.setSelected(isFavorite);
        }

        @Override
        public void onRequestStart() {
            subscribeBtn.setOnClickListener(null);
            fullSubscribeBtn.setOnClickListener(null);
        }

        @Override
        public void onRequestFinish() {
            subscribeBtn.setOnClickListener(clickListener);
            fullSubscribeBtn.setOnClickListener(clickListener);
        }
    };

    /**
     * Shared by both subscribe buttons. Fast clicks are dropped and logged-out users are sent to
     * login. Otherwise the selected state of the small button decides between unsubscribe and
     * subscribe.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (!Utils.isFastClick()) {
                if (!LoginManager.isLoggedIn()) {
                    new GlobleUtil(VideoActivity.this).toLogin();
                } else if (subscribeBtn.isSelected()) {
                    favoriteHelper.unsubscribe(roomId);
                } else {
                    favoriteHelper.subscribe(roomId);
                }
            }

        }
    };

    /**
     * Plays the first URL whose secure address contains ".mp4", as a path source; the remaining
     * URLs are skipped. If no URL matches or the list is null, nothing is played and the loading
     * view stays as it was.
     */
    private void loadRoomUrl(String id) {
        ApiClient.getInstance().getVideoRoom(id, new ApiCallback<VideoRoom>() {
            @Override
            public void success(VideoRoom room, Response response) throws Exception {
                super.success(room, response);
                List<Url> urlList = room.getUrls();
                if (urlList != null) {
                    for (int i = 0; i < urlList.size(); i++) {
                        String securityUrl = urlList.get(i).getSecurityUrl();
                        if (securityUrl.contains(".mp4")) {
                            play(null, securityUrl);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops rather than pauses the player; playItem calls it before switching sources.
     */
    public void pausePlayer() {
        player.stop();
    }

    /**
     * pathStr takes precedence: when it is non-null, the source is ignored and a path source is
     * played. With no path, a null or empty source hides the loading and error views and shows a
     * toast instead of playing.
     */
    public void play(String source, String pathStr) {
        Logger.info("start!");
        if (pathStr == null) {
            if (source == null || source.equals("")) {
                playerController.getmLoad().setVisibility(View.GONE);
                playerController.getErrorLayout().setVisibility(View.GONE);
                ToastUtils.showMessage(getBaseContext(), "暂不支持播放");
                return;
            } else {
                playerController.setPlayStyle(PlayStyle.SOURCE);
                VodDataSource dataSource = new VodDataSource();
                // Type 2 and the start offset are set on the on-demand data source before it is
                // handed to the player.
                dataSource.setType(2);
                dataSource.setSource(source);
                dataSource.setStartPosition((long) startPosition);
                player.play(dataSource);
            }
        } else {
            playerController.setPathString(pathStr);
            playerController.setPlayStyle(PlayStyle.PATH);
            PathDataSource dataSource = new PathDataSource();
            dataSource.setPath(pathStr);
            player.play(dataSource);
        }
        // A position saved by onInfo is applied right after play starts and then cleared, so it is
        // used at most once.
        if (bufferPosition != 0) {
            player.seekTo((int) bufferPosition);
            bufferPosition = 0;
        }

        // The play-count analytics event is sent only when analytics is enabled, and only for
        // calls that got as far as starting playback.
        if (mAnalyticsEnabled) {
            MobclickAgent.onEvent(this, "eid_video_playcount");
        }
    }

    PlayerListener playerListener = new PlayerListener() {

        // Called once the source is ready. It hides the cover, sets state 2, shows the pause icon,
        // starts progress updates and hides the loading and error views.
        @Override
        public void onPrepared(Bundle data) {
            playerController.hidePlayerBg();
            playerController.mPlayerState.setState(2);
            playerController.getmStartBtn().setImageDrawable(getResources().getDrawable(R.drawable.control_icon_pause));
            playerController.startProgressUpdate();
            playerController.getmLoad().setVisibility(View.GONE);
            playerController.getErrorLayout().setVisibility(View.GONE);
        }

        @Override
        public void onInfo(int event, Object data, int extra2) {
            super.onInfo(event, data, extra2);
            bufferPosition = player.getCurrentPosition();
            Logger.info("on buffer current position --- " + bufferPosition);
            switch (event) {
                case 260:
                    playerController.getmLoad().setVisibility(View.VISIBLE);
                    break;
                case 261:
                    playerController.getmLoad().setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(PlayerError error) {
            playerController.getmLoad().setVisibility(View.GONE);
            playerController.getErrorLayout().setVisibility(View.VISIBLE);
            showLoadError();
            Toast Toast = android.widget.Toast.makeText(getApplicationContext(), error.getMessage(), android.widget.Toast.LENGTH_LONG);
            Toast.setGravity(Gravity.CENTER, 0, 0);
            Toast.show();
        }

        @Override
        public void onCompletion() {
            playerController.mPlayerState.setState(4);
            playerController.stopProgressUpdate();
            if (isAlbum && playList != null && playList.size() > 0) {
                playNext();
            } else {
                playerController.exitFullScreen();
                playerController.showPlayerBg();
            }
        }

        @Override
        public void onDefinitionsChanged(PlayerState state, boolean support) {
            super.onDefinitionsChanged(state, support);
            List<Definition> list = LiveRoomManager.getInstance().getDefinitions();
            if (playerController != null) {
                playerController.setDefinition(list);
            }
        }

        @Override
        public void onActionComplete(int what, int extra1) {
            super.onActionComplete(what, extra1);
            if (playerController != null) {
                if (what == 0) {
                    playerController.onSeekComplete(true, extra1);
                } else if (what == 1) {
                    playerController.exitFullScreen();
                }
            }
        }

    };


    /**
     * Does nothing until playerController exists. It shows the loading view and requests details
     * for mediaId. A success with an empty room id turns the error layout into a close button. Any
     * other success goes to bindVideoInfo, and a failure shows the retry error.
     */
    private void loadVideoInfo() {
        if (playerController != null) {
            if (playerController != null) {
                playerController.getmLoad().setVisibility(View.VISIBLE);
            }
            ApiClient.getInstance().getVideoInfo(mediaId, new ApiCallback<VideoInfo>() {
                @Override
                public void success(VideoInfo videoInfo, Response response) throws Exception {
                    super.success(videoInfo, response);
                    // The response is stored in the field so that bindVideoInfo and share can read
                    // it.
                    VideoActivity.this.videoInfo = videoInfo;

                    if (TextUtils.isEmpty(VideoActivity.this.videoInfo.getRoomId())) {
                        View errorLayout = playerController.getErrorLayout();
                        errorLayout.setVisibility(View.VISIBLE);
                        TextView errorText = (TextView) errorLayout.findViewById(R.id.player_error_text);
                        errorText.setText(getString(R.string.click_back));
                        if (playerController != null && playerController.getVisibility() == View.VISIBLE) {
                            playerController.getmLoad().setVisibility(View.GONE);
                        }
                        errorLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                finish();
                            }
                        });
                        return;
                    }

                    bindVideoInfo();

                }

                @Override
                public void failure(int code, Object content) throws Exception {
                    super.failure(code, content);
                    if (playerController != null && playerController.getVisibility() == View.VISIBLE) {
                        playerController.getmLoad().setVisibility(View.GONE);
                    }
                    showLoadError();
                }
            });
        }
    }

    /**
     * Shows the request-error text and turns the error layout into a retry button. Tapping it
     * hides the layout and reloads the details, which plays again through bindVideoInfo and seeks
     * to any saved bufferPosition.
     */
    private void showLoadError() {
        View errorLayout = playerController.getErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        TextView errorText = (TextView) errorLayout.findViewById(R.id.player_error_text);
        errorText.setText(getString(R.string.request_error));
        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playerController.getErrorLayout().setVisibility(View.GONE);
                loadVideoInfo();
            }
        });
    }

    /**
     * The pager and tab scroll callbacks are required by the implemented interfaces and do nothing
     * here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3, int arg4) {
    }

    /**
     * On the player area every event is consumed, but only down, move and up reach the gesture
     * detector. On the page view an up only hides the keyboard, and the event is left to other
     * handlers.
     */
    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view.getId() == R.id.playerContainer) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // An up first hides the keyboard. If the playlist or comment input is
                        // open, it is closed and that up is not passed on, so it is not also read
                        // as a tap that toggles the controls.
                        hideSoftInput(commentInput.getWindowToken());
                        if (playerController.isPlaylistShowing()) {
                            playerController.hidePlaylist();
                        } else if (playerController.isCommentInputShowing()) {
                            UiTools.closeKeybord(commentInput);
                            playerController.hideCommentInput();
                        } else {
                            playerController.hideSideMasks();
                            gestureDetector.onTouchEvent(motionEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        gestureDetector.onTouchEvent(motionEvent);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        gestureDetector.onTouchEvent(motionEvent);
                        break;
                }
                return true;
            } else if (view.getId() == R.id.page) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        hideSoftInput(commentInput.getWindowToken());
                        break;
                }
            }
            return false;

        }

    }

    /**
     * Returning to portrait with text in the comment input switches the pager to the comment page
     * before the control view changes layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (playerController != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Logger.info("onConfigurationChanged：竖屏");
                if (!TextUtils.isEmpty(commentInput.getText().toString()) && viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                playerController.switchToPortrait();
            } else {
                playerController.switchToLandscape();
                Logger.info("onConfigurationChanged：横屏");
            }
        }
    }

    /**
     * Two pages: index 0 is the related list, titled as an album when isAlbum is true, and index 1
     * holds the comments. Each created fragment is cached by index and stored in relatedFragment
     * or commentFragment, which loadRelated and postComment use.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final String pageTitles[] = {"相关视频", "评论"};
        private SparseArrayCompat<ScrollTabListener> fragmentCache;
        private ScrollTabListener selectedListener;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // isAlbum has to be known at construction. bindVideoInfo ensures this by building the
            // pager only after it has read the details.
            if (isAlbum) {
                pageTitles[0] = "专辑";
            } else {
                pageTitles[0] = "相关视频";
            }

            fragmentCache = new SparseArrayCompat<ScrollTabListener>();
        }

        public void setPageListener(ScrollTabListener listener) {
            selectedListener = listener;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int index) {
            // The related fragment is also made the activity's PageSelectListener, so it has to
            // implement that interface or the cast throws. If the pager builds the page again, the
            // newest instance replaces both references.
            if (index == 0) {
                relatedFragment = VideoRelatedListFragment.newInstance(index, mediaId, albumId, roomId);
                fragmentCache.put(index, relatedFragment);

                if (selectedListener != null) {
                    relatedFragment.setScrollTabListener(selectedListener);
                }
                setPageSelectListener((PageSelectListener) relatedFragment);
                return relatedFragment;
            } else {

                commentFragment = VideoCommentListFragment.newInstance(index, mediaId, roomId);

                fragmentCache.put(index, commentFragment);
                if (selectedListener != null) {
                    commentFragment.setScrollTabListener(selectedListener);
                }
                return commentFragment;
            }
        }
    }

    /**
     * Runs at most once, because the flag is set whether or not relatedFragment existed. If the
     * pager has not created the first page yet, no list request is made here. Albums load 20 album
     * videos starting at offset 0; other videos load the list related to mediaId.
     */
    private void loadRelated() {
        if (!relatedLoaded) {
            if (isAlbum) {
                if (relatedFragment != null) {
                    if (relatedFragment instanceof VideoRelatedListFragment) {
                        ((VideoRelatedListFragment) relatedFragment).loadAlbumVideos(roomId, albumId, 0, 20, 1);
                    }
                }
            } else {
                if (relatedFragment != null) {
                    if (relatedFragment instanceof VideoRelatedListFragment) {
                        ((VideoRelatedListFragment) relatedFragment).loadRelatedVideos(mediaId);
                    }
                }

            }
            relatedLoaded = true;
        }
    }

    /**
     * The player is resumed before super.onResume. The network receiver is then registered,
     * subscription state is queried again when logged in, and the share view is told to resume.
     */
    @Override
    public void onResume() {
        if (player != null) {
            if (player.isPaused()) {
                player.resume();
            }
        }
        super.onResume();
        if (netReceiver != null) {
            netReceiver.register(getApplicationContext());
            netReceiver.addListener(netListener);
        }
        if (favoriteHelper != null && LoginManager.isLoggedIn()) {
            favoriteHelper.querySubscribeState(roomId);
        }
        if (shareView != null) {
            shareView.onResume();
        }
    }

    /**
     * Mirrors onResume: a playing player is paused before super.onPause, and the network listener
     * is removed.
     */
    @Override
    public void onPause() {

        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        super.onPause();
        if (netReceiver != null) {
            netReceiver.unregister(getApplicationContext());
            netReceiver.removeListener(netListener);
        }
    }

    /**
     * Handles the share buttons, the full-screen speak button and the comment post button,
     * dropping fast clicks. The speak button opens the comment input, focuses it and toggles the
     * soft keyboard.
     */
    @Override
    public void onClick(View view) {
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.share_btn:
                    share();
                    break;
                case R.id.player_full_speak_btn:
                    playerController.showCommentInput();
                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);
                    commentInput.requestFocus();
                    InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case R.id.comment_post_btn:
                    postComment();
                    break;
                case R.id.player_full_share_btn:
                    share();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logged-out users get the login dialog. The trimmed text must be non-empty and at most 135
     * characters: 135 is accepted, while 136 shows the too-long toast.
     */
    private void postComment() {
        if (!LoginManager.isLoggedIn()) {
            showLoginDialog();
            return;
        }
        String content = commentInput.getText().toString().trim();
        if (content != null && !"".equals(content) && content.length() != 0) {
            if (!TextUtils.isEmpty(content) && content.length() > 135) {
                ToastUtils.show(mContext, "评论内容过长，请编辑输入", Toast.LENGTH_SHORT);
                return;
            }
            // The speak button is disabled and marked selected while the request runs, and
            // restored on both success and failure. A successful comment is added to the comment
            // fragment when one exists.
            fullSpeakBtn.setClickable(false);
            fullSpeakBtn.setSelected(true);
            ApiCallback callback = new ApiCallback<CommentInfo>() {
                @Override
                public void success(CommentInfo attr, Response resp) throws Exception {
                    super.success(attr, resp);
                    if (commentFragment instanceof VideoCommentListFragment) {
                        ((VideoCommentListFragment) commentFragment).addComment(attr);
                    }
                    fullSpeakBtn.setClickable(true);
                    fullSpeakBtn.setSelected(false);
                }

                @Override
                public void failure(int errorCode, Object attr) throws Exception {
                    super.failure(errorCode, attr);
                    fullSpeakBtn.setClickable(true);
                    fullSpeakBtn.setSelected(false);
                    ToastUtils.show(mContext, "评论发表失败！", Toast.LENGTH_SHORT);
                }
            };
            ApiClient.getInstance().postComment(mediaId, roomId, null, content, callback);
        } else {
            ToastUtils.show(mContext, "评论内容不能为空", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sharing opens only if at least one of the two listed packages is installed; otherwise a
     * toast says no sharing app is available.
     */
    private void share() {
        if (AppUtils.isAppInstalled("com.tencent.mm", mContext) || AppUtils.isAppInstalled("com.tencent.mobileqq", mContext)) {
            if (shareView != null) {
                shareView.showShare(shareBtn, videoInfo, null, videoId);
            }
        } else {
            ToastUtils.show(R.string.no_shared_app);
        }

    }

    /**
     * The login option opens the login activity and closes the dialog; cancel only closes it.
     */
    public void showLoginDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext);
        builder.setMessage("你尚未登录，是否现在登录？");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                QtLoginActivity.builder().start((Activity) mContext);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Set by PagerAdapter.getItem; each stays null until the pager creates its page.
     */
    public TabHolderListFragment relatedFragment = null;
    public TabHolderListFragment commentFragment = null;

    /**
     * True only when the top activity is a VideoActivity, the app is in the foreground and that
     * activity holds the given media id. String.valueOf turns a null id into "null", so
     * isSameMedia never receives null from here.
     */
    public static boolean isVideoPlaying(String mediaId) {

        boolean isTrue = false;
        if (ActivityStack.getTopActivity() != null && Utils.isApplicationForground(ActivityStack.getTopActivity())) {

            if (ActivityStack.getTopActivity() instanceof VideoActivity) {

                isTrue = ((VideoActivity) ActivityStack.getTopActivity()).isSameMedia(String.valueOf(mediaId));
            }
        }
        return isTrue;
    }

    /**
     * Compares the argument with the resolved mediaId; a null argument throws.
     */
    public boolean isSameMedia(String mId) {
        return mId.equals(mediaId);
    }
}
