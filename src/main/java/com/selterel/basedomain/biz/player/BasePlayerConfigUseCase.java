package com.selterel.basedomain.biz.player;

import java.io.Serializable;

public class BasePlayerConfigUseCase implements Serializable {
}
