package com.selterel.tga.clean.personal.mymission;

import com.selterel.basedomain.entity.clean.game.GameMissionEntity;

import java.util.ArrayList;

/**
 * The missions the mission list shows (the adapter keeps this list as its items).
 */
public class MissionData extends ArrayList<GameMissionEntity> {
}
