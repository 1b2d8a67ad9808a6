/*
 * Wraps a list of CommonStream under a data field; the list is null until set and is returned
 * exactly as stored.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.CommonStream;

import java.util.List;

public class SportCommon {
    private List<CommonStream> data;

    public List<CommonStream> getData() {
        return data;
    }

    public void setData(List<CommonStream> data) {
        this.data = data;
    }
}
