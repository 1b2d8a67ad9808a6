package com.selterel.basedomain.entity.clean.spacething;

import java.io.Serializable;

public class ThingComment implements Serializable {
}
