package com.selterel.livecore.animload.entity;

/**
 * A gift animation that finished loading and is handed to the room's animation layer to play.
 */
public class AnimationLoadEntity {
}
