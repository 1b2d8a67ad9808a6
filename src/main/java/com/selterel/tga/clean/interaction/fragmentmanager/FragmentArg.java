package com.selterel.tga.clean.interaction.fragmentmanager;

/**
 * What a page of the interaction dialog hands the page it opens: the argument's key (the target's
 * tag), the title and the data (Serializable; the dialog puts it into the target's arguments).
 */
public class FragmentArg {

    private final String tag;
    private final String title;
    private final Object data;

    public FragmentArg(String tag, String title, Object data) {
        this.tag = tag;
        this.title = title;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Object getData() {
        return data;
    }
}
