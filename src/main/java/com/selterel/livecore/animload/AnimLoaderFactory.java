package com.selterel.livecore.animload;

import com.selterel.livecore.animload.player.AnimPlayer;

/**
 * Hands out the animation loader for a kind of animation; type 2 is a gift's frame animation.
 */
public class AnimLoaderFactory {

    public static final int TYPE_FRAME = 2;

    public static AnimPlayer create(int type) {
        if (type == TYPE_FRAME) {
            return new AnimPlayer();
        }
        return null;
    }
}
