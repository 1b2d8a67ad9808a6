package com.selterel.react;

import android.os.Bundle;

import java.util.Map;

/**
 * The launch options of a React page: the JS module to show, its page number and its parameters.
 */
public class ReactOption {

    private String moduleName;
    private Map params;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public Bundle getLaunchOptions(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageType);
        if (moduleName != null) {
            bundle.putString("moduleName", moduleName);
        }
        if (params != null) {
            for (Object key : params.keySet()) {
                bundle.putString(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        return bundle;
    }
}
