package com.selterel.pkroom.pk.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.RoomUserOnLineBean;
import com.selterel.livenet.bean.UserContriEntity;
import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.basedialogfrag.BaseDialogFragment;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.pkroom.pk.callback.PkEventCountdown;
import com.selterel.pkroom.pk.callback.PkEventResult;
import com.selterel.pkroom.pk.callback.PkEventShare;
import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selterel.pkroom.pk.utils.AccountUtils;
import com.selviren.liveroom.YoyoExt;
import com.selterel.pkroom.pk.chat.entity.PkEndEntity;
import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;
import com.selterel.pkroom.pk.contract.PkView;
import com.selterel.pkroom.pk.usecase.GetRoomUserListUseCase;
import com.selterel.pkroom.pk.usecase.JoinFightUseCase;
import com.selterel.pkroom.pk.usecase.StopPkUseCase;
import com.selterel.pkroom.pk.view.CommonDialog;
import com.selterel.pkroom.pk.view.CommonDialogFrag;
import com.selterel.pkroom.pk.view.PkPopupWindow;
import com.selterel.yoyo.commondep.presenter.base.BasePresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one PK as the room's overlay shows it. A PK comes over the room socket as
 * "pkprepare" (rival known), "pkstart" (scoring begins: pkId, duration and startTime in seconds),
 * "pkscore" (each side's points and top contributors, as UserContriEntity under "contri"),
 * then "pkend" or "pkdiscontinue" (the winner and the punishment time), after which the overlay
 * counts the punishment down and closes. Other messages are the room's chat, shown by the
 * subclass.
 */
public abstract class PkPresenter extends BasePresenter<PkView> {

    /** No PK, rival known, scoring, punishment. */
    public static final int STATUS_NONE = -1, STATUS_PREPARE = 0, STATUS_SCORING = 1, STATUS_PUNISH = 2;

    protected final Gson gson = new Gson();
    private RoomInfoBean roomInfo = new RoomInfoBean();
    private boolean push;
    private String videoStatus = "loading_end";
    private int fontSize = 14;
    private int roomId, userId;
    private int peopleCount;
    private boolean effectOn = true;
    private boolean chatShown = true;

    protected PkEvent pkEvent;
    protected PkEventCountdown countdownEvent;
    protected PkEventResult resultEvent;
    protected PkEventShare shareEvent;

    private int pkId;
    private int status = STATUS_NONE;
    private String hostIdValue;
    private String rivalUid;
    private long endTime; // ms, server clock: when scoring ends
    private long timeOffset;
    private boolean countdownAllowed;
    private long selfScore, otherScore;
    private final List<UserScoreEntity> selfContri = new ArrayList<>();
    private final List<UserScoreEntity> otherContri = new ArrayList<>();
    private boolean contriDialogSelf;
    private BaseDialogFragment<ContriPresenter> contriDialog;

    private final AudienceAdapter audienceAdapter = new AudienceAdapter();
    private GetRoomUserListUseCase audienceUseCase;

    public PkPresenter(PkView view) {
        super(view);
    }

    // ---- what the overlay was opened with ----

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public boolean isPush() {
        return push;
    }

    public void onPushStateChanged(boolean isPush) {
        this.push = isPush;
        if (mView != null) {
            mView.setHostIconVisible(isPush && status != STATUS_NONE);
        }
    }

    public void updateVideoStatus(String status) {
        this.videoStatus = status;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public boolean isEffectOn() {
        return effectOn;
    }

    public void setHostIdValue(String hostId) {
        this.hostIdValue = hostId;
    }

    /** The room whose side is drawn on the left: this room unless a host id was given. */
    public int getHostRoomId() {
        if (hostIdValue != null) {
            try {
                return Integer.parseInt(hostIdValue);
            } catch (NumberFormatException ignored) {
            }
        }
        return roomId;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public RecyclerView.Adapter getAudienceAdapter() {
        return audienceAdapter;
    }

    public List<UserScoreEntity> getSelfContriList() {
        return selfContri;
    }

    public List<UserScoreEntity> getOtherContriList() {
        return otherContri;
    }

    public boolean isPkOngoing() {
        return status == STATUS_SCORING;
    }

    public int getPkStatus() {
        return status;
    }

    public void onPkEvent(PkEvent event) {
        this.pkEvent = event;
    }

    public void onCountdownEvent(PkEventCountdown event) {
        this.countdownEvent = event;
    }

    public void onResultEvent(PkEventResult event) {
        this.resultEvent = event;
    }

    public void onShareEvent(PkEventShare event) {
        this.shareEvent = event;
    }

    private long serverTime() {
        return countdownEvent != null ? countdownEvent.getServerTime() : System.currentTimeMillis();
    }

    // ---- the overlay's life ----

    /**
     * The views are ready: the room's viewers are polled for the audience row, and a viewer's room
     * (which stopped its stream when the PK opened) is handed the PK's stream.
     */
    public void onViewReady() {
        if (roomId > 0 && !push && resultEvent != null) {
            resultEvent.onPlayUrl(new com.selterel.livenet.bean.PkLiveStreamData(roomId));
        }
        if (roomId > 0) {
            audienceUseCase = new GetRoomUserListUseCase();
            audienceUseCase.execute(new GetRoomUserListUseCase.GetRoomUserListReq(roomId), new GetRoomUserListUseCase.Callback() {
                @Override
                public void onSuccess(List<RoomUserOnLineBean> userList) {
                    audienceAdapter.setUsers(userList);
                    peopleCount = userList == null ? 0 : userList.size();
                    if (mView != null) {
                        mView.setPeopleCount(peopleCount);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
        onRefresh();
    }

    public void onRefresh() {
        if (mView != null) {
            mView.updateContriScore(selfScore, otherScore);
            mView.refreshContriViews();
        }
    }

    @Override
    public void onDestroy() {
        if (audienceUseCase != null) {
            audienceUseCase.release();
        }
        super.onDestroy();
    }

    // ---- the room socket ----

    /**
     * One message for the PK: [type] null reads the type from the socket message itself; "chat"
     * and "gift" are the viewer's own lines and gifts, sent before the socket echoes them.
     */
    public void handlePkData(final String data, final String type) {
        if (data == null) {
            return;
        }
        // The socket delivers on its own thread; the overlay is updated on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handlePkData(data, type);
                }
            });
            return;
        }
        String kind = type;
        try {
            JSONObject obj = data.trim().startsWith("{") ? new JSONObject(data) : null;
            if (kind == null) {
                if (obj == null) {
                    return;
                }
                kind = obj.optString("type");
            }
            JSONObject msg = obj == null ? null : obj.optJSONObject("msg");
            String body = msg != null ? msg.toString() : data;
            switch (kind) {
                case "pkprepare":
                    onPrepareEntity(gson.fromJson(body, PkPrepareEntity.class));
                    break;
                case "pkstart":
                    onStart(msg.optInt("pkId"), msg.optLong("startTime") * 1000, msg.optLong("duration") * 1000);
                    break;
                case "pkscore":
                    onScore(gson.fromJson(msg.optJSONArray("contri").toString(), UserContriEntity[].class));
                    break;
                case "pkend":
                case "pkdiscontinue":
                    onEnd(gson.fromJson(body, PkEndEntity.class), "pkdiscontinue".equals(kind));
                    break;
                default:
                    onComment(kind, obj, data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A chat line, gift or entry of the room, for the overlay's own chat list. */
    protected abstract void onComment(String type, JSONObject obj, String raw);

    /** The rival is known: their user shows on the right while the video loads. */
    public void onPrepareEntity(PkPrepareEntity prepare) {
        if (prepare == null) {
            return;
        }
        pkId = prepare.getPkId();
        if (status == STATUS_NONE) {
            status = STATUS_PREPARE;
        }
        if (prepare.getUser() != null) {
            rivalUid = String.valueOf(prepare.getUser().getUid());
            if (countdownEvent != null) {
                countdownEvent.setRivalUserName(prepare.getUser().getUsername());
            }
            if (mView != null) {
                mView.setPrepareUser(prepare.getUser());
            }
        }
        if (mView != null) {
            // A PK that does not start within 5 s has failed to match.
            mView.scheduleHideSwitch();
        }
    }

    private void onStart(int pkId, long startTime, long duration) {
        this.pkId = pkId;
        status = STATUS_SCORING;
        countdownAllowed = true;
        endTime = startTime + duration;
        if (countdownEvent != null) {
            countdownEvent.setNeedPkDiscontinueTip(true);
        }
        if (mView != null) {
            mView.hideResultViews();
            mView.setHostIconVisible(push);
            mView.scheduleCountdown(-1);
            mView.scheduleDownTime(getCountdownValue() / 1000);
        }
    }

    private void onScore(UserContriEntity[] sides) {
        if (sides == null) {
            return;
        }
        for (UserContriEntity side : sides) {
            boolean self = String.valueOf(getHostRoomId()).equals(side.getRoomId());
            List<UserScoreEntity> list = self ? selfContri : otherContri;
            list.clear();
            if (side.getUserList() != null) {
                list.addAll(side.getUserList());
            }
            if (self) {
                selfScore = side.getAllPoint();
            } else {
                otherScore = side.getAllPoint();
            }
        }
        onRefresh();
        if (contriDialog != null && contriDialog.getPresenter() != null) {
            contriDialog.getPresenter().onContriChanged(contriDialogSelf ? selfContri : otherContri);
        }
    }

    private void onEnd(PkEndEntity end, boolean discontinued) {
        if (end == null || (pkId != 0 && end.getPkId() != 0 && end.getPkId() != pkId) || status == STATUS_PUNISH) {
            return;
        }
        status = STATUS_PUNISH;
        countdownAllowed = false;
        // The punishment started at reviewTime; a late viewer sees only what is left of it.
        long reviewStart = end.getReviewTime() * 1000;
        timeOffset = reviewStart > 0 ? Math.max(0, serverTime() - reviewStart) : 0;
        if (countdownEvent != null) {
            countdownEvent.setNeedPkDiscontinueTip(false);
        }
        if (mView != null) {
            if (discontinued) {
                mView.showToast("PK已中断");
            }
            mView.cancelCountdown();
            mView.onResult(end.getWinner(), end.getReviewDuration(), 0);
            mView.onPunishAction();
        }
    }

    /** The viewer entered the room (as a guard when guardType > 0, in a car when carName is set). */
    public void onLocalEnter(int guardType, boolean isYearGuard, String carName) {
        if (mView == null) {
            return;
        }
        EnterRoomEntity entity = new EnterRoomEntity();
        entity.setLocal(true);
        entity.setUid(AccountUtils.getUid());
        entity.setUsername(YoyoExt.getInstance().getUserModel() == null ? "" : YoyoExt.getInstance().getUserModel().getNickName());
        entity.setGuardType(guardType);
        entity.setYearGuard(isYearGuard);
        entity.setUserMessage(carName == null || carName.isEmpty() ? " 进入直播间" : " 驾驶" + carName + "进入直播间");
        mView.showEnterRoom(entity);
    }

    public void onPunish() {
        status = STATUS_PUNISH;
    }

    // ---- countdowns ----

    /** Milliseconds of scoring left. */
    public long getCountdownValue() {
        return Math.max(0, endTime - serverTime());
    }

    public void resumeCountdown() {
        countdownAllowed = true;
    }

    public boolean isCountdownAllowed() {
        return countdownAllowed;
    }

    /** The PK prepared but never started: the match failed and the overlay closes. */
    public void onCountdownExpired() {
        if (status == STATUS_PREPARE) {
            if (mView != null) {
                mView.showToast("PK匹配失败");
            }
            onPkEnd();
        }
    }

    /** The punishment (or exchange) time is over: the PK is done. */
    public void onCountdownFinished() {
        onPkEnd();
    }

    public void onPkEnd() {
        status = STATUS_NONE;
        countdownAllowed = false;
        selfScore = otherScore = 0;
        selfContri.clear();
        otherContri.clear();
        if (mView != null) {
            mView.cancelCountdown();
            mView.resetPkView();
            mView.setHostIconVisible(false);
        }
        if (pkEvent != null) {
            pkEvent.removePk();
        }
    }

    /** The room's own stream plays again under the PK. */
    public void onEndLive() {
        updateVideoStatus("loading_end");
        if (pkEvent != null && mView != null) {
            pkEvent.addVideo(mView.getEffectContainer());
        }
    }

    /** The answer to an action the room took for the PK; a failure is shown. */
    public void handlePkState(int code, boolean flag, String text) {
        if (!flag && mView != null) {
            mView.showToast(text);
        }
    }

    public void onShare() {
        if (countdownEvent != null) {
            countdownEvent.showShareView();
        }
    }

    /** Ends the PK from the broadcaster's side. */
    private void stopPk(final boolean endPush) {
        new StopPkUseCase().execute(new StopPkUseCase.StopPkReq(pkId), new StopPkUseCase.Callback() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                if (endPush && countdownEvent != null) {
                    countdownEvent.endPush(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showToast("结束PK失败");
                }
            }
        });
    }

    // ---- the overlay's buttons ----

    private View.OnClickListener card(final boolean left) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = left ? roomInfo.getUserId() : rivalUid;
                if (countdownEvent != null && uid != null) {
                    countdownEvent.showCard(Integer.parseInt(uid), false, !push);
                }
            }
        };
    }

    private View.OnClickListener contri(final boolean self) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contriDialogSelf = self;
                if (mView != null) {
                    mView.showContriDialog(self ? selfContri : otherContri);
                }
            }
        };
    }

    public void attachContriDialog(BaseDialogFragment<ContriPresenter> dialog) {
        this.contriDialog = dialog;
    }

    public View.OnClickListener onContriSelfClick() {
        return contri(true);
    }

    public View.OnClickListener onContriOtherClick() {
        return contri(false);
    }

    public View.OnClickListener onFollowClick() {
        return card(true);
    }

    public View.OnClickListener onAnchorClick() {
        return card(true);
    }

    public View.OnClickListener onLeftSingerClick() {
        return card(true);
    }

    public View.OnClickListener onRightSingerClick() {
        return card(false);
    }

    /** The broadcaster's PK button: cancel while matching, else end the PK. */
    public View.OnClickListener onHostIconClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView == null) {
                    return;
                }
                mView.showHandleDialog(1, isPkOngoing() ? "提前结束PK会被判定为输，确定结束吗？" : "确定取消PK吗？", "确定", "取消",
                        new CommonDialog.DialogActionListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                stopPk(false);
                            }
                        });
            }
        };
    }

    public View.OnClickListener onEndLiveClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownEvent == null) {
                    return;
                }
                if (push) {
                    countdownEvent.endPush(true);
                } else {
                    countdownEvent.endRoom();
                }
            }
        };
    }

    public View.OnClickListener onShareClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShare();
            }
        };
    }

    public View.OnClickListener onEffectClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectOn = !effectOn;
                if (mView != null) {
                    mView.setEffectOn(effectOn);
                }
                if (countdownEvent != null) {
                    countdownEvent.switchGiftAnimStatus(effectOn);
                }
            }
        };
    }

    /** The bottom bar: chat, functions (broadcaster) or activity centre, private letters, gifts. */
    public View.OnClickListener onBottomClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownEvent == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.img_pk_chat) {
                    countdownEvent.showChat();
                } else if (id == R.id.img_pk_function) {
                    if (push) {
                        countdownEvent.showPushControl();
                    } else {
                        countdownEvent.showActivityCenter();
                    }
                } else if (id == R.id.img_pk_private) {
                    countdownEvent.showPrivateLetter();
                } else if (id == R.id.img_pk_gift) {
                    countdownEvent.showGiftView();
                }
            }
        };
    }

    /** Shows or hides the overlay's chat list. */
    public View.OnClickListener onSwitchClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatShown = !chatShown;
                if (mView != null) {
                    if (mView.getChatRecyclerView() != null) {
                        mView.getChatRecyclerView().setVisibility(chatShown ? View.VISIBLE : View.GONE);
                    }
                    mView.setSwitchEnabled(chatShown);
                }
            }
        };
    }

    public PkPopupWindow.OnItemClickListener getPopupListener() {
        return new PkPopupWindow.OnItemClickListener() {
            @Override
            public void onActivityCenter() {
                if (countdownEvent != null) {
                    countdownEvent.showActivityCenter();
                }
            }

            @Override
            public void onTaskCenter() {
                if (countdownEvent != null) {
                    countdownEvent.showTask();
                }
            }

            @Override
            public void onPlayMode() {
                if (countdownEvent != null) {
                    countdownEvent.showPushControl();
                }
            }
        };
    }

    /** The broadcaster's offer near the end of the punishment: fight again. */
    public CommonDialogFrag.FragActionListener getWarnListener() {
        return new CommonDialogFrag.FragActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                new JoinFightUseCase().execute(new JoinFightUseCase.JoinFigthUseCaseReq(), new JoinFightUseCase.Callback() {
                    @Override
                    public void onSuccess(BaseBean<Integer> data) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showToast("再次PK失败");
                        }
                    }
                });
            }
        };
    }

    /** Leaving mid-PK: "continue" keeps it, "quit" stops the PK (a loss) and ends the broadcast. */
    public CommonDialog.DialogActionListener getBackDialogListener() {
        return new CommonDialog.DialogActionListener() {
            @Override
            public void onCancel() {
                stopPk(true);
            }

            @Override
            public void onConfirm() {
            }
        };
    }

    /** The row of the room's viewers. */
    static class AudienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<RoomUserOnLineBean> users = new ArrayList<>();

        void setUsers(List<RoomUserOnLineBean> list) {
            users.clear();
            if (list != null) {
                users.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lzpk_item_full_room_audience, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.item_head)).setImageURI(users.get(position).getAvatar());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
