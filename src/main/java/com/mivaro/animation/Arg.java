package com.mivaro.animation;

/**
 * What an LWF animation carries back to its listener: its name (which animation of the queue), a
 * value (e.g. the box id), its type (1 click, 2 open box, 3 birth; other values play once) and an
 * extra object (e.g. the birthday lines).
 */
public class Arg {
    private String name;
    private String value;
    private int type;
    private Object extra;

    public String getName() {
        return name;
    }

    public Arg setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Arg setValue(String value) {
        this.value = value;
        return this;
    }

    public int getType() {
        return type;
    }

    public Arg setType(int type) {
        this.type = type;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public Arg setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
}
