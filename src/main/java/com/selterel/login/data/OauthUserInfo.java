/*
 * Plain holder for one OAuth login's profile and token data, filled through setters. Only
 * nickname, refresh token, user id and token can be read back through getters.
 */
package com.selterel.login.data;

public class OauthUserInfo {

    /**
     * Has two values; gender stays null when no setter call supplies one.
     */
    public enum Gender {MALE, FEMALE}

    private String nickname;        //用户昵称

    private String avatarUrl;       //头像

    private String profileUrl;      //用户主页地址

    private Gender gender;          //用户性别

    private String userId;          //用户id

    private String token;           //此次登陆的token

    private String refreshToken;    //刷新的token

    private String unionId;         //联合id

    /**
     * Defaults to 0 until setExpiresAt is called.
     */
    private long expiresAt;         //token到期时间

    /**
     * Defaults to 0 until setLoginTime is called.
     */
    private long loginTime;         //登陆时间

    private int userLevel;          //等级

    private String city;            //所属城市

    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }


    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * LoginApi calls this after the factory builds the object, replacing any id the factory set
     * with the one from ShareHelper2.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * LoginApi likewise replaces the factory's token here with the token from ShareHelper2.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
