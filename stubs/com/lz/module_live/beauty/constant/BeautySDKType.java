// Stand-in for the beauty SDK layer (the Queen GPU beauty engine behind BeautyFactory/BeautyManager), vendor
// code not on Maven Central: it keeps the switch and the levels the app sets and hands the camera texture back unchanged.
package com.lz.module_live.beauty.constant;

public enum BeautySDKType {
    QUEEN
}
