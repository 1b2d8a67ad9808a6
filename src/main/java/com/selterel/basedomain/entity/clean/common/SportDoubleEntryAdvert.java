/*
 * Describes one advert slot drawn either as a single full-width image or as a left and right pair,
 * each image with its own link. It also holds two sets of H5 title and share-button values, a
 * fixed show position and a platform type. getAdvertNumber reads only the image fields to tell
 * which of the two layouts can be drawn.
 */
package com.selterel.basedomain.entity.clean.common;

import android.text.TextUtils;

public class SportDoubleEntryAdvert {
    private String fullImg; //全屏图片
    private String fullImgHrefLink;//全屏的点击链接，多为外部专区
    private String leftHalfImg;//左半屏图片
    private String leftHalfImgHrefLink;//左半屏的点击链接，多为外部专区
    private String rightHalfImg;//右半屏图片
    private String rightHalfImgHrefLink;//右半屏的点击链接，多为外部专区

    private String h5Title;
    private String h5Title2;

    public String getH5Title2() {
        return h5Title2;
    }

    public void setH5Title2(String h5Title2) {
        this.h5Title2 = h5Title2;
    }

    public int getShareButton2() {
        return shareButton2;
    }

    public void setShareButton2(int shareButton2) {
        this.shareButton2 = shareButton2;
    }

    /**
     * shareButton2 and h5Title2 form a second set alongside shareButton and h5Title; nothing in
     * this class picks between the two sets.
     */
    private int shareButton2;

    public String getH5Title() {
        return h5Title;
    }

    public void setH5Title(String h5Title) {
        this.h5Title = h5Title;
    }

    public int getShareButton() {
        return shareButton;
    }

    public void setShareButton(int shareButton) {
        this.shareButton = shareButton;
    }

    private int shareButton;


    /**
     * Starts at -1 rather than Java's default of 0, so an object whose position was never set
     * reads as -1 instead of 0.
     */
    private int showPostion = -1;//-1表示，不需要必须 显示在一个确定的位置，交由代码自己去计算
    private int platformType; //表示针对不同平台的广告
    //平台类型，0，Andriod，1，iOS，2，微信


    public int getShowPostion() {
        return showPostion;
    }

    public void setShowPostion(int showPostion) {
        this.showPostion = showPostion;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getFullImg() {
        return fullImg;
    }

    public void setFullImg(String fullImg) {
        this.fullImg = fullImg;
    }

    public String getFullImgHrefLink() {
        return fullImgHrefLink;
    }

    public void setFullImgHrefLink(String fullImgHrefLink) {
        this.fullImgHrefLink = fullImgHrefLink;
    }

    public String getLeftHalfImg() {
        return leftHalfImg;
    }

    public void setLeftHalfImg(String leftHalfImg) {
        this.leftHalfImg = leftHalfImg;
    }

    public String getLeftHalfImgHrefLink() {
        return leftHalfImgHrefLink;
    }

    public void setLeftHalfImgHrefLink(String leftHalfImgHrefLink) {
        this.leftHalfImgHrefLink = leftHalfImgHrefLink;
    }

    public String getRightHalfImg() {
        return rightHalfImg;
    }

    public void setRightHalfImg(String rightHalfImg) {
        this.rightHalfImg = rightHalfImg;
    }

    public String getRightHalfImgHrefLink() {
        return rightHalfImgHrefLink;
    }

    public void setRightHalfImgHrefLink(String rightHalfImgHrefLink) {
        this.rightHalfImgHrefLink = rightHalfImgHrefLink;
    }

    /**
     * Returns 1 whenever fullImg is non-empty, even if both halves are also set. Otherwise it
     * returns 2 only when both halves are non-empty, and 0 in every other case. For example,
     * fullImg "" with both halves set gives 2, while only leftHalfImg set gives 0.
     * TextUtils.isEmpty treats null and "" alike.
     */
    public int getAdvertNumber() {
        int number = 0;
        if (!TextUtils.isEmpty(fullImg)) {
            number = 1;
        } else if (!TextUtils.isEmpty(leftHalfImg) && !TextUtils.isEmpty(rightHalfImg)) {
            number = 2;
        }
        return number;
    }


}
