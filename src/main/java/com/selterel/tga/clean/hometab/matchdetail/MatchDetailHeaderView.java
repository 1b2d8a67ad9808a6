/*
 * Header for the match detail grid that shows the room's live channel. setBackGroundImg stores the
 * MatcheBean, reveals and sizes the video frame, loads the preview image and writes the viewer
 * count and live title. Until that call succeeds, video stays null, and both onClick and
 * MatchDetailActivity.renderList read that state. Tapping the pause icon opens the live room of
 * the stored channel through the LoginNavigator. The view fields are filled from the layout by
 * MatchDetailHeaderView_ViewBinding.
 */
package com.selterel.tga.clean.hometab.matchdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.MatcheBean;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

/**
 * 赛事详情头部view
 */
public class MatchDetailHeaderView extends BaseRelativeLayout implements View.OnClickListener {
    /**
     * Each bound field is assigned from R.layout.view_header_match_detail by the binding class.
     */
    @BindView(R.id.review_title)
    View review_title;
    @BindView(R.id.fl_framelayout)
    View fl_frameLayout;
    @BindView(R.id.iv_preview)
    SimpleDraweeView iv_preview;//背景图
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.tv_room_name_video)
    TextView tv_room_name_video;
    @BindView(R.id.tv_count_video)
    TextView tv_count_video;
    private int headerWidth;
    /**
     * Null until setBackGroundImg passes its checks; onClick ignores taps while it is null.
     */
    private MatcheBean video;
    LoginNavigator navigator;

    public MatchDetailHeaderView(Context context, int headerWidth, LoginNavigator navigator) {
        super(context);
        this.headerWidth = headerWidth;
        this.navigator = navigator;
    }

    public void hideReviewTitle() {
        // No null check, so review_title must already be bound when this is called.
        review_title.setVisibility(GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the pause icon gets a click listener; the rest of the header is not clickable here.
        if (!ViewUtils.isEmpty(iv_pause)) {
            iv_pause.setOnClickListener(this);
        }
    }

    public MatcheBean getVideo() {
        return video;
    }


    public void setBackGroundImg(MatcheBean matcheBean) {
        // Returns without storing anything if the bean or any of the four views is null, so video
        // keeps its previous value.
        if (ViewUtils.isEmpty(matcheBean, fl_frameLayout, iv_preview, tv_count_video, tv_room_name_video))
            return;
        this.video = matcheBean;
        fl_frameLayout.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = fl_frameLayout.getLayoutParams();
        // The frame height is the HEIGHT entry of CommonUtil.getColumnSize(1, 0, 0.56); the same
        // height and the screen width are used as the image decode size below.
        int height = CommonUtil.getColumnSize(1, 0, 0.56).get("HEIGHT");
        params.height = height;
        fl_frameLayout.setLayoutParams(params);
        // When the bean has no preview URL, a local drawable resource is loaded instead.
        ImageLoader2.loadImage(iv_preview, ViewUtils.isEmpty(matcheBean.getPreview()) ? "drawable://2130839880" : matcheBean.getPreview(),
                new ResizeOptions(ScreenUtil.getInstance().getScreenWidth(), height));
        tv_count_video.setText(matcheBean.getViewers() + "");
        if (!ViewUtils.isEmpty(matcheBean.getChannel())) {
            // The title line is the fixed live prefix followed by the channel status; without a
            // channel the text is left unchanged.
            tv_room_name_video.setText("【正在直播】" + matcheBean.getChannel().getStatus());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_header_match_detail;
    }

    @Override
    public void onClick(View v) {
        // Taps before a bean with a channel is stored are ignored; otherwise the channel id opens
        // the live room with an empty third argument.
        if (ViewUtils.isEmpty(video) || ViewUtils.isEmpty(video.getChannel())) return;
        navigator.startLiveRoom(context, video.getChannel().getId(), "");
    }
}
