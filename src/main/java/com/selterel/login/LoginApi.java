/*
 * Turns login result messages into calls on a LoginCallback by switching on the message code for
 * cancel, error or complete. Set the platform name before a complete message arrives: that branch
 * looks up the ShareSDK platform by name, builds an OauthUserInfo from the platform's stored data,
 * then overwrites its user id and token with values from ShareHelper2. When no callback is set,
 * every result is dropped.
 */
package com.selterel.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.selterel.login.data.OauthUserInfo;
import com.selterel.login.data.OauthUserInfoFactory;
import com.selterel.share.ShareHelper2;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {

    private static final int HANDLER_AUTH_CANCEL = 1;
    private static final int HANDLER_AUTH_ERROR = 2;
    private static final int HANDLER_AUTH_COMPLETE = 3;

    /**
     * Keeps the application context, not the caller's, so this object never holds on to an
     * Activity.
     */
    private Context appContext;

    private LoginCallback callback;

    private String platformName;

    public LoginApi(Context appContext){
        this.appContext = appContext.getApplicationContext();
    }

    public void setCallback(LoginCallback callback){
        this.callback = callback;
    }

    public void setPlatform(String platformName){
        this.platformName = platformName;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_AUTH_CANCEL:
                if(callback != null){
                    callback.onCancel();
                }
                break;
            case HANDLER_AUTH_ERROR:
                // An error message must carry its Throwable in obj, or this cast fails.
                Throwable t = (Throwable)msg.obj;
                if(callback != null){
                    callback.onError(t);
                }

                break;
            case HANDLER_AUTH_COMPLETE:
                // A complete message carries a two-element array: an action string, which is not
                // used, then the raw result map.
                Object[] objs = (Object[]) msg.obj;
                @SuppressWarnings("unused")
                String action = (String) objs[0];
                @SuppressWarnings("unchecked")
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                // If the platform name was never set or is unknown, platform is null and
                // oauthUserInfo stays null, but onComplete still fires with null user info and the
                // raw map.
                Platform platform = ShareSDK.getPlatform(platformName);
                OauthUserInfo oauthUserInfo = null;
                if(platform != null){
                    oauthUserInfo = OauthUserInfoFactory.create(platform.getDb());
                }
                if(oauthUserInfo != null){

                        oauthUserInfo.setUserId(ShareHelper2.getUserId(platformName));
                        oauthUserInfo.setToken(ShareHelper2.getToken(appContext, platformName));

                }
                if(callback != null){
                    callback.onComplete(oauthUserInfo, res);
                }
                break;

        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }
}
