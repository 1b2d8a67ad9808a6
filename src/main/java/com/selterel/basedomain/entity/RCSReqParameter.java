/*
 * Request parameters set once in the constructor and only read afterwards, since there are no
 * setters. type, target, maxResults and parentid are Object, so callers may pass any type,
 * including null, and readers must cast; startIndex, reload and action are primitives.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.biz.base.BaseParam;

public class RCSReqParameter extends BaseParam {
    private Object type;
    private Object target;
    private int startIndex;
    private Object maxResults;
    private boolean reload;
    private int action;
    private Object parentid;

    public RCSReqParameter(Object type, Object target, int startIndex, Object maxResults, boolean reload, int action, Object parentid) {
        this.type = type;
        this.target = target;
        this.startIndex = startIndex;
        this.maxResults = maxResults;
        this.reload = reload;
        this.action = action;
        this.parentid = parentid;
    }

    public Object getType() {
        return type;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public Object getMaxResults() {
        return maxResults;
    }

    public boolean isReload() {
        return reload;
    }

    public Object getTarget() {
        return target;
    }

    public int getAction() {
        return action;
    }

    public Object getParentid() {
        return parentid;
    }
}
