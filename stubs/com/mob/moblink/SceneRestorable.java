// Stand-in for MobLink's com.mob.moblink.SceneRestorable (Mob SDK, not on Maven Central): a screen
// that a deep link can restore.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
