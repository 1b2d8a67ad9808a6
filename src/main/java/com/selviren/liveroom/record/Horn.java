/*
 * Horn settings with defaults of 30 and 2000, which isEmpty reports only after buildConfig has
 * been called.
 */
package com.selviren.liveroom.record;

public class Horn{

    public int charLength = 30;

    public int price = 2000;

    public int hornCardCount;

    private boolean isConfig = false;

    public void buildConfig() {
        isConfig = true;
    }

    public boolean isEmpty() {
        // False before buildConfig, whatever charLength is; after it, true only when charLength is
        // 0 or less.
        return isConfig && charLength <= 0;
    }
    public boolean isConfig() {
        return isConfig;
    }
}
