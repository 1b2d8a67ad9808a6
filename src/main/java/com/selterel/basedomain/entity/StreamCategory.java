package com.selterel.basedomain.entity;

import java.io.Serializable;

public class StreamCategory implements Serializable {
}
