package com.selterel.basedomain.biz.params;

import java.io.Serializable;

public class AuthCreateReq implements Serializable {
}
