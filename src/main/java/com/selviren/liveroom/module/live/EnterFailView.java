/*
 * Shows a fixed-width, non-cancelable dialog for a failed room entry, offering a refresh action.
 * The static show method attaches the OnRefresh callback before showing. Clicking the refresh view
 * dismisses the dialog and then calls the callback, while the back key finishes the whole
 * activity.
 */
package com.selviren.liveroom.module.live;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.R;

public class EnterFailView extends DialogFragment implements View.OnClickListener{

	View fresh;
	public interface OnRefresh{
		void fresh();
	}
	private OnRefresh listener;
	public static final void show(FragmentManager fManager,OnRefresh listener){
			EnterFailView view = new EnterFailView();
			// The listener lives only in this field, so an instance the system re-creates has
			// none, and a refresh click then just dismisses.
			view.listener = listener;
			view.show(fManager, EnterFailView.class.getName());
	}
	@Override
	public View onCreateView (LayoutInflater inflater,ViewGroup group,Bundle bundle){
		return inflater.inflate(R.layout.dialog_frag_roomstatus, null);
	}
	
	@Override
	public void onViewCreated(View view,Bundle bundle){
		super.onViewCreated(view, bundle);
		fresh = view.findViewById(R.id.room_fresh);
		fresh.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.room_fresh:
			dismiss();	
			if(fresh != null){
				if(listener != null){
					listener.fresh();	
				}
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(getDialog() != null){
			Window window = getDialog().getWindow();
			this.setCancelable(false);
			if(window != null){
				WindowManager.LayoutParams params = window.getAttributes();
				// 300 dp in pixels, rounded by adding 0.5: at density 2.0 that is 600.5, giving
				// 600 px.
				float h = 300 * getResources().getDisplayMetrics().density;
				params.width = (int)(0.5f + h);
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.gravity = Gravity.CENTER; 
				params.dimAmount = 0.3f;  // 设置对话框的透明程度背景(非布局的透明度)
				window.setAttributes(params);
				window.setBackgroundDrawable(new ColorDrawable(0));
				
				getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {	
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
							getActivity().finish();
						}
						// Every key event is consumed, so back never just dismisses the dialog. On
						// the back key's down press, the activity is finished.
						return true;
					}
				});
			}
		}
	}
}
