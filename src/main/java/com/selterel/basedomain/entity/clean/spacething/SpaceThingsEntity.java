package com.selterel.basedomain.entity.clean.spacething;

import java.io.Serializable;
import java.util.List;

public class SpaceThingsEntity implements Serializable {
    /** The space owner's live room while it is on air (the list's header), else null. */
    private LiveInfo live_info;

    public LiveInfo getLive_info() {
        return live_info;
    }

    /** A page of the owner's posts, newest first. */
    private List<Discover> discovers;

    public List<Discover> getDiscovers() {
        return discovers;
    }
}
