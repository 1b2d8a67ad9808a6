/*
 * Wraps a single list of interactive item beans, which is stored and returned as given and is null
 * until set.
 */
package com.selterel.basedomain.entity.clean.interact;

import java.io.Serializable;
import java.util.List;

public class UserInteractivesBean implements Serializable {
    private List<InteractBean> datas;

    public List<InteractBean> getDatas() {
        return datas;
    }

    public void setDatas(List<InteractBean> datas) {
        this.datas = datas;
    }
}
