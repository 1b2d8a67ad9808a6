// Stand-in for MobLink's com.mob.moblink.Scene (Mob SDK, not on Maven Central): the scene a deep
// link restores, with its parameters.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params;
}
