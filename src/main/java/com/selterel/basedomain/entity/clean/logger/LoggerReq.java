/*
 * Builds one request error log record and serializes it with toString into a single "||"-joined
 * line. The record holds client fields (ip, ids, OS, network type, app and device versions) and
 * request fields (error code, server ip, headers, host name, method type, reason, message, url).
 * Fields default to -1, and getValue turns null or empty strings back into "-1" at output time.
 * Duplicate records are recognized through getKey or equals, and addNumber counts repeats in num,
 * which is printed last.
 */
package com.selterel.basedomain.entity.clean.logger;

import android.text.TextUtils;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.dns.HostResolver;
import com.selterel.utils.android.LogUtil2;

/**
 * 日志内容，-1代表没有读取到
 */
public class LoggerReq extends BaseParam {
    private String ip = "-1"; //ip地址
    private String mid = "-1";
    private String pluId = "-1"; //用户帐号
    private String pluGuest = "-1"; //游客账号
    private String osVer = "-1"; //手机系统
    private int netType = -1; //网络类型
    private String appVer = "-1"; //APP版本
    private String mobileVer = "-1"; //手机型号

    private int errCode = -1; //错误码
    private String serverIp = "-1";//服务器ip
    private String userAgent = "-1";//User-Agent
    private String xCId = "-1";//x-ci
    private String action = "-1";//action
    private String referer = "-1";//referer
    private String hostName = "-1";//域名
    private String cache = "-1"; //cache
    private String cType = "-1";//Content-Type
    private String cLength = "-1";//Content-Length
    private int hType = -1;//请求方式
    private int reson = -1;//错误原因
    private String message = "-1";//错误信息
    private String url = "-1";//url
    private long timeStamp = -1;//时间戳
    /**
     * 重复次数
     */
    private int num = 1;
    /**
     * 是否忽略大小
     */
    private boolean igoneSize;

    /**
     * Copies its arguments as given, so null strings replace the "-1" defaults; toString still
     * prints them as "-1" through getValue. Client fields such as ip and pluId keep their defaults
     * until their setters run.
     */
    public LoggerReq(int errCode, String userAgent, String xCId, String action, String referer, String hostName, String cache, String cType, String cLength, int hType, int reson, String url) {
        this.errCode = errCode;
        this.userAgent = userAgent;
        this.xCId = xCId;
        this.action = action;
        this.referer = referer;
        this.hostName = hostName;
        this.cache = cache;
        this.cType = cType;
        this.cLength = cLength;
        this.hType = hType;
        this.reson = reson;
        this.url = url;
    }

    /**
     * Records hostName, url and the int as hType, and fixes reson at 2; every other field keeps
     * its default.
     */
    public LoggerReq(String hostName, String url, int header) {
        this.setHostName(hostName);
        this.setUrl(url);
        this.sethType(header);
        this.setReson(2);
    }

    /**
     * Records hostName, url and message, and fixes reson at 5; errCode stays -1 unless setErrCode
     * is called.
     */
    public LoggerReq(String hostName, String url, String message) {
        this.setHostName(hostName);
        this.setUrl(url);
        this.setMessage(message);
        this.setReson(5);
    }

    /**
     * Leaves every field except igoneSize at its default, so the rest of the record is filled
     * through setters afterwards.
     */
    public LoggerReq(boolean isIgnoreSize) {
        this.igoneSize = isIgnoreSize;

    }

    public void setIgoneSize(boolean igoneSize) {
        this.igoneSize = igoneSize;
    }

    public boolean isIgoneSize() {
        return igoneSize;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public void setPluGuest(String pluGuest) {
        this.pluGuest = pluGuest;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setMobileVer(String mobileVer) {
        this.mobileVer = mobileVer;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setxCId(String xCId) {
        this.xCId = xCId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public void setcLength(String cLength) {
        this.cLength = cLength;
    }

    public void sethType(int hType) {
        this.hType = hType;
    }

    public void setReson(int reson) {
        this.reson = reson;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * num starts at 1, so a record seen three times ends with num 3 after two calls; toString
     * prints it as the last field.
     */
    public void addNumber() {
        num++;
    }


    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both print as "-1" and
     * the line keeps its field count. A whitespace-only string is not empty and passes through
     * unchanged.
     */
    private String getValue(String str) {
        String result = "-1";
        if (TextUtils.isEmpty(str)) {
            return result;
        } else {
            result = str;
        }
        return result;
    }


    private static final String DOT = "||";

    @Override
    public String toString() {
        // Only the printed host is resolved: the hostName field keeps its original value, and the
        // resolution runs again on every toString call.
        String hostNameStr = HostResolver.getInstance().resolve(hostName);
        LogUtil2.log("解析后的域名"+hostNameStr);

        StringBuffer stringBuffer = new StringBuffer();
        // Field order is fixed, and moving or removing a field shifts every later position in the
        // line. The int and long fields (netType, errCode, hType, reson, timeStamp, num) print
        // raw, so unset ones show -1 and num shows 1.
        stringBuffer.append(getValue(ip)).append(DOT).append(getValue(mid)).append(DOT).append(getValue(pluId))//身份id
                .append(DOT).append(getValue(pluGuest))//游客id
                .append(DOT).append(getValue(osVer)).append(DOT).append(netType)
                .append(DOT).append(getValue(appVer))
                .append(DOT).append(getValue(mobileVer))
                .append(DOT).append(errCode)
                .append(DOT).append(getValue(serverIp))
                .append(DOT).append(getValue(userAgent))
                .append(DOT).append(getValue(xCId))
                .append(DOT).append(getValue(action))
                .append(DOT).append(getValue(referer))
                .append(DOT).append(getValue(hostNameStr))
                .append(DOT).append(getValue(cache))
                .append(DOT).append(getValue(cType))
                .append(DOT).append(getValue(cLength))
                .append(DOT).append(hType)
                .append(DOT).append(reson)
                .append(DOT).append(getValue(message))
                .append(DOT).append(getValue(url))
                .append(DOT).append(timeStamp)//时间戳
                .append(DOT).append(num);//重复次数

        return stringBuffer.toString();
    }


    public String getKey() {
        // Concatenates errCode, reson, url and message with no separators. For example, errCode
        // 404, reson 2, url "/a" and an unset message give "4042/a-1".
        return new StringBuffer().append(errCode).append(reson).append(url).append(message).toString();
    }

    /**
     * 忽略大小去比较
     *
     * @param req
     * @return
     */
    public boolean equals(LoggerReq req) {
        // Matches on errCode, reson and url only. Message, num, timeStamp and the client fields
        // are not compared, unlike getKey, which also includes message.
        if (req == null)
            return false;
        if ((this.errCode == req.errCode)
                && (this.reson == req.reson)
                && this.url.equals(req.url)) {
            return true;
        }
        return false;

    }

}
