// Stand-in for Aliyun's hot-fix SDK com.taobao.sophix.SophixManager (Aliyun repository, not on
// Maven Central): no patch is ever available.
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
