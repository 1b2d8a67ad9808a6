/*
 * Parses each chat message as JSON and returns true only for some gift messages: the logged-in
 * user's own paid danmu or world fly-screen gifts, broadcasts missing msg or user, world
 * fly-screen broadcasts for this room or from the user, and the user's own horn broadcasts;
 * everything else, including parse errors, gives false.
 */
package com.selviren.liveroom.chat.filter;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.model.RoomModel;

import org.json.JSONObject;

public class GiftFilter implements BaseChatFilter {

    @Override
    public boolean onFilter(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");

            // 礼物过滤
            if (type.equals("gift")) {
                JSONObject msg = jsonObject.optJSONObject("msg");
                if (msg != null) {
                    // getString throws when itemType is absent, and the catch below turns that
                    // into false.
                    String intemtype = msg.getString("itemType");
                    // 付费弹幕或世界飞屏
                    if (ChatParseManager.isPayDanmu(intemtype) || "shijiefeiping".equals(intemtype)) {
                        JSONObject user = msg.optJSONObject("user");
                        // Without a user object the sender check is skipped and the method falls
                        // through to false.
                        if (user != null) {
                            String uid = user.optString("uid");
                            // 判断是不是自己发送的
                            if (YoyoExt.getInstance().getUserModel().isLogin()
                                    && uid.equals(YoyoExt.getInstance().getUserModel().getUid())) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            } else if ("broadcastgift".equals(type)) {
                JSONObject msg = jsonObject.optJSONObject("msg");
                if (msg != null) {
                    JSONObject user = msg.optJSONObject("user");
                    if (user != null) {
                        String uid = user.optString("uid");
                        if ("shijiefeiping".equals(msg.getString("itemType"))) {
                            // The msg roomId, defaulting to "0", is compared as text with the
                            // current room id, so "123" matches room 123; otherwise only the
                            // logged-in sender's own broadcast gives true.
                            return (msg.optString("roomId", "0").equals("" + RoomModel.getInstance().getRoomInfoRecord().getRoomId()) || YoyoExt.getInstance().getUserModel().isLogin() && YoyoExt.getInstance().getUserModel().getUid().equals(uid));

                        } else if ("horn".equals(msg.getString("itemType"))) {
                            return YoyoExt.getInstance().getUserModel().isLogin()
                                    && YoyoExt.getInstance().getUserModel().getUid().equals(uid);
                        }
                    } else {
                        // A broadcastgift missing its user object returns true, as does one
                        // missing msg.
                        return true;
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }
}
