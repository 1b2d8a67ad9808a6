package com.selterel.basedomain.biz;

import java.io.Serializable;

public class BizModel implements Serializable {
}
