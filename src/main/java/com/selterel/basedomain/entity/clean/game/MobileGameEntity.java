package com.selterel.basedomain.entity.clean.game;

import java.io.Serializable;

public class MobileGameEntity implements Serializable {
}
