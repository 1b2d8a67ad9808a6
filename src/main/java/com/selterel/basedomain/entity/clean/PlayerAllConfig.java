/*
 * Holds player settings: mode, hardware decoding flag, rate level and whether the low-definition
 * option is shown.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.config.ApiConstants;

public class PlayerAllConfig {

    private String mode;
    private boolean isHardSpeed;
    /**
     * Read once from ApiConstants when each object is built, with no setter, so later changes to
     * that setting do not reach existing objects.
     */
    boolean isShowLowMode = ApiConstants.DefinitionNames.isShowLowMode();
    private int rateLevel;

    public boolean isHardSpeed() {
        return isHardSpeed;
    }

    public void setHardSpeed(boolean hardSpeed) {
        isHardSpeed = hardSpeed;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isShowLowMode() {
        return isShowLowMode;
    }

    public int getRateLevel() {
        return rateLevel;
    }

    public void setRateLevel(int rate) {
        this.rateLevel = rate;
    }

}
