/*
 * Bridges room message parsers to the app's event bus. Each parser callback implemented here takes
 * the record a parser built and rebroadcasts it with Event.dispatchCustomEvent under a string
 * action name. Most records go to "action_chat_message_update" for the chat list, and some also
 * fan out to extra actions: the upgrade tip, the car animation and the song lists. The PK prepare
 * and start records and the week-star headlines go only to their own actions. The only state is
 * the Context given at construction, which is used when a week-star headline is built.
 */
package com.selviren.liveroom.chat.builder;

import android.content.Context;
import android.os.Looper;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.impl.AcceptInteractiveParser;
import com.selviren.liveroom.chat.parse.impl.CarUserEnterParser;
import com.selviren.liveroom.chat.parse.impl.EnterRoomParser;
import com.selviren.liveroom.chat.parse.impl.EnvelopeReceParser;
import com.selviren.liveroom.chat.parse.impl.GiftChatParser;
import com.selviren.liveroom.chat.parse.impl.GuardParser;
import com.selviren.liveroom.chat.parse.impl.InteractInviteParser;
import com.selviren.liveroom.chat.parse.impl.KickChatParser;
import com.selviren.liveroom.chat.parse.impl.PayBackNoticeParser;
import com.selviren.liveroom.chat.parse.impl.PkDisContinueParser;
import com.selviren.liveroom.chat.parse.impl.PkPrepareParser;
import com.selviren.liveroom.chat.parse.impl.PkStartParser;
import com.selviren.liveroom.chat.parse.impl.PublicChatParse;
import com.selviren.liveroom.chat.parse.impl.RobSofaParser;
import com.selviren.liveroom.chat.parse.impl.ShareMessageParser;
import com.selviren.liveroom.chat.parse.impl.SongParser;
import com.selviren.liveroom.chat.parse.impl.ToggleBlockParser;
import com.selviren.liveroom.chat.parse.impl.ToggleManagerParser;
import com.selviren.liveroom.chat.parse.impl.UpGradeUserBalanceParser;
import com.selviren.liveroom.chat.parse.impl.UpGradeUserParser;
import com.selviren.liveroom.chat.parse.impl.WeekStarParser;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.PkEndEntity;
import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.chat.record.bean.AcceptInteractiveRecord;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeBalanceRecord;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeRecord;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.GuardRecord;
import com.selviren.liveroom.chat.record.bean.PayBackNoticeRecord;
import com.selviren.liveroom.chat.record.bean.PkStartRecord;
import com.selviren.liveroom.chat.record.bean.RedEnvelope;
import com.selviren.liveroom.chat.record.bean.RobSofaRecord;
import com.selviren.liveroom.chat.record.bean.ShareMessageRecord;
import com.selviren.liveroom.chat.record.bean.ToggleRecord;
import com.selviren.liveroom.chat.record.bean.WeekStarChatRecord;
import com.selviren.liveroom.record.InteractInviteRecord;
import com.selviren.liveroom.record.UpgradeInfoRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.utils.ThreadHelper;

/**
 * One object serves as the callback for all the listed parsers, so every parser handed this bean
 * reports to the same dispatcher. Several interfaces share the method name onMessage, and their
 * methods are told apart only by parameter type.
 */
public class ChatMainBean implements PublicChatParse.PublicChatCallBack,
        GiftChatParser.GiftChatCallBack,
        KickChatParser.KickChatCallBack,
        GuardParser.GuardCallBack,
        ToggleBlockParser.ToggleBloakChatCallBack,
        ToggleManagerParser.ToggleManagerChatCallBack,
        EnvelopeReceParser.EnvelopReceCallBack,
        RobSofaParser.RobSofaCallBack,
        WeekStarParser.WeekStarNotifiCallback,
        UpGradeUserParser.UpGradeUserCallBack,
        UpGradeUserBalanceParser.UpGradeUserBalanceCallBack,
        EnterRoomParser.EnterChatCallBack,
        CarUserEnterParser.CarEnterCallBack,
        PayBackNoticeParser.PayBackNoticeInterface,
        SongParser.SongCallback,
        InteractInviteParser.InteractInviteCallBack,
        AcceptInteractiveParser.AcceptInteractiveCallBack,
        ShareMessageParser.ShareMessageCallback,
        PkPrepareParser.PkPrepareCallback,
        PkStartParser.PkStartCallBack,
        PkDisContinueParser.PkDiscontinueCallback {
    /**
     * Context kept for the bean's lifetime and used only by configWeekStarHeadLineData, which
     * passes it to buildHeadline.
     */
    private Context mContext;

    public ChatMainBean(Context context) {
        mContext = context;
    }

    /**
     * Every record sent to "action_chat_message_update" shares that one action name whatever its
     * class, so listeners must tell message kinds apart by the record's type. Only messageRecord
     * is dispatched here.
     */
    @Override
    public void onMessage(String typeChatMessageUpdate, ChatMessageRecord messageRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", messageRecord);
    }

    @Override
    public void onGiftMsg(GiftChatRecord giftChatRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", giftChatRecord);
    }

    @Override
    public void onToggleManager(ToggleRecord messageBean) {
        Event.dispatchCustomEvent("action_chat_message_update", messageBean);
    }

    @Override
    public void onToggleBlock(ToggleRecord messageBean) {
        Event.dispatchCustomEvent("action_chat_message_update", messageBean);
    }

    @Override
    public void onKick(ToggleRecord messageBean) {
        Event.dispatchCustomEvent("action_chat_message_update", messageBean);
    }

    @Override
    public void onGuard(GuardRecord guardRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", guardRecord);
    }

    @Override
    public void onMessage(RedEnvelope redEnvelope) {
        Event.dispatchCustomEvent("action_chat_message_update", redEnvelope);
    }

    @Override
    public void onMessage(RobSofaRecord booMsgSofa) {
        Event.dispatchCustomEvent("action_chat_message_update", booMsgSofa);
    }

    /**
     * Drops the record without any event when it or its user is null. Otherwise the headline work
     * is wrapped in one Runnable, so both thread routes below run the same
     * configWeekStarHeadLineData call.
     */
    @Override
    public void onHeadLine(final WeekStarChatRecord weekStarChatRecord) {
        if (weekStarChatRecord == null || weekStarChatRecord.user == null) {
            return;
        }
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                configWeekStarHeadLineData(weekStarChatRecord);
            }
        };
        // On the main thread the headline is built in the background, otherwise it is posted to the UI thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ThreadHelper.execute(task);
        } else {
            ThreadHelper.ruuOnUiThread(task);
        }


    }

    /**
     * Chat-list path for week-star records: the record is dispatched as it is, without building a
     * headline, since only onHeadLine triggers that.
     */
    @Override
    public void onMessage(WeekStarChatRecord weekStarChatRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", weekStarChatRecord);
    }

    /**
     * Runs buildHeadline on the record before dispatching it, so listeners of
     * "action_headline_data_update" receive it after the headline was built. It runs on whichever
     * thread calls it and does no null check, so the record must be non-null.
     */
    public void configWeekStarHeadLineData(final WeekStarChatRecord weekStarChatRecord) {
        weekStarChatRecord.buildHeadline(mContext);
        Event.dispatchCustomEvent("action_headline_data_update", weekStarChatRecord);
    }

    @Override
    public void onMessage(ChatUpdateGradeBalanceRecord chatUpdateGradeBalanceMsgBody) {
        Event.dispatchCustomEvent("action_chat_message_update", chatUpdateGradeBalanceMsgBody);
    }


    /**
     * Sends the grade record to the chat list first, then copies its user name, grade and user
     * type into a new UpgradeInfoRecord for the "user_upgrade_tip" action. For example, a record
     * whose grade is 12 yields a tip with grade 12. A null record sends nothing, and
     * upgradeBody.user must be non-null because getUsername is called on it.
     */
    @Override
    public void onMessage(ChatUpdateGradeRecord upgradeBody) {
        if (upgradeBody != null) {
            Event.dispatchCustomEvent("action_chat_message_update", upgradeBody);
            UpgradeInfoRecord info = new UpgradeInfoRecord();
            info.setUsername(upgradeBody.user.getUsername());
            info.setGrade(upgradeBody.grade);
            info.setUserType(upgradeBody.userType);
            Event.dispatchCustomEvent("user_upgrade_tip", info);
        }
    }

    @Override
    public void onEnter(final VipJoinRoomRecord vipJoinRoomRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", vipJoinRoomRecord);
    }

    /**
     * Every car entry goes to the chat list. The "add_one_car_anim" event follows only when
     * isShowFlash() returns true, and that call requires a non-null record.
     */
    @Override
    public void onCarEnter(final UserCarRecord userCarRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", userCarRecord);
        if (userCarRecord.isShowFlash()) {
            Event.dispatchCustomEvent("add_one_car_anim", userCarRecord);
        }
    }

    @Override
    public void onMessage(PayBackNoticeRecord payBackNoticeRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", payBackNoticeRecord);
    }

    /**
     * One song message is announced three times in a fixed order: the chat list, then the song
     * gift list, then "get_one_song_msg". All listeners receive the same object instance.
     */
    @Override
    public void onGetSongMsg(ChatSongRecord songMsg) {
        Event.dispatchCustomEvent("action_chat_message_update", songMsg);
        Event.dispatchCustomEvent("action_song_gift_list_update", songMsg);
        Event.dispatchCustomEvent("get_one_song_msg", songMsg);
    }

    @Override
    public void onAccept(AcceptInteractiveRecord acceptInteractiveRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", acceptInteractiveRecord);
    }

    @Override
    public void onInteractInvite(InteractInviteRecord bean) {
        Event.dispatchCustomEvent("action_chat_message_update", bean);
    }

    @Override
    public void onMessage(ShareMessageRecord shareMessageRecord) {
        Event.dispatchCustomEvent("action_chat_message_update", shareMessageRecord);
    }

    /**
     * PK preparation and start records go only to their own actions and never reach the chat list,
     * unlike the discontinue record handled below.
     */
    @Override
    public void onPkPrepare(PkPrepareRecord pkPrepareRecord) {
        Event.dispatchCustomEvent("action_pk_prepare", pkPrepareRecord);

    }

    @Override
    public void onPkStart(PkStartRecord pkStartRecord) {
        Event.dispatchCustomEvent("action_pk_start", pkStartRecord);
    }


    /**
     * A discontinued PK is reported as an ordinary chat-list entry rather than on a PK-specific
     * action.
     */
    @Override
    public void onPkDiscontinue(PkEndEntity pkEndEntity) {
        Event.dispatchCustomEvent("action_chat_message_update", pkEndEntity);
    }
}
