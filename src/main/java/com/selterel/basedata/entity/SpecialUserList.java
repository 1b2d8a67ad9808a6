package com.selterel.basedata.entity;

import java.io.Serializable;

public class SpecialUserList implements Serializable {
}
