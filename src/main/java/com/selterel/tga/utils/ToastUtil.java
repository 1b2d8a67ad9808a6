/*
 * Shows short text messages through one shared Toast that each showToast variant reuses, changing
 * its text and duration rather than building a new one, so a new message replaces the one on
 * screen. showToastText builds a fresh custom-layout toast on each call. showPluToast keeps a
 * separate toast that is shown again every second until cancelPluToast. All the plain variants
 * take their context from App.getInstance.
 */
package com.selterel.tga.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ToastUtil {

	/**
	 * Created lazily on first use and then kept; closeToast cancels it but does not clear it, so
	 * later calls reuse the same instance.
	 */
	public static Toast toast = null;
	private static Subscription toastSubscribe;
	public static void showToast(Context context, String message,
			int DURATION) {
		// A null toast means nothing has been shown yet; every later call only updates the text
		// and duration.
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					DURATION);
		} else {
			toast.setText(message);
			toast.setDuration(DURATION);
		}
		toast.show();

	}
	public static void showToast(String message,
						int DURATION) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					DURATION);
		} else {
			toast.setText(message);
			toast.setDuration(DURATION);
		}
		toast.show();

	}

	public static void showToast(Context context, int message,
			int DURATION) {
		if (toast == null) {
			// The first call resolves the string id through makeText; later calls resolve it
			// through App.getInstance().getString.
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					DURATION);
		} else {
			toast.setText(App.getInstance().getString(message));
			toast.setDuration(DURATION);
		}
		toast.show();

	}

	public static void showToast(Context context, String message) { 
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					     Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show(); 
	}
	
	public static void showToast(String message) {
		// Null or empty text returns without touching the shared toast.
		if (TextUtils.isEmpty(message)) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	
	
	/**
	 * 显示在下面
	 * @param message
	 */
	public static void showToastLocal(String message) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		// The gravity is set on the shared instance, so it stays in force for later plain
		// showToast calls until it is changed again.
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
	
	
	public static void showToast(int message) { 
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(),
					App.getInstance().getResources().getString(message),
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(App.getInstance().getResources().getString(message));
			toast.setDuration(Toast.LENGTH_SHORT);
		} 
		toast.show();
	}

	public static void closeToast(){
		if(toast != null){
			toast.cancel();
		}
	}

	public static void setToastLocation(int gravity){
		if (toast == null) {
			// An empty toast is made here so the gravity can be set before anything has been
			// shown.
			toast = Toast.makeText(App.getInstance().getApplicationContext(), "",
					Toast.LENGTH_SHORT);
		}
		toast.setGravity(gravity, 0, 0);
	}
	public static Toast toastBack = null;

	public static void showToastText(Context context,String text){
		LayoutInflater inflater=LayoutInflater.from(context.getApplicationContext());
		View view=inflater.inflate(R.layout.layout_toast,null);
		TextView msgText=(TextView)view.findViewById(R.id.tv_toast);
		
		msgText.setText(text);
		
		// Cancels the previous custom toast so only the newest one stays, then builds a new one on
		// every call, centred vertically and shown long.
		if(toastBack!= null){
			toastBack.cancel();
		}
		toastBack = new Toast(context.getApplicationContext());
		toastBack.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toastBack.setDuration(Toast.LENGTH_LONG);
		toastBack.setView(view);
		toastBack.show();
	}

	public static Toast longToast = null;

	public static void debugToast(Context context ,String pText){
	}

	public static void debugToast(String pText){
	}

	/**
	 * 显示后每秒重新显示一次，直到调用cancelPluToast
	 * @param message
     */
	public static void showPluToast(int message) {
		if (longToast!= null){
			longToast.cancel();
		}
		longToast = Toast.makeText(App.getInstance().getApplicationContext(),
				message,
				Toast.LENGTH_SHORT);
		longToast.show();
		if (toastSubscribe != null) {
			toastSubscribe.unsubscribe();
		}
		// just emits one value at once and interval emits one every 1000 ms after that, so the
		// toast is shown again right away and then once each second. The previous subscription is
		// dropped first so only one timer runs.
		toastSubscribe = Observable.merge(Observable.just(System.currentTimeMillis()), Observable.interval(1000, TimeUnit.MILLISECONDS))
				.subscribe(new Subscriber<Long>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Long aLong) {
						longToast.show();
					}
				});
	}

	public static void cancelPluToast(){
		// Does nothing unless both a timer and a toast exist.
		if (toastSubscribe!= null && longToast!= null){
			toastSubscribe.unsubscribe();
			longToast.cancel();

		}
	}
}
