/*
 * A toolbar view that inflates R.layout.ly_toolview into a centered horizontal row holding a
 * title, avatar, more and search icons, a quick-return area and a ToolLayout. Double taps on the
 * quick-return area or the ToolLayout go through a GestureDetector to the double-tap listener.
 * Footer clicks are passed to the ToolLayout's listener. The avatar is loaded at construction, and
 * loadAvatar can be called again when login state changes.
 */
package com.selterel.tga.view.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.utils.UiTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * <pre>
 *     desc   : 底部栏目+折叠toolbar
 * </pre>
 */
public class ToolView extends LinearLayout implements OnClickListener {

    private TextView title;
    private RelativeLayout quickReturn;
    private RelativeLayout head;
    private OnToolBarDoubleTapListener doubleTapListener;
    private ToolLayout toolLayout;
    private ImageView moreIcon;
    private ImageView searchIcon;
    /**
     * 头像
     */
    private ImageView avatarIcon;
    /**
     * Built on first use in loadAvatar and reused afterwards.
     */
    private DisplayImageOptions avatarOptions;


    public ToolView(Context context) {
        super(context);
        init(context);
    }

    public ToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ToolView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Views must be looked up before setupTouchListeners and loadAvatar, which use them.
     * ly_toolview must contain every id here with the matching view type.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ly_toolview, this);
        title = (TextView) findViewById(R.id.tv_title);
        head = (RelativeLayout) findViewById(R.id.ly_head);
        avatarIcon = (ImageView) findViewById(R.id.img_head);
        moreIcon = (ImageView) findViewById(R.id.img_more);
        searchIcon = (ImageView) findViewById(R.id.img_search);
        quickReturn = (RelativeLayout) findViewById(R.id.quick_return);
        toolLayout = (ToolLayout) findViewById(R.id.toollayout);
        setupTouchListeners();
        avatarIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        UiTools.expandTouchArea(searchIcon, 0, 10, 0, 0);
        loadAvatar();
    }

    /**
     * 隐藏更多按钮
     */
    public void hideMore() {
        // INVISIBLE keeps the icon's space in the layout, so nearby views do not shift.
        moreIcon.setVisibility(View.INVISIBLE);

    }

    /**
     * 加载头像
     */
    public void loadAvatar() {
        // getUser() is read before the login check, so it must return a user object even when
        // logged out.
        String imgPathl = LoginHelper.getUser().getAvatar();
        // Logged in with an avatar path: show the more icon, clear the placeholder background and
        // load the image. Otherwise the default avatar shows as the background, and a transparent
        // image hides any avatar loaded earlier.
        if (LoginHelper.isLogin() && !TextUtils.isEmpty(imgPathl)) {
            moreIcon.setVisibility(View.VISIBLE);
            avatarIcon.setBackgroundResource(R.drawable.transparent);
            if (avatarOptions == null) {
                avatarOptions = ImageOptionsBuilder.createBuilder(R.drawable.ic_top_avatar_focus, true).build();
            }
            App.getImageLoader().displayImage(imgPathl, avatarIcon, avatarOptions);
        } else {
            hideMore();
            avatarIcon.setBackgroundResource(R.drawable.ic_top_avatar_focus);
            avatarIcon.setImageResource(R.drawable.transparent);
        }
    }

    private void setupTouchListeners() {
        // Only double taps are handled. Any double tap is reported as handled even when no
        // listener is set.
        final GestureDetector gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        if (doubleTapListener != null)
                            doubleTapListener.onToolBarDoubleTap();
                        return true;
                    }
                });

        final OnTouchListener touchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true claims the gesture, so the detector receives the following events
                // it needs to recognize a double tap.
                return true;
            }
        };

        quickReturn.setOnTouchListener(touchListener);
        toolLayout.setOnTouchListener(touchListener);
    }

    /**
     * Forwards to the inner ToolLayout, which calls the listener only after it has updated the
     * selection.
     */
    public void setOnFootClickListener(ToolLayout.OnFootClickListener listener) {
        toolLayout.setOnFootClickListener(listener);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Passing null stops notifications, but double taps on these areas are still consumed.
     */
    public void setOnToolBarDoubleTapListener(OnToolBarDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    /** A page that the tool bar's tap scrolls back to its top. */
    public interface ToolListener {
        void onScrollToTop();
    }

    public interface OnToolBarDoubleTapListener {
        void onToolBarDoubleTap();
    }

}
