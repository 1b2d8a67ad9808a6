/*
 * Presents a bottom popup of share targets (WeChat friends, WeChat Moments, QQ, QZone, Sina Weibo)
 * and sends the chosen content through ShareSDK. A target click sets a platform index.
 * prepareShareParams then picks one fill method: first by the runtime type of mData, else the room
 * id set by share(), else the URL set by show(). That method writes title, text, image and link
 * for the index. Buttons for apps not installed are hidden at construction. The popup is dismissed
 * after each share attempt and again on every listener callback.
 */
package com.selterel.tga.view.shareview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.VideoInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.config.UrlConfig;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Random;

public class SharedView<T> extends LinearLayout {


    /**
     * One listener instance, set on each Platform in onClick just before share(); every outcome
     * (complete, error, cancel) dismisses the popup but keeps the PopupWindow object for reuse.
     */
    PlatformActionListener mPlatformListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.i("ss", "___________________________________throwable:" + throwable);
            // Errors are matched by the simple class name of the throwable, so the "client not
            // installed" toast shows only for these three WeChat exception types; any other error
            // just closes the popup.
            String name = throwable.getClass().getSimpleName();
            if ("WechatClientNotexitException".equals(name) || "WechatTimeLineNotSupportedException".equals(name) || "WechatFavoriteNotSupportedException".equals(name)) {
                DialogUtil.showToast("未安装客户端,分享失败");
            }
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    };
    private Context mContext;
    /**
     * Because inflate attaches the layout to this view and returns that root, this holds the
     * SharedView itself, which showPopup later sets as the popup content.
     */
    private View mContentView;
    /**
     * Created lazily by showPopup and reused; only dismiss() nulls it, so the next show builds a
     * fresh window.
     */
    private PopupWindow mPopupWindow;

    /**
     * Loaded from R.array.share_content in init; one entry is picked at random per share and used
     * as a format string whose single argument is the shortened room name.
     */
    private String[] mShareContents;
    private String mShareContent;

    /**
     * Room id placed in the "/shared" link for LiveRoomInfo content.
     */
    private String mRoomId;
    /**
     * Link for the relation share; used only when mData is null and mShareRoomId is empty.
     */
    private String mShareUrl;
    private String mUserId = "";
    private int mVideoId;
    /**
     * Set by share(); when non-empty and mData is null it takes precedence over mShareUrl, and it
     * stays set across later show() calls.
     */
    private String mShareRoomId;
    /**
     * Stored already shortened by setRoomName: at most 10 characters of the source name plus
     * "...".
     */
    private String mRoomName;
    private String mShareText;
    private LiveRoomInfo mRoomInfo;
    private VideoInfo mVideoInfo;
    private LivingRoomInfo mLivingRoomInfo;
    /**
     * Content object whose runtime type (LiveRoomInfo, VideoInfo or LivingRoomInfo) selects the
     * fill method; a non-null object of any other type fills nothing.
     */
    private T mData;
    /**
     * These fields are filled by SharedView_ViewBinding when init calls ButterKnife.bind.
     */
    @BindView(R.id.tv_share_wechat)
    TextView mTvShareWechat;
    @BindView(R.id.tv_share_wechat_f)
    TextView mTvShareWechatFriend;
    @BindView(R.id.tv_share_qq)
    TextView mTvShareQQ;
    @BindView(R.id.tv_share_qq_c)
    TextView mTvShareQQSpace;
    @BindView(R.id.tv_share_weibo)
    TextView mTvShareWeibo;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;


    public SharedView(Context context) {
        super(context);
        init(context);
    }

    public SharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters. The layout must be inflated before ButterKnife.bind, which looks the
     * buttons up in it and throws if one is missing. bind must run before the visibility checks
     * and the cancel listener, because both read the bound fields.
     */
    private void init(Context context) {
        this.mContext = context;
        // MobSDK is initialised here and again on every share click, before a platform is fetched.
        MobSDK.init(App.getInstance().getApplicationContext());
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_video_bottom, this);
        // Saves the app icon under shareIconName so getImagePath can later return its file path
        // for shares that use a local image.
        Utils.savePic(mContext, R.drawable.icon, ApiConstants.ContributeStateHolder.shareIconName);
        ButterKnife.bind(this);
        //判断是否安装微信
        if (!StringUtil.isAppInstalled("com.tencent.mm", App.getInstance().getApplicationContext())) {
            if (mTvShareWechatFriend != null) {
                mTvShareWechatFriend.setVisibility(View.GONE);
            }
            if (mTvShareWechat != null) {
                mTvShareWechat.setVisibility(View.GONE);
            }
        }
        //判断是否安装qq
        if (!StringUtil.isAppInstalled("com.tencent.mobileqq", App.getInstance().getApplicationContext())) {
            if (mTvShareQQ != null) {
                mTvShareQQ.setVisibility(View.GONE);
            }
            if (mTvShareQQSpace != null) {
                mTvShareQQSpace.setVisibility(View.GONE);
            }
        }
        //判断是否安装微博
        if (!StringUtil.isAppInstalled("com.sina.weibo", App.getInstance().getApplicationContext())) {
            if (mTvShareWeibo != null) {
                mTvShareWeibo.setVisibility(View.GONE);
            }
        }
        // Cancel only hides the popup; the PopupWindow object is kept for the next show.
        mTvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        mShareContents = mContext.getResources().getStringArray(R.array.share_content);
    }

    private Platform getPlatform(String name) {
        return ShareSDK.getPlatform(name);
    }

    /**
     * Called from show() and refresh() with the orientation: visible in portrait, gone otherwise.
     */
    public void setCancelVisible(boolean isVisible) {
        if (isVisible) {
            mTvCancle.setVisibility(View.VISIBLE);
        } else {
            mTvCancle.setVisibility(View.GONE);
        }
    }


    /**
     * Current target: 1 WeChat friend, 2 WeChat Moments, 3 QQ, 4 QZone, 5 Weibo. 0 means none and
     * sends every fill method to its default branch, which sets nothing.
     */
    private int mPlatformIndex = 0;

    /**
     * The index is reset to 0 on each click, then the clicked id picks the index, fresh
     * ShareParams and the platform. The params are filled before share() receives them. The popup
     * is dismissed at once, without waiting for the listener.
     */
    @OnClick({R.id.tv_share_wechat, R.id.tv_share_wechat_f, R.id.tv_share_qq, R.id.tv_share_qq_c, R.id.tv_share_weibo})
    public void onClick(View v) {
        Platform platform = null;
        Platform.ShareParams shareParams = null;
        MobSDK.init(App.getInstance().getApplicationContext());
        mPlatformIndex = 0;
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                mPlatformIndex = 1;
                //微信好友
                shareParams = new Platform.ShareParams();
                platform = getPlatform(Wechat.NAME);

                break;
            case R.id.tv_share_wechat_f:
                mPlatformIndex = 2;
                //微信朋友圈
                shareParams = new Platform.ShareParams();
                platform = getPlatform(WechatMoments.NAME);

                break;
            case R.id.tv_share_qq:
                mPlatformIndex = 3;
                // qq
                shareParams = new Platform.ShareParams();
                platform = getPlatform(QQ.NAME);
                break;
            case R.id.tv_share_qq_c:
                mPlatformIndex = 4;
                //qq朋友圈
                shareParams = new Platform.ShareParams();
                platform = getPlatform(QZone.NAME);

                break;
            case R.id.tv_share_weibo:
                mPlatformIndex = 5;
                //微博
                shareParams = new Platform.ShareParams();
                platform = getPlatform(SinaWeibo.NAME);
                break;
            default:
                break;
        }
        // For an id outside the five cases, shareParams stays null and the index stays 0, so no
        // fill branch touches it and no share is made because platform is null.
        prepareShareParams(shareParams, mPlatformIndex);
        if (platform != null) {

            platform.setPlatformActionListener(mPlatformListener);
            platform.share(shareParams);
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }


    }


    /**
     * Picks a random template and reads the stored user id. It then uses the first source present:
     * mData by its type, else the room id from share(), else the URL from show(). If none is set,
     * the params are left as created.
     */
    private void prepareShareParams(Platform.ShareParams shareParams, int index) {
        if (mShareContents != null) {
            // nextInt(n) returns 0 to n-1; with 4 templates any index 0 to 3 can be chosen. The
            // array must be non-empty, since nextInt(0) throws.
            mShareContent = mShareContents[new Random().nextInt(mShareContents.length)];
        }
        // Re-read from preferences on each share, falling back to the empty string when no user id
        // is stored.
        mUserId = PreferenceHelper.getString(App.getInstance().getApplicationContext(), LoginHelper.KEY_USER_ID, "");
        if (mData != null) {
            if (mData instanceof LiveRoomInfo) {
                mRoomInfo = (LiveRoomInfo) mData;
                LogUtil2.d("share params ----- " + mRoomInfo.toString());
                setRoomName(mRoomInfo.getBaseRoomInfo().getName());
                fillLiveRoomParams(shareParams, index);
            } else if (mData instanceof VideoInfo) {
                mVideoInfo = (VideoInfo) mData;
                LogUtil2.d("share params ----- " + mVideoInfo.toString());
                setRoomName(mVideoInfo.getRoomName());
                fillVideoParams(shareParams, index);

            } else if (mData instanceof LivingRoomInfo) {
                mLivingRoomInfo = (LivingRoomInfo) mData;
                LogUtil2.d("share params ----- " + mLivingRoomInfo.toString());
                setRoomName(mLivingRoomInfo.getRoomName());
                fillLivingRoomParams(shareParams, index);
            }
        } else if (!TextUtils.isEmpty(mShareRoomId)) {
            setRoomName(mRoomName);
            fillDefaultParams(shareParams, index);

        } else if (!TextUtils.isEmpty(mShareUrl)) {
            fillRelationParams(shareParams, index);
        }

    }


    /**
     * A null name leaves the previous mRoomName in place. Example: a 12-character name is passed
     * to StringUtil.subString with limit 10 and gets "..." appended, while a 10-character name is
     * stored unchanged.
     */
    private void setRoomName(String roomName) {
        if (roomName != null) {
            if (roomName.length() > 10) {
                mRoomName = StringUtil.subString(roomName, 10);
                mRoomName = mRoomName + "...";
            } else {
                mRoomName = roomName;
            }
        }

    }

    /**
     * Camera room set by share(). The link is SUIPAI_URL_PREFIX + room id + "/suipai", so room id
     * "abc" gives the prefix followed by "abc/suipai". The image is the icon file saved in init.
     */
    private void fillDefaultParams(Platform.ShareParams shareParams, int index) {
        switch (index) {
            case 1:
                //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setText(mShareText);
                shareParams.setImagePath(getImagePath());
                shareParams.setUrl(UrlConfig.SUIPAI_URL_PREFIX + mShareRoomId + "/suipai");
                break;
            case 2:
                //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setText(mShareText);
                shareParams.setSite(mContext.getString(R.string.app_name));
                shareParams.setImagePath(getImagePath());
                shareParams.setUrl(UrlConfig.SUIPAI_URL_PREFIX + mShareRoomId + "/suipai");
                break;
            // QQ falls through to the QZone branch; both give the title a link through setTitleUrl
            // instead of setUrl.
            case 3:

            case 4:
                // qq
                //qq朋友圈
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setText(mShareText);
                shareParams.setTitleUrl(UrlConfig.SUIPAI_URL_PREFIX + mShareRoomId + "/suipai"); // 标题的超链接
                shareParams.setImagePath(getImagePath());
                shareParams.setSite(mContext.getString(R.string.app_name));
                break;
            // Weibo gets only text and an image, so the title and the link are joined into the
            // text with a space between them.
            case 5:
                shareParams.setText(String.format(mShareContent, mRoomName) + " " + UrlConfig.SUIPAI_URL_PREFIX + mShareRoomId + "/suipai");
                shareParams.setImagePath(getImagePath());
                break;
            default:
                break;
        }
    }

    /**
     * Uses the living room's domain in the "/suipai" link and its cover as a remote image URL.
     * Concatenating with "" turns the cover into a String, so a null cover becomes the text
     * "null".
     */
    private void fillLivingRoomParams(Platform.ShareParams shareParams, int index) {
        switch (index) {
            case 1:
                //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setText(mLivingRoomInfo.getTitle());
                shareParams.setImageUrl("" + mLivingRoomInfo.getCover());
                shareParams.setUrl(UrlConfig.SUIPAI_URL_PREFIX + mLivingRoomInfo.getDomain() + "/suipai");
                break;
            case 2:
                //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setSite(mContext.getString(R.string.app_name));
                shareParams.setImageUrl("" + mLivingRoomInfo.getCover());
                shareParams.setText(mLivingRoomInfo.getTitle());
                shareParams.setUrl(UrlConfig.SUIPAI_URL_PREFIX + mLivingRoomInfo.getDomain() + "/suipai");
                break;
            case 3:

            case 4:
                // qq
                //qq朋友圈
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setTitleUrl(UrlConfig.SUIPAI_URL_PREFIX + mLivingRoomInfo.getDomain() + "/suipai"); // 标题的超链接
                shareParams.setText(mLivingRoomInfo.getTitle());
                shareParams.setImageUrl("" + mLivingRoomInfo.getCover());
                shareParams.setSite(mContext.getString(R.string.app_name));
                break;
            case 5:
                shareParams.setText(String.format(mShareContent, mRoomName) + " " + UrlConfig.SUIPAI_URL_PREFIX + mLivingRoomInfo.getDomain() + "/suipai");
                shareParams.setImageUrl("" + mLivingRoomInfo.getCover());
                break;
            default:
                break;
        }
    }


    /**
     * The title is share_title_head + room name + share_title_video + video title. The link is
     * VIDEO_URL_PREFIX + room domain + "/v/" + mVideoId, so domain "d" and id 7 give the prefix
     * followed by "d/v/7". The Moments branch sets no text.
     */
    private void fillVideoParams(Platform.ShareParams shareParams, int index) {
        switch (index) {
            case 1:
                //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(mContext.getString(R.string.share_title_head) + mRoomName + mContext.getString(R.string.share_title_video) + mVideoInfo.getTitle());
                shareParams.setText(mVideoInfo.getRoomDesc());
                shareParams.setImageUrl("" + mVideoInfo.getRoomImg());
                shareParams.setUrl(UrlConfig.VIDEO_URL_PREFIX + mVideoInfo.getRoomDomain() + "/v/" + mVideoId);
                break;
            case 2:
                //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setImageUrl("" + mVideoInfo.getRoomImg());
                shareParams.setSite(mContext.getString(R.string.app_name));
                shareParams.setTitle(mContext.getString(R.string.share_title_head) + mRoomName + mContext.getString(R.string.share_title_video) + mVideoInfo.getTitle());
                shareParams.setUrl(UrlConfig.VIDEO_URL_PREFIX + mVideoInfo.getRoomDomain() + "/v/" + mVideoId);
                break;
            case 3:

            case 4:
                // qq
                //qq朋友圈
                shareParams.setTitle(mContext.getString(R.string.share_title_head) + mRoomName + mContext.getString(R.string.share_title_video) + mVideoInfo.getTitle());
                shareParams.setTitleUrl(UrlConfig.VIDEO_URL_PREFIX + mVideoInfo.getRoomDomain() + "/v/" + mVideoId); // 标题的超链接
                shareParams.setText(mVideoInfo.getRoomDesc());
                shareParams.setImageUrl("" + mVideoInfo.getRoomImg());
                shareParams.setSite(mContext.getString(R.string.app_name));
                break;
            case 5:
                shareParams.setText(mContext.getString(R.string.share_title_head) + mRoomName + mContext.getString(R.string.share_title_video) + mVideoInfo.getTitle() + " " + UrlConfig.VIDEO_URL_PREFIX + mVideoInfo.getRoomDomain() + "/v/" + mVideoId);
                shareParams.setImageUrl("" + mVideoInfo.getRoomImg());
                break;
            default:
                break;
        }
    }


    /**
     * Returns without filling when the room or its base info is null. Otherwise the link is
     * SHARED_URL_PREFIX + mRoomId + "/shared" and the image is the base info's avatar URL.
     */
    private void fillLiveRoomParams(Platform.ShareParams shareParams, int index) {
        if (mRoomInfo == null || mRoomInfo.getBaseRoomInfo() == null) {
            return;
        }

        switch (index) {
            case 1:
                //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setText(mRoomInfo.getBaseRoomInfo().getBoardCastTitle());
                shareParams.setImageUrl("" + mRoomInfo.getBaseRoomInfo().getAvatar());
                shareParams.setUrl(UrlConfig.SHARED_URL_PREFIX + mRoomId + "/shared");
                break;
            case 2:
                //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setImageUrl("" + mRoomInfo.getBaseRoomInfo().getAvatar());
                shareParams.setSite(mContext.getString(R.string.app_name));
                shareParams.setText(mRoomInfo.getBaseRoomInfo().getBoardCastTitle());
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setUrl(UrlConfig.SHARED_URL_PREFIX + mRoomId + "/shared");
                break;
            case 3:

            case 4:
                // qq
                //qq朋友圈
                shareParams.setTitle(String.format(mShareContent, mRoomName));
                shareParams.setTitleUrl(UrlConfig.SHARED_URL_PREFIX + mRoomId + "/shared"); // 标题的超链接
                shareParams.setText(mRoomInfo.getBaseRoomInfo().getBoardCastTitle());
                shareParams.setImageUrl("" + mRoomInfo.getBaseRoomInfo().getAvatar());
                shareParams.setSite(mContext.getString(R.string.app_name));
                break;
            case 5:
                shareParams.setText(String.format(mShareContent, mRoomName) + " " + UrlConfig.SHARED_URL_PREFIX + mRoomId + "/shared");
                shareParams.setImageUrl(mRoomInfo.getBaseRoomInfo().getAvatar());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the empty string when there is no context; otherwise the path of the icon that init
     * saved under the same name.
     */
    private String getImagePath() {
        return mContext == null ? "" : ImageUtils.getPicPath(mContext, ApiConstants.ContributeStateHolder.shareIconName);
    }

    /**
     * Uses the fixed share_guanxi title, the URL passed to show() and the saved icon; no
     * description text is set except in the Weibo branch.
     */
    private void fillRelationParams(Platform.ShareParams shareParams, int index) {
        switch (index) {
            case 1:
                //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(getResources().getString(R.string.share_guanxi));
                shareParams.setImagePath(getImagePath());
                shareParams.setUrl(mShareUrl);
                break;
            case 2:
                //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(getResources().getString(R.string.share_guanxi));
                shareParams.setSite(mContext.getString(R.string.app_name));
                shareParams.setImagePath(getImagePath());
                shareParams.setUrl(mShareUrl);
                break;
            case 3:

            case 4:
                // qq
                //qq朋友圈
                shareParams.setTitle(getResources().getString(R.string.share_guanxi));
                shareParams.setTitleUrl(mShareUrl); // 标题的超链接
                shareParams.setImagePath(getImagePath());
                shareParams.setSite(mContext.getString(R.string.app_name));
                break;
            case 5:
                shareParams.setText(getResources().getString(R.string.share_guanxi) + " " + mShareUrl);
                shareParams.setImagePath(getImagePath());
                break;
            default:
                break;
        }
    }


    /**
     * Stores the URL used when neither mData nor a room id is set, then opens the popup; share()
     * passes null here.
     */
    public void show(View view, String url) {
        setCancelVisible(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        mShareUrl = url;
        showPopup(view);

    }


    /** Shares a camera room by its id (domain), name and title over the anchor. */
    public void share(View view, String roomId, String roomName, String title) {
        mShareRoomId = roomId;
        setRoomName(roomName);
        mShareText = title;
        show(view, null);
    }

    /** Back on screen: the cancel button follows the orientation now. */
    public void refresh() {
        setCancelVisible(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * When none of the three apps is installed, only a toast is shown and no popup opens.
     * Otherwise the popup wraps this view at full width and wrap-content height, closes on outside
     * touch, takes focus and appears at the bottom of the anchor's window.
     */
    private void showPopup(View view) {
        if (!StringUtil.isAppInstalled("com.tencent.mm", mContext) && !StringUtil.isAppInstalled("com.tencent.mobileqq", mContext)
                && !StringUtil.isAppInstalled("com.sina.weibo", mContext)) {
            // 没有安装应用
            DialogUtil.showToast(R.string.no_shared_app);
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(SharedView.this);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setAnimationStyle(R.style.FullVideoBottomAnimation);
        }
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Dismisses and discards the popup so the next show builds a new one; the bound buttons and
     * their listeners stay in place.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }


}
