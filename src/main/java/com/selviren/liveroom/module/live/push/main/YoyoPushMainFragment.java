/*
 * Runs the broadcaster-side main screen of a live room. It reads the room info and the
 * beauty-filter state from its arguments, adds a full-screen info child fragment and a gift layer
 * child fragment, and gives the PkManager builder a handler that reacts to PK battles. When a PK
 * starts, showPk lays a PkFragment over the full-screen container, sends room chat messages into
 * it, turns its UI actions into custom events and hides the info layer; removePkFrag reverses
 * those steps. The isAdded and isBattle flags record whether a PK fragment is shown and whether a
 * battle began. onPause saves the heart and online counts so the getters can fall back to them
 * when RoomModel reports zero.
 */
package com.selviren.liveroom.module.live.push.main;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.pkroom.pk.callback.PkEventCountdown;
import com.selterel.pkroom.pk.callback.PkEventHandler;
import com.selterel.pkroom.pk.callback.PkEventShare;
import com.selterel.pkroom.pk.bean.GiftConfigBean;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.bean.TaskMedalConfigBean;
import com.selterel.pkroom.pk.manager.PkDialogManager;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;
import com.selterel.pkroom.pk.frag.PkFragment;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.base.BaseShowFragment;
import com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment;
import com.selviren.liveroom.module.live.common.giftlayer.GiftLayerFragment;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.view.chat.ChatListViewHolder;

/**
 *   yoyo --PUSH--
 */
public class YoyoPushMainFragment extends BaseShowFragment<YoyoPushMainFragPresenter> {

    /**
     * Read from the "beautystatus" argument and passed on unchanged to the full-screen info
     * fragment in addFullScreenFrag.
     */
    private boolean isFilterOpen;//滤镜的状态
    /**
     * Start of the broadcast as a millisecond count parsed in initArgs; stays 0 when the room info
     * has no begin time.
     */
    private long pushStartTime;
    private RoomInfoRecord mRoomInfoRecord;

    /**
     * Snapshots taken in onPause; getLikeCount and getOnLineNum return them only while RoomModel
     * reports 0.
     */
    private int localHeartCount = 0;
    private int onlineNum = 0;

    /**
     * Non-null only between showPk and removePkFrag or onDestroy; every PK helper below does
     * nothing while it is null.
     */
    private PkFragment pkFragment;

    @Override
    protected void initArgs() {
        super.initArgs();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            isFilterOpen = arguments.getBoolean("beautystatus");
            mRoomInfoRecord = (RoomInfoRecord) arguments.getSerializable("roominfo");
            if (mRoomInfoRecord != null && !TextUtils.isEmpty(mRoomInfoRecord.getBeginTime())) {
                // Parses the 13 characters at indexes 6 through 18 as a long. A begin time shorter
                // than 19 characters throws StringIndexOutOfBoundsException, and non-digits there
                // throw NumberFormatException.
                pushStartTime = Long.parseLong(mRoomInfoRecord.getBeginTime().substring(6, 19));
            }
        }
        // Runs whether or not arguments were supplied, so RoomModel is cleared each time this
        // fragment reads its arguments.
        RoomModel.getInstance().clearData();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_push_main, container, false);
        // addTaskFrag is an empty override here, so only the info and gift child fragments are
        // added. Each one is committed with commitAllowingStateLoss, which does not throw if the
        // state is already saved.
        addFullScreenFrag();
        addGiftFrag();
        addTaskFrag();
        // The handler links PK engine callbacks to this screen: a battle start opens the PK view,
        // prepare info is sent to the host callback, and user-card requests become
        // "show_room_card" events.
        new PkManager.Builder().setPkEventHandler(new PkEventHandler() {
            @Override
            public void startBattle() {
                if (YoyoExt.getEventCallback() != null) {
                    YoyoExt.getEventCallback().startBattle();
                }
                // Set before showPk so that isBattle() is true inside it, which adds the
                // "videostatus" = "video_loading" argument for the PK fragment.
                isBattle = true;
                // A null record means no "prepareInfo" argument and no onPkPrepare(record, true)
                // call in showPk.
                showPk(null);
            }

            @Override
            public void providePkPrepareInfo(PkPrepareEntity pkPrepareInfo) {
                if (YoyoExt.getEventCallback() != null) {
                    // Converts the PK library entity back into this app's record type. The false
                    // flag tells this path apart from the true flag that showPk passes for an
                    // explicit invite record.
                    YoyoExt.getEventCallback().onPkPrepare(buildPrepareRecord(pkPrepareInfo), false);
                }
            }

            @Override
            public long getServerTime() {
                return TimeUtil.getServerTime();
            }

            @Override
            public void showUserCard(int id) {
                // An id of -1 opens no card.
                if (id != -1){
                    ShowCardRecord showCardRecord = new ShowCardRecord();
                    showCardRecord.setUserId(id);
                    showCardRecord.setSecret(false);
                    Event.dispatchCustomEvent("show_room_card", showCardRecord);
                }
            }
        }).build();
        // Dereferences mRoomInfoRecord without a null check, so the "roominfo" argument must be
        // present before initView runs.
        PkManager.getInstance().setRoomId(mRoomInfoRecord.getRoomId());
        PkManager.getInstance().setRoomType(mRoomInfoRecord.getRoomType());
        return view;
    }

    @Override
    protected void initEvents() {
    }

    private void addGiftFrag() {
        // Stored in the inherited mGiftLayerFrag so showPk and removePkFrag can switch it between
        // STATUS_PK and STATUS_NORMAL.
        mGiftLayerFrag = new GiftLayerFragment();
        Bundle mArguments = new Bundle();
        mArguments.putBoolean("isFullScreen", true);
        mArguments.putBoolean("push", true);
        mGiftLayerFrag.setArguments(mArguments);
        getChildFragmentManager().beginTransaction()
                .add(R.id.push_gift_view, mGiftLayerFrag, GiftLayerFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void addFullScreenFrag() {
        // Stored in mFullScreenFrag so the PK view can hide it while a PK fragment occupies the
        // same push_full_screen container.
        mFullScreenFrag = new RoomFullScreenInfoFragment();
        Bundle mArguments = new Bundle();
        mArguments.putBoolean("push", true);
        mArguments.putBoolean("beautystatus", isFilterOpen);
        mFullScreenFrag.setArguments(mArguments);
        getChildFragmentManager().beginTransaction()
                .add(R.id.push_full_screen, mFullScreenFrag, RoomFullScreenInfoFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current counts when the screen pauses, in case RoomModel later reports 0 (for
        // example after clearData).
        localHeartCount = RoomModel.getInstance().getLocalHeartCount();
        onlineNum = RoomModel.getInstance().getOnLineNum();
    }
    /**
     *  直播时间换算
     ***********************************************/

    public long getPushStartTime() {
        // Gives elapsed broadcast time: the current time, plus the agent's time difference divided
        // by 1000, minus the start time divided by 1000. With getCurrTime 1000, timeDiff 2000 and
        // pushStartTime 900000, the result is 1000 + 2 - 900 = 102.
        long time = (TimeUtil.getCurrTime() + (YoyoExt.getInstance().getYoyoAgent().getTimeDiff() / 1000)) - (pushStartTime/ 1000);
        // A start time later than the adjusted clock is clamped to 0 so elapsed time is never
        // negative.
        return time < 0 ? 0 : time;
    }

    public int getOnLineNum() {
        // Prefers the live RoomModel value. Only when it is 0 is the onPause snapshot returned;
        // for example, live 0 and snapshot 35 gives 35.
        return (RoomModel.getInstance().getOnLineNum() == 0) ? (onlineNum) : RoomModel.getInstance().getOnLineNum();
    }

    public int getLikeCount() {
        // Same fallback as getOnLineNum, applied to the local heart count.
        return (RoomModel.getInstance().getLocalHeartCount() == 0) ? localHeartCount : RoomModel.getInstance().getLocalHeartCount();
    }

    public RoomInfoRecord getmRoomInfoRecord() {
        return mRoomInfoRecord;
    }

    public void setmRoomInfoRecord(RoomInfoRecord mRoomInfoRecord) {
        this.mRoomInfoRecord = mRoomInfoRecord;
    }

    @Override
    public int getRoomId() {
        // Returns -1 when no room info was supplied.
        return (mRoomInfoRecord == null) ? -1 : mRoomInfoRecord.getRoomId();
    }

    @Override
    public void showTaskDialog() {
        //does nothing, 推流不需要
    }

    @Override
    public void hideTaskDialog() {

    }

    /**
     * Left empty so the addTaskFrag call in initView adds nothing on the push side.
     */
    @Override
    protected void addTaskFrag() {

    }

    /**
     * 显示pk
     *
     * @param record 主播收到邀请,偶遇别人触发pk时为null
     */
    public void showPk(PkPrepareRecord record) {
        // isAdded is set only at the end of this method, so a second call while a PK fragment is
        // shown does nothing until removePkFrag clears the flag.
        if (isAdded) {
            return;
        }

        pkFragment = new PkFragment();
        RoomInfoBean bean = new RoomInfoBean();
        // The PK room bean is filled from RoomModel's room info, not from mRoomInfoRecord. The
        // numeric user id is turned into a string by concatenation.
        bean.setAvatar(RoomModel.getInstance().getRoomInfoRecord().getLogo());
        bean.setRoomId(RoomModel.getInstance().getRoomInfoRecord().getRoomId());
        bean.setUserId(RoomModel.getInstance().getRoomInfoRecord().getUserId()+"");
        bean.setUserName(RoomModel.getInstance().getRoomInfoRecord().getUserName());
        bean.setGrade(RoomModel.getInstance().getRoomInfoRecord().getGrade());

        Bundle bd = new Bundle();
        bd.putBoolean("isPush", true);
        bd.putSerializable("roomInfo", bean);
        bd.putBoolean("isFit", true);
        // Gives the PK view the same font size the chat list uses; changeTextSize later asks it to
        // refresh.
        bd.putInt("fontSize", ChatListViewHolder.textSize);
        if (isBattle()) {
            bd.putString("videostatus", "video_loading");
        }
        // Only an invite record adds "prepareInfo" and reports onPkPrepare with true; the
        // startBattle path passes null and skips both.
        if (record != null) {
            bd.putSerializable("prepareInfo", buildPkBean(record));
            if (YoyoExt.getEventCallback() != null) {
                YoyoExt.getEventCallback().onPkPrepare(record,true);
            }
        }
        pkFragment.setArguments(bd);
        // Added into the same container as the full-screen info fragment, which is hidden further
        // down so that only the PK view shows.
        getChildFragmentManager().beginTransaction().add(R.id.push_full_screen, pkFragment, pkFragment.getClass().getName())
                .commitAllowingStateLoss();

        // Both calls guard on pkFragment being non-null, so they must run after the fragment is
        // created above.
        setIFunctional();
        setPKConfig();
        if (mGiftLayerFrag != null) {
            mGiftLayerFrag.setStatus(GiftLayerFragment.STATUS_PK);
        }
        // Replaces the room's chat callback so every incoming message goes to the PK view with a
        // null type. removePkFrag and onDestroy reset it to null.
        ChatManage.getInstance().setChatMessageCallback(new ChatParseManager.OnChatMessageCallback() {
            @Override
            public void onMessage(String msg) {
                // Reads the field at call time, which is why the callback is cleared whenever
                // pkFragment is set back to null.
                pkFragment.handlePkData(msg, null);
            }
        });
        pkFragment.onPkEvent(new PkEvent() {
            @Override
            public void addVideo(ViewGroup yoyoTextureViewLayout) {
            }

            @Override
            public void removePk() {
                // A removal started by the PK view always counts as stopped, so the host callback
                // receives onPkEnd.
                removePkFrag(true);
            }
        });
        if (mFullScreenFrag != null) {
            mFullScreenFrag.hide();
        }
        // Set last so that a failure above leaves the screen marked as not showing a PK.
        isAdded = true;
    }

    /**
     * 通知pk加载结束
     */
    public void pkEndLoading() {
        if (pkFragment != null) {
            // Tells the PK view that loading finished, passing false where sdkPrepareSuccess
            // passes true with "video_loading".
            pkFragment.setVideoStatus("loading_end",false);
        }
    }

    /**
     * 切换文字大小
     */
    public void changeTextSize() {
        if (pkFragment != null) {
            pkFragment.refreshPk();
        }
    }

    /**
     * 处理本地聊天信息
     *
     * @param msg
     */
    public void handleLocalChatMsg(String msg) {
        if (pkFragment != null) {
            // Local messages are tagged "chat", unlike messages from the ChatManage callback,
            // which pass a null type.
            pkFragment.handlePkData(msg, "chat");
        }
    }

    /**
     * 显示赛况变化提示
     *
     * @param notification
     */
    public void handlePkNotification(DragonNotification notification) {
        if (pkFragment != null) {
            pkFragment.showDragonNotification(notification);
        }
    }

    /**
     * @param isStoped  是否通知pk结束
     */
    public void removePkFrag(boolean isStoped) {
        // If the PK fragment is missing or not attached, nothing is reset, including the isAdded
        // and isBattle flags.
        if (pkFragment != null && pkFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(pkFragment).commitAllowingStateLoss();
            // Only a stop notifies the host with onPkEnd; a plain removal cleans up without
            // telling it.
            if (isStoped) {
                if (YoyoExt.getEventCallback() != null) {
                    YoyoExt.getEventCallback().onPkEnd();
                }
            }
            // Detaches chat routing before pkFragment is nulled at the end, so the callback cannot
            // reach a dropped fragment.
            ChatManage.getInstance().setChatMessageCallback(null);
            isAdded = false;
            isBattle = false;
            if (mGiftLayerFrag != null) {
                mGiftLayerFrag.setStatus(GiftLayerFragment.STATUS_NORMAL);
            }
            if (mFullScreenFrag != null) {
                mFullScreenFrag.show();
            }
            // Cleared last, after the gift layer and the info layer are restored to their non-PK
            // state.
            pkFragment = null;
        }
    }

    /**
     * 取消pk
     */
    public void stopPK() {
        if (pkFragment != null) {
            // Does nothing when no PK view exists.
            pkFragment.onShareAction();
        }
    }


    //================================交互事件===========================//

    /**
     * 推流页面点击事件配置
     */
    public void setIFunctional() {
        if (pkFragment != null) {
            // Maps each PK view action to the same custom event name the normal room uses;
            // activity center, task and endRoom are left as no-ops on the push side.
            pkFragment.onCountdownEvent(new PkEventCountdown() {
                @Override
                public void showCard(int userId, boolean canHandle, boolean showGift) {
                    ShowCardRecord showCardRecord = new ShowCardRecord();
                    showCardRecord.setUserId(userId);
                    // canHandle is stored as the card's secret flag and the card is marked as PK,
                    // unlike showUserCard in initView, which always sets secret to false.
                    showCardRecord.setSecret(canHandle);
                    showCardRecord.setShowGift(showGift);
                    showCardRecord.setPk(true);
                    Event.dispatchCustomEvent("show_room_card", showCardRecord);
                }

                @Override
                public void showGiftView() {
                    Event.dispatchCustomEvent("action_click_hand_gift");
                }

                @Override
                public void showPrivateLetter() {
                    Event.dispatchCustomEvent("action_click_hand_private_chat");
                }

                @Override
                public void showChat() {
                    Event.dispatchCustomEvent("action_click_hand_chat",true);
                }

                @Override
                public void showActivityCenter() {

                }

                @Override
                public void showTask() {
                }

                @Override
                public void showShareView() {
                    Event.dispatchCustomEvent("action_click_hand_share");
                }

                @Override
                public void showPushControl() {
                    Event.dispatchCustomEvent("action_click_hand_function");
                }

                @Override
                public void endRoom() {

                }

                @Override
                public void endPush(boolean isPk) {
                    if (YoyoExt.getEventCallback() != null) {
                        // A PK-initiated end calls exit and a normal one calls close; nothing
                        // happens when no host callback is registered.
                        if (isPk)
                            YoyoExt.getEventCallback().exit();
                        else
                            YoyoExt.getEventCallback().close();
                    }
                }

                @Override
                public void switchGiftAnimStatus(boolean isOpen) {
                    // isOpen is not used; the same switch event is sent either way.
                    Event.dispatchCustomEvent("click_gift_effect_switch");
                }

                @Override
                public long getServerTime() {
                    return TimeUtil.getServerTime();
                }

                @Override
                public void setRivalUserName(String userName) {
                    RoomModel.getInstance().setRivalUserName(userName);
                }

                @Override
                public void setNeedPkDiscontinueTip(boolean isFromPkChat) {
                    RoomModel.getInstance().setPkDiscontinueTip(isFromPkChat);
                }
            });
        }
    }

    /**
     * pk相关的一些内部数据配置
     */
    private void setPKConfig() {
        if (pkFragment != null){
            // Answers the PK view's lookups from this app's config and room models, converting
            // config records into the PK library's bean types.
            pkFragment.onShareEvent( new PkEventShare() {
                @Override
                public GiftConfigBean getGiftConfig(String giftId) {
                    GiftConfigRecord temp = ConfigModel.getInstance().getGiftConfig(giftId);
                    GiftConfigBean configBean = null;
                    // An unknown gift id yields null rather than an empty bean.
                    if (temp != null) {
                        configBean = new GiftConfigBean();
                        configBean.setName(temp.getName());
                        configBean.setTitle(temp.getTitle());
                        configBean.setCostValue(temp.getCostValue());
                        configBean.setCostType(temp.getCostType());
                        configBean.setNamedUser(temp.getNamedUser());
                        configBean.setIconUrl(ConfigModel.getInstance().getGiftImgUrl(temp));
                    }
                    return configBean;
                }

                @Override
                public String getVipFaceUrl(String vipLevel) {
                    return ConfigModel.getInstance().getVipFaceUrl(vipLevel);
                }

                @Override
                public TaskMedalConfigBean getTaskMedalConfig(int medalId) {
                    MedalResEntity entity = ConfigModel.getInstance().getMedalTaskEntity(medalId);
                    TaskMedalConfigBean configBean = null;
                    // An unknown medal id yields null; only the name, id, type and icon4 are
                    // copied.
                    if (entity != null) {
                        configBean = new TaskMedalConfigBean();
                        configBean.setName(entity.getName());
                        configBean.setId(entity.getId());
                        configBean.setType(entity.getType());
                        configBean.setIcon4(entity.getIcon4());
                    }
                    return configBean;
                }

                @Override
                public boolean isSuperManager(String s) {
                    return RoomModel.getInstance().isSuperManager(s);
                }

                @Override
                public boolean isManager(String s) {
                    return RoomModel.getInstance().isManager(s);
                }

                @Override
                public boolean isFirstAttri(String attri) {
                    return ParseHelper.isFirstAttri(attri);
                }

                @Override
                public boolean isWeekAttri(String attri) {
                    return ParseHelper.isWeekAttri(attri);
                }
            });
        }
    }

    /**
     * Copies an invite record into the PK library entity, including the AES variants and the rival
     * room fields. It calls getUser() without a check, so the record must carry a user.
     */
    private PkPrepareEntity buildPkBean(PkPrepareRecord pkPrepareRecord) {
        PkPrepareEntity pkPrepareEntity = new PkPrepareEntity();
        pkPrepareEntity.setPushOriginUrl(pkPrepareRecord.getPushOriginUrl());
        pkPrepareEntity.setPkId(pkPrepareRecord.getPkId());
        pkPrepareEntity.setMainUserId(pkPrepareRecord.getMainUserId());
        pkPrepareEntity.setInviteType(pkPrepareRecord.getInviteType());
        pkPrepareEntity.setPushMergeUrl(pkPrepareRecord.getPushMergeUrl());
        pkPrepareEntity.setChannelName(pkPrepareRecord.getChannelName());
        pkPrepareEntity.setChannelKey(pkPrepareRecord.getChannelKey());
        pkPrepareEntity.setChannelKeyAES(pkPrepareRecord.getChannelKeyAES());
        pkPrepareEntity.setChannelNameAES(pkPrepareRecord.getChannelNameAES());
        pkPrepareEntity.setPushOriginUrlAES(pkPrepareRecord.getPushOriginUrlAES());
        pkPrepareEntity.setPushMergeUrlAES(pkPrepareRecord.getPushMergeUrlAES());
        pkPrepareEntity.setRivalRoomId(pkPrepareRecord.getRivalRoomId());
        pkPrepareEntity.setRivalRoomGrade(pkPrepareRecord.getRivalRoomGrade());
        PkPrepareEntity.UserBean user = new PkPrepareEntity.UserBean();
        user.setUsername(pkPrepareRecord.getUser().getUsername());
        user.setUid(pkPrepareRecord.getUser().getUid());
        user.setStatus(pkPrepareRecord.getUser().getStatus());
        user.setSex(pkPrepareRecord.getUser().getSex());
        user.setNewGrade(pkPrepareRecord.getUser().getNewGrade());
        user.setGrade(pkPrepareRecord.getUser().getGrade());
        user.setAvatar(pkPrepareRecord.getUser().getAvatar());
        user.setGeocode(pkPrepareRecord.getUser().getGeocode());
        pkPrepareEntity.setUser(user);

        return pkPrepareEntity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chat callback is reset only if a PK view existed, but PkManager is released on every
        // destroy.
        if (pkFragment != null) {
            ChatManage.getInstance().setChatMessageCallback(null);
            pkFragment = null;
        }
        PkManager.getInstance().release();
    }

    /**
     * Reverse of buildPkBean, but it copies fewer fields (no AES or rival values) and returns null
     * for null input. A missing user still produces an empty UserBean.
     */
    private PkPrepareRecord buildPrepareRecord(PkPrepareEntity pkPrepareInfo) {
        PkPrepareRecord record = null;
        if (pkPrepareInfo != null){
            record = new PkPrepareRecord();
            record.setChannelKey(pkPrepareInfo.getChannelKey());
            record.setChannelName(pkPrepareInfo.getChannelName());
            record.setMainUserId(pkPrepareInfo.getMainUserId());
            record.setInviteType(pkPrepareInfo.getInviteType());
            record.setPkId(pkPrepareInfo.getPkId());
            record.setPushMergeUrl(pkPrepareInfo.getPushMergeUrl());
            record.setPushOriginUrl(pkPrepareInfo.getPushOriginUrl());
           PkPrepareRecord.UserBean userBean = new PkPrepareRecord.UserBean();
            if (pkPrepareInfo.getUser() != null) {
                userBean.setAvatar(pkPrepareInfo.getUser().getAvatar());
                userBean.setGeocode(pkPrepareInfo.getUser().getGeocode());
                userBean.setGrade(pkPrepareInfo.getUser().getGrade());
                userBean.setNewGrade(pkPrepareInfo.getUser().getNewGrade());
                userBean.setSex(pkPrepareInfo.getUser().getSex());
                userBean.setStatus(pkPrepareInfo.getUser().getStatus());
                userBean.setUid(pkPrepareInfo.getUser().getUid());
                userBean.setUsername(pkPrepareInfo.getUser().getUsername());
            }
            record.setUser(userBean);
        }
        return record;
    }
    public void sdkPrepareSuccess() {
        if (pkFragment != null) {
            // Puts the PK view into its video-loading state once the streaming side reports it is
            // ready.
            pkFragment.setVideoStatus("video_loading", true);
        }

    }

    public boolean isBattle() {
        return isBattle;
    }
    /**
     * True from startBattle until removePkFrag resets it.
     */
    private boolean isBattle;
    /**
     * True while a PK fragment is shown; it guards showPk against adding a second one.
     */
    boolean isAdded = false;

    public boolean isPk() {
        // While a PK is shown this asks the PK view to show its back dialog and returns true;
        // otherwise it has no side effect and returns false.
        if (isAdded) {
            if (pkFragment != null) {
                pkFragment.showBackDialog();
            }
            return true;
        }
        return false;
    }

    //移除直播间弹出的pk框
    public void removePkFragDialog() {
        // Looks the dialogs up by tag in the activity's fragment manager, not the child manager,
        // so the fragment must be attached for getActivity() to be non-null.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment pkExplainDialogFragment = (DialogFragment) fm.findFragmentByTag("PkExplainDialogFragment");
        DialogFragment happyPkDialogFragment = (DialogFragment) fm.findFragmentByTag("HappyPkDialogFragment");
        DialogFragment pkScoreDialogFragment = (DialogFragment) fm.findFragmentByTag("PkScoreDialogFragment");
        DialogFragment friendsPkDialogFragment = (DialogFragment) fm.findFragmentByTag("FriendsPkDialogFragment");
        DialogFragment giftDialogFragment = (DialogFragment) fm.findFragmentByTag("gift");
        DialogFragment functionDialogFragment = (DialogFragment) fm.findFragmentByTag("FunctionDialogFragment");

        // Each tag not currently shown gives null and is skipped; found dialogs are dismissed
        // without throwing if state is already saved.
        if (pkExplainDialogFragment != null) {
            pkExplainDialogFragment.dismissAllowingStateLoss();
        }
        if (happyPkDialogFragment != null) {
            happyPkDialogFragment.dismissAllowingStateLoss();
        }
        if (pkScoreDialogFragment != null) {
            pkScoreDialogFragment.dismissAllowingStateLoss();
        }
        if (friendsPkDialogFragment != null) {
            friendsPkDialogFragment.dismissAllowingStateLoss();
        }
        if (giftDialogFragment != null) {
            giftDialogFragment.dismissAllowingStateLoss();
        }
        if (functionDialogFragment != null) {
            functionDialogFragment.dismissAllowingStateLoss();
        }
        // Also dismisses the dialogs that the PK library's own dialog manager tracks.
        PkDialogManager.getInstance().dismissDialogs();
    }
}
