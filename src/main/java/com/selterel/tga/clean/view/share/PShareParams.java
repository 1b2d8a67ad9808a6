package com.selterel.tga.clean.view.share;

import java.io.Serializable;

/**
 * What one share sends: the target platform's code (0 WeChat, 1 moments, 2 QQ, 3 QQ zone, 4 Weibo), the
 * share type (2 image, 4 web page) and the page's title, text, site, image and link. The Builder is the
 * part the screens fill in and hand to the share sheet in its arguments; the sheet builds it for the
 * platform the user taps.
 */
public class PShareParams implements Serializable {
    private int code;
    private int type;
    private String title;
    private String text;
    private String site;
    private String imgUrl;
    private String imagePath;
    public String url;
    private String titleUrl;

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSite() {
        return site;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    /** The link behind the title (QQ and QQ zone show it): the shared page. */
    public String getTitleUrl() {
        return titleUrl;
    }

    public static class Builder implements Serializable {
        public int shareType;
        public String title;
        public String text;
        public String site;
        public String imageUrl;
        public String imagePath;
        public String url;
        public String anchorName;
        public AnchorInfo anchorInfo;
        public String hostTag;

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAnchorName(String anchorName) {
            this.anchorName = anchorName;
            return this;
        }

        public Builder setAnchorInfo(AnchorInfo anchorInfo) {
            this.anchorInfo = anchorInfo;
            return this;
        }

        public Builder setHostTag(String hostTag) {
            this.hostTag = hostTag;
            return this;
        }

        /** The params for the platform with this code. */
        public PShareParams build(int code) {
            PShareParams params = new PShareParams();
            params.code = code;
            params.type = shareType;
            params.title = title;
            params.text = text;
            params.site = site;
            params.imgUrl = imageUrl;
            params.imagePath = imagePath;
            params.url = url;
            params.titleUrl = url;
            return params;
        }
    }
}
