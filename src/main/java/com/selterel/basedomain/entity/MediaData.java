package com.selterel.basedomain.entity;

import java.io.Serializable;

public class MediaData implements Serializable {
}
