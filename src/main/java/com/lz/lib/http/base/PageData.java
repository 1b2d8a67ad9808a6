package com.lz.lib.http.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: pageNo counts from 0, totalPage is the number of pages.
 */
public class PageData<T> {
    private int pageNo;
    private int totalPage;
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
