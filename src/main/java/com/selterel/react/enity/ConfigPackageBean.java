/*
 * Serializable holder for two values: whether a base bundle exists, and a creation time. The
 * values are only read and written through plain getters and setters.
 */
package com.selterel.react.enity;

import java.io.Serializable;

public class ConfigPackageBean implements Serializable {

    private boolean baseBundleExist;
    private long createTime;

    public boolean isBaseBundleExist() {
        return baseBundleExist;
    }

    public void setBaseBundleExist(boolean baseBundleExist) {
        this.baseBundleExist = baseBundleExist;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
