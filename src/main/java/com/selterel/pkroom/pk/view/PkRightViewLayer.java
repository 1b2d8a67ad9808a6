/*
 * Covers the right-hand video area with loading states and the opponent's details. init inflates
 * lzpk_right_video_layer, caches its views and attaches a looping six-frame AnimationDrawable as
 * the loading image's background. showLoadingState switches between the video-loading and
 * user-loading panels and starts or stops the animation to match. setMatchTip and bindUser fill in
 * the tip text, the avatar and the user name.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;

/**
 * 右侧主播视频播放层
 */
public class PkRightViewLayer extends RelativeLayout {
    private Context context;
    private View rootView;
    private View videoLoadingView, userLoadingView;
    private TextView tipText, userNameText;
    private SimpleDraweeView avatarView;
    private ImageView loadingImage;
    /**
     * This is created in buildFrames and is only set when inflation succeeded. setAnimating checks
     * it for null so it is a no-op otherwise.
     */
    private AnimationDrawable loadingAnimation;

    public PkRightViewLayer(Context context) {
        this(context, null);
    }

    public PkRightViewLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkRightViewLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.lzpk_right_video_layer, PkRightViewLayer.this, false);
        if (rootView != null) {
            videoLoadingView = rootView.findViewById(R.id.lzpk_video_loading);
            userLoadingView = rootView.findViewById(R.id.lzpk_user_loading);
            loadingImage = (ImageView) rootView.findViewById(R.id.lzpk_loading_img);
            tipText = (TextView) rootView.findViewById(R.id.lzpk_video_tip);
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.lzpk_video_avatar);
            userNameText = (TextView) rootView.findViewById(R.id.lzpk_video_user_name);
            buildFrames();
            addView(rootView);
        }
    }

    public void setAnimating(boolean animating) {
        if (loadingAnimation != null) {
            // start and stop act on the drawable itself, so they take effect only while it is the
            // background of loadingImage.
            if (animating) {
                loadingAnimation.start();
            } else {
                loadingAnimation.stop();
            }
        }
    }


    private void buildFrames() {
        loadingAnimation = new AnimationDrawable();
        // There are six frames of 1000 ms each, so one full loop takes 6 seconds.
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_1), 1000);
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_2), 1000);
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_3), 1000);
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_4), 1000);
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_5), 1000);
        loadingAnimation.addFrame(PkRightViewLayer.this.getContext().getResources().getDrawable(R.mipmap.loading_6), 1000);
        // Setting one-shot to false makes the animation repeat until setAnimating(false) stops it.
        loadingAnimation.setOneShot(false);
        // The animation is set as the background, not as the image, so the image content of
        // loadingImage is left as the layout set it.
        loadingImage.setBackgroundDrawable(loadingAnimation);
    }

    /**
     * 显示游戏过程中的loading效果
     *
     * @param state video_loading：显示视频loading；
     *              user_loading：显示用户信息loading；
     *              loading_end：不显示任何loading状态
     */
    public void showLoadingState(final String state) {
        // A null state throws NullPointerException, because Java's switch on a String dereferences
        // it. An unknown string falls through to the default case and changes nothing.
        switch (state) {
            case "video_loading":
                if (rootView != null) {
                    videoLoadingView.setVisibility(VISIBLE);
                    // The animation runs only in the video-loading state; both other states stop
                    // it.
                    setAnimating(true);
                    userLoadingView.setVisibility(GONE);
                }
            break;
            case "user_loading":
                if (rootView != null) {
                    setAnimating(false);
                    videoLoadingView.setVisibility(GONE);
                    userLoadingView.setVisibility(VISIBLE);
                }
                break;
            case "loading_end":
                if (rootView != null) {
                    videoLoadingView.setVisibility(GONE);
                    userLoadingView.setVisibility(GONE);
                    setAnimating(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置文本
     *
     * @param matched 匹配成功
     */
    public void setMatchTip(boolean matched) {
        if (tipText != null) {
            // The tip is the only text that changes here; every call overwrites it with one of the
            // two fixed strings.
            tipText.setText(matched ? "匹配成功" : "已接受邀请");
        }
    }

    /**
     * 设置主播信息
     */
    public void bindUser(PkPrepareEntity.UserBean user) {
        if (user == null) {
            return;
        }
        // Empty or null fields are skipped, so a partial user keeps the avatar or name that an
        // earlier bindUser call set.
        if (!TextUtils.isEmpty(user.getAvatar()) && avatarView != null) {
            avatarView.setImageURI(user.getAvatar());
        }
        if (!TextUtils.isEmpty(user.getUsername()) && userNameText != null) {
            userNameText.setText(user.getUsername());
        }
    }
}
