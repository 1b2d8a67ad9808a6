/*
 * Reads a kernel preference and a list of device model strings from JSON through from, which fills
 * a new PlayerType field by field. defJson gives default text that from can read: "speed" with an
 * empty model list.
 */
package com.selterel.livecore.domain.entity.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerType implements Serializable {
    // “defaultPlayerConfig” :  双内核配置:  默认更流畅(speed)，默认更稳定(stable)
    private String defaultPlayerConfig;
    // “tencentPlayerModels” : 腾讯内核相关的机型列表
    private List<String> tencentPlayerModels;
    // defaultPlayerConfig 的取值
    public static final String SPEED = "speed";
    public static final String STABLE = "stable";

    public void setDefaultPlayerConfig(String defaultPlayerConfig) {
        this.defaultPlayerConfig = defaultPlayerConfig;
    }

    public String getDefaultPlayerConfig() {
        return defaultPlayerConfig;
    }

    public void setTencentPlayerModels(List<String> tencentPlayerModels) {
        this.tencentPlayerModels = tencentPlayerModels;
    }

    public List<String> getTencentPlayerModels() {
        return tencentPlayerModels;
    }

    /**
     * Sets defaultPlayerConfig first, and optString yields an empty string when that key is
     * absent. If tencentPlayerModels is missing or not an array, the exception is caught after
     * that point, so the result has the config string but a null model list. Unparseable JSON
     * yields an object with both fields null.
     */
    public static PlayerType from(String json){
        PlayerType playerType = new PlayerType();
        try {
            JSONObject jsonObject = new JSONObject(json);
            playerType.setDefaultPlayerConfig(jsonObject.optString("defaultPlayerConfig"));
            JSONArray array = jsonObject.getJSONArray("tencentPlayerModels");
            List<String> models = new ArrayList<>();
            int size = array.length();
            for (int i = 0; i < size; i ++) {
                models.add(array.getString(i));
            }
            playerType.setTencentPlayerModels(models);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playerType;
    }

    public static String defJson(){
        return "{\n" +
                "\t\"defaultPlayerConfig\": \"speed\",\n" +
                "\t\"tencentPlayerModels\": [\n" +
                "\n" +
                "\t]\n" +
                "}";
    }


}
