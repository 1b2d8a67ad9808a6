package com.selterel.basedata.net.api.config;

import java.io.Serializable;

public class ApiUrls implements Serializable {
}
