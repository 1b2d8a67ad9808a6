/*
 * Groups interactive item beans into two lists, one named for enabled items and one for the rest,
 * along with a result code and a total of new increases. Values are stored as given: nothing here
 * sums the beans' newIncrease into totalNewIncrease or sorts beans by their enabled flag.
 */
package com.selterel.basedomain.entity.clean.interact;

import java.io.Serializable;
import java.util.List;

public class InteractData implements Serializable {

    private int code;
    private List<InteractBean> noEnabledDatas;
    private List<InteractBean> enabledDatas;
    private int totalNewIncrease;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<InteractBean> getEnabledDatas() {
        return enabledDatas;
    }

    public void setEnabledDatas(List<InteractBean> enabledDatas) {
        this.enabledDatas = enabledDatas;
    }

    public List<InteractBean> getNoEnabledDatas() {
        return noEnabledDatas;
    }

    public void setNoEnabledDatas(List<InteractBean> noEnabledDatas) {
        this.noEnabledDatas = noEnabledDatas;
    }

    public int getTotalNewIncrease() {
        return totalNewIncrease;
    }

    public void setTotalNewIncrease(int totalNewIncrease) {
        this.totalNewIncrease = totalNewIncrease;
    }
}
