package com.selterel.answerroom.model;

import java.io.Serializable;

/**
 * One option row of a question dialog: the option's id (its idx), its text and whether the user
 * picked it.
 */
public class QuestionModel implements Serializable {

    private int id;
    private String contentDes;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
