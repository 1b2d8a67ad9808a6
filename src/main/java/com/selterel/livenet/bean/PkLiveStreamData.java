package com.selterel.livenet.bean;

import java.io.Serializable;

public class PkLiveStreamData implements Serializable {
}
