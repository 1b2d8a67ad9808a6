/*
 * Hosts a web page in a full-screen dialog and bridges it to the embedding app. init stores the
 * token, room id, base URL and callback, then builds the dialog, whose WebView loads the base URL
 * with user and roomid appended. Page JavaScript reaches pay, gameCenter, CloseLoginActivity and
 * gameopen through MyJavascriptInterface. The app answers onGetToken by calling setToken, which
 * reloads the opened page with the new token. CloseLoginActivity tears the dialog down and drops
 * the singleton, so a later getInstance starts empty and needs init again.
 */
package com.brinevia.dragonsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Date;

@SuppressLint("SetJavaScriptEnabled")
public class U9ForSelteRelSDK {
	

	private static U9ForSelteRelSDK u9ForSelteRelSDK = null;
	protected Dialog dlg = null;
	protected ImageView iv_loading = null;
	protected WebView webView_enter = null;
	protected RelativeLayout lrRrefsh = null;
	protected String mUserToken = "";
	protected String mRoomId = "";
	protected Context mContext;
	protected LZCallBackListener mLzCallBack = null;
	private String mBaseUrl = "";
	private String allUrl = "";
	private String sdkVersion="2.1.3";
	/**
	 * Minimum gap in milliseconds between two accepted calls of the same guarded method.
	 */
	final int METHOD_USE_TIME_OUT = 1000;
	/**
	 * Time of the last accepted call for each guarded method, 0 before the first. These are
	 * static, so the guards outlive a reset of the singleton. Example: pay accepted at 5000 stores
	 * 5000; a call at 5600 sees a 600 ms gap and is ignored, and one at 6000 sees 1000 and runs.
	 */
	static long methodPayTimeL = 0;
	static long methodGameBackTimeL = 0;
	static long methodGameCloseTimeL = 0;
	static long methodGameOpenTimeL = 0;

	private U9ForSelteRelSDK() {

	}
	/**
	 * 返回 SDK 版本号
	 * @return 当前sdk版本号
	 */
	public String getSdkVersion(){
		return  sdkVersion;
	}
	/**
	 * 单例模式获取实例
	 * @return 类本身的实例
	 */
	public static U9ForSelteRelSDK getInstance() {
		// Created on first use, and created again with empty fields after CloseLoginActivity
		// clears the field.
		if (u9ForSelteRelSDK == null) {
			u9ForSelteRelSDK = new U9ForSelteRelSDK();
		}
		return u9ForSelteRelSDK;
	}

	@SuppressLint("NewApi")
	/**
	 * SDK 初始化方法
	 * @param mContext :请传入 activity
	 * @param mUserToken : 第三方 用户 Token
	 * @param mRoomId : 第三方 房间 Id
	 * @param mBaseUrl : 第三方 域名地址
	 * @param mLzCallBack : 回调接口
	 * @see LZCallBackListener#onInitSuccess
	 * @see LZCallBackListener#onGetToken
	 * @see LZCallBackListener#onPay
	 */
	public void init(Context mContext, String mUserToken, String mRoomId,
			String mBaseUrl, LZCallBackListener mLzCallBack) {
		Log.i("U9LZSdk", "调用龙珠SDK初始化=>userToken:" + mUserToken + "   roomId:"
				+ mRoomId+"baseUrl:"+mBaseUrl);
		this.mContext = mContext;
		this.mUserToken = mUserToken;
		this.mRoomId = mRoomId;
		this.mLzCallBack = mLzCallBack;
		this.mBaseUrl = mBaseUrl;
		// All three strings and the callback must be non-null. If any string is blank after
		// trimming, no dialog is built, but onInitSuccess is still called with an error message.
		if (mUserToken.trim().equals("") || mRoomId.trim().equals("")
				|| mBaseUrl.trim().equals("")) {
			mLzCallBack.onInitSuccess("参数不正确");
		} else {
			// The dialog and its page load start before the success callback fires.
			showEnterWebActivity();
			mLzCallBack.onInitSuccess("初始化成功");
		}
	}

	@SuppressLint("NewApi")
	private void showEnterWebActivity() {
		// The theme, layout and view ids are looked up by name at run time, so the host app must
		// ship resources with exactly these names.
		dlg = new Dialog(mContext, getId(mContext, "Dialog_Fullscreen",
				"style"));
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean key = false;
				// Back is consumed and closes the whole dialog rather than navigating back in the
				// page.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					Log.i("U9LZSdk", "点击back回退键关闭页面");
					CloseLoginActivity();
					key = true;
				}
				return key;
			}

		});
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(getId(mContext, "u9_selterel_enter", "layout"));
		webView_enter = (WebView) window.findViewById(getId(mContext,
				"webview_selterel_enter", "id"));
		iv_loading = (ImageView) window
				.findViewById(getId(mContext, "iv_loading", "id"));

		lrRrefsh = (RelativeLayout) window.findViewById(getId(mContext,
				"rl_no_net", "id"));
		// The loading image's drawable must be an AnimationDrawable, because the page callbacks
		// below start and stop it.
		loadingAnimation = (AnimationDrawable) iv_loading.getDrawable();
		WebSettings settings = webView_enter.getSettings();
		settings.setJavaScriptEnabled(true);
		// 用与自适应手机
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		if (mBaseUrl.contains("?")) {
			Log.i("U9LZSdk", "传递的是包含参数的连接地址");
			allUrl = mBaseUrl.concat("&").concat("user=").concat(mUserToken)
					.concat("&roomid=").concat(mRoomId);
		} else {
			Log.i("U9LZSdk", "传递的是不包含参数的连接地址");
			allUrl = mBaseUrl.concat("?").concat("user=").concat(mUserToken)
					.concat("&roomid=").concat(mRoomId);
		}

		Log.i("U9LZSdk", "连接地址：" + mBaseUrl);
		Log.i("U9LZSdk", "手机型号：" + android.os.Build.MODEL + "  API Level:"
				+ android.os.Build.VERSION.SDK_INT + "  系统版本号:"
				+ android.os.Build.VERSION.RELEASE);
		webView_enter.addJavascriptInterface(new MyJavascriptInterface(),
				"mypay");
		// Without a network, only the refresh panel shows. Otherwise the spinner shows, and the
		// WebView stays hidden until onPageFinished reveals it.
		if (!checkNetwork(mContext)) {
			iv_loading.setVisibility(View.GONE);
			lrRrefsh.setVisibility(View.VISIBLE);
			webView_enter.setVisibility(View.GONE);
		} else {
			iv_loading.setVisibility(View.VISIBLE);
			webView_enter.setVisibility(View.GONE);
			lrRrefsh.setVisibility(View.GONE);
			webView_enter.loadUrl(allUrl);
		}
		// 点击失败刷新
		lrRrefsh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retries only if a network is now available; otherwise the tap leaves the panel
				// in place.
				if (checkNetwork(mContext)) {
					if (webView_enter != null) {
						iv_loading.setVisibility(View.VISIBLE);
						lrRrefsh.setVisibility(View.GONE);
						webView_enter.setVisibility(View.GONE);
						webView_enter.loadUrl(allUrl);
					}
				}
			}
		});

		webView_enter.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view,
					final String url) {
				// Navigation stays inside the WebView only for the base URL's host, compared
				// case-insensitively. Returning true for every URL means links to other hosts, or
				// links with no host, are simply dropped.
				String host = Uri.parse(url).getHost();
				if (host != null
						&& host.equalsIgnoreCase(Uri.parse(mBaseUrl).getHost())) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				handler.cancel(); // 证书校验失败时取消加载
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loadingAnimation.start();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageFinished(view, url);
				loadingAnimation.stop();
				// Swaps the spinner for the page once any load finishes.
				iv_loading.setVisibility(View.GONE);
				webView_enter.setBackgroundColor(Color.TRANSPARENT);
				webView_enter.setVisibility(View.VISIBLE);
				Log.i("U9LZSdk", "onPageFinished=>url:" + url);
			}

		});

		webView_enter.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				Log.i("U9LZSdk", "onJsAlert=>message:" + message);
				// Alerts are logged and confirmed at once, so no dialog ever appears and the
				// page's script continues.
				result.confirm();
				return true;
			}
		});

	}

	public void CloseLoginActivity() {
		Log.i("U9LZSdk", "调用CloseLoginActivity()");
		// The same one-second guard as pay. The teardown is posted to mHandler, so callers on the
		// JavaScript thread do not touch views directly.
		if (methodGameCloseTimeL ==0 || (new Date().getTime() - methodGameCloseTimeL) >= METHOD_USE_TIME_OUT) {
			methodGameCloseTimeL=0;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (dlg != null) {
						if (webView_enter != null) {
							ViewGroup parent = (ViewGroup) webView_enter
									.getParent();
							if (parent != null) {
								parent.removeView(webView_enter);
							}
							// Detaching the WebView before destroy() keeps it out of the dialog's
							// view tree.
							webView_enter.removeAllViews();
							webView_enter.destroy();
						}
						dlg.dismiss();
					}
				}
			});
			// 释放对象
			if (mContext != null) {
				// These are cleared right after posting, before the teardown runs. The posted
				// Runnable still uses this instance's dlg and webView_enter, which remain set.
				mContext = null;
				u9ForSelteRelSDK = null;
			}
			methodGameCloseTimeL =(new Date().getTime());
		}
	}

	/**
	 * A Handler created with no arguments binds to the looper of the thread that constructs the
	 * instance, and CloseLoginActivity's teardown runs on that thread.
	 */
	final Handler mHandler = new Handler();

	
	/**
	 * 从U9SDK提供的“龙珠直播”页面的“游戏中心”按钮回到游戏界面时调用此方法
	 */
	public void gameCenter() {
		Log.i("U9LZSdk", "调用gameCenter()");
		// Returns quietly after a close or before init, because mContext is null then.
		if (mContext == null) {
			return;
		}
		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				// The guard is checked and stamped inside the UI-thread Runnable. Two calls queued
				// less than a second apart therefore run once.
				if (methodGameBackTimeL ==0 || (new Date().getTime() - methodGameBackTimeL) >= METHOD_USE_TIME_OUT) {
					methodGameBackTimeL=0;
					if (checkNetwork(mContext)) {
						if (webView_enter != null) {
							lrRrefsh.setVisibility(View.GONE);
							webView_enter.setVisibility(View.VISIBLE);
							// Reloads allUrl, which holds the token from init rather than any
							// later one passed to setToken.
							webView_enter.loadUrl(allUrl);
						}
					}
					methodGameBackTimeL=(new Date().getTime());
				}
			}
		});
	}

	/**
	 * Page address saved by gameopen and reloaded with the fresh token by setToken; it stays empty
	 * until gameopen accepts a URL.
	 */
	private String refreshUrl = "";

	public void gameopen(String url) {
		Log.i("U9LZSdk", "调用gameopen()==>url=" + url);
		// Only URLs on the base URL's host are accepted; a null URL, a URL without a host, or a
		// missing callback makes the call a no-op.
		String host = url == null ? null : Uri.parse(url).getHost();
		if (mLzCallBack == null || host == null
				|| !host.equalsIgnoreCase(Uri.parse(mBaseUrl).getHost())) {
			return;
		}
		if (methodGameOpenTimeL ==0 || (new Date().getTime() - methodGameOpenTimeL) >= METHOD_USE_TIME_OUT) {
			methodGameOpenTimeL=0;
			refreshUrl = url;
			// Asks the app for a new token; the app is expected to answer with setToken, which
			// loads refreshUrl.
			mLzCallBack.onGetToken();
			methodGameOpenTimeL=(new Date().getTime());
		}
	}
	/**
	 * 开发者在后台收到 onGetToken 回调 并请求完游戏刷新 url 接口获取到新的 Token 值之后调用此 api
	 */
	public void setToken(String mUserToken) {
		Log.i("U9LZSdk", "龙珠传来的动态token=" + mUserToken);
		// The token is stored even when no dialog exists, so a later pay reports it.
		this.mUserToken = mUserToken;
		if (mContext == null) {
			return;
		}
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (checkNetwork(mContext)) {
					if (webView_enter != null) {
						lrRrefsh.setVisibility(View.GONE);
						webView_enter.setVisibility(View.VISIBLE);
						if (!refreshUrl.equals("")) {
							webView_enter.loadUrl(refreshUrl.concat(refreshUrl.contains("?") ? "&" : "?")
									.concat("user").concat("=")
									.concat(U9ForSelteRelSDK.this.mUserToken).concat("&roomid")
									.concat("=").concat(mRoomId));
						}
					}
				}
			}
		});
	}

	private AnimationDrawable loadingAnimation;

	@SuppressWarnings("static-access")
	private static int getId(Context context, String name, String type) {
		Resources r = context.getResources();
		// getIdentifier returns 0 when no resource of that name and type exists.
		return r.getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 执行充值操作
	 */
	public void pay() {
		if (mLzCallBack == null) {
			return;
		}
		if (methodPayTimeL ==0 || (new Date().getTime() - methodPayTimeL) >= METHOD_USE_TIME_OUT) {
			methodPayTimeL=0;
			Log.i("U9LZSdk", "调用pay()");
			// The app receives the current token and room, which may have been updated by
			// setToken, and then the dialog is closed.
			mLzCallBack.onPay(mUserToken, mRoomId);
			CloseLoginActivity();
			methodPayTimeL=(new Date().getTime());
		}
	}

	/**
	 * A negative marker, distinct from the ConnectivityManager network type constants that
	 * getNetStatus otherwise returns.
	 */
	private static final int NOCONNECTED = -1;

	/**
	 * 判断网络是否连接
	 */
	private static boolean checkNetwork(Context context) {
		return getNetStatus(context) != NOCONNECTED;
	}

	/**
	 * 获取网络类型
	 */
	private static int getNetStatus(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A network counts only if it is active and reports itself available; the result is its
		// type, for example wifi or mobile.
		if (networkInfo != null && networkInfo.isAvailable()) {
			return networkInfo.getType();
		}
		return NOCONNECTED;
	}
	
	@SuppressLint("NewApi")
	/**
	 * 进入后台调用
	 */
	public void onPause(Context context) {
		Log.i("U9LZSdk", "onPause");
		if (webView_enter != null) {
			Log.i("U9LZSdk",
					"==>调用javascript代码关闭声音window.pkey.mute()");
			// A javascript: URL runs the script in the current page, so this relies on the page
			// defining window.pkey.mute. onResume calls unmute in the same way.
			webView_enter.loadUrl("javascript:window.pkey.mute()");
		}
	}

	@SuppressLint("NewApi")
	/**
	 * 重新回到前台时调用此方法
	 */
	public void onResume(Context context) {
		Log.i("U9LZSdk", "onResume");
		if (webView_enter != null) {
			Log.i("U9LZSdk",
					"==>调用javascript代码开启声音window.pkey.unmute()");
			webView_enter.loadUrl("javascript:window.pkey.unmute()");
		}
	}

}
