/*
 * Signs the user in, through the QQ SDK when the QQ app is installed and otherwise through a web
 * login page shown in a WebView. On the QQ path, `loginByQQ` starts the SDK login.
 * `LoginSdkListener` turns the returned openid and access token into a timestamped sign and calls
 * `loginToServer`. `handleLoginResponse` pulls `p1u_id` from the response's Set-Cookie headers,
 * and `loadUserInfo` saves the profile and finishes with RESULT_OK. On the web path,
 * `LoginWebViewClient` waits for the return URL with a `p1u_id` cookie and then feeds the same
 * server login. `LoginChromeClient` swaps the WebView for a full-screen custom view, which the
 * back key and `onStop` dismiss first.
 */
package com.selterel.tga.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.event.RefreshEvent;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.LoginSDKResponseBean;
import com.selterel.tga.net.bean.entity.StatusBean;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Function : 登录页
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class LoginActivity extends BaseActivity {

    private final String TAG = LoginActivity.class.getSimpleName();
    private WebView webView;
    private LoginChromeClient chromeClient;
    private FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private LoginWebViewClient webViewClient;
    // One listener instance, handed to every `tencent.login` call, so all SDK results come back
    // through `LoginSdkListener`.
    private final IUiListener qqListener = new LoginSdkListener();

    @Override
    public void onSetup(Bundle savedInstanceState) {
        setPageTag(TAG);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowParams);
        if (StringUtil.isPkgInstalled("com.tencent.mobileqq", this.getApplicationContext())) {
            //-------------------------------------------QQ登录-----------------------------
            loginByQQ();
        } else {
            //------------------------------------------网页登录-----------------------------
            setContentView(R.layout.activity_login);
            initViews();
            webViewClient = new LoginWebViewClient();
            webView.setWebViewClient(webViewClient);
            chromeClient = new LoginChromeClient();
            webView.setWebChromeClient(chromeClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSaveFormData(true);
            // The return URL passed here is the exact string `LoginWebViewClient` compares each
            // navigation against to detect a finished web login.
            webView.loadUrl(AppBrand.LOGIN_URL + "?returnurl=" + AppBrand.LOGIN_RETURN_URL);
        }
    }

	@SuppressLint("NewApi")
    private void initViews() {
		setToolbarTitle(getString(R.string.title_login));
		customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        webView = (WebView) findViewById(R.id.webView);
	}
    
    // `customView` is non-null exactly between `onShowCustomView` and `onHideCustomView`, so this
    // is the single flag the back key and `onStop` use.
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	Log.d("ksycameraLive","LoginActivity-onapuse");
        // The install state is checked again instead of testing `webView`, because the WebView
        // exists only when QQ was absent at setup.
        if (!StringUtil.isPkgInstalled("com.tencent.mobileqq", this.getApplicationContext())) {
        	webView.onPause();
        }
    	
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Log.d("ksycameraLive","LoginActivity-onResume");
        if (!StringUtil.isPkgInstalled("com.tencent.mobileqq", this.getApplicationContext())) {
        	webView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing a full-screen custom view here keeps the container from staying up over a
        // hidden WebView when the activity returns.
        if (isCustomViewShowing())
            hideCustomView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: close the custom view, then step back in web history, and only
        // then fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
                hideCustomView();
                return true;
            } else if ((webView != null) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    
    private void loginByQQ(){
        if (tencent != null){
        	Logger.verbose("------loginInTecentS mTencent is " + tencent + "  isSessionValid is " + tencent.isSessionValid());
        } 
        // A still-valid session is logged out first. The check below then returns without logging
        // in if there is no SDK object or the session stayed valid.
        if (tencent != null && tencent.isSessionValid()) {
            tencent.logout(this);
        }
        if ((tencent == null) || tencent.isSessionValid()) return;
        tencent.login(this, "get_simple_userinfo", qqListener);
    }
    
    // Expects the whole `p1u_id=value` cookie fragment built in `handleLoginResponse`. A failure
    // shows a toast and closes the screen.
    public void loadUserInfo(final String p1uIdPair) {
    	ApiClient.getInstance().getUserInfoByP1uId(p1uIdPair,new ApiCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfoBean, Response response) throws Exception {
                super.success(userInfoBean, response);
                if (userInfoBean != null) {
                	Logger.verbose("userInfoBean-----------"+userInfoBean.toString());
                    UserSession.saveUserInfo(userInfoBean);
					ReportLogic.countLogin(true);
					App.getInstance().setLoggedIn(true);
                    EventBus.getDefault().post(new RefreshEvent(
                            "update user info UI"));
                }
                // RESULT_OK and finish run even when the returned bean is null, in which case
                // nothing is saved and no refresh event is posted.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void failure(int code, Object result) throws Exception {
                super.failure(code, result);
                showLoginFailure();
                Log.i("ss", "error:"+result);
            }
        });
	}
    
	public void loginToServer(final String access_token, final String openId,
                                    final String sign, final String timestamp) {
        ApiClient.getInstance().qqLogin(access_token,openId,sign,timestamp,new ApiCallback<StatusBean>() {
            @Override
            public void success(StatusBean statusBean, Response response) throws Exception {
                handleLoginResponse(statusBean,response);
            }
            // Runs on server success and needs the raw response headers, because the session id
            // arrives only as a cookie, not in the body.
            public void handleLoginResponse(StatusBean statusBean, Response response) {
                int headerSize;
                String p1uIdStr;
                String p1u_id;
                p1u_id=null;
                p1uIdStr =null;
                Headers headers=response.headers();
                headerSize = headers.size();
                // 从 Set-Cookie 响应头中取出 p1u_id
                for (int i = 0; i < headerSize; i++) {
                    if (headers.name(i).equals("Set-Cookie")) {
                        Log.d("22","banner_header:"+ headers.name(i));
                        if(headers.value(i).contains("p1u_id")){
                        	p1uIdStr=StringUtil.getStrSplitByCondition(headers.value(i),";","p1u_id");
                        	Logger.debug("-----headervalue contain p1u id");
                        	if(!(TextUtils.isEmpty(p1uIdStr))){
                				// For example, the fragment `p1u_id=abc` splits into two parts and
                				// gives `abc`. A value containing another `=` yields three parts
                				// and leaves `p1u_id` null.
                				String p1u_idArr[] = p1uIdStr.split("=");
                				Log.i("ss","___________________________p1u_idArr:"+p1u_idArr.length);
                				if(p1u_idArr.length==2){
                					p1u_id = p1u_idArr[1];
                				}
                			}else{
                				Logger.debug(" P1U ID NULL RETURN");
                			}
                        } 
                    }else{
                    	Logger.debug("-----header param is "+headers.name(i));
                    }
                }
						
            	// Both the pair and the bare id must be non-empty. The pair goes to the profile
            	// request and the bare id to the session, and otherwise no profile is loaded here.
            	if(!(TextUtils.isEmpty(p1uIdStr)) && !(TextUtils.isEmpty(p1u_id))){
            		loadUserInfo(p1uIdStr);
                    UserSession.setLogin(true,p1u_id);
    				EventBus.getDefault().post(new RoomEvent());
            	}
            	// Reports only when a report type, content and a positive start time are all set.
            	// It appends a success marker and a level that `Utils.getResponseLevel` derives
            	// from the start time.
            	if (!TextUtils.isEmpty(reportType)
            			&& !TextUtils.isEmpty(reportContent)
            			&& startTime > 0) {
            		reportContent += "，success，" + Utils.getResponseLevel(startTime);
            		MobclickAgent.onEvent(App.getInstance().getApplicationContext(),
            				reportType, reportContent);
            	}
            }

            @Override
            public void failure(int code, Object result) throws Exception {
                super.failure(code, result);
                showLoginFailure();
            }
        });
	}
    
    
    
    class LoginSdkListener implements IUiListener{

		@Override
		public void onComplete(Object response) {
            // A null or empty JSON result returns silently, leaving the screen open with no toast.
            if (null == response) { 
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            //QQ登陆成功，返回结果中包含 openid 和 access_token
            Log.i("ss","____________________________________response.length():"+jsonResponse.length());
            LoginSDKResponseBean user = new Gson().fromJson(response.toString(), LoginSDKResponseBean.class);
            Log.i("ss", "_______________________________user:" + user);
            String access_token = user.getAccess_token();
            String openId = user.getOpenid();
            //ts当前时间的时间戳是10位数的
			String timestamp = (System.currentTimeMillis()/1000 + "");
			// The sign input is openId, "||", access token, "||", timestamp in that order. The web
			// path builds its sign from the same parts in the same order.
			String sign = StringUtil.getSign(StringUtil.copy(openId, "||", access_token, "||", timestamp));
			loginToServer(access_token, openId, sign, timestamp);
		}

		@Override
		public void onError(UiError error) {
			// An SDK error toasts and closes, while a cancel closes without a toast.
			ToastUtil.showToast("登录失败!");
			finish();
		}

		@Override
		public void onCancel() {
			finish();
		}

	}
    // Shared failure path for both the server login and the profile request.
    final void  showLoginFailure(){
		ToastUtil.showToast("登录失败!");
		finish();
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // `webView` is only non-null on the web branch, so the QQ branch skips teardown.
        if(webView != null) {
            UiTools.safelyDestroyWebView(webView);
        }
    }
    /**
     * 登录页跳转到返回地址时，从 cookie 中读取 p1u_id 完成登录
     */
    private class LoginWebViewClient extends WebViewClient {

        private CookieSyncManager cookieSyncManager;
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean override = super.shouldOverrideUrlLoading(view, url);
			cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
			cookieSyncManager.sync();
			CookieManager cookieManager = CookieManager.getInstance(); // 可以拿到WebView使用的cookie
			cookieManager.setAcceptCookie(true);
			String cookiesS = cookieManager.getCookie(AppBrand.LOGIN_URL);
			Logger.info("------cookie exists "+(cookiesS != null));
			if(cookiesS != null && cookiesS.contains("p1u_id=") ){
				// Acts only when the navigation URL equals the return URL exactly. A differing
				// query string or trailing slash does not match.
				if(url.equals(AppBrand.LOGIN_RETURN_URL)){
					String[] cookies = cookiesS.split(";");
					UserInfoBean userInfoBean = UserSession.getUserInfo();
					if(cookies.length>0){
						for (int i = 0; i < cookies.length; i++) {
							if(cookies[i].contains("p1u_id")){
								// Each `;`-separated cookie containing `p1u_id` is trimmed and
								// split on `=`, taking index 1, so " p1u_id=xyz" gives "xyz". A
								// later match overwrites an earlier one.
								userInfoBean.pluID = cookies[i].trim().toString().split("=")[1].toString();
							}
						}

					}
						UserSession.setLogin(true, userInfoBean.pluID);
						EventBus.getDefault().post(new RoomEvent());
						if(reportEnabled){
							MobclickAgent.onEvent(LoginActivity.this,"eid_login_count");
	                    }
                    	// The profile request is only started here. Its callback later supplies
                    	// the access token and openid for `loginToServer`, and no failure handler
                    	// is overridden.
                    	ApiClient.getInstance().getUserInfo(new ApiCallback<UserInfoBean>() {
                            @Override
                            public void success(UserInfoBean userInfoBean, Response response) throws Exception {
                                super.success(userInfoBean, response);
                                Logger.info("login user info ---- "+userInfoBean.toString());

                                String access_token =userInfoBean.access_token;
                                String openId = userInfoBean.openid;
                    			//ts当前时间的时间戳是10位数的
                    			String timestamp = (System.currentTimeMillis()/1000 + "");
                    			String sign = StringUtil.getSign(StringUtil.copy(openId, "||", access_token, "||", timestamp));
                    			UserSession.saveUserInfo(userInfoBean);
    							loginToServer(access_token, openId, sign, timestamp);
                            }
                        });
						// Finishing happens right after starting the request, not in its callback,
						// so the server login completes after this screen has already closed.
						setResult(RESULT_OK);
	    				finish();
		        	}	
				}
            return override;
        }
    }

    private class LoginChromeClient extends WebChromeClient {
        private View progressView;
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation-aware overload forwards to the two-argument one, so the requested
            // orientation is ignored.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is allowed at a time. A second request is dismissed at once
            // through its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused for later calls.
            if (progressView == null) {
                LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
                progressView = inflater.inflate(R.layout.video_progress, null);
            }
            return progressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no custom view is showing, which also makes repeated calls
            // harmless.
            if (customView == null) {// 不是全屏播放状态
                return;
            }
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            // Hide the custom view.
            customView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            // Clearing `customView` last makes `isCustomViewShowing` false only after the
            // container and callback are fully released.
            customView = null;
        }
    }

}
