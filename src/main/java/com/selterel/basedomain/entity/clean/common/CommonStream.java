package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class CommonStream implements Serializable {
}
