package com.selterel.tga.data.entity;

import java.io.Serializable;

public class SportVipInfo implements Serializable {
}
