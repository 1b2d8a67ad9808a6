package com.selterel.livenet.bean.comvideo;

import java.io.Serializable;

/**
 * Whether the signed-in user follows a user.
 */
public class RelationState implements Serializable {
    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }
}
