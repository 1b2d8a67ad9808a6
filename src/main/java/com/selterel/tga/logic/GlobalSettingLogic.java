/*
 * Holds app-wide settings in static fields: the super manager id list, a lazily made special user
 * id list, and two payment flags. The super manager list is filled from the app cache entry
 * "liveRoomSuperManagers". When that entry is empty, getSuperManagerIdsFromCache starts
 * getSuperManagerIds. Its success handler stores the fetched JSON array in the cache on a task and
 * then rereads the list through getSuperManagerIdsFromCache. Until that reread fills the list,
 * callers get an empty list.
 */
package com.selterel.tga.logic;

import android.text.TextUtils;

import com.selterel.basedomain.entity.AdvertRoomDataBean;
import com.selterel.basedomain.constant.Constants;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class GlobalSettingLogic {
    private static List<AdvertRoomDataBean> mAdvertList;
    private static List<String> mSuperManagerList;
    private static long mLastTime = 0;
    private static final long ExpireTime = 2 * 60 * 1000;
    protected static final String TAG = GlobalSettingLogic.class.getSimpleName();

    private static CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public static Call<String> getSuperManagerIds() {
        Call<String> call = ApiClient.getInstance().requestSuperManagerIds(0, new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
                JSONArray array = new JSONArray(s);
                if(array != null && array.length() > 0) {
                    // Only a non-empty array is cached; the task receives it as cs[0] in
                    // doInBackground.
                    RxUtils.executeTask(new RxRunnable(array) {
                        @Override
                        protected Object doInBackground(Object... cs) throws Exception {
                            retry = 0;
                            JSONArray array = (JSONArray) cs[0];
                            // This is the same key getSuperManagerIdsFromCache reads, so the next
                            // read of an empty list parses this array.
                            App.getInstance().getCache().put("liveRoomSuperManagers", array, 1200);
                            return super.doInBackground(cs);
                        }

                        @Override
                        public void onNext(Object object) {
                            super.onNext(object);
                            // retry is reset to 0 in doInBackground, so each fetch allows its own
                            // rereads. A reread only parses the cache while mSuperManagerList is
                            // still empty, because getSuperManagerIdsFromCache returns a non-empty
                            // list as it is.
                            if(retry < 2) {
                                mSuperManagerList = getSuperManagerIdsFromCache();
                                retry ++;
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, Object error) throws Exception {
                super.failure(code, error);
            }
        });
        return call;
    }

    private static int retry = 0;

    /**
     * 超管ID列表缓存
     */
    public static List<String> getSuperManagerIdsFromCache() {
        // A non-empty list is returned without touching the cache, so this method does not reread
        // a list once it has been filled.
        if (mSuperManagerList != null && mSuperManagerList.size() > 0) {
            return mSuperManagerList;
        }

        // The list is reset to empty first, so the empty-cache branch and a failed parse both
        // return a list rather than null.
        mSuperManagerList = new ArrayList<>();
        String superManager = App.getInstance().getCache().getAsString("liveRoomSuperManagers");
        if(!TextUtils.isEmpty(superManager)) {
            try {
                JSONArray array = new JSONArray(superManager);
                if (array != null && array.length() > 0) {
                    mSuperManagerList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = (JSONObject) array.get(i);
                        // Only entries whose roleId equals Constants.Role.SUPER_MANAGER count, and
                        // their numeric uid is kept as a string; a matching entry with uid 42 adds
                        // "42".
                        if (obj.getInt("roleId") == Constants.Role.SUPER_MANAGER) {
                            mSuperManagerList.add(String.valueOf(obj.getInt("uid")));
                        }
                    }
                }
            } catch (Exception e) {
                // A bad entry or a non-object element stops the loop, and the ids added before it
                // stay in the list.
                e.printStackTrace();
            }
        } else {
            // This call still returns the empty list; the list fills only after the success
            // handler of getSuperManagerIds rereads the cache.
            getSuperManagerIds();
        }
        LogUtils.print("get super manager : " + mSuperManagerList.toString());

        return mSuperManagerList;
    }

    private static List<String> idList;

    /**
     * Lazily creates one empty list and hands the same instance to every caller; nothing in this
     * class adds to it.
     */
    public static List<String> getSpecialUserIdsFromCache() {
        LogUtils.print(">>>getSpecialUserIdsFromCache---111");
        if (idList != null) {
            return idList;
        }
        idList = new ArrayList<>();
        return idList;
    }


    /**
     * Neither payment flag is changed anywhere in this class, so both getters return true.
     */
    private static boolean isWxpayOpen = true;

    public static boolean isWxpayOpen() {
        return isWxpayOpen;
    }

    private static boolean isAlipayOpen = true;

    public static boolean isAlipayOpen() {
        return isAlipayOpen;
    }
}
