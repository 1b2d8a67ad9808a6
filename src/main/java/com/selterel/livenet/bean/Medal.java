package com.selterel.livenet.bean;

import java.io.Serializable;

public class Medal implements Serializable {
}
