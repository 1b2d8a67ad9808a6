/*
 * Binds four required views of the sports chat-list layout onto a SportsChatListFragment's fields,
 * after the parent chat-list binding has bound its own, and releases them on unbind. Each lookup
 * finds the view by id in source and throws if it is missing or is not of the requested class.
 */
package com.selterel.tga.clean.sportsroom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.chatlist.ChatListFragment_ViewBinding;

public class SportsChatListFragment_ViewBinding extends ChatListFragment_ViewBinding {

    private SportsChatListFragment target;

    public SportsChatListFragment_ViewBinding(SportsChatListFragment target, View source) {
        // The parent binding runs first, so inherited fields are set before these.
        super(target, source);
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlChatlist, "field 'relativeLayout'", RelativeLayout.class);
        target.matchRoomsRV = Utils.findRequiredViewAsType(source, R.id.rv_sport_match_rooms, "field 'matchRoomsRV'", RecyclerView.class);
        target.roomArrowImageView = Utils.findRequiredViewAsType(source, R.id.roomArrowImageView, "field 'roomArrowImageView'", ImageView.class);
        target.advertParent = Utils.findRequiredViewAsType(source, R.id.advert_parent, "field 'advertParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SportsChatListFragment target = this.target;
        // Because target is nulled next, a second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.matchRoomsRV = null;
        target.roomArrowImageView = null;
        target.advertParent = null;

        // Delegates to the parent last, after this binding's own fields are released.
        super.unbind();
    }
}
