/*
 * Describes one cover slot with a URL, a status code and lock and ban flags. The static factories
 * set those flags from the kind of cover. The bare constructor leaves both flags false and leaves
 * tag and lockTimeMills at 0, so code that needs the flags should build items through the
 * factories.
 */
package com.selterel.basedomain.entity.clean;

/**
 * Desc：封面对应的映射关系
 */
public class CoverItem {
    /**
     * Item-level status codes used for empty and configured slots. newUserItem stores whatever
     * code it is given, such as the CoverUserInfo review codes 9003 to 9005, so status can hold
     * values outside the 999 to 1002 range.
     */
    public static final int STATUS_EMPTY = 999;//空封面
    public static final int STATUS_CONFIG = 1000;//后台配置封面
    public static final int STATUS_PASS = 1001;//封面审核通过
    public static final int STATUS_NOT_PASS = 1002;//封面审核未通过

    public int tag;//标识符
    public String url;//封面链接
    public int status;//状态
    public boolean isLock;//是否锁定中
    public boolean isBann;//是否禁用中
    public long lockTimeMills;//锁的超时时间

    public CoverItem(String url, int status) {
        this.url = url;
        this.status = status;
    }

    /**
     * An empty slot carries a null url and has neither lock nor ban, so callers must check url for
     * null before loading it.
     */
    public static CoverItem newEmptyItem() {
        return new CoverItem(null, STATUS_EMPTY);
    }

    /**
     * Configured covers are always created locked.
     */
    public static CoverItem newConfigItem(String url) {
        CoverItem item = new CoverItem(url, STATUS_CONFIG);
        item.setLock(true);
        return item;
    }

    /**
     * The flags follow the review code: CoverUserInfo.NOT_PASS (9005) sets isBann, and CHECKING
     * (9003) sets isLock. PASS or any other code leaves both flags false.
     */
    public static CoverItem newUserItem(String url, int status) {
        CoverItem item = new CoverItem(url, status);
        item.setBann(status == CoverUserInfo.NOT_PASS);
        item.setLock(status == CoverUserInfo.CHECKING);
        return item;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isBann() {
        return isBann;
    }

    public void setBann(boolean bann) {
        isBann = bann;
    }

    public long getLockTimeMills() {
        return lockTimeMills;
    }

    public void setLockTimeMills(long lockTimeMills) {
        this.lockTimeMills = lockTimeMills;
    }

}
