package com.selviren.liveroom.base.record;

import java.io.Serializable;

/**
 * Base of the Gson records of the room module.
 */
public class BaseRecord implements Serializable {
}
