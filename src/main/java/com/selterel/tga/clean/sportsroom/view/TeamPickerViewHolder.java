/*
 * Keeps two reusable team picker views for a room screen, inflated lazily from layout ids that
 * subclasses supply. Both attach methods inflate on first use only, then detach the view from any
 * current parent, insert it at index 0 of the given parent and pass it the room controller.
 * removeViews detaches both and releases them while keeping the instances, so a later attach
 * reuses them.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.sportsroom.SportRoomController;
import com.selterel.utils.android.LogUtil2;

public abstract class TeamPickerViewHolder {
    private SportsTeamPickerView pickerView;
    private SportsTeamPickerView secondPickerView;

    private View rootView;
    private LayoutInflater inflater;

    private SimpleDraweeView teamImageView;

    public TeamPickerViewHolder(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * On the first call parent must be a RelativeLayout, because it is cast and handed to the
     * picker as its chat area; later calls skip that step and keep the first parent as chat area.
     */
    public View attachView(ViewGroup parent, SportRoomController roomController) {
        if (rootView == null) {
            // The layout must contain imgTeamPicker and teampickerview; a missing teampickerview
            // gives a null pickerView and later calls fail.
            rootView = inflater.inflate(getLayoutId(), parent, false);
            teamImageView = (SimpleDraweeView) rootView.findViewById(R.id.imgTeamPicker);
            pickerView = (SportsTeamPickerView) rootView.findViewById(R.id.teampickerview);
            pickerView.setSelfRelease(true);
            pickerView.setChatAreaLayout((RelativeLayout) parent);
        }
        rootView.setVisibility(View.VISIBLE);
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that still has one.
        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // Index 0 puts the view first among the parent's children, drawn beneath its later
        // siblings.
        parent.addView(rootView, 0);

        pickerView.setSportRoomController(roomController);
        return rootView;
    }

    public SportsTeamPickerView attachSecondView(ViewGroup parent, SportRoomController roomController) {
        if (secondPickerView == null) {
            // The root of the second layout must itself be a SportsTeamPickerView or this cast
            // fails.
            secondPickerView = (SportsTeamPickerView) inflater.inflate(getSecondLayoutId(), parent, false);
            secondPickerView.setSelfRelease(true);
        }
        secondPickerView.setVisibility(View.VISIBLE);
        if (secondPickerView.getParent() != null) {
            ((ViewGroup)secondPickerView.getParent()).removeView(secondPickerView);
        }
        parent.addView(secondPickerView, 0);
        secondPickerView.setSportRoomController(roomController);
        return secondPickerView;
    }

    public void removeViews() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        if (secondPickerView != null && secondPickerView.getParent() != null) {
            ((ViewGroup)secondPickerView.getParent()).removeView(secondPickerView);
        }
        // Release follows removal; the fields stay set, so the same views are reused on the next
        // attach.
        releasePickers();
    }

    protected abstract int getLayoutId();

    protected abstract int getSecondLayoutId();

    public void releasePickers() {
        LogUtil2.log("teamPickerViewHolder release");
        // Null checks cover pickers that were never attached.
        if (pickerView != null) {
            pickerView.release();
        }
        if (secondPickerView != null) {
            secondPickerView.release();
        }
    }
}
