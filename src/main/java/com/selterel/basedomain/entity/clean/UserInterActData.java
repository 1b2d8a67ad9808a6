/*
 * Carries the result of a grouped interaction query: whether voice interaction is permitted, the
 * returned item list, a description, and a type naming which caller the data serves. clear resets
 * only the list and the permission flag and leaves interactiveDes and type as they were.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.livenet.bean.UserInterActItem;

import java.io.Serializable;
import java.util.List;

public class UserInterActData implements Serializable {
    //分组返回结果，语音互动是否有权限
    private boolean hasPermission;
    //返回语音列表
    private List<UserInterActItem> datas;
    //互动描述
    private String interactiveDes;

    //没有语音的权限
    public static final int CODE_NO_PERMISSION = 1000031;

    // 1: the room's interactions (for the link-mic entry), 2: the entry asks for them
    private int type;

    /**
     * Leaves type at 0, which is neither of the two values the type comment lists.
     */
    public UserInterActData() {
    }

    public UserInterActData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UserInterActItem> getDatas() {
        return datas;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setDatas(List<UserInterActItem> datas) {
        this.datas = datas;
    }

    public String getInteractiveDes() {
        return interactiveDes;
    }

    public void setInteractiveDes(String interactiveDes) {
        this.interactiveDes = interactiveDes;
    }

    /**
     * After clear, getDatas returns null rather than an empty list, and isHasPermission returns
     * false, so callers must check for null before iterating.
     */
    public void clear() {
        this.datas = null;
        this.hasPermission = false;
    }
}
