/*
 * Share panel shown when a live broadcast starts. After setShareInfo supplies the names, text and
 * room id, tapping one of five platform buttons builds ShareSDK parameters for that platform and
 * starts the share. onclick rejects taps that come before share info, that repeat too fast, or
 * that arrive without network. It then shows a progress dialog, picks a platform code from 1 to 5,
 * reports it, shortens the nickname and fills the parameters. The dialog is closed by whichever
 * platformListener callback fires, by the window becoming visible again, or by dismissDialog.
 * initProgressDialog must have created progressDialog before a click or a visibility change
 * reaches it.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selterel.basedomain.common.constant.Constants;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.layout.BaseLinearLayout;
import com.selterel.tga.clean.common.DataReporter;
import com.selterel.tga.clean.common.network.NetworkState;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.config.ServerConfig;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.FileUtils;
import com.selterel.utils.android.StringUtils;

import java.util.HashMap;

public class LivingStartSharedView extends BaseLinearLayout {

    @BindView(R.id.tvSharedByWechat)
    TextView tvSharedByWechat;
    @BindView(R.id.tvSharedByWechatFriends)
    TextView tvSharedByWechatFriends;
    @BindView(R.id.tvSharedByQQ)
    TextView tvSharedByQQ;
    @BindView(R.id.tvSharedByQQFriends)
    TextView tvSharedByQQFriends;
    @BindView(R.id.tvSharedByWeibo)
    TextView tvSharedByWeibo;
    private String nickName;
    private String userName;
    private String shareText;
    private String roomId;
    private ProgressDialog progressDialog;
    /**
     * Guards onclick: it stays false until setShareInfo runs, so taps before then are ignored.
     */
    private boolean hasShareInfo = false;
    /**
     * Platform code chosen on each click: 0 none, 1 Wechat, 2 WechatMoments, 3 QQ, 4 QZone, 5
     * SinaWeibo. reportShareStat and fillShareParams both switch on this value.
     */
    private int platformType = 0;


    public LivingStartSharedView(Context context) {
        this(context, null);
    }

    public LivingStartSharedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingStartSharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Utils.savePic(mContext);

    }


    /**
     * 设置分享信息
     *
     * @param nickName  主播名
     * @param userName  用户名
     * @param shareText 分享文字
     */
    public void setShareInfo(String nickName, String userName, String shareText, String roomId) {
        this.nickName = nickName;
        this.userName = userName;
        this.shareText = shareText;
        this.roomId = roomId;
        hasShareInfo = true;

        // Runs on every call of setShareInfo and uses the application context rather than this
        // view's context.
        ShareSDK.initSDK(App.getInstance().getApplicationContext());
    }


    @Override
    protected int getLayout() {
        return R.layout.living_start_shared_view;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Covers the window coming back into view before any platformListener callback has
        // dismissed the dialog.
        if (visibility == VISIBLE) {// 当窗口显示时，就dismiss掉dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    protected void initProgressDialog() {
        super.initProgressDialog();
        progressDialog = UiTools.getDialog(getContext(), "正在分享中");
    }


    @OnClick({R.id.tvSharedByWechat, R.id.tvSharedByWechatFriends, R.id.tvSharedByQQFriends, R.id.tvSharedByQQ, R.id.tvSharedByWeibo})
    public void onclick(View v) {
        // isFastClick adds a second debounce on top of the binder's. Without share info there is
        // nothing to put into the parameters.
        if (!hasShareInfo || Utils.isFastClick()) {
            return;
        }
        if (!NetworkState.isConnected) {
            ToastUtils.show(this
                    .getResources().getString(R.string.net_error));
            return;
        }

        // The dialog is shown before the platform is chosen; each platformListener callback
        // dismisses it.
        progressDialog.show();
        // Reset on every click, so a view id outside the five cases leaves code 0. reportShareStat
        // ignores code 0 and fillShareParams leaves the parameters unfilled.
        platformType = 0;

        Platform.ShareParams sp = null;
        Platform platform = null;
        switch (v.getId()) {
            case R.id.tvSharedByWechat://微信好友
                platformType = 1;
                sp = new Wechat.ShareParams();
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case R.id.tvSharedByWechatFriends://朋友圈
                platformType = 2;
                sp = new WechatMoments.ShareParams();
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case R.id.tvSharedByQQ://QQ好友
                platformType = 3;
                sp = new QQ.ShareParams();
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.tvSharedByQQFriends://QQ空间
                platformType = 4;
                sp = new QZone.ShareParams();
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
            case R.id.tvSharedByWeibo://新浪微博
                platformType = 5;
                sp = new SinaWeibo.ShareParams();
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;

        }

        // 上报数据统计
        reportShareStat(platformType);

        // Replaces the nickName field with its shortened form before the title text is built from
        // it.
        setNickName(nickName);

        //填充数据
        fillShareParams(sp, platformType);

        // The listener is attached to the Platform before share is called, so the result callbacks
        // reach platformListener.
        platform.setPlatformActionListener(platformListener);
        // 执行图文分享
        platform.share(sp);

    }


    /**
     * 上报分享统计
     */
    private void reportShareStat(int type) {
        // Code 0 reports nothing; every other code sends one SHARE event labelled with its
        // platform.
        switch (type) {
            case 0:
                break;
            case 1:
                DataReporter.report(DataReporter.PushPage.SHARE, "text:Wxsesion");
                break;
            case 2:
                DataReporter.report(DataReporter.PushPage.SHARE, "text:Wxtimeline");

                break;
            case 3:
                DataReporter.report(DataReporter.PushPage.SHARE, "text:QQ");
                break;
            case 4:
                DataReporter.report(DataReporter.PushPage.SHARE, "text:Qzone");

                break;
            case 5:
                DataReporter.report(DataReporter.PushPage.SHARE, "text:Sina");
                break;
        }
    }


    /**
     * 填充数据
     */
    private void fillShareParams(Platform.ShareParams sp, int type) {
        // Codes 1 and 2 send a webpage card with title, text, image and url; code 2 also adds the
        // app name as site. Codes 3 and 4 put the link in titleUrl instead of url. Code 5 sets no
        // title, so the title and the link are joined into the text. Every link is SHARE_URL +
        // roomId + "/suipai"; for example, roomId "123" gives SHARE_URL followed by "123/suipai".
        switch (type) {
            case 1:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(userName + "," + nickName + "正在直播!");
                sp.setText(shareText);
                sp.setImagePath(getImagePath());
                sp.setUrl(ServerConfig.SHARE_URL + roomId + "/suipai");

                break;
            case 2:

                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(userName + "," + nickName + "正在直播!");
                sp.setText(shareText);
                sp.setSite(mContext.getString(R.string.app_name));
                sp.setImagePath(getImagePath());
                sp.setUrl(ServerConfig.SHARE_URL + roomId + "/suipai");

                break;
            case 3:
            case 4:

                sp.setTitle(userName + "," + nickName + "正在直播!");
                sp.setText(shareText);
                sp.setTitleUrl(ServerConfig.SHARE_URL + roomId + "/suipai");
                sp.setImagePath(getImagePath());
                sp.setSite(mContext.getString(R.string.app_name));

                break;
            case 5:
                sp.setText(userName + "," + nickName + "正在直播! " + ServerConfig.SHARE_URL + roomId + "/suipai");
                sp.setImagePath(getImagePath());

                break;

        }
    }


    private String getImagePath() {
        // Returns an empty string when there is no context. Otherwise it returns the path
        // FileUtils builds for Constants.SHARE_IMAGE.
        return mContext == null ? "" : FileUtils.getFilePath(mContext, Constants.SHARE_IMAGE);
    }

    /**
     * Every callback closes the progress dialog if it is showing. Only onComplete and the three
     * named client errors also show a toast.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.i("ss", "error");
            // The exception is matched by its simple class name, so these three errors are
            // recognised without referencing their classes. Any other error just closes the
            // dialog.
            String expName = throwable.getClass().getSimpleName();
            if ("WechatClientNotexitException".equals(expName)
                    || "WechatTimeLineNotSupportedException".equals(expName)
                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                ToastUtils.show("未安装客户端,分享失败");
            }


        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ToastUtils.showToast(LivingStartSharedView.this.mContext, "分享成功", 0);

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    };


    /**
     * 昵称超过10个字时截断并加省略号
     */
    private void setNickName(String nickName) {

        // Length is counted by String.length, in UTF-16 units. A name of exactly 10 units is kept
        // unchanged, while an 11-unit name is cut and "..." is appended.
        if (nickName.length() > 10) {
            this.nickName = StringUtils.cut(nickName, 10);
            this.nickName += "...";
        } else {
            this.nickName = nickName;
        }
    }


    /**
     * 关闭dialog
     */
    public void dismissDialog() {

        // Null-checked so this public method can be called before initProgressDialog has created
        // the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


}
