/*
 * Keeps the signed-in user's profile as one in-memory UserInfoBean mirrored in SharedPrefs.
 * getUserInfo builds the bean lazily from stored keys, with defaults for missing ones, and the
 * constructor already triggers that load. Each setter writes the new value into the cached bean
 * and under its preference key, so a later reload reproduces it. updateUserInfo copies a
 * server-side bean in and persists a subset of its fields. clearUserInfo deletes most keys and
 * drops the bean, while resetUserInfo drops only the bean; after either, the next getUserInfo
 * rebuilds it from whatever is still stored.
 */
package com.selterel.tga.data;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.NobleInfo;
import com.selterel.tga.data.entity.PrettyNumber;
import com.selterel.tga.data.entity.SportVipInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.data.entity.UserStealthly;
import com.selterel.tga.log.Logger2;

/**
 * 用户信息数据缓存
 */
public class AccountCacheImpl implements UserCache {
    /**
     * Null only after clearUserInfo or resetUserInfo until the next getUserInfo; the setters check
     * this field directly and do nothing while it is null.
     */
    private UserInfoBean userInfo;
    /**
     * When null, getUserInfo returns an empty bean without reading any preferences, and every
     * setter that checks it becomes a no-op.
     */
    private Context context;

    /**
     * Each public method calls the matching listener method before acting; its results are
     * ignored.
     */
    private AccountCacheListener listener;

    public AccountCacheImpl(Context context){
        this.context = context;
        // Loads the stored profile right away so setters take effect without a prior getUserInfo
        // call.
        this.userInfo = getUserInfo();
    }

    @Override
    public boolean isLoggedIn() {
        // Reads through getUserInfo, so it reloads from preferences if the cache was dropped; with
        // nothing stored, the login_state default makes this false.
        if (listener != null) listener.isLoggedIn();
        return getUserInfo().isLogin();
    }

    @Override
    public synchronized UserInfoBean getUserInfo() {
        if (listener != null) listener.getUserInfo();
        // Double-checked creation inside an already synchronized method. The bean is assigned
        // before it is filled, so an exception midway leaves a partly populated bean cached
        // instead of retrying on the next call.
        if(this.userInfo == null){
            synchronized (this){
                if(this.userInfo == null) {
                    this.userInfo = new UserInfoBean();
                    if (context != null){
                        try{
                            this.userInfo.setLogin(SharedPrefs.get(context,"login_state",false));
                            this.userInfo.setUid(SharedPrefs.get(context,"uid",""));
                            this.userInfo.setPluID(SharedPrefs.get(context,"p1u_id",""));
                            this.userInfo.setPluGuest(SharedPrefs.get(context,"pluguest",""));
                            this.userInfo.setCnz_guid(SharedPrefs.get(context,"cnz_guid",""));
                            this.userInfo.setSession_id(SharedPrefs.get(context,"session_id",""));
                            this.userInfo.setAvatar(SharedPrefs.get(context,"avatar",""));
                            this.userInfo.setUsername(SharedPrefs.get(context,"username",""));
                            this.userInfo.setNickname(SharedPrefs.get(context,"nickname",""));
                            this.userInfo.setNewGrade(SharedPrefs.get(context,"grade",0));
                            this.userInfo.setSex(SharedPrefs.get(context,"sex",0));
                            this.userInfo.setGeocode(SharedPrefs.get(context,"geocode",0));
                            // Missing counters and timestamps default to -1. The current-get time
                            // instead defaults to System.currentTimeMillis() at the moment of
                            // loading, so a profile with no stored value reports its load time.
                            this.userInfo.setGetDragonPeasFrequency(SharedPrefs.get(context,"get_dragon_peas_frequency",-1));
                            this.userInfo.setNextGetDragonPeasTime(SharedPrefs.getLong(context,"next_get_dragon_peas_time",-1L));
                            this.userInfo.setCurrentGetDragonPeasTime(SharedPrefs.getLong(context,"current_get_dragon_peas_time",System.currentTimeMillis()));
                            this.userInfo.setFirstGetDragonPeas(SharedPrefs.get(context,"is_first_get_dragon_peas",true));

                            // The nested profiles, pretty number, sport VIP and noble objects are
                            // created fresh on each load, so callers can dereference them after a
                            // successful load without null checks.
                            this.userInfo.setProfiles(new UserInfoProfilesBean());
                            this.userInfo.getProfiles().setPhone(SharedPrefs.get(context,"phone",""));
                            this.userInfo.getProfiles().setUserbalance(SharedPrefs.get(context,"userbalance","0"));
                            this.userInfo.getProfiles().setSubscriptedcount(SharedPrefs.get(context,"i_subscriptedcount",0));
                            this.userInfo.getProfiles().setMyliveroomcount(SharedPrefs.get(context,"myliveroomcount",""));
                            this.userInfo.getProfiles().setViptype(SharedPrefs.get(context,"vipType",0));
                            this.userInfo.getProfiles().setVipexpire(SharedPrefs.get(context,"vipExpire",0));
                            this.userInfo.setPrettynumber(new PrettyNumber());
                            this.userInfo.getPrettynumber().setNumber(SharedPrefs.get(context,"prettyNumber",""));
                            this.userInfo.getPrettynumber().setType(SharedPrefs.get(context,"prettyNumType",-1));
                            this.userInfo.getPrettynumber().setExpireTime(SharedPrefs.getLong(context,"prettyNumExpire",-1L));
                            // 体育vip
                            this.userInfo.getProfiles().setSportVipInfo(new SportVipInfo());
                            SportVipInfo sportVipInfo = this.userInfo.getProfiles().getSportVipInfo();
                            sportVipInfo.setExpire(SharedPrefs.getLong(context,"sportVipExpire",-1L));
                            sportVipInfo.setSort(SharedPrefs.get(context,"sportVipSort",-1));
                            sportVipInfo.setType(SharedPrefs.get(context,"sportVipType",-1));
                            // 贵族信息
                            this.userInfo.getProfiles().setNoble(new NobleInfo());
                            NobleInfo nobleInfo = this.userInfo.getProfiles().getNoble();
                            nobleInfo.setExpireTime(SharedPrefs.getLong(context, "nobleExpire",0L));
                            nobleInfo.setLevel(SharedPrefs.get(context, "nobleLevel", 0));
                            nobleInfo.setProtectTime(SharedPrefs.getLong(context, "nobleProtect", 0L));

                            this.userInfo.getProfiles().setMsgReceiveStatus(SharedPrefs.get(context, "key_msg_status", 0));

                        }catch (Exception e){
                            e.printStackTrace();
                            // Logs one level above the logger's base level; the partly filled bean
                            // is still cached and returned.
                            Logger2.log("用户信息转换失败  " + e.getMessage(), Logger2.baseLevel + 1);
                        }

                    }
                }
            }
        }
        return this.userInfo;
    }


    @Override
    public void setMsgReceiveStatus2(int receiveStatus) {
        if (listener != null) listener.setMsgReceiveStatus2(receiveStatus);

        // Acts only when the profiles object exists; otherwise the status is neither cached nor
        // saved.
        if(this.userInfo != null && context != null && this.userInfo.getProfiles() != null){
            this.userInfo.getProfiles().setMsgReceiveStatus(receiveStatus);
            SharedPrefs.save(context, "key_msg_status", receiveStatus);
        }


    }

    @Override
    public void setLogin(Boolean islogin, String plu1d) {
        // Writes the cached value and the preference together, so a reload after resetUserInfo
        // returns the same value; the setters below follow the same pattern.
        if (listener != null) listener.setLogin(islogin, plu1d);

        if(this.userInfo != null && context != null){
            this.userInfo.setLogin(islogin);
            // Uses the same p1u_id key as setPluId and setPluIdAndGuest, which getCookie reads
            // back through the bean.
            this.userInfo.setPluID(plu1d);
            SharedPrefs.save(context,"login_state",islogin);
            SharedPrefs.save(context,"p1u_id",plu1d);
        }
    }
    @Override
    public void setCnzGuid(String cnzGuid) {
        if (listener != null) listener.setCnzGuid(cnzGuid);

        if(this.userInfo != null && context != null){
            this.userInfo.setCnz_guid(cnzGuid);
            SharedPrefs.put(context,"cnz_guid",cnzGuid);
        }
    }
    @Override
    public void setPluGuest(String pluGuest) {
        if (listener != null) listener.setPluGuest(pluGuest);

        if(this.userInfo != null && context != null){
            this.userInfo.setPluGuest(pluGuest);
            SharedPrefs.put(context,"pluguest",pluGuest);
        }
    }
    @Override
    public void setSessionId(String sessionId) {
        if (listener != null) listener.setSessionId(sessionId);

        if(this.userInfo != null && context != null){
            this.userInfo.setSession_id(sessionId);
            SharedPrefs.put(context, "session_id", sessionId);
        }

    }
    @Override
    public void setPluId(String pluId) {
        if (listener != null) listener.setPluId(pluId);

        if(this.userInfo != null && context != null){
            this.userInfo.setPluID(pluId);
            SharedPrefs.put(context,"p1u_id",pluId);
        }
    }

    @Override
    public void setLoginState(boolean loginState) {
        if (listener != null) listener.setLoginState(loginState);

        if(this.userInfo != null && context != null){
            this.userInfo.setLogin(loginState);
            SharedPrefs.save(context,"login_state",loginState);
        }
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        if (listener != null) listener.setPhoneNum(phoneNum);

        if(this.userInfo != null && context != null){
            // Creates an empty profiles object when absent, so the bean has one before the phone
            // number is set.
            if (this.userInfo.getProfiles() == null) {
                UserInfoProfilesBean profiles = new UserInfoProfilesBean();
                this.userInfo.setProfiles(profiles);
            }
            this.userInfo.setPhoneNum(phoneNum);
            SharedPrefs.put(context,"phone",phoneNum);
        }
    }

    @Override
    public void setSex(int sex) {
        if (listener != null) listener.setSex(sex);

        if(this.userInfo != null && context != null){
            this.userInfo.setSex(sex);
            SharedPrefs.put(context,"sex",sex);
        }
    }

    @Override
    public void setVip(int vipType, int expire) {
        if (listener != null) listener.setVip(vipType, expire);
        if(this.userInfo != null && context != null){
            this.userInfo.getProfiles().setViptype(vipType);
            this.userInfo.getProfiles().setVipexpire(expire);

            SharedPrefs.put(context,"vipType",vipType);
            SharedPrefs.put(context,"vipExpire",expire);
        }
    }

    @Override
    public boolean hasPhoneNum(){
        if (listener != null) listener.hasPhoneNum();
        // Reads the cached field rather than getUserInfo, so it returns false after clearUserInfo
        // or resetUserInfo until something reloads the bean.
        return this.userInfo != null && !TextUtils.isEmpty(this.userInfo.getPhoneNum());
    }

    @Override
    public void setPluIdAndGuest(String pluid, String pluguest) {
        if (listener != null) listener.setPluIdAndGuest(pluid, pluguest);

        if(this.userInfo != null && context != null){
            this.userInfo.setPluID(pluid);
            this.userInfo.setPluGuest(pluguest);
            SharedPrefs.put(context,"p1u_id",pluid);
            SharedPrefs.put(context,"pluguest",pluguest);
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        if (listener != null) listener.updateUserInfo(userInfoBean);

        // isLoggedIn goes through getUserInfo, which recreates the cached bean if needed; updates
        // arriving while logged out are ignored entirely.
        if (userInfoBean != null && isLoggedIn()){
            if (this.userInfo == null)
                this.userInfo = new UserInfoBean();
            this.userInfo.setUid(userInfoBean.getUid());
            this.userInfo.setAvatar(userInfoBean.getAvatar());
            this.userInfo.setUsername(userInfoBean.getUsername());
            this.userInfo.setNickname(userInfoBean.getNickname());
            this.userInfo.setNewGrade(userInfoBean.getNewGrade());
            this.userInfo.setSex(userInfoBean.getSex());
            // Runs before the missing-profiles case is handled below, so the sign-room flag is
            // copied only when the cached bean already had profiles.
            if (this.userInfo.getProfiles() != null && userInfoBean.getProfiles() != null)
                this.userInfo.getProfiles().setSignRoom(userInfoBean.getProfiles().isSignRoom());
            this.userInfo.setGeocode(userInfoBean.getGeocode());
            if (this.userInfo.getProfiles() == null)
                this.userInfo.setProfiles(new UserInfoProfilesBean());
            if (userInfoBean.getProfiles() != null)
                this.userInfo.getProfiles().update(userInfoBean.getProfiles());

            // Only these fields are saved. Login state, p1u_id, guest and session ids are not
            // written by this method. Nor are stealth, pretty-number, sport VIP and noble data
            // from the incoming bean, so after a reload they come from their previously stored
            // keys.
            SharedPrefs.put(context,"sex",this.userInfo.getSex());
            SharedPrefs.put(context,"geocode",this.userInfo.getGeocode());

            SharedPrefs.put(context,"uid",this.userInfo.getUid());
            SharedPrefs.put(context,"avatar",this.userInfo.getAvatar());
            SharedPrefs.put(context,"username",this.userInfo.getUsername());
            SharedPrefs.put(context,"nickname",this.userInfo.getNickname());
            SharedPrefs.put(context,"grade",this.userInfo.getNewGrade());
            if (this.userInfo.getProfiles() != null){
                SharedPrefs.put(context,"userbalance",this.userInfo.getProfiles().getUserbalance());
                SharedPrefs.put(context,"i_subscriptedcount",this.userInfo.getProfiles().getSubscriptedcount());
                SharedPrefs.put(context,"myliveroomcount", this.userInfo.getProfiles().getMyliveroomcount());
                SharedPrefs.put(context,"phone",this.userInfo.getProfiles().getPhone());

                SharedPrefs.put(context,"vipType",this.userInfo.getProfiles().getViptype());
                SharedPrefs.put(context,"vipExpire",this.userInfo.getProfiles().getVipexpire());

            }
        }
    }

    @Override
    public synchronized void clearUserInfo() {
        if (listener != null) listener.clearUserInfo();

        try{

            // Removes login and profile keys; cnz_guid and pluguest are left in place, so they
            // survive and reappear on the next load.
            SharedPrefs.remove(context,"login_state");
            SharedPrefs.remove(context,"uid");
            SharedPrefs.remove(context,"p1u_id");
            SharedPrefs.remove(context,"phone");
            SharedPrefs.remove(context,"avatar");
            SharedPrefs.remove(context,"username");
            SharedPrefs.remove(context,"nickname");
            SharedPrefs.remove(context,"grade");
            SharedPrefs.remove(context,"key_certification");
            SharedPrefs.remove(context,"userbalance");
            SharedPrefs.remove(context,"i_subscriptedcount");
            SharedPrefs.remove(context,"myliveroomcount");
            SharedPrefs.remove(context,"session_id");
            SharedPrefs.remove(context,"current_get_dragon_peas_time");
            SharedPrefs.remove(context,"next_get_dragon_peas_time");
            SharedPrefs.remove(context,"get_dragon_peas_frequency");
            SharedPrefs.remove(context,"is_first_get_dragon_peas");
            SharedPrefs.remove(context,"sex");
            SharedPrefs.remove(context,"geocode");

            SharedPrefs.remove(context,"vipType");
            SharedPrefs.remove(context,"vipExpire");
            SharedPrefs.remove(context,"prettyNumber");
            SharedPrefs.remove(context,"prettyNumType");
            SharedPrefs.remove(context,"prettyNumExpire");
            // 体育vip
            SharedPrefs.remove(context,"sportVipExpire");
            SharedPrefs.remove(context,"sportVipSort");
            SharedPrefs.remove(context,"sportVipType");
            SharedPrefs.remove(context, "nobleExpire");
            SharedPrefs.remove(context, "nobleLevel");
            SharedPrefs.remove(context, "nobleProtect");
            SharedPrefs.remove(context, "key_msg_status");
            SharedPrefs.remove(context,"isSignRoom");
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Dropped after the keys are gone, so the next getUserInfo rebuilds a logged-out bean from
        // defaults plus the retained keys.
        this.userInfo = null;
    }

    @Override
    public synchronized void resetUserInfo() {
        if (listener != null) listener.resetUserInfo();

        // Keeps all preferences. The next getUserInfo rebuilds the bean from them, discarding
        // values held only in memory, such as stealth settings.
        this.userInfo = null;
    }

    @Override
    public void setNextGetDragonPeasTime(long nextTime) {
        if (listener != null) listener.setNextGetDragonPeasTime(nextTime);

        if(this.userInfo != null && context != null){
            this.userInfo.setNextGetDragonPeasTime(nextTime);
            SharedPrefs.put(context, "next_get_dragon_peas_time", nextTime);
        }
    }
    @Override
    public void setCurrentGetDragonPeasTime(long currentTime) {
        if (listener != null) listener.setCurrentGetDragonPeasTime(currentTime);

        if(this.userInfo != null && context != null){
            this.userInfo.setCurrentGetDragonPeasTime(currentTime);
            // Persisted as a long, matching the getLong read in getUserInfo.
            SharedPrefs.put(context, "current_get_dragon_peas_time", currentTime);
        }
    }

    @Override
    public void setGetDragonPeasFrequency(int frequency) {
        if (listener != null) listener.setGetDragonPeasFrequency(frequency);

        if(this.userInfo != null && context != null){
            this.userInfo.setGetDragonPeasFrequency(frequency);
            SharedPrefs.put(context, "get_dragon_peas_frequency", frequency);
        }
    }

    @Override
    public void setFirstGetDragonPeas(boolean firstGetDragonPeas) {
        if (listener != null) listener.setFirstGetDragonPeas(firstGetDragonPeas);

        if(this.userInfo != null && context != null){
            this.userInfo.setFirstGetDragonPeas(firstGetDragonPeas);
            SharedPrefs.save(context, "is_first_get_dragon_peas", firstGetDragonPeas);
        }
    }

    /**
     * 获取Cookie
     * @return String
     */
    @Override
    public String getCookie(){
        if (listener != null) listener.getCookie();

        // For example, p1u_id "a" with an empty guest gives "p1u_id=a;", and both set to "a" and
        // "b" give "p1u_id=a;pluguest=b;". With neither set, the result is an empty string.
        StringBuffer buffer = new StringBuffer();
        UserInfoBean userInfo = getUserInfo();
        if(!TextUtils.isEmpty(userInfo.getPluID())){
            buffer.append("p1u_id=").append(userInfo.getPluID()).append(";");
        }
        if(!TextUtils.isEmpty(userInfo.getPluGuest())){
            buffer.append("pluguest=").append(userInfo.getPluGuest()).append(";");
        }
        return buffer.toString();
    }

    @Override
    public boolean isCurrentUser(String uid) {
        if (listener != null) listener.isCurrentUser(uid);

        UserInfoBean userInfo = getUserInfo();
        // A null or empty uid never matches, even when the cached uid is also empty.
        return userInfo != null && !TextUtils.isEmpty(uid) && uid.equals(userInfo.getUid());
    }

    @Override
    public void setStealthy2(UserStealthly stealthy) {
        if (listener != null) listener.setStealthy2(stealthy);

        // Held only in memory and never persisted, so resetUserInfo or clearUserInfo loses it.
        getUserInfo().setStealthy(stealthy);
    }

    @Override
    public void setPrettyNumber(PrettyNumber prettyNumber) {
        if (listener != null) listener.setPrettyNumber(prettyNumber);

        // Replaces the cached pretty number without writing its three preference keys, so a reload
        // returns the previously stored values.
        getUserInfo().setPrettynumber(prettyNumber);
    }
}
