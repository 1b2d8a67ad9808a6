package com.selterel.tga.clean.personal.edit.sign;

import com.selterel.tga.clean.personal.edit.view.EditInfoView;

/**
 * The signature being edited.
 */
public class EditSignData implements EditInfoView.EditInfoViewData {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
