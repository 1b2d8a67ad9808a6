package com.selterel.basedomain.entity.clean.spacething;

import java.io.Serializable;

public class SpaceThingsEntity implements Serializable {
}
