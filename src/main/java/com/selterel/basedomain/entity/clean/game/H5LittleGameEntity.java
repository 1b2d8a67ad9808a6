package com.selterel.basedomain.entity.clean.game;

import java.io.Serializable;

/** An H5 little game of the game centre, as its row shows it: name and icon. */
public class H5LittleGameEntity implements Serializable {

    public String name;
    public String icon;
}
