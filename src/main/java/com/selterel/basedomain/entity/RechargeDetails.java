package com.selterel.basedomain.entity;

import java.io.Serializable;

public class RechargeDetails implements Serializable {
}
