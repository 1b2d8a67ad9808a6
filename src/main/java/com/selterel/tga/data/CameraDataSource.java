package com.selterel.tga.data;

import java.io.Serializable;

public class CameraDataSource implements Serializable {
}
