/*
 * Bundles the arguments of a search request on top of BaseParam: type, link type and target, start
 * index, result limit, sort key and a reload flag. There are only getters, so the values are fixed
 * once the object is constructed.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.biz.base.BaseParam;

/**
 * 功能：
 * 1.搜索参数
 */

public class SearchReqParameter extends BaseParam {
    /**
     * Most fields are typed Object, so callers may pass any value, including null, and readers
     * must cast or convert it.
     */
    private Object type;
    private Object hreftype;
    private Object hreftarget;
    private int startIndex;
    private Object maxResults;
    private Object sortby;
    private boolean reload;

    /**
     * Leaves every Object field null, startIndex at 0 and reload false, with no way to change them
     * afterwards.
     */
    public SearchReqParameter() {
    }

    public SearchReqParameter(Object type, Object hreftype, Object hreftarget, int startIndex, Object maxResults, Object sortby, boolean reload) {
        this.type = type;
        this.hreftype = hreftype;
        this.hreftarget = hreftarget;
        this.startIndex = startIndex;
        this.maxResults = maxResults;
        this.sortby = sortby;
        this.reload = reload;
    }

    public Object getType() {
        return type;
    }

    public Object getHreftype() {
        return hreftype;
    }

    public Object getHreftarget() {
        return hreftarget;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public Object getMaxResults() {
        return maxResults;
    }

    public Object getSortby() {
        return sortby;
    }

    public boolean isReload() {
        return reload;
    }
}
