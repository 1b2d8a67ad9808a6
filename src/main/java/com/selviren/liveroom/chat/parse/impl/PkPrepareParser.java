/*
 * Parses a PK preparation message into a PkPrepareRecord. The channel key, the channel name and
 * the two push URLs arrive AES-encrypted under keys ending in "AES" and are decrypted through
 * getDecrypt before being stored. Plain fields and an optional nested "user" object are copied
 * when present. The finished record goes to PkPrepareCallback, and parse returns false on every
 * path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selterel.pkroom.pk.util.AesCipher;
import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析pk准备的Parser
 *
 */

public class PkPrepareParser extends BaseChatParse<PkPrepareParser.PkPrepareCallback> {

    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msgObj = new JSONObject(jsonMsg).getJSONObject("msg");
            PkPrepareRecord pkPrepareRecord = new PkPrepareRecord();
            // Only the encrypted variants are read. Each is decrypted on its own, so a missing key
            // leaves just that field unset.
            if (msgObj.has("channelKeyAES")) {
                pkPrepareRecord.setChannelKey(getDecrypt(msgObj.getString("channelKeyAES")));
            }
            if (msgObj.has("channelNameAES")) {
                pkPrepareRecord.setChannelName(getDecrypt(msgObj.getString("channelNameAES")));
            }
            if (msgObj.has("pushMergeUrlAES")) {
                pkPrepareRecord.setPushMergeUrl(getDecrypt(msgObj.getString("pushMergeUrlAES")));
            }
            if (msgObj.has("pushOriginUrlAES")) {
                pkPrepareRecord.setPushOriginUrl(getDecrypt(msgObj.getString("pushOriginUrlAES")));
            }
            if (msgObj.has("inviteType")) {
                pkPrepareRecord.setInviteType(msgObj.optString("inviteType"));
            }
            if (msgObj.has("mainUserId")) {
                pkPrepareRecord.setMainUserId(msgObj.getInt("mainUserId"));
            }
            if (msgObj.has("pkId")) {
                pkPrepareRecord.setPkId(msgObj.getInt("pkId"));
            }
            if (msgObj.has("rivalRoomId")) {
                // optInt returns 0 when rivalRoomId cannot be read as an int, instead of throwing
                // as the getInt calls do.
                pkPrepareRecord.setRivalRoomId(msgObj.optInt("rivalRoomId"));
            }

            // Set unconditionally, so an absent grade becomes 0.
            pkPrepareRecord.setRivalRoomGrade(msgObj.optInt("rivalRoomGrade", 0));

            // The user object is built only when "user" exists; otherwise the record's user is
            // left unset.
            if (msgObj.has("user")) {
                PkPrepareRecord.UserBean user = new PkPrepareRecord.UserBean();
                JSONObject userJson = msgObj.getJSONObject("user");
                if (userJson.has("avatar")) {
                    user.setAvatar(userJson.optString("avatar"));
                }

                if (userJson.has("geocode")) {
                    // A non-numeric geocode, grade, newGrade, sex, status or uid throws and aborts
                    // the whole parse before the callback runs.
                    user.setGeocode(userJson.getInt("geocode"));
                }

                if (userJson.has("grade")) {
                    user.setGrade(userJson.getInt("grade"));
                }

                if (userJson.has("newGrade")) {
                    user.setNewGrade(userJson.getInt("newGrade"));
                }
                if (userJson.has("sex")) {
                    user.setSex(userJson.getInt("sex"));
                }
                if (userJson.has("status")) {
                    user.setStatus(userJson.getInt("status"));
                }
                if (userJson.has("uid")) {
                    user.setUid(userJson.getInt("uid"));
                }
                if (userJson.has("username")) {
                    user.setUsername(userJson.optString("username"));
                }

                pkPrepareRecord.setUser(user);
            }
            if (mParseCallBack != null) {
                mParseCallBack.onPkPrepare(pkPrepareRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All four encrypted fields are decrypted by AesCipher.decrypt with this one fixed key string;
     * what comes back for bad input depends on AesCipher.
     */
    private String getDecrypt(String content) {
        return AesCipher.decrypt(content, "YOUR_AES_KEY_16B");
    }

    /**
     * Receives the record with its fields already decrypted; it is this parser's only output.
     */
    public interface PkPrepareCallback extends BaseChatCallback {
        public void onPkPrepare(PkPrepareRecord record);
    }

}
