/*
 * Binds and unbinds the view fields of LiveMediaPlayerLargeBottomView for ButterKnife. The
 * constructor finds each view id in source and stores it on target. unbind nulls every field and
 * may run only once.
 */
package com.selterel.tga.clean.liveroom.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.pointview.PointImLayout;

public class LiveMediaPlayerLargeBottomView_ViewBinding implements Unbinder {

    public LiveMediaPlayerLargeBottomView_ViewBinding(final LiveMediaPlayerLargeBottomView target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view is of another type.
        // The quoted field name appears in that error message.
        target.imgReload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'imgReload'", ImageView.class);
        target.imgStartBtn = Utils.findRequiredViewAsType(source, R.id.iv_start_f, "field 'imgStartBtn'", ImageView.class);
        target.imgHotWord = Utils.findRequiredViewAsType(source, R.id.img_hot_word, "field 'imgHotWord'", ImageView.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
        target.imgRoomList = Utils.findRequiredViewAsType(source, R.id.img_room_list, "field 'imgRoomList'", ImageView.class);
        target.imgBarrage = Utils.findRequiredViewAsType(source, R.id.img_barrage, "field 'imgBarrage'", ImageView.class);
        target.pointImLayout = Utils.findRequiredViewAsType(source, R.id.img_Im, "field 'pointImLayout'", PointImLayout.class);
        target.activityImage = Utils.findRequiredViewAsType(source, R.id.img_activity_center, "field 'activityImage'", ImageView.class);
        target.activityNew = Utils.findRequiredViewAsType(source, R.id.activity_new, "field 'activityNew'", ImageView.class);
        target.imTask = Utils.findRequiredViewAsType(source, R.id.im_task, "field 'imTask'", ImageView.class);
        target.ivNewUserTask = Utils.findRequiredViewAsType(source, R.id.iv_new_user_task, "field 'ivNewUserTask'", ImageView.class);
        target.ivUserTaskRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_user_task_red_point, "field 'ivUserTaskRedPoint'", ImageView.class);
        target.pureBtn = Utils.findRequiredViewAsType(source, R.id.pure_btn, "field 'pureBtn'", ImageView.class);
        // The view is stored as an ImageView. The LinkMicImageView instanceof checks in the view
        // class depend on the class actually inflated from the layout.
        target.imgUserInteract = Utils.findRequiredViewAsType(source, R.id.iv_userinteract, "field 'imgUserInteract'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveMediaPlayerLargeBottomView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the binding's references to the inflated views, and the view
        // class's null checks rely on these nulls.
        target.imgReload = null;
        target.imgStartBtn = null;
        target.imgHotWord = null;
        target.imgChat = null;
        target.imgRoomList = null;
        target.imgBarrage = null;
        target.pointImLayout = null;
        target.activityImage = null;
        target.activityNew = null;
        target.imTask = null;
        target.ivNewUserTask = null;
        target.ivUserTaskRedPoint = null;
        target.pureBtn = null;
        target.imgUserInteract = null;
    }

    /**
     * Held from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    private LiveMediaPlayerLargeBottomView target;

}
