/*
 * Custom layout that draws a live room's host header and serves as the IHostHeadView of a
 * HostHeadPresenter. initView finds every child view in host_head_view. showRoomInfo first resets
 * the header to its common state, then fills in avatar, name, notice, title and level.
 * showYiZhanInfo switches to the yiZhan variant: a taller top area, different images and a
 * separate notice text. Each showRoomInfo call resets visibility, so the yiZhan parts stay hidden
 * until showYiZhanInfo is called again.
 */
package com.selterel.livecore.live.host.head;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.coreviews.level.LevelView;
import com.selterel.livearch.layout.relative.MvpRelativeLayout;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.model.YiZhanModel;
import com.selterel.utils.android.ScreenUtil;

public class HostHeadView extends MvpRelativeLayout implements View.OnClickListener,IHostHeadView {

    /**
     * Avatar in the common header; hostHeaderImage2 gets the same avatar inside the yiZhan header.
     */
    private SimpleImageView hostHeaderImage;

    private TextView nicknameText;

    private LevelView levelView;

    //直播间标题
    private TextView titleText;

    //总在线人数
    private TextView onlineCountText;

    /**
     * Notice in the common header. yiZhanNoticeText gets the same HTML notice for the yiZhan
     * header, and after either show method at most one of the two is visible.
     */
    private TextView noticeText;

    private TextView yiZhanNoticeText;

    private SimpleImageView headBgImage;

    /**
     * Container of the yiZhan header. It is shown while commonHeadView is hidden, and
     * resetHeadState reverses both.
     */
    private ViewGroup yiZhanHeadLayout;

    private View commonHeadView;

    private SimpleImageView yiZhanRankImage;

    private SimpleImageView yiZhanTagImage;

    private SimpleImageView headBgImage2;

    private SimpleImageView hostHeaderImage2;

    /**
     * Top area that showYiZhanInfo resizes to 110 dp; resetHeadState leaves its height as it is.
     */
    private ViewGroup topLayout;

    private SimpleImageView liveImage;

    private SimpleImageView vipImage;

    private TextView dakaText;

    private ImageView sexIcon;

    //是否认证
    private ImageView renzhengIcon;

    private ImageView yiZhanRenzhengIcon;

    private View liveStatusView;


    @Override
    protected Presenter createPresenter(LifecycleRegistry lifecycle) {
        return createHostHeadPresenter(lifecycle);
    }


    public HostHeadView(Context context) {
        super(context);
    }

    public HostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HostHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        setOnClickListener(this);
        hostHeaderImage = findViewById(R.id.hostHeader);
        nicknameText = findViewById(R.id.tvNickName);
        levelView = findViewById(R.id.levelview);
        titleText = findViewById(R.id.tvTitle);
        onlineCountText = findViewById(R.id.tvOnlineCount);
        noticeText = findViewById(R.id.tvNotice);
        yiZhanNoticeText = findViewById(R.id.tv_YiZhan_Notice);
        headBgImage = findViewById(R.id.img_head_bg);
        yiZhanHeadLayout = findViewById(R.id.fl_yizhan_head);
        commonHeadView = findViewById(R.id.rl_common_head);
        yiZhanRankImage = findViewById(R.id.img_yi_zhan_rank);
        yiZhanTagImage = findViewById(R.id.img_yizhan_tag);
        headBgImage2 = findViewById(R.id.head_bg);
        hostHeaderImage2 = findViewById(R.id.host_header);
        topLayout = findViewById(R.id.rl_top);
        liveImage = findViewById(R.id.live_img);
        vipImage = findViewById(R.id.sdvVip);
        dakaText = findViewById(R.id.tv_daka);
        sexIcon = findViewById(R.id.ivSex);
        renzhengIcon = findViewById(R.id.img_renzheng);
        yiZhanRenzhengIcon = findViewById(R.id.img_yizhan_renzheng);
        liveStatusView = findViewById(R.id.host_live_status);
    }

    protected HostHeadPresenter createHostHeadPresenter(LifecycleRegistry lifecycle) {
        return new HostHeadPresenter(lifecycle, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.host_head_view;
    }

    @Override
    public void showYiZhanInfo(YiZhanModel yiZhanModel, LiveRoomInfoModel roomInfo) {
        if (yiZhanModel != null) {
            if (topLayout != null) {
                ViewGroup.LayoutParams params = topLayout.getLayoutParams();
                if (params != null) {
                    // Layout params hold pixels, so the 110 dp value goes through
                    // ScreenUtil.dip2px first. setLayoutParams is called again so the view applies
                    // the changed height.
                    params.height = ScreenUtil.dip2px(getContext(), 110);
                    topLayout.setLayoutParams(params);
                }
            }
            if (yiZhanHeadLayout != null) {
                yiZhanHeadLayout.setVisibility(VISIBLE);
                // The yiZhan header reuses the room's avatar and loads the yiZhan head icon into
                // headBgImage2.
                ImageLoader2.load(roomInfo.getAvatar(), hostHeaderImage2);
                ImageLoader2.load(yiZhanModel.getLiveHeadIcon(), headBgImage2);
            }
            if (headBgImage != null) {
                headBgImage.setVisibility(VISIBLE);
                ImageLoader2.load(yiZhanModel.getLiveBg(), headBgImage);
            }
            // Hides the common header so only the yiZhan variant shows; resetHeadState makes it
            // visible again.
            commonHeadView.setVisibility(GONE);
            if (yiZhanRankImage != null) {
                yiZhanRankImage.setVisibility(VISIBLE);
                ImageLoader2.load(yiZhanModel.getRankIcon(), yiZhanRankImage);
            }
            if (yiZhanTagImage != null) {
                yiZhanTagImage.setVisibility(VISIBLE);
                // The empty listener makes the tag image clickable, so it takes its own clicks and
                // they do not reach this layout's listener.
                yiZhanTagImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // no action on tag click
                    }
                });
                ImageLoader2.load(yiZhanModel.getLiveSeason(), yiZhanTagImage);
            }
            yiZhanNoticeText.setVisibility(VISIBLE);
            noticeText.setVisibility(GONE);
        }
    }

    @Override
    public void showRoomInfo(LiveRoomInfoModel roomInfo) {
        if (roomInfo != null) {
            resetHeadState();
            hostHeaderImage.setVisibility(VISIBLE);
            ImageLoader2.load(roomInfo.getAvatar(), hostHeaderImage);
            nicknameText.setText(roomInfo.getName());
            String notice = roomInfo.getDesc();
            // A null or empty description hides the common notice, and yiZhanNoticeText keeps
            // whatever text it had before.
            if (TextUtils.isEmpty(notice)) {
                noticeText.setVisibility(GONE);
            } else {
                // The description is parsed as HTML, so markup in it is shown as styled text
                // instead of literal tags. The same parsed text goes to the yiZhan notice so
                // either variant can show it.
                noticeText.setText(Html.fromHtml(notice));
                noticeText.setVisibility(VISIBLE);
                yiZhanNoticeText.setText(Html.fromHtml(notice));
            }
            titleText.setText(roomInfo.getBoardCastTitle());
            levelView.setLevel(roomInfo.getRoomGrade());
        }
    }

    /**
     * Returns the header to its common state: common notice and header shown, yiZhan notice and
     * layout hidden, both renzheng icons hidden. The top area height and the yiZhan rank, tag and
     * background images are left as they are.
     */
    private void resetHeadState() {
        noticeText.setVisibility(VISIBLE);
        yiZhanNoticeText.setVisibility(GONE);
        yiZhanHeadLayout.setVisibility(GONE);
        commonHeadView.setVisibility(VISIBLE);
        renzhengIcon.setVisibility(GONE);
        yiZhanRenzhengIcon.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id != R.id.hostHeader && id != R.id.host_header && id == R.id.tv_im) {
            }
        }
    }
}
