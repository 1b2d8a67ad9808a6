package com.selterel.basedomain.xutils.exception;

import java.io.Serializable;

public class DbException implements Serializable {
}
