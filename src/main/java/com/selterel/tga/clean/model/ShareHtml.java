package com.selterel.tga.clean.model;

import java.io.Serializable;

/**
 * A share a web page or push asks for (ShareParamsMapper.buildFromPush turns its params into a share).
 */
public class ShareHtml implements Serializable {

    public static class ShareHtmlParams implements Serializable {
        public String title;
        public String summary;
        public String anchorName;
        /** Empty or "-1" when the share has no image. */
        public String imgUrl;
        /** A video's own link; when set it is shared as is. */
        public String videoUrl;
        /** With videoId, names a playback of this room. */
        public String roomId;
        public int videoId;
    }
}
