/*
 * Shows up to five contributor avatars for one side of a PK from the lzpk_view_pk_contri layout.
 * setShowType decides which container is visible and in which order the five avatar views are
 * bound. setUsers copies the list and refreshAvatars maps each of the first five entries to an
 * image URI. Hidden users get a mystery avatar and empty slots get a placeholder icon. The avatar
 * fields are only assigned in setShowType, so it must be called with SHOW_LEFT or SHOW_RIGHT
 * before setUsers or refreshAvatars.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * pk头像布局
 */
public class PkContriView extends LinearLayout {
    /**
     * These are public and not final, so any code can reassign them. setShowType compares with
     * equals, so callers must pass these same string values.
     */
    public static String SHOW_LEFT = "show_left";
    public static String SHOW_RIGHT = "show_right";

    private Context context;
    private View rootView;
    private String showType;

    private View leftContainer;
    private View rightContainer;

    private SimpleDraweeView avatarView0, avatarView1, avatarView2, avatarView3, avatarView4;
    /**
     * This holds one URI per avatar slot. It is rebuilt in full on each refresh, so no value from
     * an earlier user list survives.
     */
    private String[] avatarUrls = new String[5];
    /**
     * This is an internal copy, so later changes to the caller's list do not show until setUsers
     * is called again.
     */
    private List<UserScoreEntity> users;

    public PkContriView(Context context) {
        this(context, null);
    }

    public PkContriView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkContriView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.lzpk_view_pk_contri, PkContriView.this, false);
        if (rootView != null) {
            leftContainer = rootView.findViewById(R.id.img_pk_left);
            rightContainer = rootView.findViewById(R.id.img_pk_right);
            addView(rootView);
        }
        // The list is created outside the null check so refreshAvatars never sees a null list,
        // even if inflation failed.
        users = new ArrayList<>();
    }

    public void setShowType(String type) {
        this.showType = type;
        // Any other type leaves both containers as the layout set them and the avatar fields
        // unassigned.
        if (SHOW_LEFT.equals(type)) {
            // 左侧为贡献值榜
            leftContainer.setVisibility(VISIBLE);
            // In this branch index 0 goes to the "five" view and index 4 to the "one" view. The
            // SHOW_RIGHT branch binds the same ids in the reverse order.
            avatarView0 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_five);
            avatarView1 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_four);
            avatarView2 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_three);
            avatarView3 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_two);
            avatarView4 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_one);
        } else if (SHOW_RIGHT.equals(type)) {
            // 右侧为贡献值榜
            rightContainer.setVisibility(VISIBLE);
            avatarView0 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_one);
            avatarView1 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_two);
            avatarView2 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_three);
            avatarView3 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_four);
            avatarView4 = (SimpleDraweeView) rootView.findViewById(R.id.img_left_five);
        }
    }

    public void setUsers(List<UserScoreEntity> users) {
        // A null list is treated like an empty one, so all five slots show the placeholder.
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        refreshAvatars();
    }

    public void refreshAvatars() {
        // Only the first five users are shown and any further entries are ignored. With 3 users,
        // slots 0 to 2 get user or mystery images and slots 3 and 4 get icon_pk_user.
        for (int i = 0; i < 5; i++) {
            if (i < users.size()) {
                // A missing stealth object counts as not hidden.
                if (users.get(i).getStealthy() != null && users.get(i).getStealthy().isHide()) {
                    avatarUrls[i] = Uri.parse("res://" + context.getPackageName() + "/" + R.mipmap.img_mystery_man_touxiang).toString();
                } else {
                    avatarUrls[i] = users.get(i).getUserImage();
                }
            } else {
                avatarUrls[i] = Uri.parse("res://" + context.getPackageName() + "/" + R.mipmap.icon_pk_user).toString();
            }
        }
        // These calls throw if setShowType has not bound the five views yet.
        avatarView0.setImageURI(avatarUrls[0]);
        avatarView1.setImageURI(avatarUrls[1]);
        avatarView2.setImageURI(avatarUrls[2]);
        avatarView3.setImageURI(avatarUrls[3]);
        avatarView4.setImageURI(avatarUrls[4]);
    }

}
