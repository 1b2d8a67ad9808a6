package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Photo implements Serializable {
}
