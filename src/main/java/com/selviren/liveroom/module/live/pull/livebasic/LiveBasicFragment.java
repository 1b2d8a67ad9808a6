/*
 * Hosts a pulled live-room screen. It reads room and stream arguments, wires up the video,
 * half-screen info, full-screen info, gift layer and task child fragments, and switches them
 * between half-screen and full-screen layouts. Its presenter requests room info, and on success
 * updateRoomView picks the layout from the game id. On a room change, reloadRoom resets every
 * child for the new room. Shared state (roomId, streamsData, isAppLive, isFullScreen) is rebuilt
 * before each load, and a loading overlay covers the view until setLoadingStatus(LOADING_SUCCESS)
 * hides it.
 */
package com.selviren.liveroom.module.live.pull.livebasic;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.BaseActivity;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.ConsumeReportHelper;
import com.selviren.liveroom.module.live.base.BaseShowFragment;
import com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment;
import com.selviren.liveroom.module.live.common.giftlayer.GiftLayerFragment;
import com.selviren.liveroom.module.live.pull.half.RoomHalfScreenInfoFragment;
import com.selviren.liveroom.module.live.pull.video.RoomVideoFragment;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.view.DragHorizonTalFrame;

public class LiveBasicFragment extends BaseShowFragment<LiveBasicPersenter> {
    /**
     * Status codes for setLoadingStatus; the presenter's retry click handler also passes LOADING.
     */
    protected static final int LOADING = 1;
    protected static final int LOADING_FAILED = 2;
    protected static final int LOADING_SUCCESS = 3;
    private View mLoadingLayout;
    private View mLoadingImg;
    private TextView mNetWorkStatusText;
    private Button mRetryBtn;
    private View mVideoRetryLayout;
    private Button mVideoRetryBtn;
    private SimpleDraweeView mBelowBlurImg;
    private SimpleDraweeView mAboveBlurImg;
    private RoomVideoFragment mVideoFrag;
    private RoomHalfScreenInfoFragment mHalfScreenFrag;

    private OnLiveBasicFragListener mOnLiveBasicFragListener;
    /**
     * Holds room id, stream type, stream id and cover, in that order; initArgs and reloadRoom
     * build it the same way before handing it to the video fragment.
     */
    protected String[] streamsData;
    /**
     * Reset to true on every load; matchRoomTemplate may turn it off, and updateRoomView passes it
     * to the video fragment and its inverse to the full-screen info fragment.
     */
    protected boolean isAppLive = true;
    protected String videoCover;

    public interface OnLiveBasicFragListener {
        void onPlayMode(boolean isfull);
    }

    /**
     * Read from the arguments, set by switchVideo, and forced to true by matchRoomTemplate for
     * games in the V list.
     */
    private boolean isFullScreen = false;
    private float[] mTouchPoint = new float[2];
    private boolean isTouchSelected = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_live_base, null);
        initView(view, savedInstanceState);
        return view;
    }


    @Override
    protected void initArgs() {
        isAppLive = true;
        // A missing roomId argument gives -1. The room model is cleared before the new id is
        // stored, so no data from an earlier room remains.
        roomId = getArguments().getInt("roomId", -1);
        videoCover = getArguments().getString("videoCover");
        String streamId = getArguments().getString("streamId");
        String streamType = getArguments().getString("streamType");
        isFullScreen = getArguments().getBoolean("isFullScreen", false);
        streamsData = new String[]{roomId + "", streamType, streamId, videoCover};
        RoomModel.getInstance().clearData();
        RoomModel.getInstance().setRoomId(roomId);
        YoyoReport.reportPageStart();
    }


    protected void initView(View view, Bundle savedInstanceState) {
        mBelowBlurImg = (SimpleDraweeView) view.findViewById(R.id.frag_live_basic_below_blur);
        mAboveBlurImg = (SimpleDraweeView) view.findViewById(R.id.frag_live_basic_above_blur);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mLoadingImg = view.findViewById(R.id.loading_view);
        mRetryBtn = (Button) view.findViewById(R.id.loading_retry);
        mVideoRetryLayout = view.findViewById(R.id.room_video_retry);
        mVideoRetryBtn = (Button) view.findViewById(R.id.video_retry);
        mNetWorkStatusText = (TextView) view.findViewById(R.id.network_status_tip);
        mVideoRetryLayout.setVisibility(View.GONE);
        mNetWorkStatusText.setVisibility(View.GONE);
        // The info and video fragments are declared in the layout, so they are looked up rather
        // than created; mFullScreenFrag is an inherited field.
        mFullScreenFrag = (RoomFullScreenInfoFragment) getChildFragmentManager().findFragmentById(R.id.frag_room_info);
        mHalfScreenFrag = (RoomHalfScreenInfoFragment) getChildFragmentManager().findFragmentById(R.id.frag_room_half_screen_info);
        mVideoFrag = (RoomVideoFragment) getChildFragmentManager().findFragmentById(R.id.frag_video);
        // Passes the array built in initArgs; the video fragment reads the stream from it.
        mVideoFrag.setStreamData(streamsData);

        mGiftLayerFrag = new GiftLayerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFullScreen", isFullScreen);
        mGiftLayerFrag.setArguments(bundle);
        // The gift layer is created in code, gets the starting screen mode through its arguments,
        // and is tagged with its class name. commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.room_gift_layer, mGiftLayerFrag, GiftLayerFragment.class.getSimpleName()).commitAllowingStateLoss();

        addTaskFrag();

        // The view starts covered by the loading overlay and the blurred cover, which stay until
        // room info arrives.
        setLoadingStatus(LOADING);

        loadBlurBg(videoCover);
    }

    /**
     * Finds the drag frame in the root view and toggles dragging; it returns null when the view is
     * not created yet. switchVideo enables dragging only in full screen.
     */
    protected DragHorizonTalFrame setDragView(boolean isDrag) {
        DragHorizonTalFrame view = null;
        if (getView() != null) {
            view = (DragHorizonTalFrame) getView().findViewById(R.id.drag);
            view.setDragable(isDrag);
        }
        return view;
    }

    /**
     * 换房间
     *
     * @param groupStreams
     */
    public void reloadRoom(RoomGroupRecord.RoomGroupStreams groupStreams) {
        // Does nothing for a null record or for the same room: with roomId 42 and room.id "42",
        // the string compare matches and the room is kept. Otherwise the presenter data and the
        // video are reset first, then state is rebuilt and room info is requested again.
        if (groupStreams != null && groupStreams.room != null && !("" + roomId).equals(groupStreams.room.id)) {
            presenter().clearData();
            mVideoFrag.resetVideo(null);
            isAppLive = true;
            // room.id is a string here, and parseInt needs a plain integer in it.
            roomId = Integer.parseInt(groupStreams.room.id);
            // A missing snapshot becomes empty, which loadBlurBg skips, so the previous blur
            // stays.
            videoCover = groupStreams.snapshot != null ? groupStreams.snapshot : "";
            String streamId = groupStreams.room.stream_id;
            String streamType = groupStreams.room.stream_types;
            streamsData = new String[]{roomId + "", streamType, streamId, videoCover};
            RoomModel.getInstance().setRoomId(roomId);
            loadBlurBg(videoCover);
            mHalfScreenFrag.reloadView();
            mFullScreenFrag.reloadView();
            setLoadingStatus(LOADING);
            LiveApiServer.getRoomInfo(roomId);
            mVideoFrag.setStreamData(streamsData);
            if (mGiftLayerFrag != null) {
                mGiftLayerFrag.reloadView();
            }
            YoyoReport.reportPageStart();
            // Both week-star lists are emptied so the new room does not show the old room's
            // entries.
            RoomModel.getInstance().getWeekStarList(true).clear();
            RoomModel.getInstance().getWeekStarList(false).clear();
        }
    }

    public void setOnLiveBasicFragListener(OnLiveBasicFragListener listener) {
        mOnLiveBasicFragListener = listener;
    }

    /**
     * Half screen locks portrait. Full screen uses UNSPECIFIED so the system picks the
     * orientation, and the full-screen info is cleared. The listener, video size, child
     * visibility, retry overlay height, gift layer and drag all follow the same flag.
     */
    protected void switchVideo(boolean isFull) {
        isFullScreen = isFull;
        if (!isFull) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mFullScreenFrag.clearData();
        }
        if (mOnLiveBasicFragListener != null) {
            mOnLiveBasicFragListener.onPlayMode(isFullScreen);
        }
        mVideoFrag.adjustVideoSize(isFullScreen);
        setFragmentVisible(mHalfScreenFrag, !isFull);
        setFragmentVisible(mFullScreenFrag, isFull);
        mFullScreenFrag.changeHeartVisible(isFull);
        ViewGroup.LayoutParams params = mVideoRetryLayout.getLayoutParams();
        if (isFull) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // In half screen the retry overlay takes the default video height, so it covers only
            // the video area.
            params.height = (int) (YoyoExt.getInstance().getVideoDefaultHeight());
        }
        mVideoRetryLayout.setLayoutParams(params);

        if (mGiftLayerFrag != null) {
            mGiftLayerFrag.setFullScreen(isFullScreen);
        }
        setDragView(isFullScreen);
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mRetryBtn, "retry");
        addOnClickListener(mVideoRetryBtn, "videoRetry");
        addOnClickListener(mAboveBlurImg, "mask");
    }

    /**
     * Returns true without touching isAppLive when the game id is unchanged. Otherwise it stores
     * the new id, assumes not app-live, then checks the jump strategy lists. An id in H keeps
     * isAppLive false; an id in V sets both isAppLive and isFullScreen to true. For example, "7"
     * listed in V gives true/true, while an id in neither list returns false with isAppLive false.
     * H is checked first, so an id in both lists counts as H.
     */
    public boolean matchRoomTemplate(String playGameId) {
        if (RoomModel.getInstance().getGameId().equals(playGameId)) {
            return true;
        }
        isAppLive = false;
        RoomModel.getInstance().setGameId(playGameId);
        if (ConfigModel.getInstance().getJumpStrategyRecord() != null) {
            for (Integer integer : ConfigModel.getInstance().getJumpStrategyRecord().getData().getH()) {
                if ((integer + "").equals(playGameId)) {
                    isAppLive = false;
                    return true;
                }
            }
            for (Integer integer : ConfigModel.getInstance().getJumpStrategyRecord().getData().getV()) {
                if ((integer + "").equals(playGameId)) {
                    isAppLive = true;
                    isFullScreen = true;
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Loads the same cover, blurred, into both layers; a null or empty cover leaves them
     * unchanged.
     */
    public void loadBlurBg(String videoCover) {
        if (!TextUtils.isEmpty(videoCover)) {
            ImageLoader.getInstance().showBlur(mAboveBlurImg, videoCover, 1, 7);
            ImageLoader.getInstance().showBlur(mBelowBlurImg, videoCover, 1, 7);
        }
    }

    /**
     * matchRoomTemplate must run first because it can set isFullScreen, which switchVideo then
     * applies.
     */
    public void updateRoomView(String playGameId) {
        matchRoomTemplate(playGameId);
        setLoadingStatus(LOADING_SUCCESS);
        mVideoFrag.setIsAppLive(isAppLive);

        switchVideo(isFullScreen);
        setFragmentVisible(mVideoFrag, true);


        mFullScreenFrag.setAppLive(!isAppLive);
    }

    /**
     * The overlay is made visible first. LOADING shows the spinner, LOADING_FAILED shows the retry
     * button, and LOADING_SUCCESS hides the whole overlay. Any other value just shows the overlay
     * with its children as they were.
     */
    protected void setLoadingStatus(int status) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (LOADING == status) {
            mLoadingImg.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.GONE);
        } else if (LOADING_FAILED == status) {
            mLoadingImg.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.VISIBLE);
        } else if (LOADING_SUCCESS == status) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    protected void updateFollow(boolean isFollowed, boolean noticeServer) {
        mHalfScreenFrag.setFollowStatus(isFollowed);
        mFullScreenFrag.setFollowStatus(isFollowed);
    }

    /**
     * Hides the video retry overlay and tells the video fragment to load again.
     */
    public void retryStartVideo() {
        mVideoRetryLayout.setVisibility(View.GONE);
        mVideoFrag.setVideoStatus(RoomVideoFragment.VIDEO_RETRY_LOADING);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns off the status bar tint and sets the window to full screen; portrait
        // restores both.
        if (isLandscape) {
            ((BaseActivity) getActivity()).setStatusBarTintEnabled(false);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((BaseActivity) getActivity()).setStatusBarTintEnabled(true);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void kickStop() {
        super.kickStop();
        // After the base handling, this clears presenter data and stops playback; mVideoFrag is
        // checked because it is only set in initView.
        presenter().clearData();
        if (mVideoFrag != null)
            mVideoFrag.stopVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the consume reporting that the presenter's enterRoomSuccess starts.
        ConsumeReportHelper.stopConsumeReport();
    }

    @Override
    public void showTaskDialog() {
        super.showTaskDialog();
        if (mTaskDialogFrag != null) {
            mTaskDialogFrag.putRoomType(1);
            // In full screen, the listener is told half mode while the task dialog shows;
            // hideTaskDialog reports full mode again.
            setFragmentVisible(mTaskDialogFrag, true);
            if (isFullScreen)
                mOnLiveBasicFragListener.onPlayMode(false);
        }
    }

    @Override
    public void hideTaskDialog() {
        super.hideTaskDialog();
        if (mTaskDialogFrag != null) {
            mTaskDialogFrag.hideTask();
            setFragmentVisible(mTaskDialogFrag, false);
            if (isFullScreen)
                mOnLiveBasicFragListener.onPlayMode(true);
        }
    }

    @Override
    protected void addTaskFrag() {
        super.addTaskFrag();
        try {
            // Creates the task fragment by reflection from the class YoyoExt supplies, adds it
            // under that class's simple name and hides it at once. If instantiation fails, the
            // error is only printed and mTaskDialogFrag keeps its earlier value.
            mTaskDialogFrag = (BaseMvpFragment) YoyoExt.getInstance().getTaskDialogFragmentCls().newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.frag_room_task, mTaskDialogFrag, YoyoExt.getInstance().getTaskDialogFragmentCls().getSimpleName()).commitAllowingStateLoss();
            hideTaskDialog();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
