/*
 * Empty serializable class; an instance carries no data beyond its type.
 */
package com.selterel.tga.clean.event;

import java.io.Serializable;

public class RoomGifListRefreshEvent implements Serializable{
}
