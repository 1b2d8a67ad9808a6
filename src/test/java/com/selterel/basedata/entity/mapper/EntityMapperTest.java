package com.selterel.basedata.entity.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selterel.basedata.entity.RoomManagerInfo;
import com.selterel.basedomain.biz.gift.GiftManager;
import com.selterel.basedomain.constant.Constants;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.ThirdOauthInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.login.data.OauthUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The mapping rules the room screens rest on: server JSON to chat messages, notifications, room
 * info, managers and stream definitions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityMapperTest {

    private final EntityMapper mapper = new EntityMapper(null);

    /** Job: the reply to a chat message this user sent becomes the message shown in the room. */
    @Test
    public void sentChatReplyBecomesOwnMessageWithUserMedalAndPrettyNumber() {
        String reply = "{\"IsBlock\":false,\"IsValid\":1,\"ErrCode\":0,\"Msg\":{\"content\":\"hi\",\"time\":\"12\","
                + "\"sportRoomId\":7,\"vipType\":2,\"sportVipInfo\":{\"type\":3},"
                + "\"user\":{\"uid\":\"42\",\"username\":\"ann\",\"avatar\":\"a.png\",\"newGrade\":5,"
                + "\"stealthy\":{\"isHide\":true,\"nickname\":\"ghost\"},"
                + "\"prettyNumber\":{\"expireTime\":99,\"number\":\"8888\",\"type\":1}},"
                + "\"medal\":{\"roomId\":3,\"name\":\"fans\",\"level\":4}}}";

        PollMsgBean msg = mapper.convertSendMsg(reply);

        assertEquals("chat", msg.getType());
        assertTrue(msg.isSendSelf());
        assertEquals("hi", msg.getContent());
        assertEquals("7", msg.getSportRoomId());
        assertEquals(3, msg.getSportVipType());
        assertEquals("42", msg.getUser().getUid());
        assertEquals("ann", msg.getUser().getUsername());
        assertEquals(2, msg.getUser().getViptype());
        assertEquals(3, msg.getUser().getSportVipType());
        assertTrue(msg.getUser().getStealthy().isHide());
        assertEquals("ghost", msg.getUser().getStealthy().getNickname());
        assertEquals("8888", msg.getUser().getPrettyNumber().getNumber());
        assertEquals(4, msg.getMedal().getLevel());
        assertEquals("fans", msg.getMedal().getName());
    }

    /** A pretty number without its type is an error that drops the user, as the comment says. */
    @Test
    public void incompletePrettyNumberLeavesMessageWithoutUser() {
        String reply = "{\"Msg\":{\"content\":\"x\",\"user\":{\"uid\":\"1\",\"stealthy\":{},"
                + "\"prettyNumber\":{\"expireTime\":1,\"number\":\"7\"}}}}";

        PollMsgBean msg = mapper.convertSendMsg(reply);

        assertEquals("x", msg.getContent());
        assertNull(msg.getUser());
    }

    /** A polled line naming a user whose stealthy is JSON null is kept with that user, and so are the lines after it. */
    @Test
    public void polledLineWithNullStealthyTargetKeepsTheBatch() {
        String poll = "{\"msgs\":[{\"type\":\"chat\",\"msg\":{\"content\":\"hi amy\","
                + "\"targetUser\":{\"uid\":\"7\",\"username\":\"amy\",\"stealthy\":null}}},"
                + "{\"type\":\"chat\",\"msg\":{\"content\":\"next\"}}]}";

        List<PollMsgBean> msgs = mapper.convertPollMsg(poll).getMsgs();

        assertEquals(2, msgs.size());
        assertEquals("amy", msgs.get(0).getTargetUser().getUsername());
        assertEquals("next", msgs.get(1).getContent());
    }

    /** Notifications: capitalised keys win, gift names and icons come from GiftManager. */
    @Test
    public void notificationsTakeCapitalisedKeysAndKnownGifts() {
        GiftManager.getInstance().setGifts(Collections.singletonList(
                new GiftManager.GiftItem("rocket", "Rocket", 2, "rocket.png")));
        String json = "{\"SystemMessageGifts\":[{\"Id\":5,\"RoomId\":9,\"UserName\":\"bob\",\"Count\":3,"
                + "\"ItemType\":\"rocket\",\"ComboId\":4}],"
                + "\"systemMessageGifts\":[{\"id\":6}],"
                + "\"systemMessageEdcs\":[{\"id\":8,\"itemName\":\"unknown\",\"userId\":11,"
                + "\"user\":{\"uid\":12,\"username\":\"eve\"}}]}";

        Notifications result = mapper.parseNotifications(json);

        List<Notifications.Notification> list = result.getNotifications();
        assertEquals(2, list.size());
        Notifications.Notification gift = list.get(0);
        assertEquals(5, gift.getId());
        assertEquals(9, gift.getRoomId());
        assertEquals(3, gift.getNumber());
        assertEquals(4, gift.getComboId());
        assertEquals("Rocket", gift.getGiftName());
        assertEquals(2, gift.getGiftKind());
        assertEquals(Constants.Live.giftIconBase + "rocket.png", gift.getGiftUrl());
        Notifications.Notification edc = list.get(1);
        assertTrue(edc.isSpecialUser());
        assertEquals(12L, edc.getUid());
        assertEquals("eve", edc.getUsername());
        assertNull(edc.getGiftName());
        assertEquals(-1, edc.getComboId());
    }

    @Test
    public void unreadableNotificationsGiveNull() {
        assertNull(mapper.parseNotifications(""));
        assertNull(mapper.parseNotifications("{\"systemMessageEdcs\":5}"));
    }

    /** Room info: .NET dates give the begin time; "name" is the room name. */
    @Test
    public void livingRoomInfoReadsDotNetDateAndRoomName() {
        LivingRoomInfo info = mapper.covertLivingRoomInfo(
                "{\"beginTime\":\"/Date(1500000000000)/\",\"name\":\"Room\",\"roomId\":17,\"closed\":true}");

        assertEquals(1500000000000L, info.getBeginTime());
        assertEquals("Room", info.getRoomName());
        assertEquals(17, info.getRoomId());
        assertTrue(info.isClosed());
    }

    /** Managers and super managers are split by role; uid 0 and other roles are dropped. */
    @Test
    public void managersAreSplitByRole() {
        List<RoomManagerInfo> managers = new ArrayList<>();
        managers.add(manager(1, Constants.Role.MANAGER));
        managers.add(manager(2, Constants.Role.SUPER_MANAGER));
        managers.add(manager(0, Constants.Role.MANAGER));
        managers.add(manager(3, 9));

        List<Integer>[] uids = mapper.convertSuperMangerUids(managers);

        assertEquals(Collections.singletonList(1), uids[0]);
        assertEquals(Collections.singletonList(2), uids[1]);
    }

    /** Definitions of one ext move to the end and are named by position. */
    @Test
    public void definitionsOfExtAreMovedLastAndNamed() {
        DefinitionList.Definition other = definition("flv", 1);
        DefinitionList.Definition low = definition("tvk", 1);
        DefinitionList.Definition high = definition("tvk", 2);
        List<DefinitionList.Definition> list = new ArrayList<>(Arrays.asList(low, other, high));

        mapper.setDefinitionNameExt(list, "tvk");

        assertEquals(Arrays.asList(other, low, high), list);
        assertEquals("普清", low.getName());
        assertEquals("高清", high.getName());
        assertFalse(list.contains(null));
    }

    /** A private message this user sends carries its data as raw JSON. */
    @Test
    public void sentImMessageGetsRawData() {
        UserInfoBean me = new UserInfoBean();
        me.setUid("12");

        ImMessageBean sent = mapper.convertSendMsg("hi", 34, me, "");

        assertEquals("{\"content\":\"hi\"}", sent.getMsg().getRawData());
        assertEquals(12L, sent.getSenderInfo().getUid());
    }

    /** A third-party sign-in's user id and token reach the oauth info under their own names. */
    @Test
    public void thirdOauthInfoKeepsUserIdAndToken() {
        OauthUserInfo info = new OauthUserInfo();
        info.setUserId("u7");
        info.setToken("tok");
        info.setRefreshToken("refresh");
        info.setNickname("ann");

        ThirdOauthInfo oauth = mapper.convertThirdOauthInfo(info);

        assertEquals("u7", oauth.getUserId());
        assertEquals("tok", oauth.getToken());
    }

    private static RoomManagerInfo manager(int uid, int role) {
        RoomManagerInfo info = new RoomManagerInfo();
        info.setUid(uid);
        info.setRoleId(role);
        return info;
    }

    private static DefinitionList.Definition definition(String ext, int rateLevel) {
        DefinitionList.Definition d = new DefinitionList.Definition();
        d.setExt(ext);
        d.setRateLevel(rateLevel);
        return d;
    }
}
