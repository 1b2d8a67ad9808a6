/*
 * Exposes pay, gameback, gameclose and gameopen to page JavaScript, where the SDK registers it
 * under the name "mypay". Each method logs the call and forwards it to the shared SDK instance,
 * which applies its own one-second repeat guard.
 */
package com.brinevia.dragonsdk;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class MyJavascriptInterface {
	/**
	 * WebView calls these methods off the UI thread, so the SDK methods they reach move UI work
	 * onto the activity or a Handler.
	 */
	@JavascriptInterface
	public void pay(){
		Log.i("U9LZSdk", "JS调用MyJavascriptInterface=>pay");
		U9ForSelteRelSDK.getInstance().pay();
		}
	
	@JavascriptInterface
	public void gameback(){
		Log.i("U9LZSdk", "JS调用MyJavascriptInterface=>gameback");
		U9ForSelteRelSDK.getInstance().gameCenter();	
	}
	
	@JavascriptInterface
	public void gameclose(){
		Log.i("U9LZSdk", "JS调用MyJavascriptInterface=>gameclose");
		U9ForSelteRelSDK.getInstance().CloseLoginActivity();	
	}
	
	@JavascriptInterface
	public void gameopen(String url){
		Log.i("U9LZSdk", "JS调用MyJavascriptInterface=>gameopen");
		U9ForSelteRelSDK.getInstance().gameopen(url);	
	}
}
