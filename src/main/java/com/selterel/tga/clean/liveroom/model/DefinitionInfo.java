package com.selterel.tga.clean.liveroom.model;

import com.selterel.livenet.bean.DefinitionList;

/**
 * What the room's player settings show about the stream now playing: its definitions, the play
 * mode, whether the mode switch is hidden and whether decoding runs in hardware.
 */
public class DefinitionInfo {

    private final DefinitionList definitionList;
    private final String mode;
    private final boolean hideModeSwitch;
    private final boolean hardwareAccelerated;

    public DefinitionInfo(DefinitionList definitionList, String mode, boolean hideModeSwitch,
                          boolean hardwareAccelerated) {
        this.definitionList = definitionList;
        this.mode = mode;
        this.hideModeSwitch = hideModeSwitch;
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public DefinitionList getDefinitionList() {
        return definitionList;
    }

    public String getMode() {
        return mode;
    }

    public boolean isHideModeSwitch() {
        return hideModeSwitch;
    }

    public boolean isHardwareAccelerated() {
        return hardwareAccelerated;
    }
}
