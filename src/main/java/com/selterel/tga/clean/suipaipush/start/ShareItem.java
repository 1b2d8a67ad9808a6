package com.selterel.tga.clean.suipaipush.start;

/**
 * A share platform of the live start page's share row: its name, icons, share code (see
 * ShareHelper2), whether its app is installed and whether it is picked.
 */
public class ShareItem {

    private String name;
    private int uncheckedIcon;
    private int checkedIcon;
    private int code;
    private boolean available;
    private boolean checked;

    public ShareItem(String name, int uncheckedIcon, int checkedIcon) {
        this.name = name;
        this.uncheckedIcon = uncheckedIcon;
        this.checkedIcon = checkedIcon;
    }

    public String getName() {
        return name;
    }

    public int getUncheckedIcon() {
        return uncheckedIcon;
    }

    public int getCheckedIcon() {
        return checkedIcon;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
