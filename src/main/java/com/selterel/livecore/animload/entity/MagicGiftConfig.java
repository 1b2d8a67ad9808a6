/*
 * Serializable holder for a root path string and a list of untyped stage objects, set and read
 * only through plain getters and setters.
 */
package com.selterel.livecore.animload.entity;

import java.io.Serializable;
import java.util.List;

public class MagicGiftConfig implements Serializable{
    private String rootPath;
    private List<Object> stages;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setStages(List<Object> stages) {
        this.stages = stages;
    }

    public List<Object> getStages() {
        return stages;
    }
}
