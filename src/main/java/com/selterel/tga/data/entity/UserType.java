package com.selterel.tga.data.entity;

/**
 * Role of a user in a room's chat.
 */
public enum UserType {
    COMMON,
    HONOR,
    SPECIAL_USER,
    ROOM_MANAGER,
    SUPER_MANAGER,
    BACK_SUPER_ROOM_MANAGER
}
