/*
 * Wraps a list of quiz entries with a last-update value. lastupdate has only a getter.
 */
package com.selterel.basedomain.entity.clean;

import java.util.List;

public class QuizListBean {

    String lastupdate;

    public String getLastupdate() {
        return lastupdate;
    }

    List<QuizBean> items;

    public List<QuizBean> getItems() {
        return items;
    }

    public void setItems(List<QuizBean> items) {
        this.items = items;
    }
}
