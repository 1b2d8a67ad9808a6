package com.selterel.basedata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Uids of the room's special users.
 */
public class SpecialUserList implements Serializable {
    private List<Integer> result;

    public List<Integer> getResult() {
        return result;
    }

    public void setResult(List<Integer> result) {
        this.result = result;
    }
}
