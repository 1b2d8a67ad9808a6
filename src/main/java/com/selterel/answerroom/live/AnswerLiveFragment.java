/*
 * Runs a live quiz room screen: it plays the room's stream, shows chat, winners and room info, and
 * shows each question or answer panel at the right time. Incoming socket callbacks (onQuestion,
 * onAnswerSync, onReviveResult) update the shared static AnswerRoomState, whose question list,
 * elimination and match flags all methods here read. A one-second timer started in initData
 * advances the newest question's own clock and then calls checkShowStatus. That method compares
 * both that clock and the player's last millisecond position with the show times to decide when to
 * open a panel. Revive requests and answer uploads go through the presenter, and the presenter
 * reports results back through the view callbacks.
 */
package com.selterel.answerroom.live;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.answerroom.api.params.ReviveParams;
import com.selterel.answerroom.chatinput.ChatSendDialog;
import com.selterel.answerroom.common.AnswerRoomState;
import com.selterel.answerroom.common.RoomSubscriber;
import com.selterel.answerroom.live.chatview.ChatListView;
import com.selterel.answerroom.live.chatview.msgbean.ChatMsgBean;
import com.selterel.answerroom.live.chatview.msgbean.SystemMsgBean;
import com.selterel.answerroom.model.AnAndQuModel;
import com.selterel.answerroom.player.PlayerFrameLayout;
import com.selterel.answerroom.view.CustomQuestionOrAnswerDialog;
import com.selterel.answerroom.view.ReviveDialog;
import com.selterel.chat.WsStatus;
import com.selterel.livearch.account.AccountProvider;
import com.selterel.livearch.event.EventBusManager;
import com.selterel.livearch.event.LiveEventListener;
import com.selterel.livearch.fragment.MvpFragment;
import com.selterel.livearch.router.Router;
import com.selterel.livecore.danmaku.birthday.BirthdayController;
import com.selterel.livecore.danmaku.birthday.BirthdayDanmaku;
import com.selterel.livecore.dialog.RoomBlockDialog;
import com.selterel.livecore.dialog.RoomKickOutDialog;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livecore.ws.msg.entity.AnswerSyncBean;
import com.selterel.livecore.ws.msg.entity.AnswerWinnerBean;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.QuestionBean;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.ReviveNumBean;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnswerLiveFragment extends MvpFragment<AnswerLivePresenter> implements AnswerLiveView, LiveEventListener {

    private ImageView closeButton;
    private ImageView messageButton;
    private ImageView shareButton;
    private Button followButton;
    private ImageView singerIcon;
    private TextView singerName;
    private TextView userNumText;
    private ChatListView chatList;
    private TextView noHostText;
    private TextView signInView;
    private PlayerFrameLayout playerView;
    private View progressBar;
    private int pendingCount = 0;
    private int roomId = 0;
    private int retryCount = 0;
    private BirthdayDanmaku danmakuView;
    /**
     * One-shot guard for the mid-match elimination check: once true, onAnswerSync does nothing
     * more. onQuestion also sets it when it eliminates the user itself.
     */
    private boolean reviveHandled = false;
    private ReviveDialog reviveDialog;
    /**
     * Holds whichever panel checkShowStatus last opened, question or answer, so it can be
     * dismissed before the next one, on close, or when the live stream ends.
     */
    private CustomQuestionOrAnswerDialog questionDialog;
    // 播放的当前进度
    private long playbackTime = -1;
    //聊天消息发送
    private ChatSendDialog chatSendDialog;

    /**
     * Kept so initData can cancel an earlier timer before starting a new one, and so onDestroy can
     * stop it.
     */
    private Subscription timerSubscription;

    /**
     * The shared room state is initialised before the presenter exists, so nothing the presenter
     * does at creation sees stale state.
     */
    @Override
    protected AnswerLivePresenter createPresenter() {
        AnswerRoomState.init();
        return new AnswerLivePresenter(getLifecycle(), this);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the shared state is cleared. A pending tick would otherwise
        // read the question list after it is cleared.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        AnswerRoomState.dismissDialogs();
        AnswerRoomState.clear();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Only roomId is saved; onViewStateRestored reads it back, with 0 as the default.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("roomId", roomId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getInt("roomId", 0);
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        progressBar = v.findViewById(R.id.answerroomProgressbar);
        playerView = (PlayerFrameLayout) v.findViewById(R.id.playView);
        closeButton = (ImageView) v.findViewById(R.id.live_close);
        messageButton = (ImageView) v.findViewById(R.id.live_message);
        shareButton = (ImageView) v.findViewById(R.id.live_share);
        followButton = (Button) v.findViewById(R.id.live_follow);
        singerIcon = (ImageView) v.findViewById(R.id.live_singer_icon);
        singerName = (TextView) v.findViewById(R.id.live_singer_name);
        userNumText = (TextView) v.findViewById(R.id.live_user_num);
        chatList = (ChatListView) v.findViewById(R.id.live_chat_list);
        noHostText = (TextView) v.findViewById(R.id.noHostTv);
        signInView = (TextView) v.findViewById(R.id.sign_in);
        // The sign-in entry starts hidden in the layout and is shown only for a signed-out
        // account; onRoomReady hides it again.
        if (!DataCacheManager.getInstance().getAccountCache().isLogin()) {
            signInView.setVisibility(View.VISIBLE);
        }

        // The danmaku object survives view recreation and is built once, but a new view from it is
        // added to the root each time initView runs.
        if (danmakuView == null) {
            danmakuView = new BirthdayDanmaku(new BirthdayController());
        }
        RelativeLayout rlEnvelopRoot = (RelativeLayout) v.findViewById(R.id.rl_base_root);
        // Winner danmaku sits in a full-width strip 200dp tall, 160dp from the top of the root
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(getActivity(), 200));
        params.setMargins(0, ScreenUtil.dp2px(getActivity(), 160), 0, 0);
        rlEnvelopRoot.addView(danmakuView.createView(getActivity()), params);
        danmakuView.setListener(null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        playerView.setOnPlayerViewListener(new PlayerFrameLayout.PlayerViewListener() {
            @Override
            public void onVideoPrepared() {
                // Player callbacks can arrive after the fragment is detached, so each one that
                // touches views or resources returns early when it is no longer added.
                if (!isAdded()) {
                    return;
                }
                hideNoHostTip();
            }

            @Override
            public void onPositionChanged(long cTime) {
                // 只记录13位（毫秒级）的播放进度
                if (String.valueOf(cTime).length() == 13) {
                    playbackTime = cTime;
                }
            }

            @Override
            public void onLiveEnded() {
                if (!isAdded()) {
                    return;
                }
                // When the stream ends, any open question or answer panel is closed so it does not
                // stay over a finished live.
                if (questionDialog != null) {
                    questionDialog.dismiss();
                }
                hideProgressBar();
            }

            @Override
            public void onRetry() {
                if (!isAdded()) {
                    return;
                }
                showNetError();
            }

            @Override
            public void setLoading(boolean show) {
                if (isAdded() && progressBar != null) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
        // One listener serves all five buttons and branches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.live_message == id) {
                    showChatSendDialog();
                } else if (R.id.live_share == id) {
                    share("live", "");
                } else if (R.id.live_close == id) {
                    // While the user is still in a match that has started, closing asks for
                    // confirmation through the exit dialog instead of finishing the activity.
                    if (!AnswerRoomState.eliminated && AnswerRoomState.matchStarted) {
                        AnswerRoomState.showExitDialog(getContext(), roomId);
                    } else {
                        if (questionDialog != null) {
                            questionDialog.dismiss();
                        }
                        getActivity().finish();
                    }
                } else if (R.id.live_follow == id) {
                    presenter.followRoom();
                } else if (R.id.sign_in == id) {
                    // A click while already signed in does nothing; otherwise the click is
                    // reported with the room id before the login screen opens.
                    if (!AccountProvider.INSTANCE.isLogin()) {
                        AdvertStats.INSTANCE.reportSignInClick(roomId);
                        Router.toLogin(getActivity());
                    }
                }
            }
        };
        signInView.setOnClickListener(onClickListener);
        closeButton.setOnClickListener(onClickListener);
        messageButton.setOnClickListener(onClickListener);
        shareButton.setOnClickListener(onClickListener);
        followButton.setOnClickListener(onClickListener);
    }

    /**
     * A null tip hides the message. A non-null tip is shown only when the player is not playing;
     * if the player is playing, the message is hidden instead, so a stale error never covers
     * running video.
     */
    private void updateNoHostTip(String tip) {
        if (noHostText == null) {
            return;
        }
        if (tip == null) {
            noHostText.setVisibility(View.GONE);
        } else if (playerView != null && playerView.isPlaying()) {
            if (noHostText.isShown()) {
                noHostText.setVisibility(View.GONE);
            }
        } else {
            if (!noHostText.isShown()) {
                noHostText.setVisibility(View.VISIBLE);
            }
            noHostText.setText(tip);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_live;
    }

    /**
     * 获取roomId并通知presenter加载，同时启动每秒一次的答题状态检查
     */
    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Registered here and unregistered in onDestroy; LoginEvent delivery depends on this.
        EventBusManager.getInstance().register(this);
        // The room id comes from the fragment's own arguments and falls back to 0. It is copied
        // into the shared state before loading so the state's helpers use the same room.
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId", 0);
        }
        AnswerRoomState.roomId = roomId;
        presenter.loadRoomInfo(roomId);
        if (playerView != null) {
            playerView.setRoomId(roomId);
        }
        presenter.loadReliveChances();
        // A timer from an earlier initData call is cancelled first, so only one ticks at a time.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        // Ticks once a second on the io thread and is handled on the main thread, where the question
        // list is also reset. Each tick moves the newest question's own clock forward, so a stalled
        // player still reaches the show time. The result then goes to checkShowStatus.
        timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long cTime) {
                        // Only the newest question is advanced, and only when the list is not
                        // empty.
                        int size = AnswerRoomState.questions.size();
                        if (size > 0) {
                            AnAndQuModel anAndQuModel = AnswerRoomState.questions.get(size - 1);
                            if (anAndQuModel != null) {
                                boolean isQuestionShow = anAndQuModel.isQuestionShow();
                                long questionTimeStamp = anAndQuModel.getQuestionTimeStamp();
                                // The question clock moves by 1000 ms per tick until the question
                                // panel is shown. Stamps of 10 or less are left alone.
                                if (!isQuestionShow && questionTimeStamp > 10) {
                                    anAndQuModel.setQuestionTimeStamp(anAndQuModel.getQuestionTimeStamp() + 1000);
                                    LogUtil2.debug(">>>p>--checkStatus ++cTime:" + anAndQuModel.getQuestionTimeStamp() + "  " + cTime + "  ---Question++++");
                                } else {
                                    // This branch runs once the question is shown or its stamp is
                                    // 10 or less; the answer clock then moves by 1000 ms per tick
                                    // until the answer panel is shown.
                                    boolean isAnswerShow = anAndQuModel.isAnswerShow();
                                    long answerTimeStamp = anAndQuModel.getAnswerTimeStamp();
                                    if (!isAnswerShow && answerTimeStamp > 10) {
                                        anAndQuModel.setAnswerTimeStamp(anAndQuModel.getAnswerTimeStamp() + 1000);
                                        LogUtil2.debug(">>>p>--checkStatus ++cTime:" + anAndQuModel.getAnswerTimeStamp() + "  " + cTime + "  ---Answer++++");
                                    }
                                }
                            }
                        }
                        return cTime;
                    }
                })
                .retry()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable throwable) {
                        // retry() resubscribes after any error, so this fallback is reached only
                        // if retrying stops; it emits -1 and the stream completes.
                        return Observable.just(-1L);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomSubscriber<Long>() {
                    // Each tick, and the fallback value, ends in checkShowStatus with the player's
                    // last recorded position, not with the tick count.
                    @Override
                    public void onSuccess(Long aLong) {
                        super.onSuccess(aLong);
                        if (!isAdded()) {
                            return;
                        }
                        checkShowStatus(playbackTime);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (!isAdded()) {
                            return;
                        }
                        checkShowStatus(playbackTime);
                    }
                });
    }

    /**
     * Looks only at the newest entry in the shared list. It opens the question panel first, and
     * the answer panel only after the question has been shown.
     */
    private void checkShowStatus(long time) {
        LogUtil2.debug(">>>p>--checkStatus!!!");
        if (AnswerRoomState.questions == null || AnswerRoomState.questions.size() <= 0) {
            return;
        }
        int i = AnswerRoomState.questions.size() - 1;
        AnAndQuModel anAndQuModel = AnswerRoomState.questions.get(i);
        long qShowTime = anAndQuModel.getQuestionShowTime();
        long aShowTime = anAndQuModel.getAnswerShowTime();
        //视频时间大于题目进入时间，题目窗口还没出现，卡顿到题目时间点时，加上播放时间10分钟以内都显示出答题面板
        if (!anAndQuModel.isQuestionShow() && qShowTime > 10) {
            LogUtil2.debug(">>>p>--checkStatus time:" + time + ", sTime:" + qShowTime + ", cTime:" + anAndQuModel.getQuestionTimeStamp() + "   ---Question!!!");
            // Shows when the self-advanced stamp is at least 3 s past the show time, or the player
            // is between 0 and 10 minutes past it. Example: qShowTime 50,000 and stamp 53,000
            // gives 53,000 - 3,000 >= 50,000, so the panel shows. Or time 60,000 gives a gap of
            // 10,000, within 600,000. With time -1 the second test always fails because qShowTime
            // is above 10.
            if ((anAndQuModel.getQuestionTimeStamp() > 0 && anAndQuModel.getQuestionTimeStamp() - 3 * 1000 >= qShowTime) || (qShowTime <= time && time - qShowTime <= 10 * 60 * 1000)) {
                // Any open panel or revive dialog is closed first, so only one panel is on screen.
                if (questionDialog != null && questionDialog.isShowing()) {
                    questionDialog.dismiss();
                    questionDialog = null;
                }
                if (reviveDialog != null && reviveDialog.isShowing()) {
                    reviveDialog.dismiss();
                    reviveDialog = null;
                }
                // The shown flag is set before the dialog opens, so later ticks skip this branch
                // and the panel opens once per question.
                AnswerRoomState.questions.get(AnswerRoomState.questions.size() - 1).setQuestionShow(true);
                questionDialog = AnswerRoomState.showQuestionDialog(this);
                LogUtil2.debug(">>>p>--checkStatus =Question= Showing!!!");
            }
        } else if (!anAndQuModel.isAnswerShow() && aShowTime > 10) {
            LogUtil2.debug(">>>p>--checkStatus time:" + time + ", sTime:" + aShowTime + ", cTime:" + anAndQuModel.getAnswerTimeStamp() + "   ---Answer!!!");
            //视频时间大于答案进入时间，答案窗口还没出现，卡顿到答案时间点时，加上播放时间10分钟以内都显示出答案面板
            if ((anAndQuModel.getAnswerTimeStamp() > 0 && anAndQuModel.getAnswerTimeStamp() - 3 * 1000 >= aShowTime) || (aShowTime <= time && time - aShowTime <= 10 * 60 * 1000)) {
                if (questionDialog != null && questionDialog.isShowing()) {
                    questionDialog.dismiss();
                    questionDialog = null;
                }
                if (reviveDialog != null && reviveDialog.isShowing()) {
                    reviveDialog.dismiss();
                    reviveDialog = null;
                }
                AnswerRoomState.questions.get(AnswerRoomState.questions.size() - 1).setAnswerShow(true);
                questionDialog = AnswerRoomState.showAnswerDialog(this);
                LogUtil2.debug(">>>p>--checkStatus =Answer= Showing!!!");
            }
        }
    }

    /**
     * Messages without a user are dropped; the payload is turned into text with String.valueOf.
     */
    @Override
    public void onChatMessage(ChatMsgEntity msg) {
        if (msg != null && chatList != null && msg.getUser() != null) {
            chatList.addMessage(new ChatMsgBean(msg.getUser().getUserName(), String.valueOf(msg.getData())));
        }
    }

    /**
     * Questions and answers come through the same callback and are split by isAnswer.
     */
    @Override
    public void onQuestion(QuestionBean questionBean) {
        if (questionBean != null) {
            if (questionBean.isAnswer) {
                LogUtil2.debug("dev>>>p>---答案:----" + questionBean.title + ",第" + questionBean.stage + "题,sTime：" + questionBean.sTime);
            } else {
                // A question at stage 1 or lower that the state has not seen yet starts a new
                // match: the shared state is reset and matchStarted is set.
                if (questionBean.stage <= 1 && !AnswerRoomState.hasQuestion(questionBean.qId)) {
                    AnswerRoomState.reset();
                    AnswerRoomState.matchStarted = true;
                }
                LogUtil2.debug("dev>>>p>---题目:----" + questionBean.title + ",第" + questionBean.stage + "题,sTime：" + questionBean.sTime);
            }
            // An empty list here means the user joined mid-match. An answer at stage 1 or above,
            // or a question at stage 2 or above, then eliminates them at once and marks the revive
            // check as handled.
            if (AnswerRoomState.questions == null || AnswerRoomState.questions.size() <= 0) {
                if (questionBean.isAnswer) {
                    if (1 <= questionBean.stage && !AnswerRoomState.eliminated) {
                        AnswerRoomState.eliminated = true;
                        reviveHandled = true;
                        AnswerRoomState.showEliminatedDialog(getContext(), roomId);
                    }
                } else {
                    if (1 < questionBean.stage && !AnswerRoomState.eliminated) {
                        AnswerRoomState.eliminated = true;
                        reviveHandled = true;
                        AnswerRoomState.showEliminatedDialog(getContext(), roomId);
                    }
                }
            }
            if (questionBean.isAnswer) {
                AnswerRoomState.addAnswer(questionBean);
            } else {
                // sTime is in seconds and is scaled to milliseconds before it is compared with the
                // player position. For example, sTime 5 is compared against 5000.
                AnswerRoomState.addQuestion(questionBean, playbackTime > questionBean.sTime * 1000L);
            }
        }
    }

    /**
     * Null users are skipped, and the bonus is formatted with two decimals, so 12.5 becomes
     * "12.50".
     */
    @Override
    public void onAnswerWinner(AnswerWinnerBean answerWinnerBean) {
        if (danmakuView != null && answerWinnerBean != null && answerWinnerBean.userList != null) {
            List<String> avatars = new ArrayList<String>();
            for (int i = 0; i < answerWinnerBean.userList.size(); i++) {
                if (answerWinnerBean.userList.get(i) != null) {
                    avatars.add(answerWinnerBean.userList.get(i).avatar);
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String money = df.format(answerWinnerBean.bonus);//定义string保存结果
            danmakuView.getController().showWinners(avatars, money);
        }
    }

    /**
     * Runs the elimination check at most once per fragment, while reviveHandled is false.
     */
    @Override
    public void onAnswerSync(AnswerSyncBean answerSyncBean) {
        if (answerSyncBean == null) {
            return;
        }
        if (!reviveHandled) {
            if (AnswerRoomState.questions != null && AnswerRoomState.questions.size() > 0) {
                AnAndQuModel model = AnswerRoomState.questions.get(AnswerRoomState.questions.size() - 1);
                //1.stage<=1并且rightOption==0时不去复活
                if (model.getStage() <= 1 && model.getRightOption() == 0) {
                    reviveHandled = true;
                    //2.stage<=1并且rightOption!=0时，如果问题已显示，不去复活
                } else if (model.getStage() <= 1 && model.getRightOption() != 0 && model.isQuestionShow()) {
                    reviveHandled = true;
                    //3.stage>1时，并且stage与已收到的题目数一致，不复活
                } else if (model.getStage() > 1 && model.getStage() == AnswerRoomState.questions.size()) {
                    reviveHandled = true;
                }
            }
            // A sync at stage 0 or below marks the check handled without eliminating. Any positive
            // stage that none of the three rules above cleared eliminates the user and shows the
            // eliminated dialog.
            if (answerSyncBean.stage <= 0) {
                reviveHandled = true;
            }
            if (!reviveHandled && answerSyncBean.stage > 0) {
                AnswerRoomState.eliminated = true;
                reviveHandled = true;
                AnswerRoomState.showEliminatedDialog(getContext(), roomId);
            }
        }
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoAliveTip() {
        updateNoHostTip(getResources().getString(R.string.liveroom_no_alive_error_message));
        hideProgressBar();
    }

    @Override
    public void showNetError() {
        updateNoHostTip(getResources().getString(R.string.liveroom_net_error_message));
        hideProgressBar();
    }

    @Override
    public void hideNoHostTip() {
        updateNoHostTip(null);
    }

    /**
     * Only hides a bar that is currently shown.
     */
    private void hideProgressBar() {
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnlineCount(int count) {
        userNumText.setText(StringUtil.formatCount(count));
    }

    /**
     * Names longer than 8 characters are cut to their first 8 plus "...", so a 10-character name
     * shows 8 characters and the dots.
     */
    @Override
    public void showRoomInfo(LiveRoomInfoModel bean) {
        if (bean != null) {
            singerIcon.setImageURI(Uri.parse(bean.getAvatar()));
            String name = bean.getName();
            if (name != null && name.length() > 8) {
                name = name.substring(0, 8) + "...";
            }
            singerName.setText(name);
            setOnlineCount(bean.getOnlineCount());
            if (bean.isBroadcasting()) {
                hideNoHostTip();
            } else {
                showNoAliveTip();
            }
        }
    }

    @Override
    public void setFollowVisible(boolean show) {
        followButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Besides the dialog, the player is told it may not play.
     */
    @Override
    public void showKickOutDialog(long interval) {
        RoomKickOutDialog.showKickOutDialog(interval, getChildFragmentManager());
        if (playerView != null) {
            playerView.setCanPlay(false);
        }
    }

    /**
     * Forwards to the presenter, whose answer comes back through onReviveResult or onReviveFailed.
     */
    public void submitRevive(final ReviveParams reviveParams) {
        if (presenter != null) {
            LogUtil2.debug("dev>>>p>---开始调用复活接口:----matchId：" + reviveParams.getMatchId() + ",questionId:" + reviveParams.getQuestionId()
                    + ",stage:" + reviveParams.getStage());
            presenter.requestRevive(reviveParams);
        }
    }

    /**
     * Only code 0 with non-null data whose isRelive is 1 revives the user. Every other outcome,
     * including a null body, falls through to exitAnswer.
     */
    @Override
    public void onReviveResult(BaseBean<ReviveNumBean> baseBean) {
        LogUtil2.debug("dev>>>p>---返回复活结果成功:：" + baseBean.getMessage());
        // The coin count is saved before the revive check, so it is updated even when the revive
        // is refused.
        if (baseBean.getCode() == 0) {
            ReviveNumBean reviveNumBean = baseBean.getData();
            if (reviveNumBean != null) {
                AnswerRoomState.reviveCoinCount = StringUtil.toInt(reviveNumBean.getChs());
                //此场比赛是否能复活，1能复活
                if (StringUtil.toInt(reviveNumBean.getIsRelive()) == 1) {
                    if (questionDialog != null && questionDialog.isShowing()) {
                        questionDialog.refreshReviveCoin();
                    }
                    AnswerRoomState.eliminated = false;
                    // Reviving clears the elimination flag and marks the newest entry as answered
                    // right before the revive dialog opens.
                    if (AnswerRoomState.questions != null && AnswerRoomState.questions.size() > 0) {
                        AnswerRoomState.questions.get(AnswerRoomState.questions.size() - 1).setAnswerRight(true);
                    }
                    reviveDialog = AnswerRoomState.showReviveDialog(getContext());
                    return;
                }
            }
        }
        AnswerRoomState.exitAnswer(this, roomId);
    }

    @Override
    public void onReviveFailed() {
        //准备复活接口返回失败，就直接退出答题
        LogUtil2.debug("dev>>>p>---返回复活结果失败");
        AnswerRoomState.exitAnswer(this, roomId);
    }

    /**
     * 停止视频播放
     */
    @Override
    public void stopPlayback() {
        if (playerView != null) {
            playerView.stopPlayer();
        }
    }

    @Override
    public void showBlockDialog(long interval) {
        RoomBlockDialog.showBlockedDialog(interval, getFragmentManager());
    }

    /**
     * Forwards to the presenter only if it exists; the ids go through unchanged.
     */
    public void uploadAnswer(int matchId, int questionId, int stage, int optionId) {
        if (presenter != null) {
            LogUtil2.debug("dev>>>p>---开始上传答案:----matchId：" + matchId + ",questionId:" + questionId
                    + ",stage:" + stage + ",answerId:" + optionId);
            presenter.submitAnswer(matchId, questionId, stage, optionId);
        }
    }

    /**
     * Public entry for other screens and dialogs to reach the private share flow; shareLive passes
     * "win" together with the prize amount.
     */
    public void shareLive(String from, String winMoney) {
        share(from, winMoney);
    }

    private void showChatSendDialog() {
        // The dialog and its send listener are built once and reused; isAdded keeps a second tap
        // from showing it twice.
        if (chatSendDialog == null) {
            chatSendDialog = new ChatSendDialog();
            chatSendDialog.setSendListener(new ChatSendDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    presenter.sendChatMessage(content);
                }
            });
        }
        if (!chatSendDialog.isAdded()) {
            chatSendDialog.show(getFragmentManager(), ChatSendDialog.class.getSimpleName());
        }
    }

    /**
     * By default the share uses the plain title and content. For "win", the title is formatted
     * with the amount and the content with the user's id as padded hex; the id stays empty when
     * there is no account.
     */
    private void share(String from, String winMoney) {
        String shareTitle = getResources().getString(R.string.share_default_title);
        String shareContent = getResources().getString(R.string.share_default_content);
        String shareUid = "";
        if (DataCacheManager.getInstance().getAccountCache().getUserAccount() != null && presenter != null) {
            shareUid = presenter.toPaddedHex(DataCacheManager.getInstance().getAccountCache().getUserAccount().getUid());
        }
        if ("win".equals(from)) {
            shareTitle = String.format(getResources().getString(R.string.share_win_title), winMoney);
            shareContent = String.format(getResources().getString(R.string.share_win_content), shareUid);
        }

        // The share screen is opened through the router, which gets the title, content, share
        // link, amount, room id and source by key.
        RouterRequest request = new RouterRequest.Builder()
                .provider("navigate_provider")
                .action("showShareQaViewQAAction")
                .data("title", shareTitle)
                .data("content", shareContent)
                .data("sharedUrl", "http://m.quizroom.example/answer/million/share?t=")
                .data("money", winMoney)
                .data("roomId", String.valueOf(roomId))
                .data("shareFrom", from)
                .build();
        ServiceInit.getInstance().route(getActivity(), request);
    }

    /** Signed in (from the room's sign-in entry): the room is ready for the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.getType() == 0) {
            onRoomReady();
        }
    }

    /**
     * After sign-in the follow state and room info are reloaded and the socket is connected; the
     * sign-in entry is then hidden.
     */
    @Override
    public void onRoomReady() {
        if (presenter != null) {
            presenter.checkFollowState();
            presenter.refreshRoomInfo();
            presenter.connectWs();
        }
        if (signInView != null) {
            signInView.setVisibility(View.GONE);
        }
    }

    /**
     * Only connected and disconnected states add a system line to the chat; other states are
     * ignored.
     */
    @Override
    public void onWsStatus(WsStatus wsStatus) {
        if (wsStatus != null) {
            if (WsStatus.CONNECTED == wsStatus) {
                chatList.addMessage(new SystemMsgBean(getResources().getString(R.string.liveroom_ws_connect_suc_tip)));
            } else if (WsStatus.DISCONNECTED == wsStatus) {
                chatList.addMessage(new SystemMsgBean(getResources().getString(R.string.liveroom_ws_connect_fail_tip)));
            }
        }
    }

    /**
     * The danmaku is released with each view, and initView creates a new view from it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Returns whichever question or answer panel is current, or null when none has been shown or
     * it was dismissed.
     */
    public CustomQuestionOrAnswerDialog getAnswerDialog() {
        return questionDialog;
    }

}
