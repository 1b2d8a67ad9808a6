/*
 * Shows a bottom dialog of share channels and runs the share the user picks. onCreate reads the
 * params builder and room type from the arguments. onActivityCreated pins the window to the
 * bottom, saves two drawables to files and, by room type, shows an invite code or the title
 * changer. A channel click builds PShareParams for that channel's code and swaps in the title
 * chosen in the changer. It then starts a ShareTask, which calls ShareSDK on a background thread
 * and blocks until a callback arrives. Back on the main thread, the task reports through
 * shareHelper using the shareParams field, shows a toast and closes the dialog.
 */
package com.selterel.share.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.selterel.common.FileSaver;
import com.selterel.share.R;
import com.selterel.share.ShareConstants;
import com.selterel.share.ShareHelper2;
import com.selterel.share.params.PShareParams;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.LogUtil2;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 分享界面
 */

public class ShareFragment extends DialogFragment implements View.OnClickListener, ShareContract.ShareView {

    private LinearLayout wechatLayout, wechatMomentsLayout, sinaLayout, qqLayout, qqZoneLayout, secondLayout, screenshotLayout;
    private ShareContentChangeView changeView;
    private TextView inviteCodeView;
    private String roomKey;
    /**
     * Created in onCreate with this fragment as its view and released in onDestroyView.
     */
    private ShareHelper shareHelper;
    /**
     * params的初始化信息
     */
    private PShareParams.Builder shareParamsBuilder;
    /**
     * Written in onClick just before a ShareTask starts. onShareFinished reads its code.
     */
    private PShareParams shareParams;

    /**
     * Set in updateContentView and read afterwards by showSecondRow. When roomType is 8 it is
     * never set and stays false.
     */
    private boolean screenShot;
    /**
     * Zero unless the arguments carry a value or the lookup below fills it. updateContentView and
     * onClick branch on it.
     */
    private int roomType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareHelper = new ShareHelper(this);

        setStyle(STYLE_NORMAL, R.style.BottomDialog);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // onClick shares through a channel only when the arguments carry this builder under
            // "args".
            shareParamsBuilder = (PShareParams.Builder) bundle.getSerializable("args");

            roomType = bundle.getInt("roomType", 0);
        }

        // The lookup needs setRoomKey to have been called before onCreate. Otherwise roomKey is
        // still null here.
        if (roomType <= 0 && !TextUtils.isEmpty(roomKey)) {
            roomType = shareHelper.getRoomType(roomKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.lz_share_fragment, null);
        bindViews(contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is only non-null here because the fragment is shown as a dialog.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        // Runs after onCreateView, so the views bound there exist.
        setupShareChannels();
    }

    private void bindViews(View contentView) {
        inviteCodeView = (TextView) contentView.findViewById(R.id.tvInboxCode);
        changeView = (ShareContentChangeView) contentView.findViewById(R.id.share_title_change);
        sinaLayout = (LinearLayout) contentView.findViewById(R.id.llSina);
        wechatLayout = (LinearLayout) contentView.findViewById(R.id.llWechat);
        wechatMomentsLayout = (LinearLayout) contentView.findViewById(R.id.llWechatC);
        qqLayout = (LinearLayout) contentView.findViewById(R.id.llQQ);
        qqZoneLayout = (LinearLayout) contentView.findViewById(R.id.llQQZone);
        secondLayout = (LinearLayout) contentView.findViewById(R.id.llSecond);
        screenshotLayout = (LinearLayout) contentView.findViewById(R.id.llScreenshot);

        wechatLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        screenshotLayout.setOnClickListener(this);
    }

    /**
     * 第二行里的截屏分享是否显示
     */
    private void showSecondRow() {
        // The row needs both the screenShot flag and Android 5.0 (Lollipop) or later.
        if (screenShot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            secondLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupShareChannels() {
        Context context = getContext();
        // Both images are written to fixed paths from ShareConstants, separate from PShareParams.
        FileSaver.saveDrawable(context, R.drawable.icon, ShareConstants.ICON_PATH);
        FileSaver.saveDrawable(context, R.drawable.img_share_qa_logo, ShareConstants.QA_LOGO_PATH);

        // Must run before showSecondRow, because it decides screenShot.
        updateContentView();
        showSecondRow();
    }

    /**
     * 根据房间类型 修改 view 的显示
     */
    private void updateContentView() {
        // Room type 8 replaces the title changer with an invite code line, or with a login prompt
        // when no user id is cached.
        if (roomType == 8) {
            changeView.setVisibility(View.GONE);
            inviteCodeView.setVisibility(View.VISIBLE);

            if (DataCacheManager.getInstance().getAccountCache().getUserInfo() != null
                    && !TextUtils.isEmpty(DataCacheManager.getInstance().getAccountCache().getUserInfo().getUid())) {
                // The grey span covers the 4-character prefix, [0, 4). The black span then runs
                // from 4 to the end, so a 6-character code gets [4, 10).
                StringBuilder codeBuilder = new StringBuilder("邀请码 ");
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(codeBuilder);
                stringBuilder
                        .setSpan(new ForegroundColorSpan(Color.parseColor("#cc4a4a4a")), 0, codeBuilder.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                stringBuilder.append(shareHelper.getInviteCode(DataCacheManager.getInstance().getAccountCache().getUserInfo().getUid()));
                stringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), codeBuilder.length(),
                        stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                inviteCodeView.setText(stringBuilder);
            } else {
                inviteCodeView.setText("登录查看邀请码");
            }

        } else {
            changeView.setVisibility(View.VISIBLE);
            inviteCodeView.setVisibility(View.GONE);
            if (changeView != null) {
                // setCurrentType posts its first refresh, so setMsg on the next line still
                // supplies the builder before that refresh reads it.
                changeView.setCurrentType(roomType);
                if (shareParamsBuilder != null) {
                    changeView.setMsg(shareParamsBuilder);
                }
            }
            // An explicit false in the arguments hides the title and change button but leaves the
            // changer view visible.
            if (getArguments() != null) {
                screenShot = getArguments().getBoolean("screenShot");
                if (!screenShot) {
                    changeView.setContentVisible(false);
                }

            } else {
                // With no arguments, only room types 1, 6 and 10 enable the screenshot row.
                if (roomType == 1 || roomType == 6 || roomType==10) {
                    screenShot = true;
                } else {
                    screenShot = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Checked for every click, including the screenshot row, which ignores the result.
        boolean result = shareHelper.isAppInstalled(v.getId());
        if (v.getId() == R.id.llScreenshot) {
            this.dismissAllowingStateLoss();
            // Screenshot sharing does not use ShareTask here. It closes the dialog and reports
            // success at once with the fixed code.
            shareHelper.notifyResult(true, 1957);
        } else if (!result) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.without_this_app),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (shareParamsBuilder != null) {
            int mCode = ShareConstants.PLATFORM_CODES.get(v.getId());

            // 将可选型分享界面里，随机给定的内容设置进来
            if (changeView != null) {
                String finalContent = changeView.getFinalContent();
                if (!TextUtils.isEmpty(finalContent)) {
                    // This writes into the shared builder, so the chosen title also stays in place
                    // for later clicks.
                    shareParamsBuilder.text = finalContent;
                }
            }

            shareParams = shareParamsBuilder.build(mCode);

            // Only room types 8 and 9 have their URL rewritten, and this happens after build.
            if (roomType == 8 || roomType == 9) {
                shareParams.url = FileSaver.getInstance().buildUrl(shareParams.url, getContext());
            }

            ShareTask shareTask = new ShareTask();
            LogUtil2.log("ShareFragment ----- " + shareParams.toString());
            // The task runs on a background thread, so the blocking wait in doShare does not
            // freeze the UI.
            shareTask.execute(new PShareParams[]{shareParams});
        }
    }

    public void setRoomKey(String key) {
        this.roomKey = key;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareHelper != null) {
            // onShareFinished still calls shareHelper after this if a share finishes after the
            // view is destroyed.
            shareHelper.release();
        }
    }

    private class ShareTask extends AsyncTask<PShareParams, Integer, Boolean> {

        /**
         * These are written on the ShareSDK callback thread and read after latch.await(). The
         * latch makes those writes visible to the waiting thread.
         */
        private boolean succeeded = false, canceled = false;

        protected Boolean doShare(PShareParams... optionsArr) {
            // The count of one is released by whichever of the three callbacks fires first.
            final CountDownLatch latch = new CountDownLatch(1);

            if (optionsArr != null && optionsArr.length > 0) {
                PShareParams options = optionsArr[0];
                String platform = ShareHelper2.getPlatformName(options.code);
                Platform.ShareParams sp = new Platform.ShareParams();
                // Only non-empty fields are copied, so ShareSDK keeps its own defaults for the
                // rest.
                if (!TextUtils.isEmpty(options.getUrl())) {
                    sp.setUrl(options.getUrl());
                }
                if (!TextUtils.isEmpty(options.getTitle())) {
                    sp.setTitle(options.getTitle());
                }
                if (!TextUtils.isEmpty(options.getText())) {
                    sp.setText(options.getText());
                }
                if (!TextUtils.isEmpty(options.getImagePath())) {
                    sp.setImagePath(options.getImagePath());
                }
                if (!TextUtils.isEmpty(options.getImgUrl())) {
                    sp.setImageUrl(options.getImgUrl());
                }
                if (!TextUtils.isEmpty(options.getTitleUrl())) {
                    sp.setTitleUrl(options.getTitleUrl());
                }
                if (!TextUtils.isEmpty(options.getSite())) {
                    sp.setSite(options.getSite());
                } else {
                    // Without a site in the params, a fixed site name is sent.
                    sp.setSite("龙珠直播");
                }
                sp.setShareType(options.getType());
                Platform plat = ShareSDK.getPlatform(platform);
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        succeeded = true;
                        canceled = false;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        succeeded = false;
                        canceled = false;
                        latch.countDown();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // A cancel counts as a success, with canceled set. The result becomes
                        // true, and onShareFinished uses canceled to skip the success toast.
                        succeeded = true;
                        canceled = true;
                        latch.countDown();
                    }
                });
                plat.share(sp);

                try {
                    // Blocks the background thread until a callback fires. If interrupted, it
                    // returns whatever succeeded holds then, false unless a callback already ran.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return succeeded;
            }
            // Returned when no params were passed.
            return false;
        }

        @Override
        protected Boolean doInBackground(PShareParams... shareParamses) {
            return doShare(shareParamses);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onShareFinished(result);
        }

        /**
         * Runs on the main thread from onPostExecute. notifyResult also gets true for a cancel.
         * Only completion shows the success toast and only an error shows the failure toast, and
         * the dialog closes in every case, if the user has not closed it already.
         */
        protected void onShareFinished(Boolean result) {
            super.onPostExecute(result);
            if (shareHelper != null) {
                // The code comes from the shareParams field set in onClick, not from the task's
                // own arguments.
                shareHelper.notifyResult(result, shareParams.getCode());
            }
            // Dismissed while the share ran: no toast, and nothing is left to close.
            if (!isAdded()) {
                return;
            }
            if (result && !canceled) {
                Toast.makeText(getContext(), getResources().getString(R.string.share_succ), Toast.LENGTH_SHORT).show();
            } else if (!result) {
                Toast.makeText(getContext(), getResources().getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            }
            ShareFragment.this.dismissAllowingStateLoss();
        }
    }

}
