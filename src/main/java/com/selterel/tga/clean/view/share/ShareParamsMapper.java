/*
 * Turns live-room, living-room, video, push and raw parameter data into PShareParams.Builder
 * objects, which callers finish building themselves. The constructor loads share-text templates
 * once. getRandomContent picks one template and formats it with the anchor name, shortened by
 * ellipsizeName. Every builder that sets a link passes it through appendTrackingParams, except a
 * push link given as videoUrl. buildFromLiveRoom, buildFromLivingRoom and buildFromPush return
 * null on null input, while buildFromVideo expects a non-null argument.
 */
package com.selterel.tga.clean.view.share;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.VideoInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.config.UrlConfig;
import com.selterel.tga.clean.model.ShareHtml;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.StringUtil;

import java.util.Random;

public class ShareParamsMapper {

    /**
     * Templates used as String.format patterns whose one argument is the anchor name.
     */
    private String[] shareContents;
    private Context context;

    public ShareParamsMapper(Context context) {
        this.context = context;
        // Loaded eagerly, so the Context must stay usable. An empty array would make
        // getRandomContent throw, because Random.nextInt(0) rejects a bound of zero.
        shareContents = context.getResources().getStringArray(R.array.share_content);
    }

    /**
     * 设置分享的内容,从普通的直播间信息
     */
    public PShareParams.Builder buildFromLiveRoom(LiveRoomInfo liveRoomInfo) {
        // Returns null instead of a builder when the room or its base info is missing, so callers
        // must check the result.
        if (liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null || liveRoomInfo.getBaseRoomInfo() == null)
            return null;

        PShareParams.Builder builder = new PShareParams.Builder();
        // Share type 4 is set by every builder here except buildImageShare, which uses 2.
        builder.setShareType(4);
        // Appending "" turns a null avatar into the text "null" instead of passing null.
        builder.setImageUrl(liveRoomInfo.getBaseRoomInfo().getAvatar() + "");
        builder.setSite(context.getString(R.string.app_name));
        builder.setText(String.format(getRandomContent(), ellipsizeName(liveRoomInfo.getBaseRoomInfo().getName())));
        builder.setTitle(liveRoomInfo.getBaseRoomInfo().getBoardCastTitle());
        builder.setAnchorInfo(new AnchorInfo(liveRoomInfo.getBaseRoomInfo().getName(),
                liveRoomInfo.getBaseRoomInfo().getAvatar(),
                StringUtil.formatCount(liveRoomInfo.getOnlineCount()),
                liveRoomInfo.getDomain()
        ));
        // The link is the live-room base plus the room domain, followed by the tracking
        // parameters.
        builder.setUrl(appendTrackingParams(UrlConfig.LIVE_ROOM_BASE_URL + liveRoomInfo.getBaseRoomInfo().getDomain()));
        builder.setAnchorName(liveRoomInfo.getBaseRoomInfo().getName());
        return builder;
    }

    /**
     * No null check: videoInfo must be non-null or a NullPointerException follows.
     */
    public PShareParams.Builder buildFromVideo(VideoInfo videoInfo) {
        PShareParams.Builder builder = new PShareParams.Builder();
        builder.setShareType(4);
        // Title is the head string, the shortened room name, the video marker string and the video
        // title, joined in that order.
        builder.setTitle(context.getString(R.string.share_title_head)
                +ellipsizeName(videoInfo.getRoomName())
                + context.getString(R.string.share_title_video)
                + videoInfo.getTitle());
        builder.setText(videoInfo.getRoomDesc());
        builder.setSite(context.getString(R.string.app_name));
        builder.setImageUrl(videoInfo.getRoomImg() + "");
        // For domain "abc" and id 42 this gives VIDEO_BASE_URL + "abc/v/42" before tracking is
        // added.
        builder.setUrl(appendTrackingParams(UrlConfig.VIDEO_BASE_URL + videoInfo.getRoomDomain() + "/v/" + videoInfo.getId()));
        builder.setAnchorName(videoInfo.getRoomName());
        return builder;
    }

    /**
     * 设置分享的内容，从直播间信息
     */
    public PShareParams.Builder buildFromLivingRoom(LivingRoomInfo livingRoomInfo) {
        if (livingRoomInfo == null) {
            return null;
        }
        PShareParams.Builder builder = new PShareParams.Builder();
        builder.setShareType(4);
        builder.setTitle(livingRoomInfo.getTitle());
        builder.setSite(context.getString(R.string.app_name));
        builder.setImageUrl(livingRoomInfo.getCover() + "");
        builder.setText(String.format(getRandomContent(), ellipsizeName(livingRoomInfo.getRoomName())));
        String url = UrlConfig.ROOM_BASE_URL + livingRoomInfo.getDomain();
        url = appendTrackingParams(url);
        builder.setAnchorInfo(new AnchorInfo(livingRoomInfo.getRoomName(),
                livingRoomInfo.getUserName(),
                StringUtil.formatCount(livingRoomInfo.getOnlineCount()),
                livingRoomInfo.getDomain()));
        builder.setUrl(url);
        // Only this mapper sets a host tag.
        builder.setHostTag(livingRoomInfo.getHostTag());
        builder.setAnchorName(livingRoomInfo.getUserName());
        return builder;
    }

    /**
     * 设置分享的内容
     */
    public PShareParams.Builder buildFromParams(String content, String domain, String title, String anchorName) {
        PShareParams.Builder builder = new PShareParams.Builder();
        builder.setShareType(4);
        builder.setTitle(title);
        builder.setText(content);
        builder.setSite(context.getString(R.string.app_name));
        // With no image URL available, the bundled default icon path is used.
        builder.setImagePath(getDefaultImagePath());
        builder.setUrl(appendTrackingParams(UrlConfig.ROOM_BASE_URL + domain));
        builder.setAnchorName(anchorName);
        return builder;
    }


    /**
     * Type 2 image share: it carries only the local image path and anchor info, with no title,
     * text, site or link.
     */
    public PShareParams.Builder buildImageShare(String path, AnchorInfo anchorInfo) {
        PShareParams.Builder builder = new PShareParams.Builder();
        builder.setShareType(2);
        builder.setAnchorInfo(anchorInfo);
        builder.setImagePath(path);
        return builder;
    }


    /**
     * 通过分享内容模型，构建分享内容
     */
    public PShareParams.Builder buildFromPush(ShareHtml.ShareHtmlParams param) {
        PShareParams.Builder builder = new PShareParams.Builder();
        if (param == null)
            return null;
        builder.setShareType(4);
        builder.setTitle(param.title);
        builder.setText(param.summary);
        builder.setSite(context.getString(R.string.app_name));
        builder.setAnchorName(param.anchorName);
        // "-1" is treated like an empty imgUrl and falls back to the default icon.
        if (TextUtils.isEmpty(param.imgUrl) || "-1".equals(param.imgUrl)) {
            builder.setImagePath(getDefaultImagePath());
        } else {
            builder.setImageUrl(param.imgUrl);
        }

        // Link priority: a non-empty videoUrl is used as given, without tracking. Otherwise a
        // playback link is built when roomId is set and videoId is non-zero. Any other case gets
        // the fixed fallback address.
        if (!TextUtils.isEmpty(param.videoUrl)) {
            builder.setUrl(param.videoUrl);
        } else if(!TextUtils.isEmpty(param.roomId) && param.videoId != 0) {
             // For roomId "r1" and videoId 7, this is PLAYBACK_BASE_URL + "r1" with videoId=7,
             // type=playback, utm_sr and via appended in that order.
             String url = UrlConfig.PLAYBACK_BASE_URL + param.roomId;
             url = StringUtil.appendParam(url, "videoId=" + param.videoId);
             url = StringUtil.appendParam(url, "type=playback");
             url = appendTrackingParams(url);
             builder.setUrl(url);
         } else {
            builder.setUrl("www.livestream.example");
        }
        return builder;
    }

    /**
     * 默认的分享图标地址
     */
    private String getDefaultImagePath() {
        // Resolves the default share icon to an image path, or "" when there is no context.
        return context != null ? ImageUtils.getImagePath(context, ApiConstants.Share.DEFAULT_ICON) : "";
    }

    public String getRandomContent() {
        // A fresh Random on each call picks a uniform index in [0, length).
        return shareContents[new Random().nextInt(shareContents.length)];
    }

    /**
     * 将主播名字进行特殊处理，如果比较长需要省略一部分
     */
    private String ellipsizeName(String name) {
        // Null or empty names become "". Names of 10 characters or fewer are returned unchanged.
        // Longer names are cut by StringUtil.truncate to 10 and get "..." appended.
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else if (name.length() > 10) {
            name = StringUtil.truncate(name, 10) + "...";
        }
        return name;
    }

    /**
     * 给分享的Url 追加上追踪参数
     *
     * @param url 需要添加参数的url
     * @return url
     */
    private String appendTrackingParams(String url) {
        // A null or empty url is returned untouched. Otherwise the build channel is appended as
        // utm_sr, then via=android.
        if (!TextUtils.isEmpty(url)) {
            url = StringUtil.appendParam(url, "utm_sr=" + BuildInfoProvider.getChannel(context));
            url = StringUtil.appendParam(url, "via=android");
        }
        return url;
    }
}
