package com.selterel.basedata.entity.mapper;

import com.google.gson.JsonObject;
import com.selterel.basedata.util.SignUtil;

/**
 * Builds signed JSON request bodies for login and subscription calls. Each method stamps the
 * current time, signs the fixed key string joined with that timestamp through SignUtil.sign, and
 * puts the fields under "data". All methods write into the single object field, so each call
 * replaces the previous "data" member and returns that same JsonObject instance.
 */
public class JsonMapper {

    /**
     * Every format method shares this object, so a reference returned earlier will show the fields
     * of the latest call.
     */
    JsonObject object = new JsonObject();

    /**
     * Only this method adds the device and version fields.
     */
    public JsonObject formatJPushLoginJson(String deviceId, int packageId, int supplierId) {
        long timestamp = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("deviceid", deviceId);
        data.addProperty("device", 4);
        data.addProperty("version", "4.8.1");
        data.addProperty("packageId", packageId);
        data.addProperty("supplierid", supplierId);
        data.addProperty("timestamp", timestamp);
        // The signed value uses the same timestamp that is sent in the body, read once at the
        // start of the method.
        data.addProperty("sign", SignUtil.sign("YOUR_APP_KEY" + timestamp));
        object.add("data", data);

        return object;
    }

    public JsonObject formatJPushSubscriberJson(String roomId, int packageId, int supplierId) {
        long timestamp = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("roomid", roomId);
        data.addProperty("packageId", packageId);
        data.addProperty("supplierid", supplierId);
        data.addProperty("timestamp", timestamp);
        data.addProperty("sign", SignUtil.sign("YOUR_APP_KEY" + timestamp));
        object.add("data", data);

        return object;
    }

    /**
     * Same fields as formatJPushSubscriberJson, plus deviceid.
     */
    public JsonObject formatSubscriberItemJson(String roomId, int packageId, int supplierId,
            String deviceId) {
        long timestamp = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("roomid", roomId);
        data.addProperty("packageId", packageId);
        data.addProperty("supplierid", supplierId);
        data.addProperty("timestamp", timestamp);
        data.addProperty("deviceid", deviceId);
        data.addProperty("sign", SignUtil.sign("YOUR_APP_KEY" + timestamp));
        object.add("data", data);

        return object;
    }

    /**
     * Like formatSubscriberItemJson, but without roomid.
     */
    public JsonObject formatSubscriberAllJson(int packageId, int supplierId, String deviceId) {
        long timestamp = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("packageId", packageId);
        data.addProperty("supplierid", supplierId);
        data.addProperty("timestamp", timestamp);
        data.addProperty("deviceid", deviceId);
        data.addProperty("sign", SignUtil.sign("YOUR_APP_KEY" + timestamp));
        object.add("data", data);

        return object;
    }
}
