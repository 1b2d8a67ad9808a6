/*
 * Wraps a single CommonStream under data, where SportCommon wraps a list of them.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.CommonStream;

public class SportListCommon {
    private CommonStream data;

    public CommonStream getData() {
        return data;
    }

    public void setData(CommonStream data) {
        this.data = data;
    }
}
