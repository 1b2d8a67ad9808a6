package com.selterel.basedomain.entity.clean.game;

import java.io.Serializable;

/** A mobile game of the game centre, as its row shows it: name and icon. */
public class MobileGameEntity implements Serializable {

    public String name;
    public String icon;
}
