/*
 * Variant of RoomGroupLayout that changes only how an announced task view is adopted. While guide
 * step 1 is not hidden, it always requests VISIBLE and posts NoviceBootEvent(1), without checking
 * whether the guide is showing. Dragging and snapping are inherited unchanged.
 */
package com.selterel.tga.clean.view.roomtast.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.selterel.tga.clean.view.roomtast.RoomTaskView;
import com.selterel.tga.clean.liveroom.noviceboot.NoviceBootEvent;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;

public class RoomGroupLayout2Sport extends RoomGroupLayout {
    public RoomGroupLayout2Sport(Context context) {
        super(context);
    }

    public RoomGroupLayout2Sport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomGroupLayout2Sport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onRoomTaskEvent(RoomTaskEvent taskEvent) {
        // Same Context filter and margin capture as the parent class, so a view from another
        // screen, or a null view, is ignored.
        if( taskEvent.getView() != null ){
            if( taskEvent.getView().getContext() != getContext() ){
                LogUtil2.warn( "is other view" );
            }else{
                roomTask =  (RoomTaskView)taskEvent.getView();
                leftMargin = ((ViewGroup.MarginLayoutParams)roomTask.getLayoutParams()).leftMargin;
                rightMargin = ((ViewGroup.MarginLayoutParams)roomTask.getLayoutParams()).rightMargin;
                // Unlike the parent class, isShowing(1) is not consulted, so the task view is
                // requested visible even while the guide step is on screen.
                if ( !guideController.isHidden( 1 ) ){
                        roomTask.setTaskVisible( VISIBLE );
                        EventBus.getDefault().post(new NoviceBootEvent(1));
                }else{
                    roomTask.setTaskVisible( GONE );
                }
            }
        }
    }
}
