package com.selterel.pkroom.pk.bean;

/**
 * A task medal as the PK overlay shows it, copied by the host room from its medal resources.
 */
public class TaskMedalConfigBean {
    private String name;
    private int id;
    private int type;
    private String icon4;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon4() {
        return icon4;
    }

    public void setIcon4(String icon4) {
        this.icon4 = icon4;
    }
}
