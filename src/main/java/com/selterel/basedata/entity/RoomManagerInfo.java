package com.selterel.basedata.entity;

import java.io.Serializable;

public class RoomManagerInfo implements Serializable {
}
