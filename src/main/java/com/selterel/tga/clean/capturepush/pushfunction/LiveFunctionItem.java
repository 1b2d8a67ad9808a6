package com.selterel.tga.clean.capturepush.pushfunction;

/**
 * One switch of the live's function panel: its name (the panel dispatches on it) and the icons of
 * its two states.
 */
public class LiveFunctionItem {

    private String name;
    private int selectedIcon;
    private int unselectedIcon;
    private boolean selected;

    public LiveFunctionItem() {
    }

    public LiveFunctionItem(String name, int selectedIcon, int unselectedIcon) {
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
