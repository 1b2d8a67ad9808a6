/*
 * Drives the overlay of controls, chat and avatars drawn over a full-screen live room, for both
 * the broadcaster side (isPush true) and the viewer side. initArgs reads the launch flags,
 * initView then inflates one layout and picks one of two bottom icon bars by isPush, so views that
 * belong to only one side stay null on the other and later methods null-check them. initEvents
 * tags each control through addOnClickListener, and the room controller then pushes state in
 * through the public setters and the LiveUiInfo methods. Orientation changes swap the paired
 * vertical/horizontal icon sets and resize the chat list. osHandler dims the chat list three
 * seconds after the last activity.
 */
package com.selviren.liveroom.module.live.common.full;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.playmode.VideoPlayModeDialogFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.module.live.common.wishpool.WishInfoDialog;
import com.selviren.liveroom.record.MoreRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.LiveUiInfo;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ImageLoader;
import com.selviren.liveroom.view.BeautySwitchView;
import com.selviren.liveroom.view.MorePopupWindow;
import com.selviren.liveroom.view.ShieldPopupWindow;
import com.selviren.liveroom.view.chat.ChatListAdapter;
import com.selviren.liveroom.view.chat.ChatListView;
import com.selviren.liveroom.view.heart.HeartAnimView;
import com.selviren.liveroom.view.redpointview.RedPointImageView;

import java.util.List;

/**
 * Implements LiveUiInfo so room-level code can show, hide and update this overlay without knowing
 * whether it is the broadcaster or viewer variant.
 */
public class RoomFullScreenInfoFragment extends BaseMvpFragment<RoomFullScreenInfoFragPersent> implements LiveUiInfo {

    /** 默认，保持红点当前状态 **/
    public static final int DEFAULT_POINT = 0;
    /** 有任意未读消息时显示红点 **/
    public static final int SHOW_ALL_REN_POINT = 1;
    /** 只根据私信显示红点，不显示系统消息 **/
    public static final int SHOW_REN_POINT_NO_SYSTEM_MSG = 2;
    /** 不显示红点 **/
    public static final int HIDE_REN_POINT = 3;

    private TextView name;
    private TextView people;
    private SimpleDraweeView icon;
    /**
     * Noble list entries come in a portrait (vertical) and a landscape (horizontal) copy, and
     * onConfigurationChanged keeps exactly one container visible; the count texts are always
     * updated together.
     */
    private RelativeLayout mVerticalNoble;
    private TextView mVerticalNobleCount;
    private RelativeLayout mhorizontalNoble;
    private TextView mhorizontalNobleCount;
    private View follow;
    private ImageView mHalfScreenImg;
    private ImageView mEffectImg;//屏蔽礼物特效

    private ImageView chat;
    private ImageView privateChat;
    private ImageView share;
    private ImageView gift;//礼物

    private ImageView exit;
    private ImageView newTaskImg;

    private LinearLayout usrinfo;
    private View mActionPanel;

    private View taskTip;
    private View activityTip;

    /*************************全屏竖屏控制组件******************************/
    private View rootView;
    private LinearLayout linearHead;

    /**
     * Rank, guard, star and car icons are duplicated per orientation; the horizontal set is what
     * setLayerVisiable toggles, and both copies share one click tag each.
     */
    private RedPointImageView verticalRankImg;
    private ImageView verticalGuardImg;
    private View verticalCar;
    private ImageView verticalStarImg;

    private RedPointImageView horizontalRankImg;
    private ImageView horizontalGuardImg;
    private View horizontalCar;
    private ImageView horizontalStarImg;

    private RecyclerView audience;//观众列表
    private AudienceAdapter audienceAdapter;//.观众列表

    /**
     * These viewer-side controls are looked up only when isPush is false, so they stay null for
     * the broadcaster and every use must be null-checked.
     */
    private View landPlayMode;
    private View landActivity;
    private View birthRed;
    private View landTask;
    private ImageView activityCenter;
    private ImageView taskCenter;
    private View verticalMore;
    private View playMoreControl;
    private View moreTip;
    private View centerControl;

    private HeartAnimView heartView;

    /**
     * Points at one of two included icon bars chosen by isPush; the views found inside it after
     * the branch exist in both bars.
     */
    private View bottomIconContainer;

    protected ChatListView mChatListView;
    private ChatListAdapter listAdapter;

    private FragmentActivity mContext;

    private View mPrivateChatTipView;
    /**
     * Set once from the arguments in initArgs and read everywhere to choose broadcaster or viewer
     * behaviour; it must be set before initView runs.
     */
    private boolean isPush = false;
    private boolean mFollowed = false;
    /**
     * Defaults to true, which hides the half-screen toggle unless the arguments say otherwise.
     */
    private boolean isAppLive = true;
    private boolean beautyStatus;
    private boolean isNoface;

    private BeautySwitchView beautyView;
    private ShieldPopupWindow fullShieldPop;
    /**
     * Only tracks whether screenLock last locked or unlocked; clearData resets it without touching
     * the activity's requested orientation.
     */
    private Boolean isLocked = false;
    private MorePopupWindow morePopupWindow;

    private View wishPoolView;//许愿池
    private WishInfoDialog wishInfoDialog;
    /**
     * The effect toggle icon shows its "open" image only while all three of these flags are true;
     * each update method rewrites one flag and re-evaluates the icon.
     */
    private boolean showCarEffect = true;
    private boolean showGiftEffect = true;
    private boolean showSmallGiftEffect = true;

    /**
     * Broadcaster-only views, found only in the isPush branch of initView and null on the viewer
     * side.
     */
    private View mImagPk;
    private View mImagFunction;

    private View imgInteract;//主播连麦入口图标
    private TextView interactNum;//主播连麦人数
    /**
     * Running count of pending interaction requests, raised by addOneInteract and lowered by
     * updateInteractNum; it is never reset here.
     */
    private int interactCount;//主播连麦人数

    /**
     * Message what -1 dims the chat list to 70% alpha and -2 restores full opacity; the
     * constructor without a Looper binds the handler to the Looper of the thread that creates the
     * fragment.
     */
    public final Handler osHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case -1:
                    mChatListView.setAlpha(0.7f);
                    break;
                case -2:
                    mChatListView.setAlpha(1.0f);
                    break;
                default:
                    break;
            }
        }
    };

    private AbsListView.OnScrollListener onScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // When scrolling stops, a dim is scheduled 3000 ms later; a touch scroll cancels any
            // pending dim and restores full opacity at once; the fling state changes nothing.
            if (i == SCROLL_STATE_IDLE) {
// 滚动停止
                osHandler.sendEmptyMessageDelayed(-1, 3000);
            } else if (i == SCROLL_STATE_TOUCH_SCROLL) {
// 滚动时
                osHandler.removeMessages(-1);
                osHandler.sendEmptyMessage(-2);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };

    /**
     * Builds the spacing between audience avatars: a transparent ColorDrawable(0) divider 8 dp
     * thick, so only the gap shows.
     */
    private RecyclerView.ItemDecoration getDecoration() {

// 设置水平间距
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mContext, 0);
        ((DividerItemDecoration) itemDecoration).setDiver(new ColorDrawable(0));
        ((DividerItemDecoration) itemDecoration).setDiverHeight(
                Util.dp2px(getActivity(), 8), null);
        return itemDecoration;
    }

    @Override
    protected void initArgs() {
        // initView uses mContext for the audience layout manager and adapter and relies on the
        // flags read below, so this must run first; without arguments all flags keep their field
        // defaults.
        mContext = getActivity();
        if (getArguments() != null) {
            isPush = getArguments().getBoolean("push");
            //用来表示直播页面的开启美颜功能状态
            beautyStatus = getArguments().getBoolean("beautystatus");
            isAppLive = getArguments().getBoolean("isAppLive");
            mFollowed = getArguments().getBoolean("isFollow");
            hasLinkPermission = getArguments().getBoolean("hasLinkPermission");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-applied here because showLinkedView changes nothing while getView() still returns
        // null, which is the case while the layout is being built.
        showLinkedView(hasLinkPermission);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isPush)
        {
            // On the broadcaster side the soft keyboard starts hidden and the window resizes when
            // it opens, so the controls move up instead of being covered.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        View rootView = inflater.inflate(R.layout.frag_media_push_ui, null);
        setFitsSystemWindows(rootView, true);
        this.rootView = rootView;
        linearHead = (LinearLayout) rootView.findViewById(R.id.push_ui_head);
        verticalRankImg = (RedPointImageView) rootView.findViewById(R.id.push_ui_vertical_rank);
        verticalGuardImg = (ImageView) rootView.findViewById(R.id.push_ui_vertical_guard);
        horizontalRankImg = (RedPointImageView) rootView.findViewById(R.id.push_ui_horizontal_rank);
        horizontalGuardImg = (ImageView) rootView.findViewById(R.id.push_ui_horizontal_guard);
        // Puts the red dot of both rank icons at a 0,0 dp offset.
        verticalRankImg.setPositionInDp(0, 0);
        horizontalRankImg.setPositionInDp(0, 0);
        verticalStarImg = (ImageView) rootView.findViewById(R.id.push_ui_vertical_star);
        horizontalStarImg = (ImageView) rootView.findViewById(R.id.push_ui_horizontal_star);
        verticalCar = rootView.findViewById(R.id.push_ui_vertical_car);
        horizontalCar = rootView.findViewById(R.id.push_ui_horizontal_car);
        audience = (RecyclerView) rootView.findViewById(R.id.push_ui_audience_list);
        // The audience strip scrolls horizontally in normal (not reversed) order.
        audience.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        audience.addItemDecoration(getDecoration());
        audienceAdapter = new AudienceAdapter(mContext);
        audience.setAdapter(audienceAdapter);
        icon = (SimpleDraweeView) rootView.findViewById(R.id.push_ui_icon);
        name = (TextView) rootView.findViewById(R.id.push_ui_name);
        people = (TextView) rootView.findViewById(R.id.push_ui_people);
        // 关注按钮
        follow = rootView.findViewById(R.id.push_ui_follow);
        usrinfo = (LinearLayout) rootView.findViewById(R.id.push_ui_usrinfo);
        mHalfScreenImg = (ImageView) rootView.findViewById(R.id.video_switch);
        mEffectImg = (ImageView) rootView.findViewById(R.id.effect_switch);
        mActionPanel = rootView.findViewById(R.id.push_ui_foot_controller);
        chat = (ImageView) rootView.findViewById(R.id.push_ui_foot_chat);
        exit = (ImageView) rootView.findViewById(R.id.push_ui_foot_exit);
        heartView = (HeartAnimView) rootView.findViewById(R.id.heart_anim);
        mChatListView = (ChatListView) rootView.findViewById(R.id.push_ui_chat_list);
        listAdapter = new ChatListAdapter(getActivity(), true, isPush);
        mChatListView.setAdapter(listAdapter);
        // The adapter is told about the list only after it is set on it; the isPush flag passed in
        // is what setLayerVisiable later relies on when pausing and resuming it.
        listAdapter.bindRecyclerView(mChatListView);
        if (isPush) {
            bottomIconContainer = rootView.findViewById(R.id.include_bottom_push_icon);
            beautyView = new BeautySwitchView(getContext());
            imgInteract = rootView.findViewById(R.id.room_interact);
            interactNum = (TextView) rootView.findViewById(R.id.room_interact_num);
            mImagPk = rootView.findViewById(R.id.img_pk);
            mImagFunction = rootView.findViewById(R.id.img_function);
            // The PK entry is hidden whenever PkManager reports any status other than -1.
            if (PkManager.getInstance().getPkStatus() != -1) {
                mImagPk.setVisibility(View.GONE);
            }
        } else
        {
            bottomIconContainer = rootView.findViewById(R.id.include_bottom_icon);
            verticalMore = bottomIconContainer.findViewById(R.id.play_more);
            playMoreControl = bottomIconContainer.findViewById(R.id.play_more_control);
            moreTip = bottomIconContainer.findViewById(R.id.room_more_tip);
            wishPoolView = rootView.findViewById(R.id.room_wishpool);
            landPlayMode = bottomIconContainer.findViewById(R.id.img_playmode);
            share = (ImageView) bottomIconContainer.findViewById(R.id.push_ui_foot_share);
            landActivity = bottomIconContainer.findViewById(R.id.activity_control);
        }
        // Views shared by both icon bars; they are looked up after the branch because
        // bottomIconContainer is only known once isPush has been checked.
        birthRed = bottomIconContainer.findViewById(R.id.push_ui_birth_tip);
        gift = (ImageView) bottomIconContainer.findViewById(R.id.push_ui_foot_gift);
        bottomIconContainer.setVisibility(View.VISIBLE);
        privateChat = (ImageView) bottomIconContainer.findViewById(R.id.push_ui_foot_pletter);
        mPrivateChatTipView = bottomIconContainer.findViewById(R.id.push_ui_pletter_tip);
        landTask = bottomIconContainer.findViewById(R.id.task_control);
        activityCenter = (ImageView) bottomIconContainer.findViewById(R.id.room_activity_center);
        taskCenter = (ImageView) bottomIconContainer.findViewById(R.id.room_task_center);
        newTaskImg = (ImageView) bottomIconContainer.findViewById(R.id.room_task_new);
        activityTip = bottomIconContainer.findViewById(R.id.room_activity_tip);
        taskTip = bottomIconContainer.findViewById(R.id.room_task_tip);
        mVerticalNoble = (RelativeLayout) rootView.findViewById(R.id.vertical_noble_list);
        mhorizontalNoble = (RelativeLayout) rootView.findViewById(R.id.horizontal_noble_list);
        mVerticalNobleCount = (TextView) rootView.findViewById(R.id.nobel_online_count);
        mhorizontalNobleCount = (TextView) rootView.findViewById(R.id.nobel_online_count2);
        // showView needs beautyView and the follow button found above, and initMore must create
        // the popup before initEvents attaches its item listener.
        showView();
        initMore();
        fullShieldPop = new ShieldPopupWindow(YoyoExt.getInstance().getApplicationContext(), true);
        fullShieldPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fullShieldPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Chat list size depends on orientation: landscape is 40% of the screen width by 125 dp,
        // portrait is 75% by 175 dp; on a 1080 px wide screen in portrait that gives 810 px.
        // onConfigurationChanged applies the same numbers.
        ViewGroup.LayoutParams lp = mChatListView.getLayoutParams();
        if (isLandscape) {
            lp.width = (int) (Util.getScreenWidth(getContext()) * 0.4);
            lp.height = Util.dp2px(getContext(), 125);
        } else {
            lp.width = (int) (Util.getScreenWidth(getContext()) * 0.75);
            lp.height = Util.dp2px(getContext(), 175);
        }
        mChatListView.setLayoutParams(lp);

        // Restores the "more", task and first-task dots from the model's red point helper when one
        // exists; without it the dots keep their layout defaults.
        if (RoomModel.getInstance().getRedPointHelper() != null) {
            refreshRedPoint(RoomModel.getInstance().getRedPointHelper().getMoreRecord());
        }
        updateAudienceList();

        return rootView;
    }

    /*重置界面数据*/
    public void reloadView() {
        /** 移除点心计时任务 */
        TimerManage.getInstance().removeTask("heart");
        mChatListView.release();
        updateAudienceList();
        updateSmallGiftEffectView(RoomModel.getInstance().isShowSmallGiftEffect());
        updateEffectView(RoomModel.getInstance().isShowGiftAnim());
        if (getView() != null) {
            View itemView = getView().findViewById(R.id.room_full_each_link);
            itemView.setVisibility(View.GONE);
        }
        wishPoolView.setVisibility(View.GONE);
        icon.setImageURI(Uri.parse("res:///" + R.mipmap.ic_user_moren_touiang));
        name.setText("");
        people.setText("0");
        mhorizontalNobleCount.setVisibility(View.GONE);
        mVerticalNobleCount.setVisibility(View.GONE);
    }

    /*判断是否显示美颜，以及默认美颜的状态*/
    private void showView() {
        if (isPush)//检测是否为直播页
        {
            follow.setVisibility(View.GONE);
            mHalfScreenImg.setVisibility(View.GONE);
            if (beautyStatus)
            {
                int type = YoyoExt.getInstance().getYoyoAgent().getBeautyType(getContext(),
                        "push_beauty_type", 1);//默认的美颜类型
                beautyView.setMeiyanState(type == 0 ? 1 : type);
                presenter().setBeautyFilter(type == 0 ? 1 : type);
            } else {
                //如果是未开启美颜的话，就将美颜设置为没有美颜
                beautyView.setMeiyanState(0);
            }

        }
        else {
            mHalfScreenImg.setVisibility(isAppLive ? View.GONE : View.VISIBLE);
            //关注
            follow.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
            // The bottom bar starts in its portrait arrangement whatever the current orientation;
            // onConfigurationChanged switches it later.
            handleViewShow(false);
            showLinkedView(hasLinkPermission);
        }

    }

    /*非直播端按下屏幕时出心*/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isPush)
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        addActiveHeart();
                    }
                    return false;
                }
            });
    }

    /**
     * Each view is registered with a string tag; paired vertical and horizontal views share the
     * same tag so both orientations trigger the same action.
     */
    @Override
    protected void initEvents() {
        //主播信息
        addOnClickListener(icon, "icon");
        addOnClickListener(follow, "follow");

        addOnClickListener(verticalRankImg, "contribution");
        addOnClickListener(horizontalRankImg, "contribution");
        addOnClickListener(verticalGuardImg, "guard");
        addOnClickListener(horizontalGuardImg, "guard");
        addOnClickListener(verticalStarImg, "star");
        addOnClickListener(horizontalStarImg, "star");
        //切换全屏
        addOnClickListener(mHalfScreenImg, "halfScreen");
        //聊天按钮
        addOnClickListener(chat, "chat");
        //私聊信件功能按钮
        addOnClickListener(privateChat, "private_chat");
        //退出按钮
        addOnClickListener(exit, "exit");
        //特效
        addOnClickListener(mEffectImg, "effect");
        addOnClickListener(landTask, "taskcenter");
        addOnClickListener(gift, "gift");
        addOnClickListener(verticalCar, "car");
        addOnClickListener(horizontalCar, "car");

        // Viewer-only and broadcaster-only controls are registered only on their own side because
        // on the other side these fields are null.
        if (!isPush) {
            addOnClickListener(verticalMore, "more");
            addOnClickListener(landPlayMode, "playmode");
            addOnClickListener(wishPoolView, "clickwish");
            addOnClickListener(share, "share");
            addOnClickListener(landActivity, "activitycenter");
        } else {
            beautyView.setMeiyanListener(new BeautySwitchView.MeiyanListener() {
                @Override
                public void onMeiyanClick(int type) {
                    // The chosen beauty filter is applied only when YoyoExt has an event callback;
                    // otherwise the tap changes just the panel's state.
                    if (YoyoExt.getEventCallback() != null) {
                        presenter().setBeautyFilter(type);
                    }
                }
            });
            addOnClickListener(imgInteract, "clickInteract");
            addOnClickListener(mImagPk, "mImagPk");
            addOnClickListener(mImagFunction, "mImagFunction");
        }

        audienceAdapter.setUserItemClick(new UserItemClick() {
            @Override
            public void userNum(int userId, boolean isSecret) {
                ShowCardRecord record = new ShowCardRecord();
                record.setUserId(userId);
                record.setSecret(isSecret);
                Event.dispatchCustomEvent("show_room_card", record);
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.user_icon, "{\"label\":\"user_icon\"}");
            }
        });
        if (morePopupWindow != null) {
            morePopupWindow.setOnItemClick(new MorePopupWindow.OnPopItemClick() {
                @Override
                public void clickActivity() {
                    presenter().clickActivity();
                }

                /*点击任务，显示任务弹窗*/
                @Override
                public void clickTask() {
                    Event.dispatchCustomEvent("show_task_dialog");
                }

                /** 显示播放模式选择 **/
                @Override
                public void clickPlayMode() {
                    VideoPlayModeDialogFragment playModeDialogFragment = new VideoPlayModeDialogFragment();
                    playModeDialogFragment.show(getActivity().getSupportFragmentManager(), "VideoPlayModeDialogFragment");
                }
            });
        }

        if (fullShieldPop != null) {
            fullShieldPop.setPopupClick(new ShieldPopupWindow.onPopupClick() {
                @Override
                public void clickGift() {
                    Event.dispatchCustomEvent("click_gift_effect_switch");
                }

                @Override
                public void clickSmallGift() {
                    Event.dispatchCustomEvent("click_small_gift_effect_switch");
                }
            });
        }
        /**
         * 进入贵族的界面
         */
        addOnClickListener(mhorizontalNoble, "mOpenNoble");
        addOnClickListener(mVerticalNoble, "mOpenNoble");
    }

    /*设置主播头像、昵称和在线人数*/
    public void setRoomInfo(RoomInfoRecord roomInfoRecord) {
        if (roomInfoRecord != null) {

            ImageLoader.getInstance().showStaticImage(icon, roomInfoRecord.getLogo());
            name.setText(Html.fromHtml(String.valueOf("" + roomInfoRecord.getUserName())));
            people.setText(FormatUtil.formatUserNum(roomInfoRecord.getOnlineCount()));
            //开启心形计时
            presenter().buildHeartTimer();
        }
    }

    /**
     * Both orientation copies of the rank icon get the same red dot state so a rotation does not
     * lose it.
     */
    public void setRankRedPointVisible(boolean isVisible) {
        verticalRankImg.setRedPointVisible(isVisible);
        horizontalRankImg.setRedPointVisible(isVisible);
    }

    /*更新观众列表*/
    public void updateAudienceList() {
        audienceAdapter.setData(RoomModel.getInstance().getUserList());
    }

    public void setFollowStatus(boolean mFollowed) {
        this.mFollowed = mFollowed;
        follow.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
    }

    /**
     * Mode 1 shows the chat list and action panel plus, in landscape only, the header and
     * horizontal icons; 2 shows all of these in any orientation; -1 and -2 hide them the same way;
     * 3 and -3 show or hide the whole root; any other value changes nothing. In portrait, modes 1
     * and -1 leave the header as it is.
     */
    protected void setLayerVisiable(int mode) {
        switch (mode) {
            case 1:
                mChatListView.setVisibility(View.VISIBLE);
                mActionPanel.setVisibility(View.VISIBLE);

                if (isLandscape) {
                    linearHead.setVisibility(View.VISIBLE);
                    horizontalRankImg.setVisibility(View.VISIBLE);
                    horizontalGuardImg.setVisibility(View.VISIBLE);
                    horizontalStarImg.setVisibility(View.VISIBLE);
                    horizontalCar.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                // 不论横竖屏都显示全部
                mChatListView.setVisibility(View.VISIBLE);
                mActionPanel.setVisibility(View.VISIBLE);
                linearHead.setVisibility(View.VISIBLE);
                horizontalRankImg.setVisibility(View.VISIBLE);
                horizontalGuardImg.setVisibility(View.VISIBLE);
                horizontalStarImg.setVisibility(View.VISIBLE);
                horizontalCar.setVisibility(View.VISIBLE);
                break;
            case -3:
                if (getView() != null) {
                    getView().setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (getView() != null) {
                    getView().setVisibility(View.VISIBLE);
                }
                break;
            case -1:
                mChatListView.setVisibility(View.INVISIBLE);
                mActionPanel.setVisibility(View.INVISIBLE);

                if (isLandscape) {
                    linearHead.setVisibility(View.INVISIBLE);
                    horizontalRankImg.setVisibility(View.INVISIBLE);
                    horizontalGuardImg.setVisibility(View.INVISIBLE);
                    horizontalStarImg.setVisibility(View.INVISIBLE);
                    horizontalCar.setVisibility(View.INVISIBLE);
                }

                break;
            case -2:
                // 不论横竖屏都隐藏全部
                mChatListView.setVisibility(View.INVISIBLE);
                mActionPanel.setVisibility(View.INVISIBLE);
                linearHead.setVisibility(View.INVISIBLE);
                horizontalRankImg.setVisibility(View.INVISIBLE);
                horizontalGuardImg.setVisibility(View.INVISIBLE);
                horizontalStarImg.setVisibility(View.INVISIBLE);
                horizontalCar.setVisibility(View.INVISIBLE);
                break;
        }

        // On the broadcaster side the chat adapter follows the chat list's visibility after the
        // switch, so modes 3 and -3, which leave the list alone, resume or pause it by its current
        // state.
        if(isPush())
        {
            if(mChatListView.getVisibility()==View.VISIBLE)
            {
                listAdapter.resumeData();
            }
            else
            {
                listAdapter.pauseData();
            }
        }

    }

    public boolean getFollowed() {
        return mFollowed;
    }

    /*添加一条聊天消息*/
    public void addOneMsg(final ChatMessageRecord record) {
        if (record != null) {
            mChatListView.addOneData(record);
            osHandler.removeMessages(-1);
            osHandler.sendEmptyMessage(-2);
            osHandler.sendEmptyMessageDelayed(-1, 3000);
        }
    }

    /**
     * Logged-out users always see the dot. Otherwise mode SHOW_ALL_REN_POINT shows it for any
     * unread recent, private or notification message; SHOW_REN_POINT_NO_SYSTEM_MSG looks only at
     * hasUnReadPrivateMsg, so 5 unread recent items with no private message still hide it;
     * DEFAULT_POINT keeps the visibility read at the start; any other mode hides it.
     */
    protected void updateUnread() {
        int pucblimsgredPoint = YoyoExt.getInstance().getProxy().getMsgPointShowStatus();
        int unReadRecentCount = Recent.getRecentUnReadCount();
        // Only whether the recent unread count is positive matters, so it is collapsed to 0 or 1.
        int unReadPrivateMsgCount_1 = (unReadRecentCount > 0 ? 1 : 0);
        boolean hasUnReadPrivateMsg = YoyoExt.getInstance().getProxy().hasUnReadPrivateMsg();
        boolean hasUnReadNotifiMsg = YoyoExt.getInstance().getProxy().hasUnReadNotifiMsg();
        int mePrivateMsgDotStatus = mPrivateChatTipView.getVisibility();
        if (YoyoExt.getInstance().getUserModel().isLogin()) {
            if (pucblimsgredPoint == SHOW_ALL_REN_POINT) {
                if ((unReadPrivateMsgCount_1 != 0) || hasUnReadPrivateMsg || hasUnReadNotifiMsg) {
                    mePrivateMsgDotStatus = View.VISIBLE;
                } else {
                    mePrivateMsgDotStatus = View.GONE;
                }
            } else if (pucblimsgredPoint == SHOW_REN_POINT_NO_SYSTEM_MSG) {
                mePrivateMsgDotStatus = hasUnReadPrivateMsg ? View.VISIBLE : View.GONE;
            } else if (pucblimsgredPoint == DEFAULT_POINT) {
                // 保持当前状态
            } else {
                mePrivateMsgDotStatus = View.GONE;
            }
        } else {
            mePrivateMsgDotStatus = View.VISIBLE;
        }

        mPrivateChatTipView.setVisibility(mePrivateMsgDotStatus);
    }

    public void setAppLive(boolean isAppLive) {
        this.isAppLive = isAppLive;
        mHalfScreenImg.setVisibility(isAppLive ? View.GONE : View.VISIBLE);
    }

    /*根据手机是竖屏的还是横屏的模式，更新各个组件的相对方位，以及显示的状态*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ViewGroup.LayoutParams lp = mChatListView.getLayoutParams();

        // The overlay fits system windows only in portrait, so in landscape it can extend under
        // the system bars.
        setFitsSystemWindows(getRootView(), !isLandscape);
        if (isLandscape) {
            verticalRankImg.setVisibility(View.GONE);
            verticalGuardImg.setVisibility(View.GONE);
            verticalStarImg.setVisibility(View.GONE);
            verticalCar.setVisibility(View.GONE);
            horizontalRankImg.setVisibility(View.VISIBLE);
            horizontalGuardImg.setVisibility(View.VISIBLE);
            horizontalStarImg.setVisibility(View.VISIBLE);
            horizontalCar.setVisibility(View.VISIBLE);
            mhorizontalNoble.setVisibility(View.VISIBLE);
            mVerticalNoble.setVisibility(View.GONE);
            lp.width = (int) (Util.getScreenWidth(getContext()) * 0.4);
            // If the layers were hidden through setLayerVisiable (chat list INVISIBLE), the newly
            // shown landscape icons and header are hidden again so rotating does not reveal them.
            if (mChatListView.getVisibility() == View.INVISIBLE) {
                horizontalGuardImg.setVisibility(View.INVISIBLE);
                horizontalRankImg.setVisibility(View.INVISIBLE);
                horizontalStarImg.setVisibility(View.INVISIBLE);
                horizontalCar.setVisibility(View.INVISIBLE);
                linearHead.setVisibility(View.INVISIBLE);
            }
            lp.height = Util.dp2px(getContext(), 125);

        } else {
            verticalRankImg.setVisibility(View.VISIBLE);
            verticalGuardImg.setVisibility(View.VISIBLE);
            verticalStarImg.setVisibility(View.VISIBLE);
            verticalCar.setVisibility(View.VISIBLE);
            horizontalRankImg.setVisibility(View.GONE);
            horizontalGuardImg.setVisibility(View.GONE);
            horizontalStarImg.setVisibility(View.GONE);
            horizontalCar.setVisibility(View.GONE);
            mhorizontalNoble.setVisibility(View.GONE);
            mVerticalNoble.setVisibility(View.VISIBLE);
            lp.width = (int) (Util.getScreenWidth(getContext()) * 0.75);

            // In portrait, modes 1 and -1 never hide the header, so it is forced visible even
            // while the chat list is hidden.
            if (mChatListView.getVisibility() == View.INVISIBLE) {
                linearHead.setVisibility(View.VISIBLE);
            }
            lp.height = Util.dp2px(getContext(), 175);

        }
        // Popups are dismissed and the bottom bar rearranged before the new size is applied; the
        // link entry is then refreshed, which also re-sends the interactive tip event in
        // full-screen mode.
        handleViewShow(isLandscape);
        mChatListView.setLayoutParams(lp);
        // Re-applies the stored link permission after the layout change.
        showLinkedView(hasLinkPermission);
    }


    /*锁定或解锁屏幕方向*/
    public void screenLock() {
        if (isLocked) {
            if (getActivity() != null) {
                unLockScreen();
            }
            isLocked = false;
        } else {
            if (getActivity() != null) {
                lockScreen();
            }
            isLocked = true;
        }
    }

    /**
     * The popup label offers the opposite action of the current state (block while shown, show
     * while blocked). Example: car and gift effects on but small gifts off gives the "close" icon.
     */
    public void updateSmallGiftEffectView(boolean isShowSmallGiftEffect) {
        if (fullShieldPop != null) {
            String str = isShowSmallGiftEffect ? "屏蔽小礼物" : "显示小礼物";
            fullShieldPop.setSmallGiftText(str);
        }
        showSmallGiftEffect = isShowSmallGiftEffect;
        if (showCarEffect && showGiftEffect && showSmallGiftEffect) {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    public void updateEffectView(boolean isShowEffect) {
        if (fullShieldPop != null) {
            String str = isShowEffect ? "屏蔽动画特效" : "显示动画特效";
            fullShieldPop.setGiftText(str);
        }
        showGiftEffect = isShowEffect;
        if (showCarEffect && showGiftEffect && showSmallGiftEffect) {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    public void updateCarView(boolean isShowEffect) {
        showCarEffect = isShowEffect;
        if (showCarEffect && showGiftEffect && showSmallGiftEffect) {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_open);
        } else {
            mEffectImg.setImageResource(R.mipmap.btn_half_effect_close);
        }
    }

    /**
     * Locks to the current orientation: landscape uses the sensor landscape setting, so the screen
     * can still turn between the two landscape directions, while portrait is fixed.
     */
    public void lockScreen() {
        if (isLandscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void unLockScreen() {
        // UNSPECIFIED hands the orientation choice back to the system.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void clearData() {
        isLocked = false;
    }

    /** 连续点击出心 **/
    public void addActiveHeart() {
        if (heartView != null) {
            presenter().updateIntervalHeart();
            heartView.addHeartNow();
        }
    }

    /*释放聊天列表*/
    @Override
    public void onDestroyView() {
        if (listAdapter != null) {
            mChatListView.release();
            listAdapter = null;
        }
        super.onDestroyView();
    }

    /** 根据心跳的事件去显示心形图标 **/
    public void showRequestHeart(int heartCount) {
        if (heartView != null && heartView.isCanAddHeart()) {
            if (heartCount > 0 && heartCount > RoomModel.getInstance().getLocalHeartCount()) {
                LogUtil.e("ADD-COUNT", "" + (heartCount - RoomModel.getInstance().getLocalHeartCount()));
                heartView.addHearts(heartCount - RoomModel.getInstance().getLocalHeartCount());
            }
        }
    }


    /*重新开始显示心*/
    @Override
    public void onResume() {
        super.onResume();
        if (heartView != null) {
            heartView.resume();
        }
        updateSmallGiftEffectView(RoomModel.getInstance().isShowSmallGiftEffect());
        updateEffectView(RoomModel.getInstance().isShowGiftAnim());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also resets the heart view's drawing state, and onDetach releases it.
        if (heartView != null) {

            heartView.pause();
            heartView.resetDrawingState();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (heartView != null) {
            heartView.release();
        }
    }

    public void changeHeartVisible(boolean isVisible) {
        if (heartView != null) {
            heartView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The beauty panel is anchored to the private chat icon.
     */
    public void beautyChange() {
        beautyView.show(privateChat);
    }

    public void changeMicroPhoneIcon(boolean isMicroPhoneOn) {

    }

    public void changeLightIcon(boolean isFlashlightOn) {

    }

    public boolean isPush() {
        return isPush;
    }

    public void updateOnlineNum(int num) {
        people.setText(FormatUtil.formatUserNum(num));
    }

    /**
     * The index returned by updateTextSize is matched against the size constants of the
     * ChatListAdapter in the adpter package, and a toast names the new size; any other index shows
     * no toast.
     */
    public void changeTextSize() {
        if (listAdapter != null) {
            int index = mChatListView.updateTextSize();
            if (index == com.selviren.liveroom.module.live.common.adpter.ChatListAdapter.SMALL_SIZE) {
                ToastUtil.showToast(getActivity(), "显示小字体", Toast.LENGTH_SHORT);
            } else if (index == com.selviren.liveroom.module.live.common.adpter.ChatListAdapter.MIDDLE_SIZE) {
                ToastUtil.showToast(getActivity(), "显示中字体", Toast.LENGTH_SHORT);
            } else if (index == com.selviren.liveroom.module.live.common.adpter.ChatListAdapter.LARGE_SIZE) {
                ToastUtil.showToast(getActivity(), "显示大字体", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The parameter shadows the field, so callers pick the arrangement. Both popups are dismissed
     * first. Landscape shows the activity, task and play-mode icons and hides the "more" control;
     * portrait does the reverse. Views that are null on the broadcaster side are skipped.
     */
    private void handleViewShow(boolean isLandscape) {
        disMissMore();
        if (fullShieldPop != null && fullShieldPop.isShowing()) {
            fullShieldPop.dismiss();
        }
        if (isLandscape) {
            if (playMoreControl != null) {
                playMoreControl.setVisibility(View.GONE);
            }
            if (landActivity != null) {
                landActivity.setVisibility(View.VISIBLE);
            }
            landTask.setVisibility(View.VISIBLE);
            if (landPlayMode != null) {
                landPlayMode.setVisibility(View.VISIBLE);
            }

        } else {
            if (playMoreControl != null) {
                playMoreControl.setVisibility(View.VISIBLE);
            }
            if (landActivity != null) {
                landActivity.setVisibility(View.GONE);
            }
            landTask.setVisibility(View.GONE);
            if (landPlayMode != null) {
                landPlayMode.setVisibility(View.GONE);
            }

        }


    }

    /**
     * The popup is anchored to the viewer's "more" button.
     */
    protected void clickMore() {
        if (morePopupWindow != null) {
            morePopupWindow.show(verticalMore);
        }
    }

    /**
     * Created for both sides, so refreshRedPoint and clickMore can use it on the broadcaster side
     * as well.
     */
    private void initMore() {
        morePopupWindow = new MorePopupWindow(getContext(), true);
        morePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void disMissMore() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
    }

    /**
     * A null record changes nothing; otherwise three dots are updated and the record is passed on
     * to the "more" popup.
     */
    protected void refreshRedPoint(MoreRecord moreRecord) {
        if (moreRecord != null) {
            showRedPoint(moreTip, moreRecord.isShowMoreTip());
            showRedPoint(newTaskImg, moreRecord.isFirstTask());
            showRedPoint(taskTip, moreRecord.isHasFinishedTask());
            if (moreRecord != null) {
                morePopupWindow.handleMore(moreRecord);
            }
        }
    }

    /**
     * Null views are skipped, e.g. moreTip on the broadcaster side; visibility is set only when it
     * actually differs.
     */
    private void showRedPoint(View view, boolean isShow) {
        if (view != null) {
            if (isShow) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }

            }
        }
    }

    public void showShield() {
        if (fullShieldPop != null) {
            fullShieldPop.show(mEffectImg);
        }
    }

    /**
     * Acts only while the dot is currently visible, so it can keep it or hide it but never show a
     * hidden one.
     */
    public void hideBirthRed(boolean isBirth) {
        if (birthRed != null && birthRed.getVisibility() == View.VISIBLE) {
            if (isBirth) {
                birthRed.setVisibility(View.VISIBLE);
            } else {
                birthRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // hide uses INVISIBLE, so the overlay keeps its layout space and show restores it without
        // a relayout.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stored so onViewCreated and onConfigurationChanged can re-apply the last permission, since
     * calls made before the view exists only record it.
     */
    private boolean hasLinkPermission = false;

    @Override
    public void showLinkedView(boolean hasLinkPermission) {
        this.hasLinkPermission = hasLinkPermission;
        if (getView() != null) {
            final View linkView = getView().findViewById(R.id.room_full_each_link);
            linkView.setVisibility(hasLinkPermission ? View.VISIBLE : View.GONE);
            if (hasLinkPermission) {
                linkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Event.dispatchCustomEvent("action_linked_show_interactive_list", linkView);
                    }
                });
            } else {
                linkView.setClickable(false);
            }
            if (hasLinkPermission && RoomModel.getInstance().getRoomMode().fullScreen()) {
                Event.dispatchCustomEvent("action_linked_show_interactive_tip", linkView);
            }
        }
    }

    @Override
    public void addOnChat() {

    }

    @Override
    public void setPrivateChatRedPoint(boolean isVisible) {

    }

    @Override
    public void setUserInfo() {

    }

    @Override
    public void setFollow(boolean isFollow) {

    }

    @Override
    public void setNormalTaskRedPoint(boolean isVisible) {

    }

    @Override
    public void setGiftRedPoint(boolean isVisible) {

    }

    public void showPushPop() {

    }

    @Override
    public void updataAudience() {
    }

    /**
     * The gift dot is shown when the model marks a birthday and the "BirthGuideView" preference is
     * still false (its default); otherwise it becomes INVISIBLE.
     */
    public void handleGiftRed() {
        if (birthRed != null) {
            if (RoomModel.getInstance().isBirthday() && !YoyoExt.getInstance().getYoyoAgent().getBooleanSP(YoyoExt.getInstance().getApplicationContext(), "BirthGuideView", false)) {
                birthRed.setVisibility(View.VISIBLE);
            } else {
                birthRed.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On the broadcaster side, showing the entry first requests the host link list when host
     * linking is not enabled.
     */
    public void handleShowInteract(boolean isVisible) {
        if (isPush() && isVisible && imgInteract != null) {
            if (!YoyoExt.getInstance().getYoyoAgent().isHostLinkEnable()) {
                LiveApiServer.getHostLinkedList();
            }
            imgInteract.setVisibility(View.VISIBLE);
        } else {
            imgInteract.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts next from the counter, then shows it capped at "99+"; e.g. 3 with next 1 shows
     * "2", 100 shows "99+", and 0 or below hides the badge. Viewer side and a missing badge leave
     * the counter unchanged.
     */
    public void updateInteractNum(int next) {
        if (isPush() && interactNum != null) {
            interactCount -= next;
            if (interactCount > 0) {
                interactNum.setVisibility(View.VISIBLE);
                interactNum.setText(interactCount <= 99 ? interactCount + "" : "99+");
            } else {
                interactNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same display rule after adding one, so 99 becomes 100 and shows "99+"; a counter pushed
     * below zero by updateInteractNum stays hidden until it is positive again.
     */
    public void addOneInteract() {
        if (isPush() && interactNum != null) {
            interactCount++;
            if (interactCount > 0) {
                interactNum.setVisibility(View.VISIBLE);
                interactNum.setText(interactCount <= 99 ? interactCount + "" : "99+");
            } else {
                interactNum.setVisibility(View.GONE);
            }
        }
    }


    /*更新在线贵族数量*/
    public void updateNobleOnlineCount(List<NobleRecord> list) {
        if (list != null && list.size() > 0) {
            mhorizontalNobleCount.setVisibility(View.VISIBLE);
            mVerticalNobleCount.setVisibility(View.VISIBLE);

            if (list.size() > 99) {
                mhorizontalNobleCount.setText(" 99+ ");
                mVerticalNobleCount.setText(" 99+ ");
            } else {
                mhorizontalNobleCount.setText(" " + list.size() + " ");
                mVerticalNobleCount.setText(" " + list.size() + " ");
            }

        } else {
            mhorizontalNobleCount.setVisibility(View.GONE);
            mVerticalNobleCount.setVisibility(View.GONE);
        }

    }

    /*控制许愿池入口的显示*/
    public void handleWishPoolView(boolean hasNewWish) {
        if (!isPush() && RoomModel.getInstance().isLive() && wishPoolView != null) {
            wishPoolView.setVisibility(hasNewWish ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One dialog instance is created on first use and reused; each opening reports the room id.
     */
    public void showWishDialog() {
        if (wishInfoDialog == null) {
            wishInfoDialog = new WishInfoDialog();
        }
        YoyoReport.reportWishPool(RoomModel.getInstance().getRoomId());
        wishInfoDialog.show(getActivity().getSupportFragmentManager(), "WISH_INFO_DIALOG");
    }
};
