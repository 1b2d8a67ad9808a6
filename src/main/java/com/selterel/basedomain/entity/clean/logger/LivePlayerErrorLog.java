/*
 * Collects details of one failed playback and turns them into a single text line through toString.
 * The details are the user name, ip, app and player versions, room, local stream url and level,
 * error message and hardware-decode flag. String fields start at "-1", so a value that is never
 * set still prints as that marker. The app name is the exception, with its own default text.
 */
package com.selterel.basedomain.entity.clean.logger;

import com.selterel.basedomain.biz.base.BaseParam;

/**
 * 播放失败日志内容
 */
public class LivePlayerErrorLog extends BaseParam {
    /**
     * Must stay declared above the fields whose initializers use it. Java runs instance
     * initializers in textual order, and a forward simple-name reference in an initializer does
     * not compile. Being an instance field, each object holds its own copy.
     */
    String DEFAULT = "-1";//默认为-1
    private String useName = DEFAULT;//用户名称
    private String ip = DEFAULT;//IP地址
    private String appName = "示例应用";//APP名字
    private String version = DEFAULT;// APP版本
    private String playerVersion = DEFAULT;// 播放器版本
    private String roomId = DEFAULT;//房间id
    private String localStreamUrl = DEFAULT;//本地流地址
    private String localStreamRateLevel = DEFAULT;//本地流清晰度

    private String errMsg = DEFAULT;//错误信息
    private boolean isHard;//是否硬解

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLocalStreamUrl() {
        return localStreamUrl;
    }

    public void setLocalStreamUrl(String localStreamUrl) {
        this.localStreamUrl = localStreamUrl;
    }

    public boolean isHard() {
        return isHard;
    }

    public void setHard(boolean hard) {
        isHard = hard;
    }

    public String getLocalStreamRateLevel() {
        return localStreamRateLevel;
    }

    public void setLocalStreamRateLevel(String localStreamRateLevel) {
        this.localStreamRateLevel = localStreamRateLevel;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    @Override
    public String toString() {
        // Fields are joined with "||", and System.currentTimeMillis() is read at call time, so two
        // calls on the same object give different lines. With isHard false, localStreamRateLevel
        // unset and errMsg "timeout", the line ends "||false||-1||timeout".
        StringBuffer stringBuffer = new StringBuffer();


        stringBuffer.append(useName).append("||").append(appName).append(version).append("||").append(playerVersion)
                .append("||").append(System.currentTimeMillis()).append("||").append(roomId)
                .append("||").append(localStreamUrl).append("||").append(isHard)
                .append("||").append(localStreamRateLevel).append("||").append(errMsg);
        return stringBuffer.toString();
    }
}
