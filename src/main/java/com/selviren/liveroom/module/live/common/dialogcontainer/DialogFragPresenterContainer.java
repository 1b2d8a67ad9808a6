/*
 * The presenter for DialogFragmentContainer. When data loads it subscribes to
 * "chat_close_audience" to dismiss the fragment and broadcasts
 * "room_full_screen_chat_view_visibility" with -3 in full screen or -1 in half screen. On destroy
 * it broadcasts 3 or 1 for the same mode, so each open is paired with a close.
 */
package com.selviren.liveroom.module.live.common.dialogcontainer;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;

public class DialogFragPresenterContainer extends BaseMvpDialogFragPresenter<DialogFragmentContainer> {

	@Override
	public void loadDatas() {
		super.loadDatas();
		mapEvent("chat_close_audience", new Event.EventCallback() {
			@Override
			public boolean onEvent(String name, Object data) {
				mFragment.dismiss();
				return false;
			}
		});

		// WINDOW_FLAG is the package-private field of the fragment, already set by its initArgs.
		Event.dispatchCustomEvent("room_full_screen_chat_view_visibility",DialogFragmentContainer.WINDOW_FLAG_FULLSCREEN.equals(mFragment.WINDOW_FLAG)?-3:-1);

	}

	@Override
	protected void handleServerErrorEvent(ServerErrorEvent event) {
		
	}

	@Override
	protected void onClick(View v, String type) {
		
	}

	@Override
	public void onDestroy() {
		// The value is sent before the superclass teardown runs.
		Event.dispatchCustomEvent("room_full_screen_chat_view_visibility",DialogFragmentContainer.WINDOW_FLAG_FULLSCREEN.equals(mFragment.WINDOW_FLAG)?3:1);
		super.onDestroy();
	}
}
