/*
 * Connects the live room's gift layer screen to the app's event bus and chat socket, turning
 * incoming records into fragment calls and outgoing actions into API requests or dialogs.
 * loadDatas maps named events to handlers that mostly forward a record to mFragment. When
 * "action_chat_connection" fires, registChatListener subscribes chat message types; their
 * callbacks republish records as custom events, which loop back into handlers mapped here. Gift
 * and song results also take this route: sendGiftOk and sendSongOK rebuild records for the local
 * user and dispatch them to the animation and chat-list events. Server failures for those requests
 * arrive in handleServerErrorEvent as tips keyed by error code.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.builder.ChatBuildHelper;
import com.selviren.liveroom.chat.parse.birthday.BirthdayAchieved;
import com.selviren.liveroom.chat.parse.birthday.BirthdayAlmostParser;
import com.selviren.liveroom.chat.parse.impl.BarrageChatParse;
import com.selviren.liveroom.chat.parse.impl.HornChatParser;
import com.selviren.liveroom.chat.record.BirthdayTaskRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeBalanceRecord;
import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.GiftUserChatRecord;
import com.selviren.liveroom.chat.record.bean.HornRecord;
import com.selviren.liveroom.chat.record.bean.NobleHeadlineRecord;
import com.selviren.liveroom.chat.record.bean.PayBackNoticeRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.live.common.auth.tip.LoadingFragment;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.module.live.common.giftlayer.dragonredbag.DragRedpacketDetailsFragDialog;
import com.selviren.liveroom.module.live.common.giftlayer.dragonredbag.DragRedpacketResultFragDialog;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.module.live.common.giftlayer.redpacket.RedpacketResultFragDialog;
import com.selviren.liveroom.module.live.common.song.SongDialogFragment;
import com.selviren.liveroom.module.live.common.upgrade.UpgradeFragment;
import com.selviren.liveroom.module.live.pull.livebasic.LiveBasicFragment;
import com.selviren.liveroom.module.live.push.birthpush.BirthPushDialogFragment;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.record.BirthdayProgressRecord;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.record.DragRedResultRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.LimitGiftRecord;
import com.selviren.liveroom.record.LiveStreamStatusRecord;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomNotificationRecord;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.record.SongResultRecord;
import com.selviren.liveroom.record.UpgradeInfoRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.HeadLineManager;
import com.selviren.liveroom.view.HornAnimView;
import com.selviren.liveroom.view.flight.Flight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for GiftLayerFragment; every handler reaches the view through mFragment and the
 * hosting activity through getActivity, so handlers assume the fragment is attached when events
 * arrive.
 */
public class GiftLayerFragPresenter extends BaseMvpFragPresenter<GiftLayerFragment> {

    /**
     * One Handler shared by all instances, created when the class is initialized and bound to that
     * thread's looper; runOnUiThead posts through it, so posted work always runs later rather than
     * inline, even when already on that thread.
     */
    private static Handler osHandler = new Handler();

    /**
     * Registers every event this layer reacts to; each callback returns true after handling, and
     * many payloads are cast without a type check, so publishers must send the matching record
     * type.
     */
    @Override
    public void loadDatas() {
        super.loadDatas();
        mapEvent("room_switch_video_full_screen", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                // Only a Boolean true payload counts as full screen; null or any other type yields
                // false.
                boolean flag = param != null
                        && param instanceof Boolean
                        && ((Boolean) param).booleanValue();

                mFragment.upDateViewLocal(flag);
                // The notification view may not exist yet, so it is only told about the mode when
                // present.
                if (mFragment.mNotificationView != null) {
                    mFragment.mNotificationView.setFullScreen(flag);
                }
                return true;
            }
        });

        mapEvent("action_chat_connection", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                // Chat listeners are subscribed only when this connection event arrives, so
                // headline, barrage, birthday and horn messages are not bridged before it; each
                // arrival of the event subscribes a fresh set of callbacks.
                registChatListener();
                return true;
            }
        });

        mapEvent("action_headline_data_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object data) {
                // Posted through osHandler because the headline manager is fed from the chat
                // callback path; the current full-screen state is applied before the headline is
                // queued so it is laid out for that mode.
                runOnUiThead(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            if (data instanceof HeadLineManager.HeadLine) {
                                HeadLineManager.HeadLine headLine = (HeadLineManager.HeadLine) data;
                                HeadLineManager.setFullScreen(mFragment.isFullScreen);
                                HeadLineManager.put(headLine);
                            }
                        }
                    }
                });
                return true;
            }
        });

        mapEvent("action_barrage_data_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object data) {
                // Shows the barrage on the handler's thread; only records of type ChatScreenRecord
                // are used, anything else is dropped.
                runOnUiThead(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            if (data instanceof ChatScreenRecord) {
                                ChatScreenRecord screenRecord = (ChatScreenRecord) data;

                                Map<String, String> jumpParams = new HashMap<String, String>();
                                jumpParams.put("roomId", screenRecord.roomId);
                                jumpParams.put("roomName", screenRecord.hostName);

                                // Only the "shijiefeiping" item type gets a jump service that can
                                // take the viewer to the record's room; other barrage types are
                                // shown without a jump target.
                                YoyoExt.getInstance().getProxy().loadBarrage(screenRecord.itemType, screenRecord.buildScreenContent(mFragment.getContext()), null, "shijiefeiping".equals(screenRecord.itemType) ? createJumpService(JumpModel.JumpStyle.GOROOM_SHIJIEFEIPING.toString(), jumpParams) : null);

                                // The room id is turned into a string for the comparison, so room
                                // 123 matches a record whose roomId is "123"; only barrages for
                                // the current room are also copied into the chat list.
                                if (("" + RoomModel.getInstance().getRoomId()).equals(screenRecord.roomId))
                                    Event.dispatchCustomEvent("action_chat_message_update", data);
                            }
                        }
                    }
                });
                return true;
            }
        });

        mapEvent("get_room_gift_strategy_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                mFragment.updateActGiftView();
                return true;
            }
        });
        mapEvent("get_one_gift_msg", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                // This event is published by sendGiftOk for the user's own gifts, and the payload
                // is cast to DoubleGift without a check.
                mFragment.onGetGiftMsg((DoubleGift) param);
                return true;
            }
        });


        mapEvent("get_one_song_msg", new Event.EventCallback() {//用户点歌礼物信息（礼物礼箱）
            @Override
            public boolean onEvent(String name, Object param) {
                mFragment.onGetSongMsg((ChatSongRecord) param);
                return true;
            }
        });
        mapEvent("user_upgrade_tip", new Event.EventCallback() {//用户升级
            @Override
            public boolean onEvent(String name, Object data) {
                // Non-null payloads of any other type are ignored.
                if (data != null && data instanceof UpgradeInfoRecord) {
                    mFragment.onGetUpgradeMsg((UpgradeInfoRecord) data);
                }
                return true;
            }
        });
        mapEvent("special_user_enter_room", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object record) {
                if (record != null) {
                    mFragment.onGetEnterRoomMsg((VipJoinRoomRecord) record);
                }
                return true;
            }
        });
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object param) {
                // Reaches here when the gift API publishes this event name; failures under the
                // same name go to handleServerErrorEvent instead.
                sendGiftOk((SendGiftResultInfo) param);
                return true;
            }
        });
        mapEvent("song_suc", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object param) {
                sendSongOK((SongResultRecord) param);
                return true;
            }
        });
        mapEvent("add_one_car_anim", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String name, final Object param) {
                mFragment.onGetOneCarMsg((UserCarRecord) param);
                return true;
            }
        });

        mapEvent("get_room_live_status", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                if (param != null) {
                    // The application context is captured first because it stays valid after the
                    // current activity is finished at the end of this handler.
                    Context context = getActivity().getApplicationContext();
                    // The parent live fragment releases its resources before the jump, so the old
                    // room's playback is torn down before the new room is opened.
                    if (mFragment.getParentFragment() instanceof LiveBasicFragment) {
                        ((LiveBasicFragment) mFragment.getParentFragment()).presenter().releaseResource();
                    }
                    // Without an agent the activity is still finished, just with no new room
                    // opened.
                    if (YoyoExt.getInstance().getYoyoAgent() != null) {
                        LiveStreamStatusRecord gotoRoomRecord = (LiveStreamStatusRecord) param;
                        YoyoExt.getInstance().getYoyoAgent().gotoRoom(context, "" + gotoRoomRecord.getRoomId(), "" + gotoRoomRecord.getGameId(), "");
                    }
                    getActivity().finish();
                }
                return true;
            }
        });

        mapEvent("room_get_red_packet", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                mFragment.onGetRedpacket((RedpacketRecord) param);
                return true;
            }
        });
        mapEvent("close_red_packet_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                mFragment.setRedpacketCanVisibile(true);
                return true;
            }
        });

        //获取任务状态
        mapEvent("get_host_task_status", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Any payload that is not a ChallengeTaskRecord, including null, clears the task
                // status by passing null.
                if (data != null && data instanceof ChallengeTaskRecord) {
                    mFragment.updateHostTaskStatus((ChallengeTaskRecord) data);
                } else {
                    mFragment.updateHostTaskStatus(null);
                }
                return true;
            }
        });
        //成就通知
        mapEvent("action_task_almost_notification", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Flight elements are only added on the viewer side; the push side ignores them.
                if (data != null && !mFragment.isPush()) {
                    if (data instanceof Flight)
                        mFragment.getFlightView().addOneElement((Flight) data);
                }
                return true;
            }
        });
        mapEvent("room_half_screen_page_changed", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object param) {
                mFragment.setViewCanVisibile();
                return true;
            }
        });

        mapEvent("complete_host_task", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                if (data != null && data instanceof LwfGroupAnimView.TaskFinishBean) {
                    mFragment.onGetOneTaskFinishData((LwfGroupAnimView.TaskFinishBean) data);
                }
                return true;
            }
        });

        mapEvent("task_award_dialog_finished", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Only the push side advances to the next host award when an award dialog closes.
                if (mFragment.isPush()) {
                    mFragment.nextHostAwards();
                }
                return true;
            }
        });

        mapEvent("click_small_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Flips the stored flag, e.g. true becomes false, updates the view from the model,
                // then broadcasts the new value so other listeners follow the same setting.
                boolean isShow = !RoomModel.getInstance().isShowSmallGiftEffect();
                RoomModel.getInstance().setShowSmallGiftEffect(isShow);
                mFragment.switchSmallGiftEffect();
                Event.dispatchCustomEvent("update_small_gift_effect_switch", isShow);
                return true;
            }
        });

        mapEvent("click_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Same toggle as the small effect switch, with the notification view reset after
                // the view is switched.
                boolean isShow = !RoomModel.getInstance().isShowGiftAnim();
                RoomModel.getInstance().setShowGiftAnim(isShow);
                mFragment.switchGiftEffect();
                mFragment.mNotificationView.reset();
                Event.dispatchCustomEvent("update_gift_effect_switch", isShow);
                return true;
            }
        });

        mapEvent("update_birthday_progress", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                if (data != null) {
                    // A non-null payload is cast without a type check; null clears the birthday
                    // progress shown.
                    BirthdayProgressRecord birthdayProgressRecord = (BirthdayProgressRecord) data;
                    mFragment.updateBirthdayProgress(birthdayProgressRecord);
                } else {
                    mFragment.updateBirthdayProgress(null);
                }
                return true;
            }
        });

        mapEvent("click_birthview", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // The push side opens its own birthday dialog; viewers get the gift dialog opened
                // on the birthday tab for the room's host.
                if (RoomModel.getInstance().isPush()) {
                    showPushBirthFragment();
                } else {
                    showGiftDialogFragment("" + RoomModel.getInstance().getRoomInfoRecord().getUserId(), RoomModel.getInstance().getRoomInfoRecord().getUserName(), GiftDialogFragment.BIRTH_TAB, mFragment.isFullScreen);
                }
                return true;
            }
        });

        mapEvent("action_ws_birthday_flight", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Records that reach this event from handleBirthdayWSData are only drawn when they
                // are Flight instances and the screen is not the push side.
                if (data != null && !mFragment.isPush()) {
                    if (data instanceof Flight)
                        mFragment.getFlightView().addOneElement((Flight) data);
                }
                return true;
            }
        });

        mapEvent("hide_birth_red", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                mFragment.hideBirthView();
                return true;
            }
        });

        mapEvent("action_show_anim_horn", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object content) {
                if (content != null && content instanceof HornAnimView.Horn) {
                    mFragment.onHornGift((HornAnimView.Horn) content);
                }
                return true;
            }
        });

        mapEvent("action_anchor_upgrade_goback", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Clears and hides the Longdan view before showing the payback notice, so the
                // goback state never leaves the previous record visible.
                mFragment.mGiftLongdan.setLongdan(null);
                mFragment.mGiftLongdan.setVisibility(View.GONE);
                if (data != null) {
                    mFragment.onGetPaybackMsg((PayBackNoticeRecord) data);
                }
                String strtime = "" + TimeUtil.getCurrTimeMs();
                // The report id joins current milliseconds, user uid and room id with underscores,
                // in the form T_U_R.
                String hitId = strtime + "_" + YoyoExt.getInstance().getUserModel().getUid() + "_" + RoomModel.getInstance().getRoomId();
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.upgrade_knife_grade, "{\"last_hit_id\":\"" + hitId + "\",\"rid\":30}");
                return true;
            }
        });

        mapEvent("action_anchor_upgrade_notice", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                if (data != null && data instanceof ChatUpdateGradeBalanceRecord) {
                    mFragment.mGiftLongdan.setLongdan((ChatUpdateGradeBalanceRecord) data);
                    // The Longdan view is shown only in portrait; in landscape the record is
                    // stored but the view stays hidden.
                    mFragment.mGiftLongdan.setVisibility(mFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
                }
                return true;
            }
        });

        mapEvent("action_get_room_longdan_num", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                // Stops the loading indicator started by onClickLongdan, even when the count is
                // null and no upgrade dialog is shown.
                LoadingFragment.stop();
                if (data != null) {
                    UpgradeFragment.showUpGrade(getActivity().getSupportFragmentManager(), String.valueOf(data));
                }
                return true;
            }
        });

        mapEvent("noble_headline_notification", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                if (data != null) {
                    Map<String, String> jumpParams = new HashMap<String, String>();
                    int roomId = ((NobleHeadlineRecord) data).roomId;
                    // A jump target exists only when the room id is positive, the room domain is
                    // non-empty and isBuyNoble is set; otherwise null is passed and the
                    // notification has no jump.
                    JumpService jumpService = roomId > 0 &&
                            !TextUtils.isEmpty(((NobleHeadlineRecord) data).roomDomain) &&
                            ((NobleHeadlineRecord) data).isBuyNoble
                            ? createJumpService(JumpModel.JumpStyle.GOROOM_DRAGON.name(), jumpParams) : null;
                    // The params are filled after the service is built, which still works because
                    // the service hands back this same map object.
                    jumpParams.put("roomId", roomId + "");
                    jumpParams.put("roomName", ((NobleHeadlineRecord) data).roomDomain);
                    mFragment.onGetDragonNotification(data, jumpService);
                }
                return true;
            }
        });

        mapEvent("get_all_room_notification", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                handleRoomNotification((RoomNotificationRecord) data);
                return true;
            }
        });

        mapEvent("birthday_achieved", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                if (data != null && data instanceof BirthdayTaskRecord) {
                    BirthdayTaskRecord birthdayTaskRecord = (BirthdayTaskRecord) data;
                    // The stage arrives as text and is parsed here; a non-numeric stage throws
                    // NumberFormatException, and a missing rewards object gives an empty box id.
                    int stage = Integer.parseInt(birthdayTaskRecord.mission.stage);
                    String boxId = birthdayTaskRecord.mission.rewards != null ? birthdayTaskRecord.mission.rewards.boxId : "";
                    mFragment.onGetBirthdayComplete(stage, boxId, RoomModel.getInstance().getSingerUid());
                }
                return true;
            }
        });
    }

    /**
     * Builds a jump to the notified room carrying its id, href type and name, then hands it to the
     * fragment with the record; a null record does nothing.
     */
    public void handleRoomNotification(RoomNotificationRecord noticeRecord) {
        if (null != noticeRecord) {
            Map<String, String> jumpParams = new HashMap<String, String>();
            jumpParams.put("roomId", "" + noticeRecord.getRoomId());
            jumpParams.put("hrefType", "" + noticeRecord.getHrefType());
            jumpParams.put("roomName", noticeRecord.getRoomName());
            mFragment.onGetDragonNotification(noticeRecord, createJumpService(JumpModel.JumpStyle.GOROOM_DRAGON.toString(), jumpParams));

        }

    }

    /**
     * Dispatches clicks by view name; unknown names are ignored.
     */
    @Override
    protected void onClick(View view, String name) {
        if ("hostTask".equals(name)) {
            RoomInfoRecord infoRecord = RoomModel.getInstance().getRoomInfoRecord();
            if (infoRecord != null) {
                // Push side opens the host task as a dialog, viewer side as a separate activity,
                // both for the room owner's user id.
                if (mFragment.isPush()) {
                    YoyoExt.getInstance().getYoyoAgent().gotoHostTaskDialog(getActivity().getSupportFragmentManager(), infoRecord.getUserId());
                } else {
                    YoyoExt.getInstance().getYoyoAgent().gotoHostTaskActivity(getActivity(), infoRecord.getUserId());
                }
                // Reports the current task stage as a JSON object, e.g. stage 2 gives {"stage":2}.
                String params = "{\"stage\":" + mFragment.getCurrentTask() + "}";
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_task, params);
            }
        } else if ("clickGuide".equals(name)) {//帮助
            mFragment.clickGuide();
        } else if ("gift_layer_back".equals(name)) {
            exit();
        }
    }

    /**
     * While a mic link is active, finishing is deferred to the warning dialog, which runs the
     * finish only if the user confirms; otherwise the activity finishes at once.
     */
    private void exit() {
        if (YoyoExt.getInstance().getLinkMic().isLinkMic()) {
            YoyoExt.getInstance().getLinkMic().showWaringDialog(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });
        } else {
            getActivity().finish();
        }
    }

    /**
     * Shows the red packet result dialog with level and packet id; the status argument is always
     * -1 from this path, and a null record shows nothing.
     */
    public void showRedpacketResult(RedpacketRecord record) {

        if (record != null) {
            RedpacketResultFragDialog fragment = new RedpacketResultFragDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("level", record.getLevel());
            bundle.putInt("status", -1);
            bundle.putInt("redpacketId", record.getRedEnvelopeId());
            fragment.setArguments(bundle);
            FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
            ft.add(fragment, "redpacket_result");
            // Committing with state loss lets the dialog be added after the activity saved its
            // state without throwing, at the cost of it not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    public void showDragRedpacketResult(RedpacketRecord record) {

        if (record != null) {
            // Records not yet clickable only get a wait tip; no dialog is created.
            if (!record.isMayClick()) {
                ToastUtil.tip(getActivity(), "时间还没到，再等一下下喽~");
            } else {
                DragRedpacketResultFragDialog dragRedpacketResultFragDialog = new DragRedpacketResultFragDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("record", record);
                dragRedpacketResultFragDialog.setArguments(bundle);
                dragRedpacketResultFragDialog.show(mFragment.getChildFragmentManager(), "dragRedpacket_result");
                // The listener is attached after show, which is enough because it is only used
                // when the user taps inside the result dialog, opening the details dialog for the
                // returned result.
                dragRedpacketResultFragDialog.setClickListener(new DragRedpacketResultFragDialog.OnClickDragonDetailRedpacket() {
                    @Override
                    public void onClickRedpacket(DragRedResultRecord dragRedResultRecord) {
                        if (dragRedResultRecord != null) {
                            DragRedpacketDetailsFragDialog dragRedpacketDetailsFragDialog = new DragRedpacketDetailsFragDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dragRedResultRecord", dragRedResultRecord);
                            dragRedpacketDetailsFragDialog.setArguments(bundle);
                            dragRedpacketDetailsFragDialog.show(mFragment.getChildFragmentManager(), "dragRedpacketDetailFragDialog");
                        }
                    }
                });
            }


        }
    }

    /**
     * Handles failures only for the gift send and song request events; other event names are
     * ignored here.
     */
    @Override
    protected void handleServerErrorEvent(ServerErrorEvent errorEvent) {
        if ("send_gift_ok".equals(errorEvent.getName())) {
            // Two codes lead to the same coin-shortage tip as the balance code below.
            if (errorEvent.getCode() == -100002) {
                ViewUtil.showCoinNotEnoughTip(getActivity());
            } else if (errorEvent.getCode() == -100000) {//未登录
                ViewUtil.isLogin(getActivity());
            } else if (errorEvent.getCode() == -100001) {//用户余额不足
                ViewUtil.showCoinNotEnoughTip(getActivity());
            } else if (errorEvent.getCode() == -100019) {//贵族龙币
                ToastUtil.tip(getActivity(), "贵族龙币不能消费此礼物！除去贵族龙币后，你目前的龙币不足");
            } else if (errorEvent.getCode() == -100004) {//黑名单用户
                ToastUtil.tip(getActivity(), "赠送失败，黑名单用户！");
            } else if (errorEvent.getCode() == -100003) {//库存不足
                ToastUtil.tip(getActivity(), "赠送失败,库存不足");
            } else if (errorEvent.getCode() == -100005) {//限时开始
                ToastUtil.showToast(getActivity(), "限时礼物还未到开始时间，不能赠送此礼物", Toast.LENGTH_LONG);
            } else if (errorEvent.getCode() == -100006) {//限时结束
                ToastUtil.showToast(getActivity(), "限时礼物时间已结束，不能赠送此礼物", Toast.LENGTH_LONG);
            } else if (errorEvent.getCode() == -100007) {//限次
                ToastUtil.showToast(getActivity(), "您赠送的次数已经到达上限，不能赠送此礼物", Toast.LENGTH_LONG);
            } else if (errorEvent.getCode() == -100008) {//限等级
                // The message is expected as a gift key and a fallback text joined by "#"; the key
                // finds the gift config and the text is shown when no level limit can be read from
                // it.
                String[] split = errorEvent.getMsg().split("#");
                GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getGiftConfig(split[0]);
                if (giftConfigRecord != null) {
                    LimitGiftRecord limitGift = giftConfigRecord.getLimitGift();
                    // A grade of 0 counts as no level limit, so the server's text is shown
                    // instead.
                    if (limitGift != null && limitGift.getGrade() != 0) {
                        ToastUtil.showToast(getActivity(), "赠送此礼物需要达到" + limitGift.getGrade() + "级以上，快去升级吧", Toast.LENGTH_LONG);
                    } else
                        ToastUtil.showToast(getActivity(), split[1], Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(getActivity(), split[1], Toast.LENGTH_LONG);
                }

            } else if (errorEvent.getCode() == -100009) {//限时间
                // Same "key#text" message format as the level limit case, used here to build a
                // weekday and time-range tip.
                String[] split = errorEvent.getMsg().split("#");
                GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getGiftConfig(split[0]);
                if (giftConfigRecord != null) {
                    LimitGiftRecord limitGift = giftConfigRecord.getLimitGift();
                    if (limitGift != null) {
                        String loopTimeStr = limitGift.getLoopTime();
                        String loopDayStr = limitGift.getLoopDay();
                        if (!TextUtils.isEmpty(loopDayStr) && !TextUtils.isEmpty(loopTimeStr)) {
                            // Days are comma-separated indexes into dayS, and the time range is
                            // split on "-" into start and end.
                            String[] loopDays = loopDayStr.split(",");
                            String[] loopTimes = loopTimeStr.split("-");
                            String[] dayS = new String[]{"日", "一", "二", "三", "四", "五", "六"};
                            StringBuffer stringBuffer = new StringBuffer();
                            // Seven listed days are treated as every day, so no weekday names are
                            // listed.
                            if (loopDays.length == 7) {//每天
                                ToastUtil.showToast(getActivity(), "此礼物只能在每周的" + loopTimes[0] + "~" + loopTimes[1] + "才可赠送哦", Toast.LENGTH_LONG);
                            } else if (loopDays.length > 1) {//几个
                                // Example: days "1,3,5" map to dayS[1], dayS[3] and dayS[5], each
                                // followed by the separator; the trailing separator is cut before
                                // the tip is shown.
                                for (String loopDay : loopDays) {
                                    String day = dayS[Integer.parseInt(loopDay)];
                                    stringBuffer.append(day).append("、");
                                }
                                String dayRes = stringBuffer.toString();
                                ToastUtil.showToast(getActivity(), "此礼物只能在周" + dayRes.substring(0, dayRes.length() - 1) + "的" + loopTimes[0] + "~" + loopTimes[1] + "才可赠送哦", Toast.LENGTH_LONG);
                            } else {
                                String day = dayS[Integer.parseInt(loopDays[0])];
                                ToastUtil.showToast(getActivity(), "此礼物只能在周" + day + "的" + loopTimes[0] + "~" + loopTimes[1] + "才可赠送哦", Toast.LENGTH_LONG);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), split[1], Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), split[1], Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), split[1], Toast.LENGTH_LONG);
                }
            } else {
                ToastUtil.tip(getActivity(), "赠送失败");
            }
        } else if ("song_suc".equals(errorEvent.getName())) {
            // For song requests only this code shows the coin tip; every other code shows the
            // server's own message.
            if (102005 == errorEvent.getCode()) {
                ViewUtil.showCoinNotEnoughTip(getActivity());
            } else {
                ToastUtil.tip(getActivity(), errorEvent.getMsg());
            }

        }
    }

    /**
     * A null item does nothing; the "sing" item opens the song dialog instead of calling the gift
     * API.
     */
    public void sendGift(GiftConfigRecord item, int count, boolean isUseBag) {
        if (item != null) {
            if ("sing".equals(item.getName())) {
                if (RoomModel.getInstance().isLive()) {
                    // 弹点歌页面，点歌
                    SongDialogFragment songDialogFragment = new SongDialogFragment();
                    Bundle bundle = new Bundle();
                    // The song dialog takes the price in hundredths as an int. A cost value of 1.5
                    // becomes 150, and any further fraction is rounded off.
                    int money = (int) Math.round(item.getCostValue() * 100.0);
                    bundle.putInt("price", money);
                    bundle.putString("roomId", String.valueOf(RoomModel.getInstance().getRoomId()));
                    songDialogFragment.setArguments(bundle);
                    songDialogFragment.show(getActivity().getSupportFragmentManager(), "song_dialog");
                } else
                    ToastUtil.tip(getActivity(), "主播开播后可点歌");
            } else {
                // Flowers are sent with a count of 0 and the flower flag set.
                boolean isFlower = false;
                if ("flower".equals(item.getName())) {//鲜花

                    isFlower = true;
                    count = 0;
                }
                // A cost value is only sent for cost type 1; every other cost type sends 0.
                double costValue = 0;
                if (item.getCostType() == 1) {
                    costValue = item.getCostValue();
                }
                GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), item.getName(), String.valueOf(count), isFlower, false, item.getCostType() + "", costValue, "0", 2);
            }
        }
    }

    /**
     * Builds a barrage for a dragon notification: the same params map is passed as barrage data
     * and as the jump params, so both see the same room, user and gift count.
     */
    public void addDragonBarrage(RoomNotificationRecord noticeRecord) {
        ChatScreenRecord screenRecord = new ChatScreenRecord();
        screenRecord.user = new SimpleUserChatRecord();
        screenRecord.user.setUsername(noticeRecord.getUsername());
        screenRecord.user.setAvatar(noticeRecord.getAvatar());
        screenRecord.hostName = noticeRecord.getRoomName();
        screenRecord.roomId = "" + noticeRecord.getRoomId();
        // A positive combo takes precedence over the plain number, e.g. combo 3 gives "3"; combo 0
        // with number 10 gives "10".
        screenRecord.number = String.valueOf(noticeRecord.getCombo() > 0 ? noticeRecord.getCombo() : noticeRecord.getNumber());
        // Stealth data is copied so the barrage can hide the sender the same way the notification
        // does.
        if (noticeRecord.getStealthy() != null) {
            ChatMessageRecord.UserChatStealthy stealthy = new ChatMessageRecord.UserChatStealthy();
            stealthy.isHide = noticeRecord.getStealthy().isHide;
            stealthy.nickname = noticeRecord.getStealthy().nickname;
            screenRecord.user.setStealthy(stealthy);
        }
        Map<String, String> jumpParams = new HashMap<String, String>();
        jumpParams.put("isStealthy", String.valueOf(screenRecord.user.isStealthy()));
        jumpParams.put("username", "" + screenRecord.user.getUsername());
        jumpParams.put("roomName", "" + screenRecord.hostName);
        jumpParams.put("giftNum", screenRecord.number);
        jumpParams.put("roomId", "" + noticeRecord.getRoomId());
        jumpParams.put("hrefType", "" + noticeRecord.getHrefType());
        YoyoExt.getInstance().getProxy().loadBarrage("dragon_type", null, jumpParams, createJumpService(JumpModel.JumpStyle.GOROOM_DRAGON.toString(), jumpParams));
    }

    //指定用户索引发送普通礼物成功回调
    public void sendGiftOk(SendGiftResultInfo info) {
        // The gift shown in the animation is built from the local user's profile, since the result
        // info only describes the gift.
        UserModel userRecord = YoyoExt.getInstance().getUserModel();
        DoubleGift doubleGift = new DoubleGift(info);
        doubleGift.setAvatar(userRecord.getAvatar());
        doubleGift.setUsername(userRecord.getName());
        doubleGift.setUid(userRecord.getUid());
        doubleGift.setSendSelf(true);
        doubleGift.setNewGrade("" + userRecord.getUserLvl());
        // Hidden users are shown with the mystery avatar resource URI and their nickname.
        if (userRecord.isHide()) {
            doubleGift.setStealthy(new RoomStealthy("res:///" + R.mipmap.img_mystery_man_touxiang, userRecord.getNickName(), userRecord.isHide()));
        }
        // Published as an event so the animation goes through the same handler as other gift
        // messages.
        Event.dispatchCustomEvent("get_one_gift_msg", doubleGift);

        GiftChatRecord record = new GiftChatRecord();
        record.time = TimeUtil.formatCurTime();
        // The chat line is only built when profiles are present; without them only the animation
        // is shown.
        if (info.getProfiles() != null) {
            if (info.getProfiles() != null && info.getProfiles().getTargetUser() != null) {
                GiftUserChatRecord userInfo = new GiftUserChatRecord();
                userInfo.setUsername(info.getProfiles().getTargetUser().getUsername());
                userInfo.setUid("" + info.getProfiles().getTargetUser().getUid());
                userInfo.setGrade(String.valueOf(info.getProfiles().getTargetUser().getNewGrade()));
                if (info.getProfiles().getTargetUser().getPrettyNumber() != null && !TextUtils.isEmpty(info.getProfiles().getTargetUser().getPrettyNumber().getNumber())) {
                    userInfo.setPrettyNumber(info.getProfiles().getTargetUser().getPrettyNumber());
                }
                record.target = userInfo;
            }
            record.from = ChatBuildHelper.createUserRecordBySelf();
            record.from.setUserTaskMedal(info.getTaskMedal());
            record.from.setUserNobleLevel(info.getProfiles().getNobleLevel());
            record.itemType = info.getProfiles().getItemName();
            // For flowers the chat count is the remaining inventory, for all other gifts the sent
            // number.
            if ("flower".equals(record.itemType))
                record.giftNum = "" + info.getInventory();
            else
                record.giftNum = "" + info.getProfiles().getNumber();
            GiftConfigRecord giftConfig = ConfigModel.getInstance().getGiftConfig(record.itemType);
            record.giftUrl = ConfigModel.getGiftImgUrl(giftConfig);
            record.giftName = giftConfig.getTitle();
            record.combo = "" + info.getProfiles().getCombo();
            record.combocombo = "" + info.getProfiles().getCombocombo();
            record.namedUser = giftConfig.getNamedUser();
            record.setSale(String.valueOf(info.getProfiles().getSale()));
            List<GiftBox> boxs = new ArrayList<GiftBox>();
            List<SendGiftResultInfo.Box> itemBox = info.getProfiles().getItemBox();
            // Null box entries are skipped so the chat record only holds real boxes.
            for (SendGiftResultInfo.Box box : itemBox) {
                if (box != null) {
                    GiftBox giftBox = new GiftBox(box.getName(), "" + box.getCount(), box.getTitle());
                    boxs.add(giftBox);
                }
            }
            record.setGiftBox(boxs);
            if (info.getLuckyGifts() != null)
                record.setLuckyGifts(new ArrayList<>(info.getLuckyGifts()));
            record.chatType = "type_chat_gift";
            Event.dispatchCustomEvent("action_chat_message_update", record);//礼物聊天
        }

    }

    /**
     * Builds a chat record for the local user's song order and publishes three events in order:
     * the chat line, a refresh of the song gift list, and the song gift animation.
     */
    private void sendSongOK(SongResultRecord record) {

        ChatSongRecord songRecord = new ChatSongRecord();
        songRecord.chatType = "yoyo_choose_song";
        songRecord.user = ChatBuildHelper.createUserRecordBySelf();
        songRecord.songInfo = record.getData();
        songRecord.itemType = "choose_song";
        songRecord.sendTime = record.getData().getSongGift().getProfiles().getSendTime();//点歌发送的时间
        Event.dispatchCustomEvent("action_chat_message_update", songRecord);//点歌成功消息
        Event.dispatchCustomEvent("action_song_gift_list_update");//发送点歌成功
        Event.dispatchCustomEvent("get_one_song_msg", songRecord);//用户点歌礼物信息（礼物礼箱）
    }

    /**
     * Wraps a style and params into a jump service; the map is returned as given, so later changes
     * to it are visible, and the activity is read on each call, which gives null once the fragment
     * is detached.
     */
    private JumpService createJumpService(final String style, final Map<String, String> params) {
        return new JumpService() {
            @Override
            public String getJumpStyle() {
                return style;
            }

            @Override
            public Map<String, String> getJumpParams() {
                return params;
            }

            @Override
            public FragmentActivity getCurrentActivity() {
                return mFragment.getActivity();
            }
        };
    }

    /**
     * Always posts to osHandler, so the runnable runs later on that handler's thread and never
     * inline.
     */
    void runOnUiThead(Runnable runnable) {
        osHandler.post(runnable);
    }

    /**
     * Bridges chat message types to custom events: each callback republishes its record under an
     * event name that loadDatas maps, so chat data reaches the fragment through the same handlers
     * as other sources.
     */
    private void registChatListener() {

        ChatManage.getInstance().addMessageListener("type_chat_barrage", new BarrageChatParse.BarrageCallBack() {
            @Override
            public void onBarrage(ChatScreenRecord data) {
                Event.dispatchCustomEvent("action_barrage_data_update", data);
            }
        });


        // One watcher instance serves both headline message types, so both arrive on the same
        // event.
        HeadLineWatcher headLineWatchder = new HeadLineWatcher() {
            @Override
            public void onReach(HeadLineManager.HeadLine data) {
                Event.dispatchCustomEvent("action_headline_data_update", data);
			}
        };

        ChatManage.getInstance().addMessageListener("type_chat_headline", headLineWatchder);//---小喇叭
        ChatManage.getInstance().addMessageListener("type_noble_headline", headLineWatchder);//---贵族通知
        // Almost-reached and achieved birthday messages share handleBirthdayWSData; each also
        // sends its own exposure report.
        ChatManage.getInstance().addMessageListener("type_birthday_almost", new BirthdayAlmostParser.BirthdayALMostCallBack() {
            @Override
            public void onBirthdayALMost(BirthdayTaskRecord birthdayAlmost) {
                handleBirthdayWSData(birthdayAlmost);
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_horse_lamp_almost_expose, null);
            }
        });
        ChatManage.getInstance().addMessageListener("type_birthday_achieved", new BirthdayAchieved.BirthdayAchievedCallBack() {
            @Override
            public void onBirthdayAchieved(BirthdayTaskRecord birthdayALmost) {
                handleBirthdayWSData(birthdayALmost);
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_horse_lamp_finished_expose, null);
            }
        });
        ChatManage.getInstance().addMessageListener("type_horn_msg", new HornChatParser.HornCallBack() {
            @Override
            public void onHorn(HornRecord record) {
                if (record != null)
                    Event.dispatchCustomEvent("action_show_anim_horn", record);
            }
        });

    }

    /**
     * Publishes every birthday record as a flight event, then, only for the current room and with
     * mission data, updates stored progress and, for achieved messages, fires the completion
     * event.
     */
    private void handleBirthdayWSData(BirthdayTaskRecord birthdayALmost) {
        if (birthdayALmost != null) {
            Event.dispatchCustomEvent("action_ws_birthday_flight", birthdayALmost);

            // The room id is compared as text, so room 123 matches "123"; records for other rooms
            // only produce the flight.
            if (!TextUtils.isEmpty(birthdayALmost.roomId) && birthdayALmost.roomId.equals(String.valueOf(RoomModel.getInstance().getRoomId())) && birthdayALmost.mission != null) {
                BirthdayProgressRecord birthdayProgressRecord = new BirthdayProgressRecord();
                // Mission fields arrive as text and are parsed; a non-numeric id, progress, stage
                // or step throws NumberFormatException.
                birthdayProgressRecord.setId(Integer.parseInt(birthdayALmost.mission.id));
                birthdayProgressRecord.setDay(birthdayALmost.mission.day);
                birthdayProgressRecord.setName(birthdayALmost.mission.name);
                birthdayProgressRecord.setProgress(Integer.parseInt(birthdayALmost.mission.progress));
                birthdayProgressRecord.setStage(Integer.parseInt(birthdayALmost.mission.stage));
                birthdayProgressRecord.setStep(Integer.parseInt(birthdayALmost.mission.step));
                // Progress is stored in RoomModel before the event, so listeners reading the model
                // see the new values.
                RoomModel.getInstance().setBirthdayProgressRecord(birthdayProgressRecord);
                Event.dispatchCustomEvent("update_birthday_progress", birthdayProgressRecord);

                if ("type_birthday_achieved".equals(birthdayALmost.chatType)) {//达成
                    Event.dispatchCustomEvent("birthday_achieved", birthdayALmost);
                }
            }
        }
    }

    /**
     * Returns the gift name, swapping one specific full name for its short form.
     */
    private String getDisplayGiftName(RoomNotificationRecord data) {
        String giftName = data.getGiftName();
        if ("召唤神龙".equals(data.getGiftName())) {
            giftName = "神龙";
        }
        return giftName;
    }

    /**
     * Opens the gift dialog only once gift configs and a gift strategy with at least one tab are
     * loaded; otherwise a loading tip is shown and nothing opens.
     */
    public void showGiftDialogFragment(String giftUid, String giftUserName, String tabName, boolean fullScreen) {
        if (ConfigModel.getInstance().getGiftConfigs() != null && RoomModel.getInstance().getGiftStrategy() != null && RoomModel.getInstance().getGiftStrategy().getTabItems() != null && RoomModel.getInstance().getGiftStrategy().getTabItems().size() != 0) {
            // Requests the user's inventory just before the dialog is created.
            GiftApiServer.getMyInventory();
            GiftDialogFragment gift = new GiftDialogFragment();
            Bundle args = new Bundle();
            args.putString("gift_uid", giftUid);
            args.putString("gift_user_name", giftUserName);
            args.putBoolean("fullScreen", fullScreen);
            args.putString("tabName", tabName);
            gift.setArguments(args);
            gift.show(mFragment.getActivity().getSupportFragmentManager(), "gift");
        } else {
            ToastUtil.tip(mFragment.getActivity(), "正在获取礼物列表...");
        }
    }

    /**
     * Shows the push side's birthday dialog on the activity's fragment manager.
     */
    public void showPushBirthFragment() {
        BirthPushDialogFragment birthFragment = new BirthPushDialogFragment();
        birthFragment.show(mFragment.getActivity().getSupportFragmentManager(), "birthpush");
    }


    /**
     * Requests the Longdan count and shows a loading indicator; the "action_get_room_longdan_num"
     * handler stops it and opens the upgrade dialog; the data argument is not used.
     */
    public void onClickLongdan(Object data) {
        GiftApiServer.getLongdanNum("" + RoomModel.getInstance().getRoomId());
        LoadingFragment.start(getActivity().getSupportFragmentManager());
    }
}
