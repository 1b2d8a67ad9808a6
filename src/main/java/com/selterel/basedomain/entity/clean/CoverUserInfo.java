/*
 * Holds a user's PC and mobile cover state side by side. Each side has an image link, a review
 * status code compared against the constants here, a cooldown flag with its remaining seconds, and
 * an in-use value. The two sides are read and written independently through plain accessors, and
 * nothing in this class keeps them consistent with each other.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Desc：用户封面数据
 */

public class CoverUserInfo implements Serializable {

    /**
     * Review status codes stored in pc_status and mobile_status. DEFAULT_CODE 0 is also the value
     * an int field has before any setter runs.
     */
    public static final int DEFAULT_CODE = 0;// 0 默认
    public static final int CHECKING = 9003;// 审核中
    public static final int PASS = 9004;//审核通过
    public static final int NOT_PASS = 9005;//审核驳回

    private String pc;//被用户设置过的图片为pc（有链接），没设置过为空。（没有PC图就没有Mobile图）
    private String mobile;//被用户设置过的图片为mobile（有链接），没设置过为空。
    private int pc_status;
    private int mobile_status;
    private boolean pc_in_cd;//PC封面是否在CD中
    private boolean mobile_in_cd;//Mobile封面是否在CD中
    private long pc_remain;//PC封面在CD中的剩余秒数
    private long mobile_remain;//Mobile封面在CD中的剩余秒数

    /**
     * These are kept apart from pc and mobile, which hold the images the user set. Nothing in this
     * class links the in-use values to those fields.
     */
    private String pc_in_use;
    private String mobile_in_use;

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPc_status() {
        return pc_status;
    }

    public void setPc_status(int pc_status) {
        this.pc_status = pc_status;
    }

    public int getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(int mobile_status) {
        this.mobile_status = mobile_status;
    }

    public boolean isPc_in_cd() {
        return pc_in_cd;
    }

    public void setPc_in_cd(boolean pc_in_cd) {
        this.pc_in_cd = pc_in_cd;
    }

    public boolean isMobile_in_cd() {
        return mobile_in_cd;
    }

    public void setMobile_in_cd(boolean mobile_in_cd) {
        this.mobile_in_cd = mobile_in_cd;
    }

    /**
     * Returns the raw status code, not a yes or no. Test for a passed review by comparing with
     * PASS (9004), because CHECKING and NOT_PASS are nonzero as well.
     */
    public int hasPcPass() {
        return getPc_status();
    }
    /**
     * Works the same way as hasPcPass, for the mobile side: compare the result with PASS rather
     * than with zero.
     */
    public int hasMobilePass() {
        return getMobile_status();
    }

    public long getPc_remain() {
        return pc_remain;
    }

    public void setPc_remain(long pc_remain) {
        this.pc_remain = pc_remain;
    }

    public long getMobile_remain() {
        return mobile_remain;
    }

    public void setMobile_remain(long mobile_remain) {
        this.mobile_remain = mobile_remain;
    }

    public String getPc_in_use() {
        return pc_in_use;
    }

    public void setPc_in_use(String pc_in_use) {
        this.pc_in_use = pc_in_use;
    }

    public String getMobile_in_use() {
        return mobile_in_use;
    }

    public void setMobile_in_use(String mobile_in_use) {
        this.mobile_in_use = mobile_in_use;
    }
}
