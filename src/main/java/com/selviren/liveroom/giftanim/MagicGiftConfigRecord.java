/*
 * Plain data holder: a root path string and a list of stage entries, each a bundle of public
 * fields (four strings, a pack flag and two ints). Both levels extend BaseRecord, and nothing here
 * checks or derives values.
 */
package com.selviren.liveroom.giftanim;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class MagicGiftConfigRecord extends BaseRecord {
    private String rootPath;
    private List<StageBean> stages;

    public String getRootPath() {
        return this.rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setStages(List<StageBean> stages) {
        this.stages = stages;
    }

    public List<StageBean> getStages() {
        return this.stages;
    }

    public static class StageBean extends BaseRecord {
        public String fold;
        public String json;
        public String name;
        public boolean pack;
        public String png;
        public int type;
        public int zOrder;
    }
}
