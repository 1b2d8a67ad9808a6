package com.selviren.liveroom.base.model;

/**
 * Base of the module's in-memory models (room, config).
 */
public abstract class BaseModel {
}
