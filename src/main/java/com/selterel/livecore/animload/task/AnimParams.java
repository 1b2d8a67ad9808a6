package com.selterel.livecore.animload.task;

import com.selterel.livecore.gift.model.Gifts;

/**
 * What to load: the gift (its backgroundAppIcon2 names the frames) or a bare key, the kind of
 * animation and the cache folder holding the unpacked frames.
 */
public class AnimParams {
    public Gifts gifts;
    public String key;
    public int type;
    public String path;
}
