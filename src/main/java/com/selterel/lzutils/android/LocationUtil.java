/*
 * Wraps the Tencent location manager. requestLocation registers a callback for periodic updates,
 * every 2000 ms by default, and reports an immediate failure through onFailure. The two abstract
 * callback classes turn each onLocationChanged call into one onLocation call with an address and
 * coordinates. Both callbacks remove themselves through stopLocation after their first result,
 * because their keepUpdating flag is never set. LocationCallback reports the full address, while
 * SimpleLocationCallback requests POI level and builds the address from city plus district.
 */
package com.selterel.lzutils.android;

import android.content.Context;

import com.selterel.lzutils.R;
import com.selterel.utils.android.LogUtil2;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationUtil {

    /**
     * Adds two result methods to the SDK listener: onFailure for a request that fails, and
     * onLocation for every delivered result, including failed fixes.
     */
    public interface LocationResultListener extends TencentLocationListener {
        void onFailure();

        void onLocation(String addr, double latitude, double longitude);
    }

    public static void requestLocation(Context context, LocationCallback callback) {
        LocationUtil.requestLocation(context, 2000, callback);
    }

    public static void requestLocation(Context context, SimpleLocationCallback callback) {
        LocationUtil.requestLocation(context, 2000, callback);
    }

    /**
     * A non-zero return from requestLocationUpdates, or any exception, counts as failure, and
     * onFailure is then called if a listener was given.
     */
    public static void requestLocation(Context context, int interval, LocationCallback locListener) {
        try {
            TencentLocationManager locManager = TencentLocationManager.getInstance(context);
            TencentLocationRequest requestOption = TencentLocationRequest.create();
            // 填入时间间隔，单位毫秒
            requestOption.setInterval(interval);

            // The error code alone decides success; the request description logged below is for
            // diagnostics only.
            int error = locManager.requestLocationUpdates(requestOption, locListener);

            String requestParams = requestOption.toString() + ", 坐标系="
                    + coordinateTypeName(locManager.getCoordinateType());
            LogUtil2.debug("startLocation, mRequestParams = " + requestParams
                    + ", error = " + error);
            if (error != 0 && locListener != null) {
                locListener.onFailure();
            }
        } catch (Exception e) {
            if (locListener != null) {
                locListener.onFailure();
            }
            e.printStackTrace();
        }
    }

    public static void requestLocation(Context context, int interval, SimpleLocationCallback locListener) {
        try {
            TencentLocationManager locManager = TencentLocationManager.getInstance(context);
            TencentLocationRequest requestOption = TencentLocationRequest.create();
            // 填入时间间隔，单位毫秒
            requestOption.setInterval(interval);
            //设置level
            requestOption.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
            int error = locManager.requestLocationUpdates(requestOption, locListener);

            String requestParams = requestOption.toString() + ", 坐标系="
                    + coordinateTypeName(locManager.getCoordinateType());
            LogUtil2.debug("startLocation, mRequestParams = " + requestParams
                    + ", error = " + error);
            if (error != 0 && locListener != null) {
                locListener.onFailure();
            }
        } catch (Exception e) {
            if (locListener != null) {
                locListener.onFailure();
            }
            e.printStackTrace();
        }
    }

    public static void stopLocation(Context context, LocationCallback locListener) {
        TencentLocationManager locManager = TencentLocationManager.getInstance(context);
        locManager.removeUpdates(locListener);
    }

    public static void stopLocation(Context context, SimpleLocationCallback locListener) {
        TencentLocationManager locManager = TencentLocationManager.getInstance(context);
        locManager.removeUpdates(locListener);
    }

    /**
     * Used only to label the coordinate system in the debug log; any type other than GCJ-02 or
     * WGS84 gets the third label.
     */
    private static String coordinateTypeName(int coordinateType) {
        if (coordinateType == TencentLocationManager.COORDINATE_TYPE_GCJ02) {
            return "国测局坐标(火星坐标)";
        } else if (coordinateType == TencentLocationManager.COORDINATE_TYPE_WGS84) {
            return "WGS84坐标(GPS坐标, 地球坐标)";
        } else {
            return "非法坐标";
        }
    }

    public static abstract class SimpleLocationCallback implements LocationResultListener {

        private Context context;
        private boolean keepUpdating;

        public SimpleLocationCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            double lat = 0.0;
            double lon = 0.0;
            // The default label is loaded first, so a failed fix still reaches onLocation with
            // 0.0, 0.0 and this label instead of going to onFailure.
            String address = context.getResources().getString(R.string.Live_location);

            LogUtil2.debug("onLocationChanged, error = " + error);
            if (error == TencentLocation.ERROR_OK) {
                // 定位成功
                lat = location.getLatitude();
                lon = location.getLongitude();
                // City "A" and district "B" give "AB"; only the exact string "Unknown" falls back
                // to the default label.
                address = location.getCity() + location.getDistrict();
                if ("Unknown".equals(address)) {
                    address = context.getResources().getString(R.string.Live_location);
                }
            }
            // keepUpdating is private and never assigned, so it stays false and the callback
            // always unregisters after its first result, whether that result succeeded or not.
            if (!keepUpdating) {
                LocationUtil.stopLocation(context, this);
            }
            onLocation(address, lat, lon);
        }
    }

    public static abstract class LocationCallback implements LocationResultListener {

        private Context context;
        private boolean keepUpdating;

        public LocationCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            double lat = 0.0;
            double lon = 0.0;
            // As in SimpleLocationCallback, a failed fix produces 0.0, 0.0 and the default label.
            String address = context.getResources().getString(R.string.Live_location);

            LogUtil2.debug("onLocationChanged, error = " + error);
            if (error == TencentLocation.ERROR_OK) {
                // 定位成功
                StringBuilder sb = new StringBuilder();
                // This summary of coordinates, accuracy, provider and address is built only for
                // the debug log below.
                sb.append("(纬度=").append(location.getLatitude()).append(",经度=").append(location.getLongitude())
                        .append(",精度=").append(location.getAccuracy()).append("), 来源=")
                        .append(location.getProvider()).append(", 地址=").append(location.getAddress());
                lat = location.getLatitude();
                lon = location.getLongitude();
                address = location.getAddress();
                if ("Unknown".equals(address)) {
                    address = context.getResources().getString(R.string.Live_location);
                }
                LogUtil2.debug("onLocationChanged, sb = " + sb.toString());
            }
            // Updates are removed before onLocation runs, so code in onLocation sees them already
            // stopped.
            if (!keepUpdating) {
                LocationUtil.stopLocation(context, this);
            }
            onLocation(address, lat, lon);
        }
    }
}
