/*
 * Shows login-related UI and refreshes the cached user after login, all tied to the
 * FragmentActivity given to the constructor. toBoundMobile opens a PluDialogFragment whose mode is
 * the request code set beforehand, and toLogin hands off to the app's login manager.
 * updateUserInfo marks the user logged in and then fetches their info. It either clears the login
 * or stores the info, saves any guest value found in the response headers, and posts a LoginEvent.
 */
package com.selterel.tga.logic;

import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginHelper;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GlobleUtil {

    /**
     * Supplies the fragment manager for the dialog and the context for login, and is held for the
     * object's lifetime.
     */
    private FragmentActivity mContext;
    private MyDialog.Builder builder = null;
    private final static String TAG_DLG_FRAGMENT = "dialogFragment";
    private int resultCode;
    /**
     * toBoundMobile reads this as the dialog mode; it is 0 unless setRequestCode was called first.
     */
    private int requestCode;

    public void setResultCode(int resultCode){
        this.resultCode = resultCode;
    }


    public int getResultCode(){
        return this.resultCode;
    }



    public void setRequestCode(int requestCode){
        this.requestCode = requestCode;
    }


    public int getRequestCode(){
        return this.requestCode;
    }

    public GlobleUtil(FragmentActivity context) {
        mContext = context;
    }

    /**
     * 起一个窗口，提醒用户需要绑定手机
     */
    public void toBoundMobile() {
        PluDialogFragment fragment = new PluDialogFragment();
        // The mode is whatever setRequestCode last stored, or 0 if it was never set.
        fragment.setMode(getRequestCode());
        fragment.show(mContext.getSupportFragmentManager(), TAG_DLG_FRAGMENT);
    }

    public void toLogin() {
        // Defaults fastHelp to true.
        toLogin(true);
    }

    public void toLogin(boolean fastHelp) {
        App.getInstance().getLoginManager().login(mContext, fastHelp);
    }

    public void updateUserInfo(String openId) {
        // The login flag is set before the request returns; the success path below clears it again
        // when the body is unusable.
        LoginHelper.setLogin(true, openId);
        ApiClient.getInstance().getUserInfo(openId, new ApiCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfoBean, Response response) {
                long uid = 0L;
                // If userInfoBean is null, getUid throws inside this try, so uid stays 0 and the
                // clearing branch below runs.
                try {
                    uid = Long.valueOf(userInfoBean.getUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null body, or a present body with uid "0", "-5" or "abc", clears the login.
                if (userInfoBean == null || uid <= 0) {
                    LogUtil2.info("-------getUserInfo success userInfoBean uid is " + (userInfoBean == null ? null : userInfoBean.getUid()));
                    LoginHelper.clearLogin();
                } else {
                    Headers headers = response.headers();
                    for (int i = 0; i < headers.size(); i++) {
                        Log.d("22", "11111header:" + headers.name(i));
                        if (headers.value(i).contains("pluguest")){
                            String str = StringUtil.extractValue(headers.value(i), ";", "pluguest");
                            // The extracted piece is split on "=": "pluguest=abc" gives two parts
                            // and "abc" is saved, while "pluguest=" gives one part because split
                            // drops trailing empty strings, and "a=b=c" gives three, so both are
                            // skipped.
                            String [] strs = str.split("=");
                            if(strs != null && strs.length == 2 )
                            {
                                String pluguest = strs[1];
                                // The pluID comes from the stored user info, read before
                                // setUserInfo below replaces it.
                                LoginHelper.saveGuest(LoginHelper.getUserInfo().getPluID(), pluguest);
                            }

                        }
                    }
                    if (userInfoBean != null) {
                        LoginHelper.setUserInfo(userInfoBean);
                        // The LoginEvent is posted only after the new info is stored, so listeners
                        // reading LoginHelper see the fresh user.
                        EventBus.getDefault().post(new LoginEvent(0));
                    }
                }
            }
        });
    }

}
