/*
 * Holds a channel name and code pair with plain getters and setters; toString prints both.
 */
package com.selterel.basedomain.entity;

public class Channels {

    /**
     * Setter parameters share these capitalized names, so the setters need this. to reach the
     * fields.
     */
    private String Name;
    private String Code;

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    @Override
    public String toString() {
        return "Channels{" +
                "Name='" + Name + '\'' +
                ", Code='" + Code + '\'' +
                '}';
    }
}
