package com.selterel.tga.clean.sportsroom.anim;

/**
 * One "+value" point waiting to float up in the PK bar.
 */
public class PointData {
    public int value;
}
