package com.selterel.livenet.bean.comvideo;

import java.io.Serializable;

public class FollowResult implements Serializable {
}
