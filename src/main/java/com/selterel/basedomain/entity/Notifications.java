package com.selterel.basedomain.entity;

import java.io.Serializable;

public class Notifications implements Serializable {
}
