package com.selterel.livenet.bean.comvideo;

import java.io.Serializable;

public class RelationState implements Serializable {
}
